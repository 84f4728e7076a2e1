/*
 * Binds the home screen overlay banner layout, exposing its ConstraintLayout root and its title
 * and description BetterTextView children. inflate creates the layout detached, optionally adds it
 * to a parent, and passes the root to bind. bind takes the banner container from the root itself
 * and looks up the two text views by id, throwing on the first one missing.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewHomescreenOverlaybannerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up among the children: bind stores the root here, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutOverlayBanner;

  @NonNull
  public final BetterTextView txtviewOverlayDescription;

  @NonNull
  public final BetterTextView txtviewOverlayTitle;

  private ViewHomescreenOverlaybannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutOverlayBanner,
      @NonNull BetterTextView txtviewOverlayDescription,
      @NonNull BetterTextView txtviewOverlayTitle) {
    this.rootView = rootView;
    this.constraintLayoutOverlayBanner = constraintLayoutOverlayBanner;
    this.txtviewOverlayDescription = txtviewOverlayDescription;
    this.txtviewOverlayTitle = txtviewOverlayTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomescreenOverlaybannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomescreenOverlaybannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value; addView does the attaching, and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_homescreen_overlaybanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomescreenOverlaybannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Cast of the root before any id is assigned; a root that is not a ConstraintLayout throws
      // ClassCastException here, and no lookup is tried.
      ConstraintLayout constraintLayoutOverlayBanner = (ConstraintLayout) rootView;

      // Description is checked before title, so when both are missing the description's id is the
      // one reported.
      id = R.id.txtview_overlay_description;
      BetterTextView txtviewOverlayDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtviewOverlayDescription == null) {
        break missingId;
      }

      id = R.id.txtview_overlay_title;
      BetterTextView txtviewOverlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtviewOverlayTitle == null) {
        break missingId;
      }

      // Reached only when both text views were found; the root is cast once more for the rootView
      // field.
      return new ViewHomescreenOverlaybannerBinding((ConstraintLayout) rootView,
          constraintLayoutOverlayBanner, txtviewOverlayDescription, txtviewOverlayTitle);
    }
    // Example: a missing title leaves id as R.id.txtview_overlay_title, and its resource name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
