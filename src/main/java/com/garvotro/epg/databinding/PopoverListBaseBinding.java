/*
 * Wraps the popover_list_base layout, a RelativeLayout holding two BetterButton controls, an arrow
 * image, two FrameLayout containers, a title bar with a BetterTextView title, and two plain View
 * layers. Inflating or binding a tree resolves all nine children by ID and stores them in final
 * fields. If any child is absent, it throws a NullPointerException naming the first one missing.
 * Nothing is stored besides the root and these references.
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
import com.garvotro.epg.ui.customview.BetterButton;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

public final class PopoverListBaseBinding {
  /**
   * Returned by getRoot. The supplied view is cast to RelativeLayout when the binding is built, so
   * a root of another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BetterButton buttonBack;

  @NonNull
  public final BetterButton buttonClear;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final FrameLayout layoutDialogContainer;

  @NonNull
  public final FrameLayout layoutFrame;

  @NonNull
  public final RelativeLayout layoutTitleBar;

  @NonNull
  public final BetterTextView textViewTitle;

  /**
   * Declared as plain View, like viewRefineOverlay, so bind accepts whatever view class carries
   * this ID without a cast.
   */
  @NonNull
  public final View viewDropShadow;

  @NonNull
  public final View viewRefineOverlay;

  private PopoverListBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull BetterButton buttonBack, @NonNull BetterButton buttonClear,
      @NonNull ImageView imageViewArrow, @NonNull FrameLayout layoutDialogContainer,
      @NonNull FrameLayout layoutFrame, @NonNull RelativeLayout layoutTitleBar,
      @NonNull BetterTextView textViewTitle, @NonNull View viewDropShadow,
      @NonNull View viewRefineOverlay) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonClear = buttonClear;
    this.imageViewArrow = imageViewArrow;
    this.layoutDialogContainer = layoutDialogContainer;
    this.layoutFrame = layoutFrame;
    this.layoutTitleBar = layoutTitleBar;
    this.textViewTitle = textViewTitle;
    this.viewDropShadow = viewDropShadow;
    this.viewRefineOverlay = viewRefineOverlay;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate with a null parent and no attaching. The root comes back detached, with no
   * parent-derived layout parameters.
   */
  @NonNull
  public static PopoverListBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopoverListBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. attachToParent true leads to the explicit addView, which
    // throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.popover_list_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopoverListBaseBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Nine lookups run in field order and stop at the first null. With buttonClear missing, id is
    // R.id.buttonClear and the seven lookups after it are skipped.
    missingId: {
      id = R.id.buttonBack;
      BetterButton buttonBack = (BetterButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonClear;
      BetterButton buttonClear = (BetterButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }

      // The same R.id.imageViewArrow is bound in popover_content, but the search is limited to
      // views under this rootView, so only this layout's arrow is found.
      id = R.id.imageViewArrow;
      ImageView imageViewArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.layoutDialogContainer;
      FrameLayout layoutDialogContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogContainer == null) {
        break missingId;
      }

      id = R.id.layoutFrame;
      FrameLayout layoutFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFrame == null) {
        break missingId;
      }

      id = R.id.layoutTitleBar;
      RelativeLayout layoutTitleBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      BetterTextView textViewTitle = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewDropShadow;
      View viewDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDropShadow == null) {
        break missingId;
      }

      id = R.id.viewRefineOverlay;
      View viewRefineOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewRefineOverlay == null) {
        break missingId;
      }

      return new PopoverListBaseBinding((RelativeLayout) rootView, buttonBack, buttonClear,
          imageViewArrow, layoutDialogContainer, layoutFrame, layoutTitleBar, textViewTitle,
          viewDropShadow, viewRefineOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
