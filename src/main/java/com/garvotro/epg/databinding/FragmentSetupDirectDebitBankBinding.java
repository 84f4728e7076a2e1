/*
 * Wraps the views of the fragment_setup_direct_debit_bank layout in sixteen typed fields. Four
 * text inputs are each bound twice, as the EpgEditText and as its TextInputLayout, alongside
 * buttons, an image, layouts and a title. inflate builds the tree and passes the root to bind,
 * which resolves the children in a fixed order. bind throws at the first one missing, so a
 * returned binding holds only non-null views.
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

public final class FragmentSetupDirectDebitBankBinding {
  /**
   * Typed LinearLayout because bind casts the layout root to that type; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BetterButton btnRemoveDirectBtn;

  @NonNull
  public final BetterButton btnSetUpDirectDebit;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView imgCardIcon;

  /**
   * The edit text and its TextInputLayout are bound under separate ids, and both are required.
   */
  @NonNull
  public final EpgEditText inputDirectDebitBankDetailsName;

  @NonNull
  public final TextInputLayout inputDirectDebitBankDetailsNameLayout;

  @NonNull
  public final EpgEditText inputDirectDebitBranchName;

  @NonNull
  public final TextInputLayout inputDirectDebitBranchNameLayout;

  @NonNull
  public final EpgEditText inputDirectDebitBsbNumber;

  @NonNull
  public final TextInputLayout inputDirectDebitBsbNumberLayout;

  @NonNull
  public final EpgEditText inputDirectDebitCardAccountNumber;

  @NonNull
  public final TextInputLayout inputDirectDebitCardAccountNumberLayout;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final BetterButton replaceButton;

  @NonNull
  public final EpgTextview txtTitleInfo;

  private FragmentSetupDirectDebitBankBinding(@NonNull LinearLayout rootView,
      @NonNull BetterButton btnRemoveDirectBtn, @NonNull BetterButton btnSetUpDirectDebit,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView imgCardIcon,
      @NonNull EpgEditText inputDirectDebitBankDetailsName,
      @NonNull TextInputLayout inputDirectDebitBankDetailsNameLayout,
      @NonNull EpgEditText inputDirectDebitBranchName,
      @NonNull TextInputLayout inputDirectDebitBranchNameLayout,
      @NonNull EpgEditText inputDirectDebitBsbNumber,
      @NonNull TextInputLayout inputDirectDebitBsbNumberLayout,
      @NonNull EpgEditText inputDirectDebitCardAccountNumber,
      @NonNull TextInputLayout inputDirectDebitCardAccountNumberLayout,
      @NonNull LinearLayout layoutLoading, @NonNull LinearLayout llImage,
      @NonNull BetterButton replaceButton, @NonNull EpgTextview txtTitleInfo) {
    this.rootView = rootView;
    this.btnRemoveDirectBtn = btnRemoveDirectBtn;
    this.btnSetUpDirectDebit = btnSetUpDirectDebit;
    this.fragmentContainer = fragmentContainer;
    this.imgCardIcon = imgCardIcon;
    this.inputDirectDebitBankDetailsName = inputDirectDebitBankDetailsName;
    this.inputDirectDebitBankDetailsNameLayout = inputDirectDebitBankDetailsNameLayout;
    this.inputDirectDebitBranchName = inputDirectDebitBranchName;
    this.inputDirectDebitBranchNameLayout = inputDirectDebitBranchNameLayout;
    this.inputDirectDebitBsbNumber = inputDirectDebitBsbNumber;
    this.inputDirectDebitBsbNumberLayout = inputDirectDebitBsbNumberLayout;
    this.inputDirectDebitCardAccountNumber = inputDirectDebitCardAccountNumber;
    this.inputDirectDebitCardAccountNumberLayout = inputDirectDebitCardAccountNumberLayout;
    this.layoutLoading = layoutLoading;
    this.llImage = llImage;
    this.replaceButton = replaceButton;
    this.txtTitleInfo = txtTitleInfo;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupDirectDebitBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller can add the returned root wherever
    // it likes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupDirectDebitBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params from parent while
    // keeping root as the returned view.
    View root = inflater.inflate(R.layout.fragment_setup_direct_debit_bank, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupDirectDebitBankBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Breaking out of this block skips the return and reaches the throw with id set to the lookup
    // that failed. If both inputDirectDebitBranchName and layoutLoading are absent, the
    // branch-name lookup breaks first, so only its id appears in the message.
    missingId: {
      // btn_remove_direct_btn, btnSetUpDirectDebit, fragment_container, layoutLoading and
      // replace_button are also looked up by FragmentSetupDirectDebitCardBinding. Both layouts
      // must define these same id names.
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

      id = R.id.img_card_icon;
      ImageView imgCardIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCardIcon == null) {
        break missingId;
      }

      // Each edit text is checked just before its _layout id. A layout that has the edit text but
      // lacks its TextInputLayout fails on the _layout lookup.
      id = R.id.inputDirectDebitBankDetailsName;
      EpgEditText inputDirectDebitBankDetailsName = (EpgEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputDirectDebitBankDetailsName == null) {
        break missingId;
      }

      id = R.id.inputDirectDebitBankDetailsName_layout;
      TextInputLayout inputDirectDebitBankDetailsNameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputDirectDebitBankDetailsNameLayout == null) {
        break missingId;
      }

      id = R.id.inputDirectDebitBranchName;
      EpgEditText inputDirectDebitBranchName = (EpgEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputDirectDebitBranchName == null) {
        break missingId;
      }

      id = R.id.inputDirectDebitBranchName_layout;
      TextInputLayout inputDirectDebitBranchNameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputDirectDebitBranchNameLayout == null) {
        break missingId;
      }

      // The same pairing holds for the BSB and account-number inputs that follow: the edit text
      // first, then its layout.
      id = R.id.inputDirectDebitBsbNumber;
      EpgEditText inputDirectDebitBsbNumber = (EpgEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputDirectDebitBsbNumber == null) {
        break missingId;
      }

      id = R.id.inputDirectDebitBsbNumber_layout;
      TextInputLayout inputDirectDebitBsbNumberLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputDirectDebitBsbNumberLayout == null) {
        break missingId;
      }

      id = R.id.inputDirectDebitCardAccountNumber;
      EpgEditText inputDirectDebitCardAccountNumber = (EpgEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputDirectDebitCardAccountNumber == null) {
        break missingId;
      }

      id = R.id.inputDirectDebitCardAccountNumber_layout;
      TextInputLayout inputDirectDebitCardAccountNumberLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputDirectDebitCardAccountNumberLayout == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      // llImage has no counterpart in the card binding, so this id is required only by the bank
      // layout.
      id = R.id.ll_image;
      LinearLayout llImage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      id = R.id.replace_button;
      BetterButton replaceButton = (BetterButton) ViewBindings.findChildViewById(rootView, id);
      if (replaceButton == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all sixteen views were found.
      id = R.id.txt_title_info;
      EpgTextview txtTitleInfo = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtTitleInfo == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException rather than with the missing-view error.
      return new FragmentSetupDirectDebitBankBinding((LinearLayout) rootView, btnRemoveDirectBtn,
          btnSetUpDirectDebit, fragmentContainer, imgCardIcon, inputDirectDebitBankDetailsName,
          inputDirectDebitBankDetailsNameLayout, inputDirectDebitBranchName,
          inputDirectDebitBranchNameLayout, inputDirectDebitBsbNumber,
          inputDirectDebitBsbNumberLayout, inputDirectDebitCardAccountNumber,
          inputDirectDebitCardAccountNumberLayout, layoutLoading, llImage, replaceButton,
          txtTitleInfo);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message; it
    // runs only after a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so callers are not forced
    // to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
