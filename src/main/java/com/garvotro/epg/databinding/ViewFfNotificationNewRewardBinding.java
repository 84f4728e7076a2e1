/*
 * Binds the new-reward notification layout, giving direct access to its background and star
 * images, close button, guideline and two BetterTextView titles. inflate creates the layout
 * detached, optionally adds it to a parent, and passes the layout root to bind. bind finds the six
 * children by id in order and throws a NullPointerException carrying the resource name of the
 * first one that is absent.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewFfNotificationNewRewardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImg;

  /**
   * A Guideline draws nothing, yet bind still requires it, so a layout without this id fails to
   * bind like any other missing view.
   */
  @NonNull
  public final Guideline centreGuideline;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final BetterTextView mainTitleTv;

  @NonNull
  public final ImageView starImg;

  @NonNull
  public final BetterTextView subTitleTv;

  private ViewFfNotificationNewRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgImg, @NonNull Guideline centreGuideline, @NonNull ImageView closeBtn,
      @NonNull BetterTextView mainTitleTv, @NonNull ImageView starImg,
      @NonNull BetterTextView subTitleTv) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.centreGuideline = centreGuideline;
    this.closeBtn = closeBtn;
    this.mainTitleTv = mainTitleTv;
    this.starImg = starImg;
    this.subTitleTv = subTitleTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFfNotificationNewRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFfNotificationNewRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root, not the parent.
    View root = inflater.inflate(R.layout.view_ff_notification_new_reward, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFfNotificationNewRewardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run bgImg, centreGuideline, closeBtn, mainTitleTv, starImg, then subTitleTv; id
    // always holds the one just searched, so a break reports that view.
    missingId: {
      id = R.id.bgImg;
      ImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.centreGuideline;
      Guideline centreGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centreGuideline == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.mainTitleTv;
      BetterTextView mainTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleTv == null) {
        break missingId;
      }

      id = R.id.starImg;
      ImageView starImg = ViewBindings.findChildViewById(rootView, id);
      if (starImg == null) {
        break missingId;
      }

      id = R.id.subTitleTv;
      BetterTextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only here, after every lookup has succeeded.
      return new ViewFfNotificationNewRewardBinding((ConstraintLayout) rootView, bgImg,
          centreGuideline, closeBtn, mainTitleTv, starImg, subTitleTv);
    }
    // Example: if closeBtn is missing, the lookups stop there and the message ends with the
    // resource name for R.id.closeBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
