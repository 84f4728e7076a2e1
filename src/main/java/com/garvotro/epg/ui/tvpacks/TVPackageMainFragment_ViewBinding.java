/*
 * Finds TVPackageMainFragment's tab layout and view pager by id in the given root view and assigns
 * them to its fields; the quoted names are used only in the error raised when a view is missing.
 * unbind sets both fields and the stored target back to null, so a second call throws
 * IllegalStateException.
 */
package com.garvotro.epg.ui.tvpacks;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;
import com.google.android.material.tabs.TabLayout;

public class TVPackageMainFragment_ViewBinding implements Unbinder {
  private TVPackageMainFragment target;

  public TVPackageMainFragment_ViewBinding(TVPackageMainFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayoutTvPacks, "field 'tabLayout'", TabLayout.class);
    target.viewPagerTvPacks = Utils.findRequiredViewAsType(source, R.id.viewpagerTvPacks, "field 'viewPagerTvPacks'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TVPackageMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPagerTvPacks = null;
  }
}
