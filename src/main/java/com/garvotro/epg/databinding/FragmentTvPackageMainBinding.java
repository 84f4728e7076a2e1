/*
 * Inflates or binds the fragment_tv_package_main layout and exposes its TabLayout and ViewPager as
 * typed fields. inflate builds the tree and bind finds the two required children, then constructs
 * the binding. A missing child ends in a NullPointerException that names its ID.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.garvotro.epg.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentTvPackageMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayoutTvPacks;

  @NonNull
  public final ViewPager viewpagerTvPacks;

  private FragmentTvPackageMainBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayoutTvPacks, @NonNull ViewPager viewpagerTvPacks) {
    this.rootView = rootView;
    this.tabLayoutTvPacks = tabLayoutTvPacks;
    this.viewpagerTvPacks = viewpagerTvPacks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvPackageMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvPackageMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only to build layout params; attachment happens in the next step, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tv_package_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvPackageMainBinding bind(@NonNull View rootView) {
    int id;
    // The tab layout is looked up first, so if both children are missing the message names
    // tabLayoutTvPacks.
    missingId: {
      id = R.id.tabLayoutTvPacks;
      TabLayout tabLayoutTvPacks = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutTvPacks == null) {
        break missingId;
      }

      id = R.id.viewpagerTvPacks;
      ViewPager viewpagerTvPacks = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerTvPacks == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type throws ClassCastException here
      // even though both children were found.
      return new FragmentTvPackageMainBinding((LinearLayout) rootView, tabLayoutTvPacks,
          viewpagerTvPacks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
