/*
 * Inflates or binds the list_item_list_base_fav layout and keeps its FrameLayout root with an
 * EpgTextview, an ImageView, a RelativeLayout and two BetterTextViews as final fields. Both
 * inflate overloads defer to bind, which checks the five children in a set order. bind either
 * builds the binding with all of them or throws, naming the first one that is absent.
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
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class ListItemListBaseFavBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EpgTextview btnEditFav;

  @NonNull
  public final ImageView imageViewTick;

  @NonNull
  public final RelativeLayout layoutContainer;

  @NonNull
  public final BetterTextView textViewSubtitle;

  @NonNull
  public final BetterTextView textViewTitle;

  /**
   * Private, so every instance comes from bind with all views non-null.
   */
  private ListItemListBaseFavBinding(@NonNull FrameLayout rootView,
      @NonNull EpgTextview btnEditFav, @NonNull ImageView imageViewTick,
      @NonNull RelativeLayout layoutContainer, @NonNull BetterTextView textViewSubtitle,
      @NonNull BetterTextView textViewTitle) {
    this.rootView = rootView;
    this.btnEditFav = btnEditFav;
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
  public static ListItemListBaseFavBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemListBaseFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, and parent lends layout params only. The addView below does
    // the attaching, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_list_base_fav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemListBaseFavBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    missingId: {
      // The id is btn_edit_fav while the field is btnEditFav; the lookup must match the id as
      // written in the layout.
      id = R.id.btn_edit_fav;
      EpgTextview btnEditFav = ViewBindings.findChildViewById(rootView, id);
      if (btnEditFav == null) {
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

      // Fails with ClassCastException if the layout root is not a FrameLayout.
      return new ListItemListBaseFavBinding((FrameLayout) rootView, btnEditFav, imageViewTick,
          layoutContainer, textViewSubtitle, textViewTitle);
    }
    // For example, if btn_edit_fav is missing, id still holds it and the message names it. None of
    // the four later lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
