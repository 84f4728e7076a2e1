/*
 * Binds one bill history row: amount, date and viewPdf text views plus a RelativeLayout named
 * makePaymentNow, all under a LinearLayout root. Rows are built through inflate, which passes the
 * new tree to bind. bind checks the four IDs in order and throws a NullPointerException naming the
 * first that is absent.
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

public final class BillHistoryListrowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EpgTextview amount;

  @NonNull
  public final EpgTextview date;

  /**
   * Held as a RelativeLayout, so the view with this ID must be a RelativeLayout or a subclass of
   * it.
   */
  @NonNull
  public final RelativeLayout makePaymentNow;

  @NonNull
  public final EpgTextview viewPdf;

  /**
   * Only bind calls this, after confirming that every view exists.
   */
  private BillHistoryListrowBinding(@NonNull LinearLayout rootView, @NonNull EpgTextview amount,
      @NonNull EpgTextview date, @NonNull RelativeLayout makePaymentNow,
      @NonNull EpgTextview viewPdf) {
    this.rootView = rootView;
    this.amount = amount;
    this.date = date;
    this.makePaymentNow = makePaymentNow;
    this.viewPdf = viewPdf;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillHistoryListrowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillHistoryListrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if one is given; attaching is done separately below and
    // requires parent to be non-null when requested.
    View root = inflater.inflate(R.layout.bill_history_listrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillHistoryListrowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out leaves the failing ID ready for the message.
    missingId: {
      id = R.id.amount;
      EpgTextview amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.date;
      EpgTextview date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.make_payment_now;
      RelativeLayout makePaymentNow = ViewBindings.findChildViewById(rootView, id);
      if (makePaymentNow == null) {
        break missingId;
      }

      id = R.id.view_pdf;
      EpgTextview viewPdf = ViewBindings.findChildViewById(rootView, id);
      if (viewPdf == null) {
        break missingId;
      }

      // The cast requires the row's root view to be a LinearLayout.
      return new BillHistoryListrowBinding((LinearLayout) rootView, amount, date, makePaymentNow,
          viewPdf);
    }
    // The resource name is built only on the failure path, after the labelled block is left early.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
