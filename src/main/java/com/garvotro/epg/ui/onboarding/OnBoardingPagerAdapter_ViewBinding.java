/*
 * Wires the onboarding pager adapter's three view fields to the views with matching ids inside a
 * page. Each view is required and cast to its declared type, so a missing id or a wrong type
 * throws while binding. unbind clears the fields and may be called only once per binding.
 */
package com.garvotro.epg.ui.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class OnBoardingPagerAdapter_ViewBinding implements Unbinder {
  private OnBoardingPagerAdapter target;

  public OnBoardingPagerAdapter_ViewBinding(OnBoardingPagerAdapter target, View source) {
    this.target = target;

    target.obImage = Utils.castView(Utils.findRequiredView(source, R.id.ob_image, "field 'obImage'"), R.id.ob_image, "field 'obImage'", ImageView.class);
    target.obHeaderText = Utils.castView(Utils.findRequiredView(source, R.id.ob_screen_heading, "field 'obHeaderText'"), R.id.ob_screen_heading, "field 'obHeaderText'", TextView.class);
    target.obSubHeader = Utils.castView(Utils.findRequiredView(source, R.id.txt_ob_msg, "field 'obSubHeader'"), R.id.txt_ob_msg, "field 'obSubHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    OnBoardingPagerAdapter target = this.target;
    // A second unbind on the same binding throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.obImage = null;
    target.obHeaderText = null;
    target.obSubHeader = null;
  }
}
