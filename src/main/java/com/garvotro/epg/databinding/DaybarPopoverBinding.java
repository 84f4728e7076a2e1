/*
 * Resolves fifteen child views of the daybar_popover layout under a FrameLayout root and keeps
 * them in public final fields. The inflate overloads create the view tree and pass it to bind.
 * bind looks up every id in a fixed order and stops at the first one it cannot find, throwing with
 * that id's resource name. It builds the binding only when all fifteen lookups succeed. Each
 * instance therefore always carries a full set of non-null views, and callers reach the on-screen
 * tree through getRoot().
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
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class DaybarPopoverBinding {
  /**
   * Typed as FrameLayout because bind casts the view it receives, so the layout's top element must
   * be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The Large and Small fields (image views, containers, top and bottom text rows) come in
   * matching pairs, but bind resolves each one on its own, so removing either member from the
   * layout makes bind throw.
   */
  @NonNull
  public final ImageView imageViewPopoverLarge;

  @NonNull
  public final ImageView imageViewPopoverSmall;

  @NonNull
  public final ImageView imageViewWidthCreator;

  @NonNull
  public final ImageView invisibleBuffer1;

  @NonNull
  public final RelativeLayout layoutButtonOnNow;

  @NonNull
  public final RelativeLayout layoutGridViewBackground;

  @NonNull
  public final RelativeLayout layoutPopoverContainer;

  @NonNull
  public final RelativeLayout layoutPopoverContainerLarge;

  @NonNull
  public final RelativeLayout layoutPopoverContainerSmall;

  @NonNull
  public final ImageView layoutSpacerTimeRibbon;

  @NonNull
  public final EpgTextview textViewOnNowButton;

  @NonNull
  public final EpgTextview textViewPopoverLargeBottomRow;

  @NonNull
  public final EpgTextview textViewPopoverLargeTopRow;

  @NonNull
  public final EpgTextview textViewPopoverSmallBottomRow;

  @NonNull
  public final EpgTextview textViewPopoverSmallTopRow;

  /**
   * bind passes the arguments by position, and several neighbours share a type (four ImageViews,
   * five RelativeLayouts, five EpgTextviews); swapping two parameters of the same type would still
   * compile but would store views in the wrong fields.
   */
  private DaybarPopoverBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageViewPopoverLarge, @NonNull ImageView imageViewPopoverSmall,
      @NonNull ImageView imageViewWidthCreator, @NonNull ImageView invisibleBuffer1,
      @NonNull RelativeLayout layoutButtonOnNow, @NonNull RelativeLayout layoutGridViewBackground,
      @NonNull RelativeLayout layoutPopoverContainer,
      @NonNull RelativeLayout layoutPopoverContainerLarge,
      @NonNull RelativeLayout layoutPopoverContainerSmall,
      @NonNull ImageView layoutSpacerTimeRibbon, @NonNull EpgTextview textViewOnNowButton,
      @NonNull EpgTextview textViewPopoverLargeBottomRow,
      @NonNull EpgTextview textViewPopoverLargeTopRow,
      @NonNull EpgTextview textViewPopoverSmallBottomRow,
      @NonNull EpgTextview textViewPopoverSmallTopRow) {
    this.rootView = rootView;
    this.imageViewPopoverLarge = imageViewPopoverLarge;
    this.imageViewPopoverSmall = imageViewPopoverSmall;
    this.imageViewWidthCreator = imageViewWidthCreator;
    this.invisibleBuffer1 = invisibleBuffer1;
    this.layoutButtonOnNow = layoutButtonOnNow;
    this.layoutGridViewBackground = layoutGridViewBackground;
    this.layoutPopoverContainer = layoutPopoverContainer;
    this.layoutPopoverContainerLarge = layoutPopoverContainerLarge;
    this.layoutPopoverContainerSmall = layoutPopoverContainerSmall;
    this.layoutSpacerTimeRibbon = layoutSpacerTimeRibbon;
    this.textViewOnNowButton = textViewOnNowButton;
    this.textViewPopoverLargeBottomRow = textViewPopoverLargeBottomRow;
    this.textViewPopoverLargeTopRow = textViewPopoverLargeTopRow;
    this.textViewPopoverSmallBottomRow = textViewPopoverSmallBottomRow;
    this.textViewPopoverSmallTopRow = textViewPopoverSmallTopRow;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaybarPopoverBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout parameters from a container and is not
    // attached; the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaybarPopoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with parent for layout parameters but is never attached by the
    // inflater; attaching is left to the step below.
    View root = inflater.inflate(R.layout.daybar_popover, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and it dereferences parent, so a null parent
      // with true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaybarPopoverBinding bind(@NonNull View rootView) {
    // For example, if layoutButtonOnNow is absent, the first four lookups succeed, id equals
    // R.id.layoutButtonOnNow when the break runs, and the message names that id. The remaining ten
    // views are never looked up.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches beneath rootView, so the ids must belong to
      // descendants, not to rootView itself.
      id = R.id.imageViewPopoverLarge;
      ImageView imageViewPopoverLarge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPopoverLarge == null) {
        break missingId;
      }

      id = R.id.imageViewPopoverSmall;
      ImageView imageViewPopoverSmall = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPopoverSmall == null) {
        break missingId;
      }

      id = R.id.imageViewWidthCreator;
      ImageView imageViewWidthCreator = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWidthCreator == null) {
        break missingId;
      }

      id = R.id.invisibleBuffer1;
      ImageView invisibleBuffer1 = ViewBindings.findChildViewById(rootView, id);
      if (invisibleBuffer1 == null) {
        break missingId;
      }

      id = R.id.layoutButtonOnNow;
      // The generic result is checked against RelativeLayout when it is assigned, so a view with
      // this id but a different class throws ClassCastException here instead of taking the
      // missing-id path.
      RelativeLayout layoutButtonOnNow = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonOnNow == null) {
        break missingId;
      }

      id = R.id.layoutGridViewBackground;
      RelativeLayout layoutGridViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutGridViewBackground == null) {
        break missingId;
      }

      id = R.id.layoutPopoverContainer;
      RelativeLayout layoutPopoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopoverContainer == null) {
        break missingId;
      }

      id = R.id.layoutPopoverContainerLarge;
      RelativeLayout layoutPopoverContainerLarge = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopoverContainerLarge == null) {
        break missingId;
      }

      id = R.id.layoutPopoverContainerSmall;
      RelativeLayout layoutPopoverContainerSmall = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopoverContainerSmall == null) {
        break missingId;
      }

      id = R.id.layoutSpacerTimeRibbon;
      ImageView layoutSpacerTimeRibbon = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpacerTimeRibbon == null) {
        break missingId;
      }

      id = R.id.textViewOnNowButton;
      EpgTextview textViewOnNowButton = ViewBindings.findChildViewById(rootView, id);
      if (textViewOnNowButton == null) {
        break missingId;
      }

      id = R.id.textViewPopoverLargeBottomRow;
      EpgTextview textViewPopoverLargeBottomRow = ViewBindings.findChildViewById(rootView, id);
      if (textViewPopoverLargeBottomRow == null) {
        break missingId;
      }

      id = R.id.textViewPopoverLargeTopRow;
      EpgTextview textViewPopoverLargeTopRow = ViewBindings.findChildViewById(rootView, id);
      if (textViewPopoverLargeTopRow == null) {
        break missingId;
      }

      id = R.id.textViewPopoverSmallBottomRow;
      EpgTextview textViewPopoverSmallBottomRow = ViewBindings.findChildViewById(rootView, id);
      if (textViewPopoverSmallBottomRow == null) {
        break missingId;
      }

      id = R.id.textViewPopoverSmallTopRow;
      EpgTextview textViewPopoverSmallTopRow = ViewBindings.findChildViewById(rootView, id);
      if (textViewPopoverSmallTopRow == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a wrong root type shows up only
      // when all fifteen children are present.
      return new DaybarPopoverBinding((FrameLayout) rootView, imageViewPopoverLarge,
          imageViewPopoverSmall, imageViewWidthCreator, invisibleBuffer1, layoutButtonOnNow,
          layoutGridViewBackground, layoutPopoverContainer, layoutPopoverContainerLarge,
          layoutPopoverContainerSmall, layoutSpacerTimeRibbon, textViewOnNowButton,
          textViewPopoverLargeBottomRow, textViewPopoverLargeTopRow,
          textViewPopoverSmallBottomRow, textViewPopoverSmallTopRow);
    }
    // getResourceName turns the integer id into its resource name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
