/*
 * Wraps the popover_content layout, a RelativeLayout whose arrow image, two RelativeLayout
 * containers and two plain View layers are handed out as final fields. The inflate overloads
 * create the tree and call bind. bind resolves the five children in order and returns a binding
 * only when all are present. Because the fields are final and set once in the private constructor,
 * a binding always refers to the views of the single tree it was made from.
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

import androidx.viewbinding.ViewBindings;

public final class PopoverContentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final RelativeLayout layoutPopoverContainer;

  @NonNull
  public final RelativeLayout layoutPopoverContentContainer;

  /**
   * Typed as plain View, like viewPopoverOverlay, so bind stores the found view without a cast and
   * accepts any view class carrying this ID.
   */
  @NonNull
  public final View viewPopoverBackground;

  @NonNull
  public final View viewPopoverOverlay;

  private PopoverContentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageViewArrow,
      @NonNull RelativeLayout layoutPopoverContainer,
      @NonNull RelativeLayout layoutPopoverContentContainer, @NonNull View viewPopoverBackground,
      @NonNull View viewPopoverOverlay) {
    this.rootView = rootView;
    this.imageViewArrow = imageViewArrow;
    this.layoutPopoverContainer = layoutPopoverContainer;
    this.layoutPopoverContentContainer = layoutPopoverContentContainer;
    this.viewPopoverBackground = viewPopoverBackground;
    this.viewPopoverOverlay = viewPopoverOverlay;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopoverContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopoverContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here whatever attachToParent says. The later addView does the attaching and,
    // in that case, requires a non-null parent.
    View root = inflater.inflate(R.layout.popover_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopoverContentBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // The five IDs are tried in field order, and a null result breaks out with id still set. If
    // imageViewArrow is present but layoutPopoverContainer is not, the message names
    // R.id.layoutPopoverContainer.
    missingId: {
      id = R.id.imageViewArrow;
      ImageView imageViewArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.layoutPopoverContainer;
      RelativeLayout layoutPopoverContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPopoverContainer == null) {
        break missingId;
      }

      id = R.id.layoutPopoverContentContainer;
      RelativeLayout layoutPopoverContentContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPopoverContentContainer == null) {
        break missingId;
      }

      id = R.id.viewPopoverBackground;
      View viewPopoverBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewPopoverBackground == null) {
        break missingId;
      }

      id = R.id.viewPopoverOverlay;
      View viewPopoverOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewPopoverOverlay == null) {
        break missingId;
      }

      return new PopoverContentBinding((RelativeLayout) rootView, imageViewArrow,
          layoutPopoverContainer, layoutPopoverContentContainer, viewPopoverBackground,
          viewPopoverOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
