/*
 * Wraps the views of the fragment_setup_direct_debit_card layout in seventeen typed fields. Four
 * text inputs (card number, name, expiry date and CVV) are each bound as an EpgEditText and as its
 * TextInputLayout, alongside three images, buttons, a container, a loading layout and a title.
 * inflate builds the tree and hands the root to bind, which checks each child in a fixed order and
 * throws at the first missing one. A binding is returned only when every view is present.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;
import com.garvotro.epg.ui.customview.EpgEditText;
import com.garvotro.epg.ui.customview.EpgTextview;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentSetupDirectDebitCardBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BetterButton btnRemoveDirectBtn;

  @NonNull
  public final BetterButton btnSetUpDirectDebit;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Bound from img_card_icon_fr_debit_card, not from the img_card_icon id the bank binding uses,
   * so each layout keeps its own icon id.
   */
  @NonNull
  public final ImageView imgCardIconFrDebitCard;

  /**
   * imgCardTypeIcon and imgInfoIcon are both required as well; this layout needs three ImageViews
   * in total.
   */
  @NonNull
  public final ImageView imgCardTypeIcon;

  @NonNull
  public final ImageView imgInfoIcon;

  @NonNull
  public final EpgEditText inputDirectDebitCardCVVNumber;

  @NonNull
  public final TextInputLayout inputDirectDebitCardCVVNumberLayout;

  @NonNull
  public final EpgEditText inputDirectDebitCardDetailsName;

  @NonNull
  public final TextInputLayout inputDirectDebitCardDetailsNameLayout;

  @NonNull
  public final EpgEditText inputDirectDebitCardExpiryDate;

  @NonNull
  public final TextInputLayout inputDirectDebitCardExpiryDateLayout;

  @NonNull
  public final EpgEditText inputDirectDebitCardNumber;

  @NonNull
  public final TextInputLayout inputDirectDebitCardNumberLayout;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final BetterButton replaceButton;

  @NonNull
  public final EpgTextview txtTitleInfoDebitCard;

  private FragmentSetupDirectDebitCardBinding(@NonNull LinearLayout rootView,
      @NonNull BetterButton btnRemoveDirectBtn, @NonNull BetterButton btnSetUpDirectDebit,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView imgCardIconFrDebitCard,
      @NonNull ImageView imgCardTypeIcon, @NonNull ImageView imgInfoIcon,
      @NonNull EpgEditText inputDirectDebitCardCVVNumber,
      @NonNull TextInputLayout inputDirectDebitCardCVVNumberLayout,
      @NonNull EpgEditText inputDirectDebitCardDetailsName,
      @NonNull TextInputLayout inputDirectDebitCardDetailsNameLayout,
      @NonNull EpgEditText inputDirectDebitCardExpiryDate,
      @NonNull TextInputLayout inputDirectDebitCardExpiryDateLayout,
      @NonNull EpgEditText inputDirectDebitCardNumber,
      @NonNull TextInputLayout inputDirectDebitCardNumberLayout,
      @NonNull LinearLayout layoutLoading, @NonNull BetterButton replaceButton,
      @NonNull EpgTextview txtTitleInfoDebitCard) {
    this.rootView = rootView;
    this.btnRemoveDirectBtn = btnRemoveDirectBtn;
    this.btnSetUpDirectDebit = btnSetUpDirectDebit;
    this.fragmentContainer = fragmentContainer;
    this.imgCardIconFrDebitCard = imgCardIconFrDebitCard;
    this.imgCardTypeIcon = imgCardTypeIcon;
    this.imgInfoIcon = imgInfoIcon;
    this.inputDirectDebitCardCVVNumber = inputDirectDebitCardCVVNumber;
    this.inputDirectDebitCardCVVNumberLayout = inputDirectDebitCardCVVNumberLayout;
    this.inputDirectDebitCardDetailsName = inputDirectDebitCardDetailsName;
    this.inputDirectDebitCardDetailsNameLayout = inputDirectDebitCardDetailsNameLayout;
    this.inputDirectDebitCardExpiryDate = inputDirectDebitCardExpiryDate;
    this.inputDirectDebitCardExpiryDateLayout = inputDirectDebitCardExpiryDateLayout;
    this.inputDirectDebitCardNumber = inputDirectDebitCardNumber;
    this.inputDirectDebitCardNumberLayout = inputDirectDebitCardNumberLayout;
    this.layoutLoading = layoutLoading;
    this.replaceButton = replaceButton;
    this.txtTitleInfoDebitCard = txtTitleInfoDebitCard;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupDirectDebitCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupDirectDebitCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while root remains the returned view, which it would not
    // if attachToRoot were true.
    View root = inflater.inflate(R.layout.fragment_setup_direct_debit_card, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupDirectDebitCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A break here skips the return and reaches the throw with id holding the failed lookup. Order
    // decides what is reported: if the CVV layout and the expiry-date input are both absent, the
    // CVV layout is checked first, so only its id is named.
    missingId: {
      // These first three ids, together with layoutLoading and replace_button, are shared with
      // FragmentSetupDirectDebitBankBinding, so both layouts must define them under these names.
      id = R.id.btn_remove_direct_btn;
      BetterButton btnRemoveDirectBtn = (BetterButton) ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveDirectBtn == null) {
        break missingId;
      }

      id = R.id.btnSetUpDirectDebit;
      BetterButton btnSetUpDirectDebit = (BetterButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSetUpDirectDebit == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.img_card_icon_fr_debit_card;
      ImageView imgCardIconFrDebitCard = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCardIconFrDebitCard == null) {
        break missingId;
      }

      id = R.id.imgCardTypeIcon;
      ImageView imgCardTypeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCardTypeIcon == null) {
        break missingId;
      }

      id = R.id.imgInfoIcon;
      ImageView imgInfoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgInfoIcon == null) {
        break missingId;
      }

      // Each edit text is looked up just before its _layout id, so a layout lacking only the
      // TextInputLayout fails on the _layout lookup.
      id = R.id.inputDirectDebitCardCVVNumber;
      EpgEditText inputDirectDebitCardCVVNumber = (EpgEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputDirectDebitCardCVVNumber == null) {
        break missingId;
      }

      id = R.id.inputDirectDebitCardCVVNumber_layout;
      TextInputLayout inputDirectDebitCardCVVNumberLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputDirectDebitCardCVVNumberLayout == null) {
        break missingId;
      }

      id = R.id.inputDirectDebitCardDetailsName;
      EpgEditText inputDirectDebitCardDetailsName = (EpgEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputDirectDebitCardDetailsName == null) {
        break missingId;
      }

      id = R.id.inputDirectDebitCardDetailsName_layout;
      TextInputLayout inputDirectDebitCardDetailsNameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputDirectDebitCardDetailsNameLayout == null) {
        break missingId;
      }

      id = R.id.inputDirectDebitCardExpiryDate;
      EpgEditText inputDirectDebitCardExpiryDate = (EpgEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputDirectDebitCardExpiryDate == null) {
        break missingId;
      }

      id = R.id.inputDirectDebitCardExpiryDate_layout;
      TextInputLayout inputDirectDebitCardExpiryDateLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputDirectDebitCardExpiryDateLayout == null) {
        break missingId;
      }

      // The card-number pair is the last of the four input pairs; the two lookups after it are not
      // tied to any input.
      id = R.id.inputDirectDebitCardNumber;
      EpgEditText inputDirectDebitCardNumber = (EpgEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputDirectDebitCardNumber == null) {
        break missingId;
      }

      id = R.id.inputDirectDebitCardNumber_layout;
      TextInputLayout inputDirectDebitCardNumberLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputDirectDebitCardNumberLayout == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.replace_button;
      BetterButton replaceButton = (BetterButton) ViewBindings.findChildViewById(rootView, id);
      if (replaceButton == null) {
        break missingId;
      }

      // The title id is txt_title_info_debit_card, distinct from the bank layout's txt_title_info;
      // this is the final lookup.
      id = R.id.txt_title_info_debit_card;
      EpgTextview txtTitleInfoDebitCard = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtTitleInfoDebitCard == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException instead of the missing-view error.
      return new FragmentSetupDirectDebitCardBinding((LinearLayout) rootView, btnRemoveDirectBtn,
          btnSetUpDirectDebit, fragmentContainer, imgCardIconFrDebitCard, imgCardTypeIcon,
          imgInfoIcon, inputDirectDebitCardCVVNumber, inputDirectDebitCardCVVNumberLayout,
          inputDirectDebitCardDetailsName, inputDirectDebitCardDetailsNameLayout,
          inputDirectDebitCardExpiryDate, inputDirectDebitCardExpiryDateLayout,
          inputDirectDebitCardNumber, inputDirectDebitCardNumberLayout, layoutLoading,
          replaceButton, txtTitleInfoDebitCard);
    }
    // getResourceName maps the int id to its package:type/entry name, so the message names the
    // view rather than giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so callers are not forced
    // to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
