/*
 * Gives typed, final references to the views of the fragment_home_screen_container layout: a
 * ConstraintLayout root with a progress LinearLayout, a material TabLayout and a ViewPager. The
 * inflate overloads create the tree and pass its root to bind, which looks up the three children
 * by ID and builds the object through the private constructor. The homeTemplateContainer field is
 * the root itself, so it and getRoot return the same view.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvotro.epg.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentHomeScreenContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind sets this field from the root view.
   */
  @NonNull
  public final ConstraintLayout homeTemplateContainer;

  @NonNull
  public final LinearLayout linearProgressDialog;

  @NonNull
  public final TabLayout tabdotsHomescreen;

  @NonNull
  public final ViewPager viewpagerHomescreen;

  private FragmentHomeScreenContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout homeTemplateContainer, @NonNull LinearLayout linearProgressDialog,
      @NonNull TabLayout tabdotsHomescreen, @NonNull ViewPager viewpagerHomescreen) {
    this.rootView = rootView;
    this.homeTemplateContainer = homeTemplateContainer;
    this.linearProgressDialog = linearProgressDialog;
    this.tabdotsHomescreen = tabdotsHomescreen;
    this.viewpagerHomescreen = viewpagerHomescreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeScreenContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeScreenContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is kept detached at inflation so that the root, not the parent, is returned;
    // attaching it afterward requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_screen_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeScreenContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here, ahead of any missing-view check.
      ConstraintLayout homeTemplateContainer = (ConstraintLayout) rootView;

      id = R.id.linear_progress_dialog;
      LinearLayout linearProgressDialog = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressDialog == null) {
        break missingId;
      }

      id = R.id.tabdots_homescreen;
      TabLayout tabdotsHomescreen = ViewBindings.findChildViewById(rootView, id);
      if (tabdotsHomescreen == null) {
        break missingId;
      }

      id = R.id.viewpager_homescreen;
      ViewPager viewpagerHomescreen = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerHomescreen == null) {
        break missingId;
      }

      return new FragmentHomeScreenContainerBinding((ConstraintLayout) rootView,
          homeTemplateContainer, linearProgressDialog, tabdotsHomescreen, viewpagerHomescreen);
    }
    // Only the three looked-up children can lead to this point, so the name is always one of
    // linear_progress_dialog, tabdots_homescreen or viewpager_homescreen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
