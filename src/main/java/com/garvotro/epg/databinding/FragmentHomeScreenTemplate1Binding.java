/*
 * Binds the views of layout fragment_home_screen_template_1 to typed, final fields so callers can
 * reach each view without doing their own id lookups. Both inflate overloads inflate the layout
 * and pass its root to bind, and a caller that already has the inflated tree can call bind
 * directly. bind resolves twenty ids under that root and stops at the first one it cannot find. It
 * calls the private constructor only when every view is present. The finished object holds the
 * root, returned by getRoot, plus one reference per view, and none of its fields change after
 * construction.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Code typed against ViewBinding reaches the tree through getRoot. bind accepts only a root that
 * is a ConstraintLayout and throws ClassCastException for a root of any other class.
 */
public final class FragmentHomeScreenTemplate1Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object as homeTemplateContainer,
   * because bind casts the one root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guideline fields hold ConstraintLayout's invisible positioning anchors rather than content
   * views.
   */
  @NonNull
  public final Guideline bottomHboHorizontal;

  @NonNull
  public final Guideline bottomHorizontal;

  @NonNull
  public final Guideline bottomProgramHorizontal;

  @NonNull
  public final ImageView hboContentImage;

  @NonNull
  public final BetterTextView hboContentText;

  @NonNull
  public final BetterTextView homeDescription;

  /**
   * Typed as plain View, so bind stores whatever view carries home_divider without a cast, and any
   * view class is accepted for it.
   */
  @NonNull
  public final View homeDivider;

  @NonNull
  public final BetterButton homePrimaryButton;

  @NonNull
  public final BetterButton homeSecondaryButton;

  @NonNull
  public final BetterTextView homeTc;

  @NonNull
  public final ImageView homeTempContainerBackImg;

  /**
   * Filled by casting the root instead of by an id lookup, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout homeTemplateContainer;

  @NonNull
  public final ImageView homeTemplateOverlayView;

  @NonNull
  public final BetterTextView homeTitle;

  @NonNull
  public final RelativeLayout layoutAppbar;

  @NonNull
  public final Guideline leftGuideLine;

  @NonNull
  public final Guideline middleHorizontal;

  @NonNull
  public final ImageView programContentImage;

  @NonNull
  public final BetterTextView programContentText;

  @NonNull
  public final Guideline rightGuideLine;

  @NonNull
  public final Guideline topHorizontal;

  /**
   * Private, so bind is the only way to build an instance, and bind passes arguments only after
   * every null check has succeeded. A new view must be added to the fields, here, and to the call
   * in bind, in the same position each time.
   */
  private FragmentHomeScreenTemplate1Binding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomHboHorizontal, @NonNull Guideline bottomHorizontal,
      @NonNull Guideline bottomProgramHorizontal, @NonNull ImageView hboContentImage,
      @NonNull BetterTextView hboContentText, @NonNull BetterTextView homeDescription,
      @NonNull View homeDivider, @NonNull BetterButton homePrimaryButton,
      @NonNull BetterButton homeSecondaryButton, @NonNull BetterTextView homeTc,
      @NonNull ImageView homeTempContainerBackImg, @NonNull ConstraintLayout homeTemplateContainer,
      @NonNull ImageView homeTemplateOverlayView, @NonNull BetterTextView homeTitle,
      @NonNull RelativeLayout layoutAppbar, @NonNull Guideline leftGuideLine,
      @NonNull Guideline middleHorizontal, @NonNull ImageView programContentImage,
      @NonNull BetterTextView programContentText, @NonNull Guideline rightGuideLine,
      @NonNull Guideline topHorizontal) {
    this.rootView = rootView;
    this.bottomHboHorizontal = bottomHboHorizontal;
    this.bottomHorizontal = bottomHorizontal;
    this.bottomProgramHorizontal = bottomProgramHorizontal;
    this.hboContentImage = hboContentImage;
    this.hboContentText = hboContentText;
    this.homeDescription = homeDescription;
    this.homeDivider = homeDivider;
    this.homePrimaryButton = homePrimaryButton;
    this.homeSecondaryButton = homeSecondaryButton;
    this.homeTc = homeTc;
    this.homeTempContainerBackImg = homeTempContainerBackImg;
    this.homeTemplateContainer = homeTemplateContainer;
    this.homeTemplateOverlayView = homeTemplateOverlayView;
    this.homeTitle = homeTitle;
    this.layoutAppbar = layoutAppbar;
    this.leftGuideLine = leftGuideLine;
    this.middleHorizontal = middleHorizontal;
    this.programContentImage = programContentImage;
    this.programContentText = programContentText;
    this.rightGuideLine = rightGuideLine;
    this.topHorizontal = topHorizontal;
  }

  /**
   * Covariant override that returns ConstraintLayout instead of View, so callers can use layout
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentHomeScreenTemplate1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeScreenTemplate1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true the inflater returns the parent instead
    // of the layout's own root, and bind needs that root. When a parent is given, it still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_home_screen_template_1, parent, false);
    // A true flag with a null parent throws NullPointerException on addView, so a parent is
    // required whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the ids below, whether this class inflated it or not. It
   * either returns a binding or throws, and never returns null.
   */
  @NonNull
  public static FragmentHomeScreenTemplate1Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any failed check leaves this labeled block for the error path after it. Reaching the return
    // inside means all twenty lookups found a view.
    missingId: {
      id = R.id.bottom_hbo_horizontal;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches. A match of a different class throws ClassCastException at this cast
      // instead of producing the missing-view message.
      Guideline bottomHboHorizontal = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (bottomHboHorizontal == null) {
        break missingId;
      }

      id = R.id.bottom_horizontal;
      Guideline bottomHorizontal = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (bottomHorizontal == null) {
        break missingId;
      }

      id = R.id.bottom_program_horizontal;
      Guideline bottomProgramHorizontal = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (bottomProgramHorizontal == null) {
        break missingId;
      }

      id = R.id.hbo_content_image;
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

      id = R.id.home_divider;
      View homeDivider = ViewBindings.findChildViewById(rootView, id);
      if (homeDivider == null) {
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

      // The container is the root itself, which findChildViewById would not return, so it comes
      // from a cast and needs no null check. id is left unchanged because nothing here can break
      // out.
      ConstraintLayout homeTemplateContainer = (ConstraintLayout) rootView;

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

      id = R.id.layout_appbar;
      RelativeLayout layoutAppbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAppbar == null) {
        break missingId;
      }

      id = R.id.left_guide_line;
      Guideline leftGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (leftGuideLine == null) {
        break missingId;
      }

      id = R.id.middle_horizontal;
      Guideline middleHorizontal = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (middleHorizontal == null) {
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

      id = R.id.right_guide_line;
      Guideline rightGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (rightGuideLine == null) {
        break missingId;
      }

      id = R.id.top_horizontal;
      Guideline topHorizontal = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (topHorizontal == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The root is cast again for rootView,
      // which is why rootView and homeTemplateContainer are one object.
      return new FragmentHomeScreenTemplate1Binding((ConstraintLayout) rootView, bottomHboHorizontal,
          bottomHorizontal, bottomProgramHorizontal, hboContentImage, hboContentText,
          homeDescription, homeDivider, homePrimaryButton, homeSecondaryButton, homeTc,
          homeTempContainerBackImg, homeTemplateContainer, homeTemplateOverlayView, homeTitle,
          layoutAppbar, leftGuideLine, middleHorizontal, programContentImage, programContentText,
          rightGuideLine, topHorizontal);
    }
    // Reached only through a break, with id naming the first missing view in lookup order. For
    // example, if bottom_hbo_horizontal and home_title are both absent, the first check breaks and
    // only bottom_hbo_horizontal is reported, as <package>:id/bottom_hbo_horizontal from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException from bind, or from either inflate overload
    // that calls it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
