/*
 * Binds the web view and loading layout of WebviewInAppActivity by id from a source view, and
 * fails if either view is missing or of the wrong type. The one-argument constructor uses the
 * window's decor view as the source. unbind clears both fields and drops the target, so a second
 * call throws IllegalStateException.
 */
package com.garvotro.epg.ui.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class WebviewInAppActivity_ViewBinding implements Unbinder {
  private WebviewInAppActivity target;

  public WebviewInAppActivity_ViewBinding(final WebviewInAppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    WebviewInAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;
    target.mWebView = null;
    target.mLayoutLoading = null;
  }

  public WebviewInAppActivity_ViewBinding(WebviewInAppActivity target, View source) {
    this.target = target;
    target.mWebView = Utils.castView(Utils.findRequiredView(source, R.id.webview_inapp, "field 'mWebView'"), R.id.webview_inapp, "field 'mWebView'", WebView.class);
    target.mLayoutLoading = Utils.castView(Utils.findRequiredView(source, R.id.layoutLoading, "field 'mLayoutLoading'"), R.id.layoutLoading, "field 'mLayoutLoading'", LinearLayout.class);
  }
}
