/*
 * Gives typed access to the twelve ID'd views of the fragment_make_one_click_final_payment layout,
 * whose root is a ScrollView. Either inflate overload produces the view tree and hands it to bind,
 * which looks up each ID under the root in a fixed order and builds the holder only once all
 * twelve are found. The first ID that finds nothing stops the search and is reported by resource
 * name in a NullPointerException, so a layout edit that drops or renames one of these IDs fails
 * when binding rather than later when the field is used.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;
import com.garvotro.epg.ui.customview.EpgEditText;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class FragmentMakeOneClickFinalPaymentBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EpgEditText amountDueEdittext;

  @NonNull
  public final EpgTextview amountDueTextview;

  @NonNull
  public final BetterButton btnSetUpDirectDebit;

  @NonNull
  public final EpgTextview cardDetails;

  @NonNull
  public final EpgTextview dollar;

  @NonNull
  public final LinearLayout editAmountParent;

  @NonNull
  public final ImageView editImg;

  @NonNull
  public final EpgTextview editText;

  @NonNull
  public final EpgTextview expiry;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout row1;

  @NonNull
  public final EpgTextview surchargeText;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private FragmentMakeOneClickFinalPaymentBinding(@NonNull ScrollView rootView,
      @NonNull EpgEditText amountDueEdittext, @NonNull EpgTextview amountDueTextview,
      @NonNull BetterButton btnSetUpDirectDebit, @NonNull EpgTextview cardDetails,
      @NonNull EpgTextview dollar, @NonNull LinearLayout editAmountParent,
      @NonNull ImageView editImg, @NonNull EpgTextview editText, @NonNull EpgTextview expiry,
      @NonNull ImageView icon, @NonNull RelativeLayout row1,
      @NonNull EpgTextview surchargeText) {
    this.rootView = rootView;
    this.amountDueEdittext = amountDueEdittext;
    this.amountDueTextview = amountDueTextview;
    this.btnSetUpDirectDebit = btnSetUpDirectDebit;
    this.cardDetails = cardDetails;
    this.dollar = dollar;
    this.editAmountParent = editAmountParent;
    this.editImg = editImg;
    this.editText = editText;
    this.expiry = expiry;
    this.icon = icon;
    this.row1 = row1;
    this.surchargeText = surchargeText;
  }

  /**
   * Returns the same ScrollView object that bind received, cast rather than copied.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMakeOneClickFinalPaymentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The single-argument form passes no parent, so the root gets no parent layout params and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMakeOneClickFinalPaymentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment under this method's control; when a parent is given, the
    // inflater still uses it to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_make_one_click_final_payment, parent, false);
    if (attachToParent) {
      // A true flag requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMakeOneClickFinalPaymentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Labeled block: every failed lookup breaks out to the throw below, and the only other exit is
    // the return at its end, so control never falls through.
    missingId: {
      id = R.id.amount_due_edittext;
      // findChildViewById searches the root's descendants and returns null when none carries the
      // ID; its generic result is cast to the declared variable type, so a view of another class
      // fails here with ClassCastException instead of returning null.
      EpgEditText amountDueEdittext = ViewBindings.findChildViewById(rootView, id);
      if (amountDueEdittext == null) {
        break missingId;
      }

      id = R.id.amount_due_textview;
      EpgTextview amountDueTextview = ViewBindings.findChildViewById(rootView, id);
      if (amountDueTextview == null) {
        break missingId;
      }

      id = R.id.btnSetUpDirectDebit;
      BetterButton btnSetUpDirectDebit = ViewBindings.findChildViewById(rootView, id);
      if (btnSetUpDirectDebit == null) {
        break missingId;
      }

      id = R.id.card_details;
      EpgTextview cardDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardDetails == null) {
        break missingId;
      }

      id = R.id.dollar;
      EpgTextview dollar = ViewBindings.findChildViewById(rootView, id);
      if (dollar == null) {
        break missingId;
      }

      id = R.id.edit_amount_parent;
      LinearLayout editAmountParent = ViewBindings.findChildViewById(rootView, id);
      if (editAmountParent == null) {
        break missingId;
      }

      id = R.id.edit_img;
      ImageView editImg = ViewBindings.findChildViewById(rootView, id);
      if (editImg == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EpgTextview editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.expiry;
      EpgTextview expiry = ViewBindings.findChildViewById(rootView, id);
      if (expiry == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.row1;
      RelativeLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      // Last lookup; for example, if only surcharge_text is absent, the eleven earlier lookups
      // pass and id holds R.id.surcharge_text when the break happens.
      id = R.id.surcharge_text;
      EpgTextview surchargeText = ViewBindings.findChildViewById(rootView, id);
      if (surchargeText == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a layout whose root is not a
      // ScrollView is detected last, as a ClassCastException.
      return new FragmentMakeOneClickFinalPaymentBinding((ScrollView) rootView, amountDueEdittext,
          amountDueTextview, btnSetUpDirectDebit, cardDetails, dollar, editAmountParent, editImg,
          editText, expiry, icon, row1, surchargeText);
    }
    // Turns the numeric ID into its resource name for the message, e.g.
    // "com.garvotro.epg:id/expiry".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
