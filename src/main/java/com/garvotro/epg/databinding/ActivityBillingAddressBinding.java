/*
 * Binds the seventeen views of the activity_billing_address layout to typed public fields in one
 * pass, so a caller never sees a half-filled binding. The inflate overloads create the tree from
 * the layout resource and pass its root to bind. bind checks ids in field order and calls the
 * private constructor once all are found. The first absent id ends the lookups and is named in a
 * NullPointerException. There are no static fields, so each call returns a new, independent
 * binding.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;
import com.garvotro.epg.ui.customview.EpgEditText;
import com.garvotro.epg.ui.customview.EpgTextview;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

/**
 * A complete set of bindings for a single layout file
 */
public final class ActivityBillingAddressBinding {
  /**
   * Private and reached via getRoot; the other fields are public final and are never reassigned
   * after construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BetterButton btnSaveBillingAddressInformation;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final EpgEditText inputBilingAddress1;

  @NonNull
  public final EpgEditText inputBilingAddress2;

  @NonNull
  public final EpgEditText inputCity;

  /**
   * Holds the TextInputLayout wrapper with this id, not an edit text; bind casts to
   * TextInputLayout, so a view of another class under this id throws ClassCastException.
   */
  @NonNull
  public final TextInputLayout inputDirectDebitCardNumberLayout;

  @NonNull
  public final EpgEditText inputPostCode;

  @NonNull
  public final LinearLayout layoutForBillingAddress1;

  @NonNull
  public final LinearLayout layoutForBillingAddress2;

  @NonNull
  public final LinearLayout layoutForCity;

  @NonNull
  public final LinearLayout layoutForPostCode;

  @NonNull
  public final LinearLayout layoutForState;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LinearLayout mainLayoutAddress;

  @NonNull
  public final Spinner spinnerState;

  @NonNull
  public final RelativeLayout stateLayout;

  @NonNull
  public final EpgTextview txtStateName;

  /**
   * Eighteen parameters in field order, root first. Swapping two of the same type, such as
   * layoutForCity and layoutForPostCode, would still compile but bind the wrong views, so the
   * argument order in bind must match.
   */
  private ActivityBillingAddressBinding(@NonNull LinearLayout rootView,
      @NonNull BetterButton btnSaveBillingAddressInformation,
      @NonNull FrameLayout fragmentContainer, @NonNull EpgEditText inputBilingAddress1,
      @NonNull EpgEditText inputBilingAddress2, @NonNull EpgEditText inputCity,
      @NonNull TextInputLayout inputDirectDebitCardNumberLayout, @NonNull EpgEditText inputPostCode,
      @NonNull LinearLayout layoutForBillingAddress1, @NonNull LinearLayout layoutForBillingAddress2,
      @NonNull LinearLayout layoutForCity, @NonNull LinearLayout layoutForPostCode,
      @NonNull LinearLayout layoutForState, @NonNull LinearLayout layoutLoading,
      @NonNull LinearLayout mainLayoutAddress, @NonNull Spinner spinnerState,
      @NonNull RelativeLayout stateLayout, @NonNull EpgTextview txtStateName) {
    this.rootView = rootView;
    this.btnSaveBillingAddressInformation = btnSaveBillingAddressInformation;
    this.fragmentContainer = fragmentContainer;
    this.inputBilingAddress1 = inputBilingAddress1;
    this.inputBilingAddress2 = inputBilingAddress2;
    this.inputCity = inputCity;
    this.inputDirectDebitCardNumberLayout = inputDirectDebitCardNumberLayout;
    this.inputPostCode = inputPostCode;
    this.layoutForBillingAddress1 = layoutForBillingAddress1;
    this.layoutForBillingAddress2 = layoutForBillingAddress2;
    this.layoutForCity = layoutForCity;
    this.layoutForPostCode = layoutForPostCode;
    this.layoutForState = layoutForState;
    this.layoutLoading = layoutLoading;
    this.mainLayoutAddress = mainLayoutAddress;
    this.spinnerState = spinnerState;
    this.stateLayout = stateLayout;
    this.txtStateName = txtStateName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to place getRoot in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, which bind requires. If
    // the parent were returned instead, every lookup and the root cast would apply to the wrong
    // view. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_billing_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillingAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // error path, with id already holding the failing id.
    missingId: {
      id = R.id.btn_save_billing_address_information;
      BetterButton btnSaveBillingAddressInformation = (BetterButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSaveBillingAddressInformation == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.input_biling_address1;
      EpgEditText inputBilingAddress1 = (EpgEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputBilingAddress1 == null) {
        break missingId;
      }

      id = R.id.input_biling_address2;
      EpgEditText inputBilingAddress2 = (EpgEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputBilingAddress2 == null) {
        break missingId;
      }

      id = R.id.input_city;
      EpgEditText inputCity = (EpgEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputCity == null) {
        break missingId;
      }

      id = R.id.inputDirectDebitCardNumber_layout;
      TextInputLayout inputDirectDebitCardNumberLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputDirectDebitCardNumberLayout == null) {
        break missingId;
      }

      id = R.id.input_post_code;
      EpgEditText inputPostCode = (EpgEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputPostCode == null) {
        break missingId;
      }

      id = R.id.layout_for_billing_address1;
      LinearLayout layoutForBillingAddress1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutForBillingAddress1 == null) {
        break missingId;
      }

      id = R.id.layout_for_billing_address2;
      LinearLayout layoutForBillingAddress2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutForBillingAddress2 == null) {
        break missingId;
      }

      id = R.id.layout_for_city;
      LinearLayout layoutForCity = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutForCity == null) {
        break missingId;
      }

      id = R.id.layout_for_post_code;
      LinearLayout layoutForPostCode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutForPostCode == null) {
        break missingId;
      }

      id = R.id.layout_for_state;
      LinearLayout layoutForState = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutForState == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.main_layout_address;
      LinearLayout mainLayoutAddress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayoutAddress == null) {
        break missingId;
      }

      id = R.id.spinner_state;
      Spinner spinnerState = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spinnerState == null) {
        break missingId;
      }

      id = R.id.state_layout;
      RelativeLayout stateLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.txt_state_name;
      EpgTextview txtStateName = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtStateName == null) {
        break missingId;
      }

      // Reached only once all seventeen lookups succeeded; casting the root to LinearLayout throws
      // ClassCastException for any other root class.
      return new ActivityBillingAddressBinding((LinearLayout) rootView,
          btnSaveBillingAddressInformation, fragmentContainer, inputBilingAddress1,
          inputBilingAddress2, inputCity, inputDirectDebitCardNumberLayout, inputPostCode,
          layoutForBillingAddress1, layoutForBillingAddress2, layoutForCity, layoutForPostCode,
          layoutForState, layoutLoading, mainLayoutAddress, spinnerState, stateLayout,
          txtStateName);
    }
    // Example: if spinner_state is absent but state_layout and txt_state_name exist, lookups stop
    // at spinner_state and the message ends with id/spinner_state; the two later views are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
