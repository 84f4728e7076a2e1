/*
 * Holds typed references to the views of the direct debit account details confirmation layout,
 * which sits under a RelativeLayout root. Eleven views are bound: nine EpgTextview text fields,
 * two BetterButton actions and one TableLayout. inflate always inflates unattached, adds the view
 * to the parent only when asked, and then calls bind. bind resolves the ids one at a time in the
 * order of its steps, and the first missing view stops the lookup with a NullPointerException
 * naming that id. The constructor is private, so a binding only exists once all eleven views are
 * found.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for the direct_debit_accountdetails_confirm_layout layout.
 */
public final class DirectDebitAccountdetailsConfirmLayoutBinding {
  /**
   * bind casts the given view to RelativeLayout, so the layout's root must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EpgTextview accountNum;

  @NonNull
  public final EpgTextview agreement1;

  @NonNull
  public final EpgTextview agreement2;

  @NonNull
  public final EpgTextview bsbNumber;

  /**
   * cancel and confirm are the only BetterButton fields; every other text field here is an
   * EpgTextview.
   */
  @NonNull
  public final BetterButton cancel;

  @NonNull
  public final EpgTextview cardName;

  @NonNull
  public final BetterButton confirm;

  @NonNull
  public final EpgTextview header;

  @NonNull
  public final EpgTextview msg;

  /**
   * This is a TableLayout, not a text view, so a text is set on the views inside it rather than on
   * the table.
   */
  @NonNull
  public final TableLayout table;

  @NonNull
  public final EpgTextview title;

  private DirectDebitAccountdetailsConfirmLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EpgTextview accountNum, @NonNull EpgTextview agreement1,
      @NonNull EpgTextview agreement2, @NonNull EpgTextview bsbNumber, @NonNull BetterButton cancel,
      @NonNull EpgTextview cardName, @NonNull BetterButton confirm, @NonNull EpgTextview header,
      @NonNull EpgTextview msg, @NonNull TableLayout table, @NonNull EpgTextview title) {
    this.rootView = rootView;
    this.accountNum = accountNum;
    this.agreement1 = agreement1;
    this.agreement2 = agreement2;
    this.bsbNumber = bsbNumber;
    this.cancel = cancel;
    this.cardName = cardName;
    this.confirm = confirm;
    this.header = header;
    this.msg = msg;
    this.table = table;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectDebitAccountdetailsConfirmLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The parent is null and nothing is attached, so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectDebitAccountdetailsConfirmLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so that bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.direct_debit_accountdetails_confirm_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectDebitAccountdetailsConfirmLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before its null check, so a break leaves the failing id for
    // the error message.
    missingId: {
      id = R.id.account_num;
      // Only views below rootView are searched. A match whose class differs from the declared
      // field type throws ClassCastException rather than being reported as missing.
      EpgTextview accountNum = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (accountNum == null) {
        break missingId;
      }

      id = R.id.agreement1;
      EpgTextview agreement1 = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (agreement1 == null) {
        break missingId;
      }

      id = R.id.agreement2;
      EpgTextview agreement2 = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (agreement2 == null) {
        break missingId;
      }

      id = R.id.bsb_number;
      EpgTextview bsbNumber = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (bsbNumber == null) {
        break missingId;
      }

      // The lookup order decides which id is reported when several are missing, e.g. with both
      // cancel and title absent, cancel is named.
      id = R.id.cancel;
      BetterButton cancel = (BetterButton) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.card_name;
      EpgTextview cardName = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.confirm;
      BetterButton confirm = (BetterButton) ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.header;
      EpgTextview header = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.msg;
      EpgTextview msg = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.table;
      TableLayout table = (TableLayout) ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      id = R.id.title;
      EpgTextview title = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This is reached only after all eleven lookups returned a view; the arguments follow the
      // constructor's parameter order.
      return new DirectDebitAccountdetailsConfirmLayoutBinding((RelativeLayout) rootView, accountNum,
          agreement1, agreement2, bsbNumber, cancel, cardName, confirm, header, msg, table, title);
    }
    // getResourceName turns the stored id into its full name, e.g. com.garvotro.epg:id/bsb_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
