/*
 * Binds the activity_onboarding layout, whose root is a RelativeLayout. Its fields cover a
 * fragment container, a loading panel, a pager with its tab dots, and a button bar with primary
 * and secondary buttons. Both inflate overloads hand the root to bind, which looks up seven
 * children by id in order and throws a NullPointerException naming the first missing one. The
 * eighth field, onboardingParentBg, is not looked up: it is the root view itself, the same object
 * that getRoot returns.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivityOnboardingBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout layoutLoading;

  /**
   * Same object as rootView, so changing its background or visibility affects the whole layout.
   */
  @NonNull
  public final RelativeLayout onboardingParentBg;

  @NonNull
  public final BetterButton onboardingPrimaryButton;

  @NonNull
  public final BetterButton onboardingSecondaryButton;

  @NonNull
  public final RelativeLayout relativeLayoutCTAButtons;

  /**
   * Held alongside viewpagerWhatsnew; nothing in this binding connects the tab dots to the pager.
   */
  @NonNull
  public final TabLayout tabdotsWhatsnew;

  @NonNull
  public final ViewPager viewpagerWhatsnew;

  @NonNull
  private final RelativeLayout rootView;

  private ActivityOnboardingBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout layoutLoading,
      @NonNull RelativeLayout onboardingParentBg, @NonNull BetterButton onboardingPrimaryButton,
      @NonNull BetterButton onboardingSecondaryButton,
      @NonNull RelativeLayout relativeLayoutCTAButtons, @NonNull TabLayout tabdotsWhatsnew,
      @NonNull ViewPager viewpagerWhatsnew) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.layoutLoading = layoutLoading;
    this.onboardingParentBg = onboardingParentBg;
    this.onboardingPrimaryButton = onboardingPrimaryButton;
    this.onboardingSecondaryButton = onboardingSecondaryButton;
    this.relativeLayoutCTAButtons = relativeLayoutCTAButtons;
    this.tabdotsWhatsnew = tabdotsWhatsnew;
    this.viewpagerWhatsnew = viewpagerWhatsnew;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps parent to layout params only. When attachToParent is true, the addView
    // call attaches the root and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      // Casting here, after two successful lookups, means a root that is not a RelativeLayout
      // fails with ClassCastException only once fragment_container and layoutLoading were found.
      RelativeLayout onboardingParentBg = (RelativeLayout) rootView;

      id = R.id.onboarding_primary_button;
      BetterButton onboardingPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPrimaryButton == null) {
        break missingId;
      }

      id = R.id.onboarding_secondary_button;
      BetterButton onboardingSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSecondaryButton == null) {
        break missingId;
      }

      id = R.id.relativeLayout_CTA_buttons;
      RelativeLayout relativeLayoutCTAButtons = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutCTAButtons == null) {
        break missingId;
      }

      id = R.id.tabdots_whatsnew;
      TabLayout tabdotsWhatsnew = ViewBindings.findChildViewById(rootView, id);
      if (tabdotsWhatsnew == null) {
        break missingId;
      }

      id = R.id.viewpager_whatsnew;
      ViewPager viewpagerWhatsnew = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerWhatsnew == null) {
        break missingId;
      }

      return new ActivityOnboardingBinding((RelativeLayout) rootView, fragmentContainer,
          layoutLoading, onboardingParentBg, onboardingPrimaryButton, onboardingSecondaryButton,
          relativeLayoutCTAButtons, tabdotsWhatsnew, viewpagerWhatsnew);
    }
    // id is the last id tried, e.g. R.id.tabdots_whatsnew when everything through the CTA button
    // bar was found but the tab dots were not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
