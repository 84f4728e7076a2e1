/*
 * Inflates or binds the list_item_options_radio layout and holds its FrameLayout root with an
 * ImageView, a RelativeLayout and a BetterTextView as final fields. Each inflate overload passes
 * its root to bind. bind either finds all three children and builds the binding or throws, naming
 * the first one that is missing.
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

public final class ListItemOptionsRadioBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageViewTick;

  @NonNull
  public final RelativeLayout layoutContainer;

  @NonNull
  public final BetterTextView textViewOptionParam;

  /**
   * Only bind calls this, and only with three non-null views.
   */
  private ListItemOptionsRadioBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageViewTick, @NonNull RelativeLayout layoutContainer,
      @NonNull BetterTextView textViewOptionParam) {
    this.rootView = rootView;
    this.imageViewTick = imageViewTick;
    this.layoutContainer = layoutContainer;
    this.textViewOptionParam = textViewOptionParam;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOptionsRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOptionsRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The addView below runs when attachToParent is true and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_options_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOptionsRadioBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    missingId: {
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

      id = R.id.textViewOptionParam;
      BetterTextView textViewOptionParam = ViewBindings.findChildViewById(rootView, id);
      if (textViewOptionParam == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new ListItemOptionsRadioBinding((FrameLayout) rootView, imageViewTick, layoutContainer,
          textViewOptionParam);
    }
    // With imageViewTick absent, id still holds it, so the message names imageViewTick and neither
    // later lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
