/*
 * Inflates or binds the list_item_options_multi layout and keeps its FrameLayout root with an
 * ImageView, a RelativeLayout and two BetterTextViews as final fields. Both inflate overloads
 * finish in bind, which finds the four children in order. bind either constructs the binding with
 * all of them or throws a NullPointerException naming the first one it cannot find.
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

public final class ListItemOptionsMultiBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageArrowIndicator;

  @NonNull
  public final RelativeLayout layoutContainer;

  @NonNull
  public final BetterTextView textViewOptionOption;

  @NonNull
  public final BetterTextView textViewOptionParam;

  /**
   * Private; bind calls it only after all four lookups succeed.
   */
  private ListItemOptionsMultiBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageArrowIndicator, @NonNull RelativeLayout layoutContainer,
      @NonNull BetterTextView textViewOptionOption, @NonNull BetterTextView textViewOptionParam) {
    this.rootView = rootView;
    this.imageArrowIndicator = imageArrowIndicator;
    this.layoutContainer = layoutContainer;
    this.textViewOptionOption = textViewOptionOption;
    this.textViewOptionParam = textViewOptionParam;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOptionsMultiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOptionsMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, and parent only supplies layout params. The addView below
    // attaches, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_options_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOptionsMultiBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.imageArrowIndicator;
      ImageView imageArrowIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageArrowIndicator == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      RelativeLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.textViewOptionOption;
      BetterTextView textViewOptionOption = ViewBindings.findChildViewById(rootView, id);
      if (textViewOptionOption == null) {
        break missingId;
      }

      id = R.id.textViewOptionParam;
      BetterTextView textViewOptionParam = ViewBindings.findChildViewById(rootView, id);
      if (textViewOptionParam == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ListItemOptionsMultiBinding((FrameLayout) rootView, imageArrowIndicator,
          layoutContainer, textViewOptionOption, textViewOptionParam);
    }
    // Lookups stop at the first gap. If textViewOptionOption is absent, it is the name in the
    // message and textViewOptionParam is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
