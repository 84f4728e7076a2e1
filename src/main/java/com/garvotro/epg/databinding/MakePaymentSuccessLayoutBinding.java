/*
 * Binds a payment-success layout with eleven child views under a linear-layout root: text views
 * for account number, amount, date, header, message, OK button, receipt number and title, plus an
 * image, a relative-layout box and a table. bind looks each one up in the same order as the fields
 * and stops at the first missing one, throwing with its resource name; only when all eleven are
 * found does it build the binding. Both inflate overloads end in that same bind.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class MakePaymentSuccessLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EpgTextview accountNo;

  @NonNull
  public final EpgTextview amount;

  @NonNull
  public final EpgTextview date;

  @NonNull
  public final EpgTextview header;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout imgbox;

  @NonNull
  public final EpgTextview msg;

  /**
   * Typed EpgTextview rather than a Button; any tap handling is attached to this text view.
   */
  @NonNull
  public final EpgTextview okButton;

  @NonNull
  public final EpgTextview receiptNo;

  @NonNull
  public final TableLayout table;

  @NonNull
  public final EpgTextview title;

  private MakePaymentSuccessLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EpgTextview accountNo, @NonNull EpgTextview amount, @NonNull EpgTextview date,
      @NonNull EpgTextview header, @NonNull ImageView image, @NonNull RelativeLayout imgbox,
      @NonNull EpgTextview msg, @NonNull EpgTextview okButton, @NonNull EpgTextview receiptNo,
      @NonNull TableLayout table, @NonNull EpgTextview title) {
    this.rootView = rootView;
    this.accountNo = accountNo;
    this.amount = amount;
    this.date = date;
    this.header = header;
    this.image = image;
    this.imgbox = imgbox;
    this.msg = msg;
    this.okButton = okButton;
    this.receiptNo = receiptNo;
    this.table = table;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MakePaymentSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakePaymentSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachment, if requested, is the explicit
    // add below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.make_payment_success_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakePaymentSuccessLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // All eleven lookups follow one pattern: store the ID, search below rootView, break on null.
      // Example: with amount and title both missing, the lookup stops at amount and title is never
      // searched for.
      id = R.id.account_no;
      EpgTextview accountNo = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (accountNo == null) {
        break missingId;
      }

      id = R.id.amount;
      EpgTextview amount = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.date;
      EpgTextview date = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.header;
      EpgTextview header = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // imgbox and image are each looked up from rootView separately, so each is found wherever it
      // sits below the root, not only as a direct child.
      id = R.id.imgbox;
      RelativeLayout imgbox = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (imgbox == null) {
        break missingId;
      }

      id = R.id.msg;
      EpgTextview msg = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.ok_button;
      EpgTextview okButton = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.receipt_no;
      EpgTextview receiptNo = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (receiptNo == null) {
        break missingId;
      }

      id = R.id.table;
      // If the layout defines table as another view type, this cast throws ClassCastException
      // rather than the missing-ID exception.
      TableLayout table = (TableLayout) ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      id = R.id.title;
      EpgTextview title = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eleven views were found, so every public field of the result is
      // non-null.
      return new MakePaymentSuccessLayoutBinding((LinearLayout) rootView, accountNo, amount, date,
          header, image, imgbox, msg, okButton, receiptNo, table, title);
    }
    // id holds the ID whose lookup returned null, so the message names exactly one missing view
    // even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
