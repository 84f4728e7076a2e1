/*
 * Binds the views of layout fragment_home_screen_template_4, whose top element is a
 * RelativeLayout, to typed, final fields. Either inflate overload inflates the layout and passes
 * the root to bind, or a caller binds an existing tree directly. bind checks fourteen ids in
 * order, throws at the first one missing, and only then builds the object through the private
 * constructor. This binding has no Guideline fields, and the root itself also serves as
 * homeTemplateContainer.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

/**
 * getRoot and homeTemplateContainer are typed RelativeLayout, so a layout whose top element is
 * another class fails with ClassCastException in bind.
 */
public final class FragmentHomeScreenTemplate4Binding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same object as homeTemplateContainer, because bind
   * casts the one root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView hboContentImage;

  @NonNull
  public final BetterTextView hboContentText;

  @NonNull
  public final BetterTextView homeDescription;

  @NonNull
  public final BetterButton homePrimaryButton;

  @NonNull
  public final BetterButton homeSecondaryButton;

  @NonNull
  public final BetterTextView homeTc;

  @NonNull
  public final ImageView homeTempContainerBackImg;

  /**
   * Assigned from the cast root rather than from an id lookup, so it always equals rootView.
   */
  @NonNull
  public final RelativeLayout homeTemplateContainer;

  @NonNull
  public final ImageView homeTemplateOverlayView;

  @NonNull
  public final BetterTextView homeTitle;

  @NonNull
  public final ImageView programContentImage;

  @NonNull
  public final BetterTextView programContentText;

  @NonNull
  public final RelativeLayout relativeLayoutCTAButtons;

  @NonNull
  public final RelativeLayout relativeLayoutHboContent;

  @NonNull
  public final RelativeLayout relativeLayoutProgramContent;

  /**
   * Private, so bind, after all its null checks, is the only caller. Adding a view requires a
   * field, a parameter here and an argument in bind's final call, in matching positions.
   */
  private FragmentHomeScreenTemplate4Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView hboContentImage, @NonNull BetterTextView hboContentText,
      @NonNull BetterTextView homeDescription, @NonNull BetterButton homePrimaryButton,
      @NonNull BetterButton homeSecondaryButton, @NonNull BetterTextView homeTc,
      @NonNull ImageView homeTempContainerBackImg, @NonNull RelativeLayout homeTemplateContainer,
      @NonNull ImageView homeTemplateOverlayView, @NonNull BetterTextView homeTitle,
      @NonNull ImageView programContentImage, @NonNull BetterTextView programContentText,
      @NonNull RelativeLayout relativeLayoutCTAButtons,
      @NonNull RelativeLayout relativeLayoutHboContent,
      @NonNull RelativeLayout relativeLayoutProgramContent) {
    this.rootView = rootView;
    this.hboContentImage = hboContentImage;
    this.hboContentText = hboContentText;
    this.homeDescription = homeDescription;
    this.homePrimaryButton = homePrimaryButton;
    this.homeSecondaryButton = homeSecondaryButton;
    this.homeTc = homeTc;
    this.homeTempContainerBackImg = homeTempContainerBackImg;
    this.homeTemplateContainer = homeTemplateContainer;
    this.homeTemplateOverlayView = homeTemplateOverlayView;
    this.homeTitle = homeTitle;
    this.programContentImage = programContentImage;
    this.programContentText = programContentText;
    this.relativeLayoutCTAButtons = relativeLayoutCTAButtons;
    this.relativeLayoutHboContent = relativeLayoutHboContent;
    this.relativeLayoutProgramContent = relativeLayoutProgramContent;
  }

  /**
   * Covariant override returning RelativeLayout instead of View, so callers get layout methods
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout params are not resolved against a container, and the view
   * stays detached.
   */
  @NonNull
  public static FragmentHomeScreenTemplate4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeScreenTemplate4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true the inflater returns the parent
    // rather than the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_home_screen_template_4, parent, false);
    // The root is attached before bind runs. A true flag with a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes any view whose descendants carry the ids below, and returns a full binding or throws. It
   * never returns null.
   */
  @NonNull
  public static FragmentHomeScreenTemplate4Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A null lookup jumps past the return to the error path. Reaching the return means all
    // fourteen lookups succeeded.
    missingId: {
      id = R.id.hbo_content_image;
      // findChildViewById searches descendants only and returns null when the id is absent. A view
      // of another class under this id throws ClassCastException at the cast.
      ImageView hboContentImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hboContentImage == null) {
        break missingId;
      }

      id = R.id.hbo_content_text;
      BetterTextView hboContentText = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (hboContentText == null) {
        break missingId;
      }

      id = R.id.home_description;
      BetterTextView homeDescription = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (homeDescription == null) {
        break missingId;
      }

      id = R.id.home_primary_button;
      BetterButton homePrimaryButton = (BetterButton) ViewBindings.findChildViewById(rootView, id);
      if (homePrimaryButton == null) {
        break missingId;
      }

      id = R.id.home_secondary_button;
      BetterButton homeSecondaryButton = (BetterButton) ViewBindings.findChildViewById(rootView, id);
      if (homeSecondaryButton == null) {
        break missingId;
      }

      id = R.id.home_tc;
      BetterTextView homeTc = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (homeTc == null) {
        break missingId;
      }

      id = R.id.home_temp_container_back_img;
      ImageView homeTempContainerBackImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (homeTempContainerBackImg == null) {
        break missingId;
      }

      // The root cannot come from findChildViewById, which skips the root, so it is cast directly
      // with no null check.
      RelativeLayout homeTemplateContainer = (RelativeLayout) rootView;

      id = R.id.home_template_overlay_view;
      ImageView homeTemplateOverlayView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (homeTemplateOverlayView == null) {
        break missingId;
      }

      id = R.id.home_title;
      BetterTextView homeTitle = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }

      id = R.id.program_content_image;
      ImageView programContentImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (programContentImage == null) {
        break missingId;
      }

      id = R.id.program_content_text;
      BetterTextView programContentText = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (programContentText == null) {
        break missingId;
      }

      id = R.id.relativeLayout_CTA_buttons;
      RelativeLayout relativeLayoutCTAButtons = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutCTAButtons == null) {
        break missingId;
      }

      id = R.id.relativeLayout_hbo_content;
      RelativeLayout relativeLayoutHboContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutHboContent == null) {
        break missingId;
      }

      id = R.id.relativeLayout_program_content;
      RelativeLayout relativeLayoutProgramContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutProgramContent == null) {
        break missingId;
      }

      // The root is cast again for rootView. Arguments follow the constructor's parameter order.
      return new FragmentHomeScreenTemplate4Binding((RelativeLayout) rootView, hboContentImage,
          hboContentText, homeDescription, homePrimaryButton, homeSecondaryButton, homeTc,
          homeTempContainerBackImg, homeTemplateContainer, homeTemplateOverlayView, homeTitle,
          programContentImage, programContentText, relativeLayoutCTAButtons, relativeLayoutHboContent,
          relativeLayoutProgramContent);
    }
    // Only the first missing id in lookup order is named. For example, if home_title and
    // relativeLayout_CTA_buttons are both absent, the message reports only <package>:id/home_title
    // as given by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as a NullPointerException thrown out of bind and both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
