/*
 * Finds the pager and dot views by id in the inflated layout and stores them in the fragment's
 * fields; findRequiredView fails when an id is missing and castView fails on a type mismatch.
 */
package com.garvotro.epg.ui.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;
import com.google.android.material.tabs.TabLayout;

public class HomeScreenContainerFragment_ViewBinding implements Unbinder {
  private HomeScreenContainerFragment target;

  public HomeScreenContainerFragment_ViewBinding(HomeScreenContainerFragment target, View source) {
    this.target = target;

    target.viewPagerHomeCarousel = Utils.castView(Utils.findRequiredView(source, R.id.viewpager_homescreen, "field 'viewPagerHomeCarousel'"), R.id.viewpager_homescreen, "field 'viewPagerHomeCarousel'", ViewPager.class);
    target.tabDots = Utils.castView(Utils.findRequiredView(source, R.id.tabdots_homescreen, "field 'tabDots'"), R.id.tabdots_homescreen, "field 'tabDots'", TabLayout.class);
  }

  @Override
  public void unbind() {
    HomeScreenContainerFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding the destroyed view hierarchy.
    target.viewPagerHomeCarousel = null;
    target.tabDots = null;
  }
}
