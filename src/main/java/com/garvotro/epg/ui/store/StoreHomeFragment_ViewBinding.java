/*
 * Binds StoreHomeFragment's views. The constructor finds each required view in the inflated
 * layout, casts it, and stores it in the fragment's fields. It routes clicks on three of those
 * views to the fragment's onClick through debouncing listeners. unbind nulls those fields, removes
 * the listeners, and may run only once per binding.
 */
package com.garvotro.epg.ui.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class StoreHomeFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which marks the binding as cleared.
   */
  private StoreHomeFragment target;

  /**
   * The three click views are kept here only so unbind can remove their listeners.
   */
  private View viewPurchaseHistory;

  private View viewOverDuePayment;

  private View viewDuePaymentImage;

  public StoreHomeFragment_ViewBinding(final StoreHomeFragment target, View source) {
    this.target = target;

    // findRequiredView throws, naming the field, if the layout lacks the id. castView throws if
    // the view is not of the expected class.
    target.mLayoutLoading = Utils.castView(Utils.findRequiredView(source, R.id.layoutLoading, "field 'mLayoutLoading'"), R.id.layoutLoading, "field 'mLayoutLoading'", LinearLayout.class);
    target.mOnDemandMERecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view_store_home_main_events, "field 'mOnDemandMERecyclerView'"), R.id.recycler_view_store_home_main_events, "field 'mOnDemandMERecyclerView'", RecyclerView.class);
    target.mTxtMEError = Utils.castView(Utils.findRequiredView(source, R.id.txt_on_demand_me_error, "field 'mTxtMEError'"), R.id.txt_on_demand_me_error, "field 'mTxtMEError'", TextView.class);
    View view;
    // The same view is both the field and the click source, so it is found once and reused.
    view = Utils.findRequiredView(source, R.id.txt_store_home_purchase_history, "field 'txtPurchaseHistory' and method 'onClick'");
    target.txtPurchaseHistory = Utils.castView(view, R.id.txt_store_home_purchase_history, "field 'txtPurchaseHistory'", TextView.class);
    viewPurchaseHistory = view;
    // The debouncing listener drops rapid repeat clicks before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_store_home_payment_overdue_msg, "field 'mOverDuePayment' and method 'onClick'");
    // The field is a plain View, so no cast is needed.
    target.mOverDuePayment = view;
    viewOverDuePayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_view_overdue_payment_msg, "field 'mImgDuePayment' and method 'onClick'");
    target.mImgDuePayment = Utils.castView(view, R.id.img_view_overdue_payment_msg, "field 'mImgDuePayment'", ImageView.class);
    viewDuePaymentImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.topDivider = Utils.findRequiredView(source, R.id.top_divider, "field 'topDivider'");
  }

  @Override
  public void unbind() {
    StoreHomeFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutLoading = null;
    target.mOnDemandMERecyclerView = null;
    target.mTxtMEError = null;
    target.txtPurchaseHistory = null;
    target.mOverDuePayment = null;
    target.mImgDuePayment = null;
    target.topDivider = null;

    // Removing the listeners drops the views' references to the fragment.
    viewPurchaseHistory.setOnClickListener(null);
    viewPurchaseHistory = null;
    viewOverDuePayment.setOnClickListener(null);
    viewOverDuePayment = null;
    viewDuePaymentImage.setOnClickListener(null);
    viewDuePaymentImage = null;
  }
}
