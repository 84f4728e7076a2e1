/*
 * Binds the activity's loading overlay and fragment container by id, and clears both fields on
 * unbind.
 */
package com.garvotro.epg.foxtelfirst.onboarding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class FFOnBoardingActivity_ViewBinding implements Unbinder {
  private FFOnBoardingActivity target;

  public FFOnBoardingActivity_ViewBinding(FFOnBoardingActivity target) {
    // Without an explicit source view, lookups run against the window's decor view, which holds
    // the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public FFOnBoardingActivity_ViewBinding(FFOnBoardingActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has a different type, so
    // binding fails at once rather than leaving a null field.
    target.mLayoutLoading = Utils.castView(Utils.findRequiredView(source, R.id.layoutLoading, "field 'mLayoutLoading'"), R.id.layoutLoading, "field 'mLayoutLoading'", RelativeLayout.class);
    target.mContainerLayout = Utils.castView(Utils.findRequiredView(source, R.id.fragment_container, "field 'mContainerLayout'"), R.id.fragment_container, "field 'mContainerLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FFOnBoardingActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mLayoutLoading = null;
    target.mContainerLayout = null;
  }
}
