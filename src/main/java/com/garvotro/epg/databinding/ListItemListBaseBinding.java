/*
 * Inflates or binds the list_item_list_base layout and keeps its FrameLayout root plus six child
 * views as typed final fields: a LinearLayout, two ImageViews, a RelativeLayout and two
 * BetterTextViews. inflate calls bind, and bind either finds every child and builds the object or
 * throws. Callers therefore never see a partly filled binding.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

public final class ListItemListBaseBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final ImageView imageViewTick;

  @NonNull
  public final RelativeLayout layoutContainer;

  @NonNull
  public final BetterTextView textViewSubtitle;

  @NonNull
  public final BetterTextView textViewTitle;

  /**
   * Private; bind is the only caller, and it passes only non-null views.
   */
  private ListItemListBaseBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout container1, @NonNull ImageView imageViewLogo,
      @NonNull ImageView imageViewTick, @NonNull RelativeLayout layoutContainer,
      @NonNull BetterTextView textViewSubtitle, @NonNull BetterTextView textViewTitle) {
    this.rootView = rootView;
    this.container1 = container1;
    this.imageViewLogo = imageViewLogo;
    this.imageViewTick = imageViewTick;
    this.layoutContainer = layoutContainer;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemListBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemListBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false for the inflater, and the parent only shapes layout params.
    // Attaching is the separate addView step, which needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_list_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemListBaseBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    missingId: {
      // The resource id is container_1 while the field is container1; the lookup must match the id
      // as written in the layout, not the field name.
      id = R.id.container_1;
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.imageViewTick;
      ImageView imageViewTick = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTick == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      RelativeLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.textViewSubtitle;
      BetterTextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      BetterTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ListItemListBaseBinding((FrameLayout) rootView, container1, imageViewLogo,
          imageViewTick, layoutContainer, textViewSubtitle, textViewTitle);
    }
    // Lookups run in a fixed order and stop at the first gap. If both imageViewTick and
    // textViewTitle are absent, only imageViewTick is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
