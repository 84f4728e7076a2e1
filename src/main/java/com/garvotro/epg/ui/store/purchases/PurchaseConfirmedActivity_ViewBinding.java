/*
 * Connects PurchaseConfirmedActivity's annotated view fields to views found by id, and clears them
 * again. The one-argument constructor searches the activity's decor view. The two-argument
 * constructor looks each id up in the given source view and requires that the view exists and
 * matches the field's type; the failure message names the field. unbind first nulls the target
 * reference, so a second call throws IllegalStateException, and then nulls all six fields.
 */
package com.garvotro.epg.ui.store.purchases;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class PurchaseConfirmedActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as already released.
   */
  private PurchaseConfirmedActivity target;

  public PurchaseConfirmedActivity_ViewBinding(PurchaseConfirmedActivity target) {
    // The decor view is the window's root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseConfirmedActivity_ViewBinding(PurchaseConfirmedActivity target, View source) {
    this.target = target;

    target.mBtnOk = Utils.castView(Utils.findRequiredView(source, R.id.txt_on_demand_okay_btn, "field 'mBtnOk'"), R.id.txt_on_demand_okay_btn, "field 'mBtnOk'", TextView.class);
    target.mTxtTitle = Utils.castView(Utils.findRequiredView(source, R.id.txt_on_demand_purchase_title_channel_info, "field 'mTxtTitle'"), R.id.txt_on_demand_purchase_title_channel_info, "field 'mTxtTitle'", TextView.class);
    target.tvPurchaseStatus = Utils.castView(Utils.findRequiredView(source, R.id.tvPurchaseStatus, "field 'tvPurchaseStatus'"), R.id.tvPurchaseStatus, "field 'tvPurchaseStatus'", TextView.class);
    target.mTxtEmail = Utils.castView(Utils.findRequiredView(source, R.id.txt_on_demand_purchase_email, "field 'mTxtEmail'"), R.id.txt_on_demand_purchase_email, "field 'mTxtEmail'", TextView.class);
    target.mTxtPurchaseConfirmMsg = Utils.castView(Utils.findRequiredView(source, R.id.txt_od_purchase_confirm_success_msg, "field 'mTxtPurchaseConfirmMsg'"), R.id.txt_od_purchase_confirm_success_msg, "field 'mTxtPurchaseConfirmMsg'", TextView.class);
    target.mImgSuccess = Utils.castView(Utils.findRequiredView(source, R.id.image_on_demand_purchase, "field 'mImgSuccess'"), R.id.image_on_demand_purchase, "field 'mImgSuccess'", ImageView.class);
  }

  @Override
  public void unbind() {
    PurchaseConfirmedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnOk = null;
    target.mTxtTitle = null;
    target.tvPurchaseStatus = null;
    target.mTxtEmail = null;
    target.mTxtPurchaseConfirmMsg = null;
    target.mImgSuccess = null;
  }
}
