/*
 * Binds the activity's loading overlay and fragment container to its fields and clears them on
 * unbind, which may be called only once.
 */
package com.garvotro.epg.foxtelfirst.welcome;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class FFWelcomeActivity_ViewBinding implements Unbinder {
  private FFWelcomeActivity target;

  @UiThread
  public FFWelcomeActivity_ViewBinding(FFWelcomeActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FFWelcomeActivity_ViewBinding(FFWelcomeActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing from the inflated layout, so both views must
    // exist in it.
    target.mLayoutLoading = Utils.castView(Utils.findRequiredView(source, R.id.layoutLoading, "field 'mLayoutLoading'"), R.id.layoutLoading, "field 'mLayoutLoading'", RelativeLayout.class);
    target.mContainerLayout = Utils.castView(Utils.findRequiredView(source, R.id.fragment_container, "field 'mContainerLayout'"), R.id.fragment_container, "field 'mContainerLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FFWelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutLoading = null;
    target.mContainerLayout = null;
  }
}
