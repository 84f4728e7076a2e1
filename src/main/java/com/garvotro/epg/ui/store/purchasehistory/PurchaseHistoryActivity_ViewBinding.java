/*
 * Connects PurchaseHistoryActivity's @BindView fields to views found in its window, and clears
 * them on unbind. The single-argument constructor searches from the activity's decor view. Each
 * lookup needs the view to exist and to have the field's type, and names the quoted field in its
 * error. unbind works only once.
 */
package com.garvotro.epg.ui.store.purchasehistory;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class PurchaseHistoryActivity_ViewBinding implements Unbinder {
  private PurchaseHistoryActivity target;

  public PurchaseHistoryActivity_ViewBinding(PurchaseHistoryActivity target) {
    // Searches from the decor view, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseHistoryActivity_ViewBinding(PurchaseHistoryActivity target, View source) {
    this.target = target;

    target.linearLayoutMEListHolder = Utils.castView(Utils.findRequiredView(source, R.id.list_holder, "field 'linearLayoutMEListHolder'"), R.id.list_holder, "field 'linearLayoutMEListHolder'", LinearLayout.class);
    target.mMessageTv = Utils.castView(Utils.findRequiredView(source, R.id.msg, "field 'mMessageTv'"), R.id.msg, "field 'mMessageTv'", TextView.class);
    target.linearLayoutPurchaseHistoryError = Utils.castView(Utils.findRequiredView(source, R.id.linear_on_demand_purchase_history_error, "field 'linearLayoutPurchaseHistoryError'"), R.id.linear_on_demand_purchase_history_error, "field 'linearLayoutPurchaseHistoryError'", LinearLayout.class);
    target.mLayoutLoading = Utils.castView(Utils.findRequiredView(source, R.id.layoutLoading, "field 'mLayoutLoading'"), R.id.layoutLoading, "field 'mLayoutLoading'", LinearLayout.class);
    target.txtCancelMessage = Utils.castView(Utils.findRequiredView(source, R.id.txt_purchase_cancel_msg, "field 'txtCancelMessage'"), R.id.txt_purchase_cancel_msg, "field 'txtCancelMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    PurchaseHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call hits the check above and throws instead
    // of clearing again.
    this.target = null;

    target.linearLayoutMEListHolder = null;
    target.mMessageTv = null;
    target.linearLayoutPurchaseHistoryError = null;
    target.mLayoutLoading = null;
    target.txtCancelMessage = null;
  }
}
