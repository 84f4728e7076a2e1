/*
 * Finds the six views OnBoardingActivity uses (background, two buttons, pager, tab dots and
 * loading panel) and stores them in its fields; unbind sets them back to null. Each lookup throws
 * if the layout lacks the id or the view has the wrong type, so layout changes must keep these ids
 * and classes.
 */
package com.garvotro.epg.ui.onboarding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;
import com.google.android.material.tabs.TabLayout;

public class OnBoardingActivity_ViewBinding implements Unbinder {
  private OnBoardingActivity target;

  public OnBoardingActivity_ViewBinding(OnBoardingActivity activity) {
    // Using the decor view as the root lets the search reach every view in the window's content.
    this(activity, activity.getWindow().getDecorView());
  }

  public OnBoardingActivity_ViewBinding(OnBoardingActivity target, View source) {
    this.target = target;

    target.onboardingParentBg = Utils.castView(Utils.findRequiredView(source, R.id.onboarding_parent_bg, "field 'onboardingParentBg'"), R.id.onboarding_parent_bg, "field 'onboardingParentBg'", RelativeLayout.class);
    target.btnPrimary = Utils.castView(Utils.findRequiredView(source, R.id.onboarding_primary_button, "field 'btnPrimary'"), R.id.onboarding_primary_button, "field 'btnPrimary'", Button.class);
    target.btnSecondary = Utils.castView(Utils.findRequiredView(source, R.id.onboarding_secondary_button, "field 'btnSecondary'"), R.id.onboarding_secondary_button, "field 'btnSecondary'", Button.class);
    target.viewPagerOnboarding = Utils.castView(Utils.findRequiredView(source, R.id.viewpager_whatsnew, "field 'viewPagerOnboarding'"), R.id.viewpager_whatsnew, "field 'viewPagerOnboarding'", ViewPager.class);
    target.tabDots = Utils.castView(Utils.findRequiredView(source, R.id.tabdots_whatsnew, "field 'tabDots'"), R.id.tabdots_whatsnew, "field 'tabDots'", TabLayout.class);
    target.mLayoutLoading = Utils.castView(Utils.findRequiredView(source, R.id.layoutLoading, "field 'mLayoutLoading'"), R.id.layoutLoading, "field 'mLayoutLoading'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    OnBoardingActivity target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that runs later, such as a delayed
    // content callback, has to check them before use.
    target.onboardingParentBg = null;
    target.btnPrimary = null;
    target.btnSecondary = null;
    target.viewPagerOnboarding = null;
    target.tabDots = null;
    target.mLayoutLoading = null;
  }
}
