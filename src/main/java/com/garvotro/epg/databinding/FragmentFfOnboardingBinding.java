/*
 * Gives typed, final references to the views of the fragment_ff_onboarding layout: a
 * ConstraintLayout root with a guideline, a button, two text views and a ViewPager. The inflate
 * overloads create the tree and pass its root to bind, which looks up the five children by ID in a
 * fixed order and builds the object through the private constructor. A missing child ends in an
 * exception, never in a partial object.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;
import com.garvotro.epg.ui.customview.BetterTextView;

public final class FragmentFfOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guideline is a layout helper, but it is looked up and held like any other child, and a
   * layout lacking it fails bind just the same.
   */
  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final BetterButton primaryBtn;

  @NonNull
  public final BetterTextView tvBandDescription;

  @NonNull
  public final BetterTextView tvBandName;

  @NonNull
  public final ViewPager vpPager;

  private FragmentFfOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline7, @NonNull BetterButton primaryBtn,
      @NonNull BetterTextView tvBandDescription, @NonNull BetterTextView tvBandName,
      @NonNull ViewPager vpPager) {
    this.rootView = rootView;
    this.guideline7 = guideline7;
    this.primaryBtn = primaryBtn;
    this.tvBandDescription = tvBandDescription;
    this.tvBandName = tvBandName;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFfOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFfOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from the parent while
    // returning the root itself; attaching is then done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ff_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFfOnboardingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are absent the error names the
      // guideline first, then primaryBtn, and so on.
      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.primaryBtn;
      BetterButton primaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (primaryBtn == null) {
        break missingId;
      }

      id = R.id.tv_band_description;
      BetterTextView tvBandDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBandDescription == null) {
        break missingId;
      }

      id = R.id.tv_band_name;
      BetterTextView tvBandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBandName == null) {
        break missingId;
      }

      id = R.id.vpPager;
      ViewPager vpPager = ViewBindings.findChildViewById(rootView, id);
      if (vpPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentFfOnboardingBinding((ConstraintLayout) rootView, guideline7, primaryBtn,
          tvBandDescription, tvBandName, vpPager);
    }
    // id still holds the ID of the failed lookup; for example, if only vpPager is missing, the
    // four earlier checks pass and the message ends with the resource name of vpPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
