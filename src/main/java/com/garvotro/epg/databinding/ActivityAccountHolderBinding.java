/*
 * Collects the fifteen views of the activity_account_holder layout into one object whose public
 * final fields are set once in the private constructor. Callers get an instance only through
 * inflate or bind; inflate builds the tree and delegates to bind. bind resolves each id in field
 * order and stops at the first one that is absent. A binding therefore either holds all fifteen
 * non-null references or is never created.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;
import com.garvotro.epg.ui.customview.EpgEditText;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

/**
 * A complete set of bindings for a single layout file
 */
public final class ActivityAccountHolderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BetterButton btnSaveAccountHolderInformation;

  /**
   * Typed as plain View, so any widget with this id satisfies bind; no cast is applied to it.
   */
  @NonNull
  public final View dividerNewPhoneNumber;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView imgCrossIcon;

  @NonNull
  public final EpgEditText inputAccountId;

  @NonNull
  public final EpgEditText inputProfileEmail;

  @NonNull
  public final EpgEditText inputProfilePhone;

  @NonNull
  public final EpgEditText inputProfilePhone2;

  @NonNull
  public final LinearLayout layoutForAccountId;

  @NonNull
  public final LinearLayout layoutForProfileEmail;

  @NonNull
  public final RelativeLayout layoutForSecoundPhoneNumber;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final EpgTextview txtAddPhoneNumber;

  @NonNull
  public final EpgTextview txtPhoneTitle2;

  /**
   * Parameters follow field order. The constructor only stores them and does no checking, which is
   * why it stays private and is reached only after bind has found every view.
   */
  private ActivityAccountHolderBinding(@NonNull LinearLayout rootView,
      @NonNull BetterButton btnSaveAccountHolderInformation, @NonNull View dividerNewPhoneNumber,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView imgCrossIcon,
      @NonNull EpgEditText inputAccountId, @NonNull EpgEditText inputProfileEmail,
      @NonNull EpgEditText inputProfilePhone, @NonNull EpgEditText inputProfilePhone2,
      @NonNull LinearLayout layoutForAccountId, @NonNull LinearLayout layoutForProfileEmail,
      @NonNull RelativeLayout layoutForSecoundPhoneNumber, @NonNull LinearLayout layoutLoading,
      @NonNull LinearLayout mainLayout, @NonNull EpgTextview txtAddPhoneNumber,
      @NonNull EpgTextview txtPhoneTitle2) {
    this.rootView = rootView;
    this.btnSaveAccountHolderInformation = btnSaveAccountHolderInformation;
    this.dividerNewPhoneNumber = dividerNewPhoneNumber;
    this.fragmentContainer = fragmentContainer;
    this.imgCrossIcon = imgCrossIcon;
    this.inputAccountId = inputAccountId;
    this.inputProfileEmail = inputProfileEmail;
    this.inputProfilePhone = inputProfilePhone;
    this.inputProfilePhone2 = inputProfilePhone2;
    this.layoutForAccountId = layoutForAccountId;
    this.layoutForProfileEmail = layoutForProfileEmail;
    this.layoutForSecoundPhoneNumber = layoutForSecoundPhoneNumber;
    this.layoutLoading = layoutLoading;
    this.mainLayout = mainLayout;
    this.txtAddPhoneNumber = txtAddPhoneNumber;
    this.txtPhoneTitle2 = txtPhoneTitle2;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while the
    // inflater still returns the layout's root; addView below then attaches that root by hand. A
    // true attachToParent with a null parent throws on parent.addView.
    View root = inflater.inflate(R.layout.activity_account_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup so that, on a break, id still names the view that was
    // not found.
    missingId: {
      id = R.id.btn_save_account_holder_information;
      BetterButton btnSaveAccountHolderInformation = (BetterButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAccountHolderInformation == null) {
        break missingId;
      }

      id = R.id.divider_new_phone_number;
      // Unlike the other lookups, this result is kept as a View, so only its presence is checked,
      // not its class.
      View dividerNewPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (dividerNewPhoneNumber == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.img_cross_icon;
      ImageView imgCrossIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCrossIcon == null) {
        break missingId;
      }

      id = R.id.input_account_id;
      EpgEditText inputAccountId = (EpgEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputAccountId == null) {
        break missingId;
      }

      id = R.id.input_profile_email;
      EpgEditText inputProfileEmail = (EpgEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputProfileEmail == null) {
        break missingId;
      }

      id = R.id.input_profile_phone;
      EpgEditText inputProfilePhone = (EpgEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputProfilePhone == null) {
        break missingId;
      }

      id = R.id.input_profile_phone2;
      EpgEditText inputProfilePhone2 = (EpgEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputProfilePhone2 == null) {
        break missingId;
      }

      id = R.id.layout_for_account_id;
      LinearLayout layoutForAccountId = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutForAccountId == null) {
        break missingId;
      }

      id = R.id.layout_for_profile_email;
      LinearLayout layoutForProfileEmail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutForProfileEmail == null) {
        break missingId;
      }

      id = R.id.layout_for_secound_phone_number;
      RelativeLayout layoutForSecoundPhoneNumber = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutForSecoundPhoneNumber == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.txt_add_phone_number;
      EpgTextview txtAddPhoneNumber = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtAddPhoneNumber == null) {
        break missingId;
      }

      id = R.id.txt_phone_title2;
      EpgTextview txtPhoneTitle2 = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneTitle2 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null; the root cast throws
      // ClassCastException if the inflated root is not a LinearLayout.
      return new ActivityAccountHolderBinding((LinearLayout) rootView, btnSaveAccountHolderInformation,
          dividerNewPhoneNumber, fragmentContainer, imgCrossIcon, inputAccountId, inputProfileEmail,
          inputProfilePhone, inputProfilePhone2, layoutForAccountId, layoutForProfileEmail,
          layoutForSecoundPhoneNumber, layoutLoading, mainLayout, txtAddPhoneNumber, txtPhoneTitle2);
    }
    // Example: with layoutLoading and main_layout both absent, layoutLoading is checked first, so
    // the message names only that id; a later bind with layoutLoading present would then report
    // main_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
