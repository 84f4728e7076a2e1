/*
 * Binds the settings screen layout to typed, non-null view references so callers can reach each
 * widget without doing their own lookups. Callers either inflate the layout through one of the two
 * inflate methods, both of which end in bind, or pass an already inflated root straight to bind.
 * bind resolves every required child by id in a fixed order and casts each one to its declared
 * type. Only once every lookup has succeeded does it hand the views to the private constructor.
 * The first id that cannot be found ends the process with a NullPointerException naming that id,
 * and the finished object exposes the root through getRoot.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind, so each public field is set once, is final, and is never null
 * for the life of the object. The references point at views inside the inflated tree, so they
 * remain tied to that one tree.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind passes the same FrameLayout here and as
   * fragmentContainer, so the two fields refer to one object.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not found by a child lookup: bind casts the root view itself to FrameLayout. This is therefore
   * the outermost view of the screen, the same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView imgNotificationsBilling;

  @NonNull
  public final ImageView imgPushAndBillingNotifications;

  @NonNull
  public final ImageView imgSettingsYourRegion;

  /**
   * The declared type of each field must match the class of the view under its id in the layout,
   * because bind casts every lookup result to it. A mismatch fails with ClassCastException rather
   * than with the missing-view exception. The fields named relative mix RelativeLayout and
   * ConstraintLayout, so each type has to be checked on its own.
   */
  @NonNull
  public final RelativeLayout relativeNotificationsBilling;

  @NonNull
  public final ConstraintLayout relativePersonalisedMarketing;

  @NonNull
  public final ConstraintLayout relativePushAndBillingNotifications;

  @NonNull
  public final ConstraintLayout relativeSettingsFingerprint;

  @NonNull
  public final ConstraintLayout relativeSettingsRememberMe;

  @NonNull
  public final RelativeLayout relativeSettingsYourRegion;

  @NonNull
  public final ConstraintLayout relativeStayLoggedIn;

  @NonNull
  public final ScrollView settingsScroll;

  /**
   * Nothing here sets a listener or a checked state on the switches. Their state is whatever the
   * inflated layout gives them until a caller changes it.
   */
  @NonNull
  public final SwitchCompat switchPersonalisedMarketing;

  @NonNull
  public final SwitchCompat switchRememberMe;

  @NonNull
  public final SwitchCompat switchSettingsFingerprint;

  @NonNull
  public final SwitchCompat switchStayLoggedIn;

  /**
   * Every view under these ids must be an EpgTextview or a subclass of it, or the casts in bind
   * throw.
   */
  @NonNull
  public final EpgTextview txtAppSettingsLabel;

  @NonNull
  public final EpgTextview txtCommunicationSettingsHeader;

  @NonNull
  public final EpgTextview txtNotificationSettingsLabel;

  @NonNull
  public final EpgTextview txtNotificationsBillingHeader;

  @NonNull
  public final EpgTextview txtPersonalizedMarketingDescription;

  @NonNull
  public final EpgTextview txtPersonalizedMarketingTitle;

  @NonNull
  public final EpgTextview txtPushAndBillingNotifications;

  @NonNull
  public final EpgTextview txtSettingsFingerprint;

  @NonNull
  public final EpgTextview txtSettingsRegionLabel;

  @NonNull
  public final EpgTextview txtSettingsRegionName;

  @NonNull
  public final EpgTextview txtSettingsRememberMe;

  @NonNull
  public final EpgTextview txtSettingsStayLoggedIn;

  @NonNull
  public final EpgTextview txtSettingsTermsLinkLabel;

  @NonNull
  public final EpgTextview txtviewChooseEnvironment;

  @NonNull
  public final EpgTextview txtviewOpenSourceCredits;

  @NonNull
  public final EpgTextview txtviewResiSubsAgreement;

  @NonNull
  public final EpgTextview txtviewTermsNConditions;

  @NonNull
  public final EpgTextview txtviewToken;

  @NonNull
  public final EpgTextview txtviewVersionNum;

  /**
   * Private so that only bind, after checking every lookup, can build an instance; it validates
   * nothing itself. Arguments are matched by position, and many neighbouring parameters share a
   * type, so swapping two of them would still compile and would silently bind the wrong view to a
   * field.
   */
  private ActivitySettingsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView imgNotificationsBilling,
      @NonNull ImageView imgPushAndBillingNotifications, @NonNull ImageView imgSettingsYourRegion,
      @NonNull RelativeLayout relativeNotificationsBilling,
      @NonNull ConstraintLayout relativePersonalisedMarketing,
      @NonNull ConstraintLayout relativePushAndBillingNotifications,
      @NonNull ConstraintLayout relativeSettingsFingerprint,
      @NonNull ConstraintLayout relativeSettingsRememberMe,
      @NonNull RelativeLayout relativeSettingsYourRegion,
      @NonNull ConstraintLayout relativeStayLoggedIn, @NonNull ScrollView settingsScroll,
      @NonNull SwitchCompat switchPersonalisedMarketing, @NonNull SwitchCompat switchRememberMe,
      @NonNull SwitchCompat switchSettingsFingerprint, @NonNull SwitchCompat switchStayLoggedIn,
      @NonNull EpgTextview txtAppSettingsLabel,
      @NonNull EpgTextview txtCommunicationSettingsHeader,
      @NonNull EpgTextview txtNotificationSettingsLabel,
      @NonNull EpgTextview txtNotificationsBillingHeader,
      @NonNull EpgTextview txtPersonalizedMarketingDescription,
      @NonNull EpgTextview txtPersonalizedMarketingTitle,
      @NonNull EpgTextview txtPushAndBillingNotifications,
      @NonNull EpgTextview txtSettingsFingerprint, @NonNull EpgTextview txtSettingsRegionLabel,
      @NonNull EpgTextview txtSettingsRegionName, @NonNull EpgTextview txtSettingsRememberMe,
      @NonNull EpgTextview txtSettingsStayLoggedIn,
      @NonNull EpgTextview txtSettingsTermsLinkLabel,
      @NonNull EpgTextview txtviewChooseEnvironment,
      @NonNull EpgTextview txtviewOpenSourceCredits,
      @NonNull EpgTextview txtviewResiSubsAgreement,
      @NonNull EpgTextview txtviewTermsNConditions, @NonNull EpgTextview txtviewToken,
      @NonNull EpgTextview txtviewVersionNum) {
    // Plain reference assignments: the views are stored as given, with no copying or checks.
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.imgNotificationsBilling = imgNotificationsBilling;
    this.imgPushAndBillingNotifications = imgPushAndBillingNotifications;
    this.imgSettingsYourRegion = imgSettingsYourRegion;
    this.relativeNotificationsBilling = relativeNotificationsBilling;
    this.relativePersonalisedMarketing = relativePersonalisedMarketing;
    this.relativePushAndBillingNotifications = relativePushAndBillingNotifications;
    this.relativeSettingsFingerprint = relativeSettingsFingerprint;
    this.relativeSettingsRememberMe = relativeSettingsRememberMe;
    this.relativeSettingsYourRegion = relativeSettingsYourRegion;
    this.relativeStayLoggedIn = relativeStayLoggedIn;
    this.settingsScroll = settingsScroll;
    this.switchPersonalisedMarketing = switchPersonalisedMarketing;
    this.switchRememberMe = switchRememberMe;
    this.switchSettingsFingerprint = switchSettingsFingerprint;
    this.switchStayLoggedIn = switchStayLoggedIn;
    this.txtAppSettingsLabel = txtAppSettingsLabel;
    this.txtCommunicationSettingsHeader = txtCommunicationSettingsHeader;
    this.txtNotificationSettingsLabel = txtNotificationSettingsLabel;
    this.txtNotificationsBillingHeader = txtNotificationsBillingHeader;
    this.txtPersonalizedMarketingDescription = txtPersonalizedMarketingDescription;
    this.txtPersonalizedMarketingTitle = txtPersonalizedMarketingTitle;
    this.txtPushAndBillingNotifications = txtPushAndBillingNotifications;
    this.txtSettingsFingerprint = txtSettingsFingerprint;
    this.txtSettingsRegionLabel = txtSettingsRegionLabel;
    this.txtSettingsRegionName = txtSettingsRegionName;
    this.txtSettingsRememberMe = txtSettingsRememberMe;
    this.txtSettingsStayLoggedIn = txtSettingsStayLoggedIn;
    this.txtSettingsTermsLinkLabel = txtSettingsTermsLinkLabel;
    this.txtviewChooseEnvironment = txtviewChooseEnvironment;
    this.txtviewOpenSourceCredits = txtviewOpenSourceCredits;
    this.txtviewResiSubsAgreement = txtviewResiSubsAgreement;
    this.txtviewTermsNConditions = txtviewTermsNConditions;
    this.txtviewToken = txtviewToken;
    this.txtviewVersionNum = txtviewVersionNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns this layout's own root rather
    // than the parent, which is what bind needs. A non-null parent still supplies layout
    // parameters for that root.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // Attaching is done by hand after inflating. parent must be non-null whenever attachToParent
    // is true, or addView is invoked on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // addView runs before bind, so if a required view is missing, bind throws after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup being attempted, so after a break it names the view that
    // was missing.
    int id;
    // Labelled block: a failed lookup breaks out to the error path below it, and full success
    // returns from inside it. The code after the block therefore runs only on failure.
    missingId: {
      // The root doubles as the fragment container; no child lookup is made for it.
      FrameLayout fragmentContainer = (FrameLayout) rootView;

      // findChildViewById looks among the root's descendants and returns null when nothing
      // matches. Each null check turns that null into a break instead of letting it reach a
      // @NonNull field.
      id = R.id.img_notifications_billing;
      ImageView imgNotificationsBilling = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationsBilling == null) {
        break missingId;
      }

      // Checks run in a fixed order and stop at the first miss. If both
      // img_push_and_billing_notifications and relative_stay_logged_in were absent, the first
      // check would pass, id would be set to img_push_and_billing_notifications, the break would
      // fire there, and only that id would be reported.
      id = R.id.img_push_and_billing_notifications;
      ImageView imgPushAndBillingNotifications = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPushAndBillingNotifications == null) {
        break missingId;
      }

      id = R.id.img_settings_your_region;
      ImageView imgSettingsYourRegion = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSettingsYourRegion == null) {
        break missingId;
      }

      id = R.id.relative_notifications_billing;
      RelativeLayout relativeNotificationsBilling = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeNotificationsBilling == null) {
        break missingId;
      }

      id = R.id.relative_personalised_marketing;
      ConstraintLayout relativePersonalisedMarketing = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativePersonalisedMarketing == null) {
        break missingId;
      }

      id = R.id.relative_push_and_billing_notifications;
      ConstraintLayout relativePushAndBillingNotifications = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativePushAndBillingNotifications == null) {
        break missingId;
      }

      id = R.id.relative_settings_fingerprint;
      ConstraintLayout relativeSettingsFingerprint = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeSettingsFingerprint == null) {
        break missingId;
      }

      id = R.id.relative_settings_remember_me;
      ConstraintLayout relativeSettingsRememberMe = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeSettingsRememberMe == null) {
        break missingId;
      }

      id = R.id.relative_settings_your_region;
      RelativeLayout relativeSettingsYourRegion = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeSettingsYourRegion == null) {
        break missingId;
      }

      id = R.id.relative_stay_logged_in;
      ConstraintLayout relativeStayLoggedIn = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeStayLoggedIn == null) {
        break missingId;
      }

      // Every lookup assigns id before searching, so the value is already in place when the break
      // fires.
      id = R.id.settingsScroll;
      ScrollView settingsScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (settingsScroll == null) {
        break missingId;
      }

      // A view that is found but has the wrong class is not caught by the null check. The cast
      // throws ClassCastException first.
      id = R.id.switch_personalised_marketing;
      SwitchCompat switchPersonalisedMarketing = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchPersonalisedMarketing == null) {
        break missingId;
      }

      id = R.id.switch_remember_me;
      SwitchCompat switchRememberMe = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchRememberMe == null) {
        break missingId;
      }

      id = R.id.switch_settings_fingerprint;
      SwitchCompat switchSettingsFingerprint = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchSettingsFingerprint == null) {
        break missingId;
      }

      id = R.id.switch_stay_logged_in;
      SwitchCompat switchStayLoggedIn = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchStayLoggedIn == null) {
        break missingId;
      }

      // The EpgTextview lookups follow. Their order decides which missing id gets named, not
      // whether bind succeeds as a whole.
      id = R.id.txt_app_settings_label;
      EpgTextview txtAppSettingsLabel = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtAppSettingsLabel == null) {
        break missingId;
      }

      id = R.id.txt_communication_settings_header;
      EpgTextview txtCommunicationSettingsHeader = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtCommunicationSettingsHeader == null) {
        break missingId;
      }

      id = R.id.txt_notification_settings_label;
      EpgTextview txtNotificationSettingsLabel = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationSettingsLabel == null) {
        break missingId;
      }

      id = R.id.txt_notifications_billing_header;
      EpgTextview txtNotificationsBillingHeader = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationsBillingHeader == null) {
        break missingId;
      }

      id = R.id.txt_personalized_marketing_description;
      EpgTextview txtPersonalizedMarketingDescription = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtPersonalizedMarketingDescription == null) {
        break missingId;
      }

      id = R.id.txt_personalized_marketing_title;
      EpgTextview txtPersonalizedMarketingTitle = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtPersonalizedMarketingTitle == null) {
        break missingId;
      }

      id = R.id.txt_push_and_billing_notifications;
      EpgTextview txtPushAndBillingNotifications = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtPushAndBillingNotifications == null) {
        break missingId;
      }

      id = R.id.txt_settings_fingerprint;
      EpgTextview txtSettingsFingerprint = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtSettingsFingerprint == null) {
        break missingId;
      }

      id = R.id.txt_settings_region_label;
      EpgTextview txtSettingsRegionLabel = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtSettingsRegionLabel == null) {
        break missingId;
      }

      id = R.id.txt_settings_region_name;
      EpgTextview txtSettingsRegionName = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtSettingsRegionName == null) {
        break missingId;
      }

      id = R.id.txt_settings_remember_me;
      EpgTextview txtSettingsRememberMe = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtSettingsRememberMe == null) {
        break missingId;
      }

      id = R.id.txt_settings_stay_logged_in;
      EpgTextview txtSettingsStayLoggedIn = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtSettingsStayLoggedIn == null) {
        break missingId;
      }

      id = R.id.txt_settings_terms_link_label;
      EpgTextview txtSettingsTermsLinkLabel = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtSettingsTermsLinkLabel == null) {
        break missingId;
      }

      id = R.id.txtview_choose_environment;
      EpgTextview txtviewChooseEnvironment = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtviewChooseEnvironment == null) {
        break missingId;
      }

      id = R.id.txtview_open_source_credits;
      EpgTextview txtviewOpenSourceCredits = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtviewOpenSourceCredits == null) {
        break missingId;
      }

      id = R.id.txtview_resi_subs_agreement;
      EpgTextview txtviewResiSubsAgreement = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtviewResiSubsAgreement == null) {
        break missingId;
      }

      id = R.id.txtview_terms_n_conditions;
      EpgTextview txtviewTermsNConditions = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtviewTermsNConditions == null) {
        break missingId;
      }

      id = R.id.txtview_token;
      EpgTextview txtviewToken = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtviewToken == null) {
        break missingId;
      }

      // Last check: reaching the return below means that all lookups found a view of the right
      // type.
      id = R.id.txtview_version_num;
      EpgTextview txtviewVersionNum = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtviewVersionNum == null) {
        break missingId;
      }

      // rootView is cast again here. It is the same object as fragmentContainer, so both
      // parameters receive one FrameLayout.
      return new ActivitySettingsBinding((FrameLayout) rootView, fragmentContainer,
          imgNotificationsBilling, imgPushAndBillingNotifications, imgSettingsYourRegion,
          relativeNotificationsBilling, relativePersonalisedMarketing,
          relativePushAndBillingNotifications, relativeSettingsFingerprint,
          relativeSettingsRememberMe, relativeSettingsYourRegion, relativeStayLoggedIn,
          settingsScroll, switchPersonalisedMarketing, switchRememberMe,
          switchSettingsFingerprint, switchStayLoggedIn, txtAppSettingsLabel,
          txtCommunicationSettingsHeader, txtNotificationSettingsLabel,
          txtNotificationsBillingHeader, txtPersonalizedMarketingDescription,
          txtPersonalizedMarketingTitle, txtPushAndBillingNotifications, txtSettingsFingerprint,
          txtSettingsRegionLabel, txtSettingsRegionName, txtSettingsRememberMe,
          txtSettingsStayLoggedIn, txtSettingsTermsLinkLabel, txtviewChooseEnvironment,
          txtviewOpenSourceCredits, txtviewResiSubsAgreement, txtviewTermsNConditions,
          txtviewToken, txtviewVersionNum);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in the
    // form package:id/entry, so the message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object. The
    // message names only the first missing id, so further gaps show up one per run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
