/*
 * Holds typed references to the views of the bill and payment history layout, so callers reach
 * each one without repeated lookups. An instance comes from inflate, which builds the layout and
 * hands the new root to bind, or from bind on a view tree that already exists. bind looks up each
 * required child by id in a fixed order and stops at the first one that is absent. It then turns
 * that id into a resource name for the exception message. After construction the instance only
 * stores the references, and every field is final.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class ViewBillPaymentHistoryBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EpgTextview billEmpty;

  @NonNull
  public final LinearLayout billHistoryLv;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the very view that
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RelativeLayout holder1;

  @NonNull
  public final RelativeLayout holder2;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final EpgTextview loadmore1;

  @NonNull
  public final EpgTextview loadmore2;

  @NonNull
  public final RelativeLayout one;

  @NonNull
  public final EpgTextview paymentEmpty;

  @NonNull
  public final LinearLayout paymentHistoryLv;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final EpgTextview title1;

  @NonNull
  public final EpgTextview title2;

  @NonNull
  public final RelativeLayout two;

  private ViewBillPaymentHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull EpgTextview billEmpty, @NonNull LinearLayout billHistoryLv,
      @NonNull FrameLayout fragmentContainer, @NonNull RelativeLayout holder1,
      @NonNull RelativeLayout holder2, @NonNull LinearLayout layoutLoading,
      @NonNull EpgTextview loadmore1, @NonNull EpgTextview loadmore2, @NonNull RelativeLayout one,
      @NonNull EpgTextview paymentEmpty, @NonNull LinearLayout paymentHistoryLv,
      @NonNull LinearLayout row1, @NonNull LinearLayout row2, @NonNull EpgTextview title1,
      @NonNull EpgTextview title2, @NonNull RelativeLayout two) {
    this.rootView = rootView;
    this.billEmpty = billEmpty;
    this.billHistoryLv = billHistoryLv;
    this.fragmentContainer = fragmentContainer;
    this.holder1 = holder1;
    this.holder2 = holder2;
    this.layoutLoading = layoutLoading;
    this.loadmore1 = loadmore1;
    this.loadmore2 = loadmore2;
    this.one = one;
    this.paymentEmpty = paymentEmpty;
    this.paymentHistoryLv = paymentHistoryLv;
    this.row1 = row1;
    this.row2 = row2;
    this.title1 = title1;
    this.title2 = title2;
    this.two = two;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBillPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBillPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, because attaching with it would make
    // inflate return the parent instead of the layout's own root; attaching is done below with
    // addView so bind still gets the layout root.
    View root = inflater.inflate(R.layout.view_bill_payment_history, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBillPaymentHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before searching, so when a view is absent the break leaves id naming
    // exactly that view, and the views after it are not searched.
    missingId: {
      id = R.id.bill_empty;
      EpgTextview billEmpty = ViewBindings.findChildViewById(rootView, id);
      if (billEmpty == null) {
        break missingId;
      }

      id = R.id.bill_history_lv;
      LinearLayout billHistoryLv = ViewBindings.findChildViewById(rootView, id);
      if (billHistoryLv == null) {
        break missingId;
      }

      // The root is cast, not searched for; a root that is not a FrameLayout throws
      // ClassCastException here, before holder1 or any later id is checked.
      FrameLayout fragmentContainer = (FrameLayout) rootView;

      id = R.id.holder1;
      RelativeLayout holder1 = ViewBindings.findChildViewById(rootView, id);
      if (holder1 == null) {
        break missingId;
      }

      id = R.id.holder2;
      RelativeLayout holder2 = ViewBindings.findChildViewById(rootView, id);
      if (holder2 == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.loadmore1;
      EpgTextview loadmore1 = ViewBindings.findChildViewById(rootView, id);
      if (loadmore1 == null) {
        break missingId;
      }

      id = R.id.loadmore2;
      EpgTextview loadmore2 = ViewBindings.findChildViewById(rootView, id);
      if (loadmore2 == null) {
        break missingId;
      }

      id = R.id.one;
      RelativeLayout one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.payment_empty;
      EpgTextview paymentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (paymentEmpty == null) {
        break missingId;
      }

      id = R.id.payment_history_lv;
      LinearLayout paymentHistoryLv = ViewBindings.findChildViewById(rootView, id);
      if (paymentHistoryLv == null) {
        break missingId;
      }

      id = R.id.row1;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row2;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.title1;
      EpgTextview title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      EpgTextview title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.two;
      RelativeLayout two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      // Reached only when all fifteen looked-up views were found; the root is cast again for the
      // rootView field.
      return new ViewBillPaymentHistoryBinding((FrameLayout) rootView, billEmpty, billHistoryLv,
          fragmentContainer, holder1, holder2, layoutLoading, loadmore1, loadmore2, one,
          paymentEmpty, paymentHistoryLv, row1, row2, title1, title2, two);
    }
    // Example: if row1 is absent, id still holds R.id.row1, and the message ends with the resource
    // name of that id, of the form package:id/row1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
