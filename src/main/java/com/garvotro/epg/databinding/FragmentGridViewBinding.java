/*
 * Gives typed, final references to the views of the fragment_grid_view layout: a RelativeLayout
 * root holding a date bar, a grid view, two image views, two frame layouts and a Lottie animation
 * view. The inflate overloads create the tree and hand its root to bind, which collects the seven
 * children by ID and builds the object through the private constructor. The grid field is the root
 * itself, so grid and getRoot refer to the same view.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garvotro.epg.R;
import com.garvotro.epg.ui.grid.GridDateBar;
import com.garvotro.epg.ui.grid.GridView;

public final class FragmentGridViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView; bind assigns it from the root, not from a lookup.
   */
  @NonNull
  public final RelativeLayout grid;

  @NonNull
  public final GridDateBar gridViewDateBar;

  /**
   * This type comes from the app's ui.grid package, not from android.widget.GridView.
   */
  @NonNull
  public final GridView gridViewEpg;

  @NonNull
  public final ImageView invisibleBuffer1;

  @NonNull
  public final ImageView invisibleBuffer2;

  @NonNull
  public final FrameLayout progressBarGrid;

  @NonNull
  public final FrameLayout sliderHolder;

  @NonNull
  public final LottieAnimationView splashProgress;

  private FragmentGridViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout grid, @NonNull GridDateBar gridViewDateBar,
      @NonNull GridView gridViewEpg, @NonNull ImageView invisibleBuffer1,
      @NonNull ImageView invisibleBuffer2, @NonNull FrameLayout progressBarGrid,
      @NonNull FrameLayout sliderHolder, @NonNull LottieAnimationView splashProgress) {
    this.rootView = rootView;
    this.grid = grid;
    this.gridViewDateBar = gridViewDateBar;
    this.gridViewEpg = gridViewEpg;
    this.invisibleBuffer1 = invisibleBuffer1;
    this.invisibleBuffer2 = invisibleBuffer2;
    this.progressBarGrid = progressBarGrid;
    this.sliderHolder = sliderHolder;
    this.splashProgress = splashProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the root itself is returned; the parent, if any, only supplies
    // layout params until addView attaches the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_grid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGridViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root cast comes first and needs no ID, so a root that is not a RelativeLayout throws
      // ClassCastException before any lookup, and id stays unassigned until the first lookup.
      RelativeLayout grid = (RelativeLayout) rootView;

      id = R.id.gridViewDateBar;
      // Each lookup's generic result is cast to the declared type, so a child of the wrong class
      // under this ID throws ClassCastException instead of reaching the missing-view error.
      GridDateBar gridViewDateBar = ViewBindings.findChildViewById(rootView, id);
      if (gridViewDateBar == null) {
        break missingId;
      }

      id = R.id.gridViewEpg;
      GridView gridViewEpg = ViewBindings.findChildViewById(rootView, id);
      if (gridViewEpg == null) {
        break missingId;
      }

      id = R.id.invisibleBuffer1;
      ImageView invisibleBuffer1 = ViewBindings.findChildViewById(rootView, id);
      if (invisibleBuffer1 == null) {
        break missingId;
      }

      id = R.id.invisibleBuffer2;
      ImageView invisibleBuffer2 = ViewBindings.findChildViewById(rootView, id);
      if (invisibleBuffer2 == null) {
        break missingId;
      }

      id = R.id.progressBarGrid;
      FrameLayout progressBarGrid = ViewBindings.findChildViewById(rootView, id);
      if (progressBarGrid == null) {
        break missingId;
      }

      id = R.id.sliderHolder;
      FrameLayout sliderHolder = ViewBindings.findChildViewById(rootView, id);
      if (sliderHolder == null) {
        break missingId;
      }

      id = R.id.splashProgress;
      LottieAnimationView splashProgress = ViewBindings.findChildViewById(rootView, id);
      if (splashProgress == null) {
        break missingId;
      }

      return new FragmentGridViewBinding((RelativeLayout) rootView, grid, gridViewDateBar,
          gridViewEpg, invisibleBuffer1, invisibleBuffer2, progressBarGrid, sliderHolder,
          splashProgress);
    }
    // Any of the seven lookups can lead here; for example, if only splashProgress is missing, the
    // six earlier checks pass and the message names that last ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
