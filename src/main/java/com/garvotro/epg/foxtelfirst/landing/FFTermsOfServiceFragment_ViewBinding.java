/*
 * Binds and clears the fragment's WebView field: the constructor looks it up by id in the given
 * view, and unbind nulls it once.
 */
package com.garvotro.epg.foxtelfirst.landing;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class FFTermsOfServiceFragment_ViewBinding implements Unbinder {
  private FFTermsOfServiceFragment target;

  public FFTermsOfServiceFragment_ViewBinding(FFTermsOfServiceFragment target, View source) {
    this.target = target;

    target.termsOfServiceWebView = Utils.castView(Utils.findRequiredView(source, R.id.webView, "field 'termsOfServiceWebView'"), R.id.webView, "field 'termsOfServiceWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    FFTermsOfServiceFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.termsOfServiceWebView = null;
  }
}
