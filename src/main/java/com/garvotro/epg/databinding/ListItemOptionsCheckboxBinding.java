/*
 * Inflates or binds the list_item_options_checkbox layout and holds its RelativeLayout root, an
 * ImageView, a RelativeLayout and a BetterTextView. It also holds a nested
 * ListHeaderOptionsBinding for the view with id layoutHeader. bind looks the children up in order
 * and hands the header view to ListHeaderOptionsBinding.bind, so the header's own views are
 * reached through layoutHeader. Any missing child makes bind throw instead of returning.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

public final class ListItemOptionsCheckboxBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewTick;

  @NonNull
  public final RelativeLayout layoutContainer;

  /**
   * Holds a binding object, not a View; the header's root and children are read through it.
   */
  @NonNull
  public final ListHeaderOptionsBinding layoutHeader;

  @NonNull
  public final BetterTextView textViewOptionParam;

  private ListItemOptionsCheckboxBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewTick, @NonNull RelativeLayout layoutContainer,
      @NonNull ListHeaderOptionsBinding layoutHeader,
      @NonNull BetterTextView textViewOptionParam) {
    this.rootView = rootView;
    this.imageViewTick = imageViewTick;
    this.layoutContainer = layoutContainer;
    this.layoutHeader = layoutHeader;
    this.textViewOptionParam = textViewOptionParam;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOptionsCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOptionsCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The addView below does so only when attachToParent is true, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_options_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOptionsCheckboxBinding bind(@NonNull View rootView) {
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

      id = R.id.layoutHeader;
      // Found as a plain View, because only ListHeaderOptionsBinding.bind, called next, turns it
      // into a typed binding.
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // Runs before textViewOptionParam is looked up, so the header is bound even when that later
      // view turns out to be missing.
      ListHeaderOptionsBinding binding_layoutHeader = ListHeaderOptionsBinding.bind(layoutHeader);

      id = R.id.textViewOptionParam;
      BetterTextView textViewOptionParam = ViewBindings.findChildViewById(rootView, id);
      if (textViewOptionParam == null) {
        break missingId;
      }

      return new ListItemOptionsCheckboxBinding((RelativeLayout) rootView, imageViewTick,
          layoutContainer, binding_layoutHeader, textViewOptionParam);
    }
    // If imageViewTick is absent, id still holds it, the message names it, and the header is never
    // bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
