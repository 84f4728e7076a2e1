/*
 * Holds the views of the add-this-pack header layout: a divider, a progress bar, a thumbnail image
 * and a description text view under one RelativeLayout root. inflate creates the tree and passes
 * it to bind. bind looks the four views up in a fixed order and either builds the holder or throws
 * for the first one it cannot find.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class AddThisTvPackHeaderLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain View, so a view of any type with this ID satisfies the lookup.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final ProgressBar imageProgress;

  @NonNull
  public final ImageView thumbnailAddThisPack;

  @NonNull
  public final EpgTextview txtAddThisBackDescription;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private AddThisTvPackHeaderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View divider1, @NonNull ProgressBar imageProgress,
      @NonNull ImageView thumbnailAddThisPack, @NonNull EpgTextview txtAddThisBackDescription) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.imageProgress = imageProgress;
    this.thumbnailAddThisPack = thumbnailAddThisPack;
    this.txtAddThisBackDescription = txtAddThisBackDescription;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddThisTvPackHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller receives a detached root to add itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddThisTvPackHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; the addView below does the attaching and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.add_this_tv_pack_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddThisTvPackHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run divider1, image_progress, thumbnail and description in that order. If two views
    // are missing, the exception names only the first.
    missingId: {
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.image_progress;
      ProgressBar imageProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageProgress == null) {
        break missingId;
      }

      id = R.id.thumbnail_add_this_pack;
      ImageView thumbnailAddThisPack = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailAddThisPack == null) {
        break missingId;
      }

      id = R.id.txt_add_this_back_description;
      EpgTextview txtAddThisBackDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtAddThisBackDescription == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with a different root type fails here with
      // ClassCastException.
      return new AddThisTvPackHeaderLayoutBinding((RelativeLayout) rootView, divider1,
          imageProgress, thumbnailAddThisPack, txtAddThisBackDescription);
    }
    // The absent view is reported as a NullPointerException whose message is a fixed prefix
    // followed by the resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
