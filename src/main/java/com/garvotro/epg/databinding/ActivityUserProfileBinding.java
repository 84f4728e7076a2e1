/*
 * Binds the activity_user_profile layout, a RelativeLayout root, to typed fields for its fragment
 * container, section layouts, scroll view and EpgTextview titles and headers. inflate builds the
 * view tree and passes its root to bind. bind looks up all 21 children by ID, in alphabetical
 * order of the field names. It returns a binding only when every lookup succeeds, and otherwise
 * throws a NullPointerException naming the first missing ID. Constructor parameters, lookups and
 * the final constructor call all follow that same order, so a new child view has to be added in
 * all three places.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class ActivityUserProfileBinding {
  /**
   * rootView stays private and is exposed only through getRoot and getRootLayout; unlike the other
   * fields, it is never looked up by ID but cast from the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * fragmentContainer is a child found by ID, not the root, so it is a different object from
   * getRootLayout.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout layoutAccountDetails;

  @NonNull
  public final LinearLayout layoutForAccountDetails;

  @NonNull
  public final LinearLayout layoutGarvotroFirst;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LinearLayout layoutMarketingPreferences;

  @NonNull
  public final LinearLayout layoutNetflixBob;

  @NonNull
  public final ScrollView profileScroll;

  @NonNull
  public final EpgTextview txtAccountDeleteSectionView;

  @NonNull
  public final EpgTextview txtAccountDetailsHeader;

  @NonNull
  public final EpgTextview txtAccountHolderInformationTitle;

  @NonNull
  public final EpgTextview txtAccountHolderTitle;

  @NonNull
  public final EpgTextview txtBillingAddressTitle;

  @NonNull
  public final EpgTextview txtGarvotroFirstHeader;

  @NonNull
  public final EpgTextview txtGarvotroFirstSectionView;

  @NonNull
  public final EpgTextview txtLoginDetailsTitle;

  @NonNull
  public final EpgTextview txtMarketingPreferencesHeader;

  @NonNull
  public final EpgTextview txtMarketingPreferencesSectionView;

  @NonNull
  public final EpgTextview txtNetflixBobSectionView;

  @NonNull
  public final EpgTextview txtUsernameTitle;

  @NonNull
  public final LinearLayout wholeLayoutScreen;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null. Many neighbouring parameters share the LinearLayout or EpgTextview type, so
   * swapping two arguments in bind's call would still compile; the call order must match this
   * parameter list exactly.
   */
  private ActivityUserProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout layoutAccountDetails,
      @NonNull LinearLayout layoutForAccountDetails, @NonNull LinearLayout layoutGarvotroFirst,
      @NonNull LinearLayout layoutLoading, @NonNull LinearLayout layoutMarketingPreferences,
      @NonNull LinearLayout layoutNetflixBob, @NonNull ScrollView profileScroll,
      @NonNull EpgTextview txtAccountDeleteSectionView,
      @NonNull EpgTextview txtAccountDetailsHeader,
      @NonNull EpgTextview txtAccountHolderInformationTitle,
      @NonNull EpgTextview txtAccountHolderTitle, @NonNull EpgTextview txtBillingAddressTitle,
      @NonNull EpgTextview txtGarvotroFirstHeader, @NonNull EpgTextview txtGarvotroFirstSectionView,
      @NonNull EpgTextview txtLoginDetailsTitle, @NonNull EpgTextview txtMarketingPreferencesHeader,
      @NonNull EpgTextview txtMarketingPreferencesSectionView,
      @NonNull EpgTextview txtNetflixBobSectionView, @NonNull EpgTextview txtUsernameTitle,
      @NonNull LinearLayout wholeLayoutScreen) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.layoutAccountDetails = layoutAccountDetails;
    this.layoutForAccountDetails = layoutForAccountDetails;
    this.layoutGarvotroFirst = layoutGarvotroFirst;
    this.layoutLoading = layoutLoading;
    this.layoutMarketingPreferences = layoutMarketingPreferences;
    this.layoutNetflixBob = layoutNetflixBob;
    this.profileScroll = profileScroll;
    this.txtAccountDeleteSectionView = txtAccountDeleteSectionView;
    this.txtAccountDetailsHeader = txtAccountDetailsHeader;
    this.txtAccountHolderInformationTitle = txtAccountHolderInformationTitle;
    this.txtAccountHolderTitle = txtAccountHolderTitle;
    this.txtBillingAddressTitle = txtBillingAddressTitle;
    this.txtGarvotroFirstHeader = txtGarvotroFirstHeader;
    this.txtGarvotroFirstSectionView = txtGarvotroFirstSectionView;
    this.txtLoginDetailsTitle = txtLoginDetailsTitle;
    this.txtMarketingPreferencesHeader = txtMarketingPreferencesHeader;
    this.txtMarketingPreferencesSectionView = txtMarketingPreferencesSectionView;
    this.txtNetflixBobSectionView = txtNetflixBobSectionView;
    this.txtUsernameTitle = txtUsernameTitle;
    this.wholeLayoutScreen = wholeLayoutScreen;
  }

  /**
   * Returns the same object as getRootLayout, typed as View so it can be passed wherever a plain
   * View is expected.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only lends layout params to the root. Attaching happens
    // just below, only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the throw after it can read the last ID tried.
    // Each lookup assigns id first and breaks on null, skipping every later lookup and the return.
    int id;
    missingId: {
      // The lookups run in alphabetical order of field name, so when several views are missing,
      // the one reported is the alphabetically first, not the first in the layout.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.layout_account_details;
      LinearLayout layoutAccountDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountDetails == null) {
        break missingId;
      }

      id = R.id.layout_for_account_details;
      LinearLayout layoutForAccountDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutForAccountDetails == null) {
        break missingId;
      }

      id = R.id.layout_garvotro_first;
      LinearLayout layoutGarvotroFirst = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutGarvotroFirst == null) {
        break missingId;
      }

      // This resource ID is camelCase while its neighbours use underscores. The R.id name comes
      // from the ID written in the layout, so it must stay as it is unless the layout changes too.
      id = R.id.layoutLoading;
      LinearLayout layoutLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layout_marketing_preferences;
      LinearLayout layoutMarketingPreferences = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMarketingPreferences == null) {
        break missingId;
      }

      id = R.id.layout_netflix_bob;
      LinearLayout layoutNetflixBob = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNetflixBob == null) {
        break missingId;
      }

      id = R.id.profileScroll;
      // The lookup returns null only when no view has the ID. A view found with this ID but not a
      // ScrollView throws ClassCastException on this cast instead of the missing-view message.
      ScrollView profileScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (profileScroll == null) {
        break missingId;
      }

      id = R.id.txt_account_delete_section_view;
      EpgTextview txtAccountDeleteSectionView = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtAccountDeleteSectionView == null) {
        break missingId;
      }

      id = R.id.txt_account_details_header;
      EpgTextview txtAccountDetailsHeader = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtAccountDetailsHeader == null) {
        break missingId;
      }

      id = R.id.txt_account_holder_information_title;
      EpgTextview txtAccountHolderInformationTitle = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtAccountHolderInformationTitle == null) {
        break missingId;
      }

      id = R.id.txt_account_holder_title;
      EpgTextview txtAccountHolderTitle = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtAccountHolderTitle == null) {
        break missingId;
      }

      id = R.id.txt_billing_address_title;
      EpgTextview txtBillingAddressTitle = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtBillingAddressTitle == null) {
        break missingId;
      }

      id = R.id.txt_garvotro_first_header;
      EpgTextview txtGarvotroFirstHeader = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtGarvotroFirstHeader == null) {
        break missingId;
      }

      id = R.id.txt_garvotro_first_section_view;
      EpgTextview txtGarvotroFirstSectionView = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtGarvotroFirstSectionView == null) {
        break missingId;
      }

      id = R.id.txt_login_details_title;
      EpgTextview txtLoginDetailsTitle = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtLoginDetailsTitle == null) {
        break missingId;
      }

      id = R.id.txt_marketing_preferences_header;
      EpgTextview txtMarketingPreferencesHeader = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtMarketingPreferencesHeader == null) {
        break missingId;
      }

      id = R.id.txt_marketing_preferences_section_view;
      EpgTextview txtMarketingPreferencesSectionView = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtMarketingPreferencesSectionView == null) {
        break missingId;
      }

      id = R.id.txt_netflix_bob_section_view;
      EpgTextview txtNetflixBobSectionView = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtNetflixBobSectionView == null) {
        break missingId;
      }

      id = R.id.txt_username_title;
      EpgTextview txtUsernameTitle = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtUsernameTitle == null) {
        break missingId;
      }

      // Last of the 21 lookups; the return below runs only after all of them succeeded.
      id = R.id.whole_layout_screen;
      LinearLayout wholeLayoutScreen = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (wholeLayoutScreen == null) {
        break missingId;
      }

      // Arguments must stay in constructor parameter order; the root is cast to RelativeLayout
      // here, so binding a root of another type throws ClassCastException only after every child
      // lookup has passed.
      return new ActivityUserProfileBinding((RelativeLayout) rootView, fragmentContainer,
          layoutAccountDetails, layoutForAccountDetails, layoutGarvotroFirst, layoutLoading,
          layoutMarketingPreferences, layoutNetflixBob, profileScroll,
          txtAccountDeleteSectionView, txtAccountDetailsHeader, txtAccountHolderInformationTitle,
          txtAccountHolderTitle, txtBillingAddressTitle, txtGarvotroFirstHeader,
          txtGarvotroFirstSectionView, txtLoginDetailsTitle, txtMarketingPreferencesHeader,
          txtMarketingPreferencesSectionView, txtNetflixBobSectionView, txtUsernameTitle,
          wholeLayoutScreen);
    }
    // Builds the message from the failing ID's resource name. A missing layout_netflix_bob, for
    // example, gives "Missing required view with ID: " followed by a name of the form
    // package:id/layout_netflix_bob.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
