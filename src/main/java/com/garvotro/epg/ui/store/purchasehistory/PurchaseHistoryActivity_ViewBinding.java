package com.garvotro.epg.ui.store.purchasehistory;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.c_2;

import com.garvotro.epg.R;

public class PurchaseHistoryActivity_ViewBinding implements Unbinder {
  private PurchaseHistoryActivity target;

  public PurchaseHistoryActivity_ViewBinding(PurchaseHistoryActivity target) {
    // Looks up the views from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseHistoryActivity_ViewBinding(PurchaseHistoryActivity target, View source) {
    this.target = target;

    target.linearLayoutMEListHolder = c_2.a(c_2.b(source, "field 'linearLayoutMEListHolder'", R.id.list_holder), R.id.list_holder, "field 'linearLayoutMEListHolder'", LinearLayout.class);
    target.mMessageTv = c_2.a(c_2.b(source, "field 'mMessageTv'", R.id.msg), R.id.msg, "field 'mMessageTv'", TextView.class);
    target.linearLayoutPurchaseHistoryError = c_2.a(c_2.b(source, "field 'linearLayoutPurchaseHistoryError'", R.id.linear_on_demand_purchase_history_error), R.id.linear_on_demand_purchase_history_error, "field 'linearLayoutPurchaseHistoryError'", LinearLayout.class);
    target.mLayoutLoading = c_2.a(c_2.b(source, "field 'mLayoutLoading'", R.id.layoutLoading), R.id.layoutLoading, "field 'mLayoutLoading'", LinearLayout.class);
    target.txtCancelMessage = c_2.a(c_2.b(source, "field 'txtCancelMessage'", R.id.txt_purchase_cancel_msg), R.id.txt_purchase_cancel_msg, "field 'txtCancelMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    PurchaseHistoryActivity target = this.target;
    // unbind may run only once. A second call throws, because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.linearLayoutMEListHolder = null;
    target.mMessageTv = null;
    target.linearLayoutPurchaseHistoryError = null;
    target.mLayoutLoading = null;
    target.txtCancelMessage = null;
  }
}
