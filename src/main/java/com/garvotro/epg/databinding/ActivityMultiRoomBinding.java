/*
 * Wraps the views of the activity_multi_room layout so callers reach its add button, banner image,
 * disclaimer scroll view and disclaimer text through typed fields instead of repeated lookups.
 * Either inflate overload ends in bind. bind looks up each child by id under the root and builds
 * the object only when all four are present, otherwise it throws naming the missing id. The root
 * is cast to ConstraintLayout, so bind must be given a view of that type.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class ActivityMultiRoomBinding {
  @NonNull
  public final BetterButton btnAddNow;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ScrollView svDisclaimer;

  @NonNull
  public final EpgTextview tvDisclaimer;

  @NonNull
  private final ConstraintLayout rootView;

  private ActivityMultiRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull BetterButton btnAddNow, @NonNull ImageView ivBanner, @NonNull ScrollView svDisclaimer,
      @NonNull EpgTextview tvDisclaimer) {
    this.rootView = rootView;
    this.btnAddNow = btnAddNow;
    this.ivBanner = ivBanner;
    this.svDisclaimer = svDisclaimer;
    this.tvDisclaimer = tvDisclaimer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the parent shape the root's layout params
    // without adding it. The explicit addView below then attaches it only when asked. Passing true
    // for attachToParent with a null parent fails on that call.
    View root = inflater.inflate(R.layout.activity_multi_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiRoomBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnAddNow;
      BetterButton btnAddNow = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNow == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.svDisclaimer;
      ScrollView svDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (svDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvDisclaimer;
      EpgTextview tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all four
      // children were already found.
      return new ActivityMultiRoomBinding((ConstraintLayout) rootView, btnAddNow, ivBanner,
          svDisclaimer, tvDisclaimer);
    }
    // Reached only through a break. id still holds the last id tried, e.g. R.id.ivBanner when the
    // button was found but the banner was not, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
