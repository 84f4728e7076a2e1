/*
 * Inflates or binds the list_item_list_base_channel layout and stores its FrameLayout root with
 * two ImageViews, a RelativeLayout and two BetterTextViews as final fields. Each inflate overload
 * hands the new root to bind, which looks the five children up in order. bind either returns a
 * complete binding or throws a NullPointerException naming the first child it could not find.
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

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

public final class ListItemListBaseChannelBinding {
  @NonNull
  private final FrameLayout rootView;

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
   * Reached only from bind, once all five views are known to be non-null.
   */
  private ListItemListBaseChannelBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageViewLogo, @NonNull ImageView imageViewTick,
      @NonNull RelativeLayout layoutContainer, @NonNull BetterTextView textViewSubtitle,
      @NonNull BetterTextView textViewTitle) {
    this.rootView = rootView;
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
  public static ListItemListBaseChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root is neither attached nor given a
    // container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemListBaseChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. A true attachToParent adds the root with the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_list_base_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemListBaseChannelBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    missingId: {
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

      // The cast assumes the root is a FrameLayout; any other root type throws ClassCastException
      // here.
      return new ListItemListBaseChannelBinding((FrameLayout) rootView, imageViewLogo,
          imageViewTick, layoutContainer, textViewSubtitle, textViewTitle);
    }
    // id is whatever the failing step last set. With layoutContainer absent, the message names
    // layoutContainer and the two text views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
