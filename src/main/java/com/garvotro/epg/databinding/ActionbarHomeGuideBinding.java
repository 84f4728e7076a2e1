/*
 * Wraps the actionbar_home_guide layout: a RelativeLayout root acting as the app bar, with search
 * and filter buttons and a title. Inflating and binding an existing view both end in bind, which
 * refuses to build the holder unless every child is found.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

public final class ActionbarHomeGuideBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same view as rootView, exposed under this name for callers.
   */
  @NonNull
  public final RelativeLayout appbar;

  @NonNull
  public final ImageView btnEpgSearch;

  @NonNull
  public final ImageView btnFilter;

  @NonNull
  public final BetterTextView toolbarTitle;

  private ActionbarHomeGuideBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout appbar,
      @NonNull ImageView btnEpgSearch, @NonNull ImageView btnFilter,
      @NonNull BetterTextView toolbarTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnEpgSearch = btnEpgSearch;
    this.btnFilter = btnFilter;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarHomeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarHomeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the layout params here; it is attached below, and
    // attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.actionbar_home_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarHomeGuideBinding bind(@NonNull View rootView) {
    // a missing view breaks out to the error below with its id
    int id;
    missingId: {
      // Throws ClassCastException before any lookup if the root is not a RelativeLayout.
      RelativeLayout appbar = (RelativeLayout) rootView;

      // Order of checks is search, filter, title; the first absent one is reported.
      id = R.id.btn_epg_search;
      ImageView btnEpgSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnEpgSearch == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      ImageView btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      BetterTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ActionbarHomeGuideBinding((RelativeLayout) rootView, appbar, btnEpgSearch, btnFilter,
          toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
