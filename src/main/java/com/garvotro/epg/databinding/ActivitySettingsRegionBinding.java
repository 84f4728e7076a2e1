/*
 * Binds the settings-region layout to typed references: the root FrameLayout, a loading
 * LinearLayout, a RecyclerView, a container LinearLayout and a label. inflate always inflates
 * detached and adds the root to parent only on request, then bind looks up each id in order. bind
 * throws a NullPointerException naming the first id that is not found.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class ActivitySettingsRegionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final RecyclerView recyclerViewRegionList;

  @NonNull
  public final LinearLayout regionListContainer;

  @NonNull
  public final EpgTextview txtSettingsRegionLabel;

  /**
   * Private, so only bind can build an instance, and only after all four lookups have succeeded.
   */
  private ActivitySettingsRegionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout layoutLoading,
      @NonNull RecyclerView recyclerViewRegionList, @NonNull LinearLayout regionListContainer,
      @NonNull EpgTextview txtSettingsRegionLabel) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.layoutLoading = layoutLoading;
    this.recyclerViewRegionList = recyclerViewRegionList;
    this.regionListContainer = regionListContainer;
    this.txtSettingsRegionLabel = txtSettingsRegionLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout parameters while still
    // returning this layout's root.
    View root = inflater.inflate(R.layout.activity_settings_region, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsRegionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      FrameLayout fragmentContainer = (FrameLayout) rootView;

      // id holds the lookup being tried, so the error path can name the one that failed.
      id = R.id.layoutLoading;
      LinearLayout layoutLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.recycler_view_region_list;
      RecyclerView recyclerViewRegionList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRegionList == null) {
        break missingId;
      }

      id = R.id.region_list_container;
      LinearLayout regionListContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (regionListContainer == null) {
        break missingId;
      }

      id = R.id.txt_settings_region_label;
      EpgTextview txtSettingsRegionLabel = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtSettingsRegionLabel == null) {
        break missingId;
      }

      // fragmentContainer and the root are the same FrameLayout.
      return new ActivitySettingsRegionBinding((FrameLayout) rootView, fragmentContainer,
          layoutLoading, recyclerViewRegionList, regionListContainer, txtSettingsRegionLabel);
    }
    // Reached only through a break. For example, a layout lacking region_list_container passes the
    // first two lookups, fails on the third, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
