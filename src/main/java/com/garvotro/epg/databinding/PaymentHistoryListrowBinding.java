/*
 * Wraps the payment_history_listrow layout, a LinearLayout row whose four EpgTextview children and
 * one RelativeLayout child become final fields. inflate creates a fresh row and passes it to bind,
 * while bind on its own can be used on a row view that already exists. Either way the fields point
 * at that row's children, and no state is shared between bindings.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class PaymentHistoryListrowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EpgTextview amount;

  @NonNull
  public final EpgTextview date;

  @NonNull
  public final RelativeLayout makePaymentNow;

  @NonNull
  public final EpgTextview msg;

  @NonNull
  public final EpgTextview visaNum;

  private PaymentHistoryListrowBinding(@NonNull LinearLayout rootView, @NonNull EpgTextview amount,
      @NonNull EpgTextview date, @NonNull RelativeLayout makePaymentNow, @NonNull EpgTextview msg,
      @NonNull EpgTextview visaNum) {
    this.rootView = rootView;
    this.amount = amount;
    this.date = date;
    this.makePaymentNow = makePaymentNow;
    this.msg = msg;
    this.visaNum = visaNum;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentHistoryListrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentHistoryListrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always leaves the row detached. With attachToParent true, the row is then appended
    // with addView, so a null parent fails at that call.
    View root = inflater.inflate(R.layout.payment_history_listrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentHistoryListrowBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // The five lookups run in field order, and the first null one ends the block with id set to
    // its ID. If date and visa_num are both missing, only date is reported.
    missingId: {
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

      id = R.id.make_payment_now;
      RelativeLayout makePaymentNow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (makePaymentNow == null) {
        break missingId;
      }

      // The lookup is scoped to views under rootView, so the same R.id.msg used in another layout
      // has no bearing here.
      id = R.id.msg;
      EpgTextview msg = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.visa_num;
      EpgTextview visaNum = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (visaNum == null) {
        break missingId;
      }

      return new PaymentHistoryListrowBinding((LinearLayout) rootView, amount, date,
          makePaymentNow, msg, visaNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
