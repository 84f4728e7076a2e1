/*
 * Connects the activity's view fields to views in its layout and later releases them. Each field
 * is filled by a required-view lookup in the source view, with a cast where the field type is
 * LinearLayout. The one-argument constructor uses the window's decor view as the source. unbind
 * nulls every bound field and the stored target, so a second call throws IllegalStateException.
 */
package com.garvotro.epg.ui.billing.history;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class ViewBillPaymentHistoryActivity_ViewBinding implements Unbinder {

    private ViewBillPaymentHistoryActivity target;

    public ViewBillPaymentHistoryActivity_ViewBinding(ViewBillPaymentHistoryActivity target) {
        // The decor view contains the whole window, so every ID in the activity's layout can be
        // found from it.
        this(target, target.getWindow().getDecorView());
    }

    public ViewBillPaymentHistoryActivity_ViewBinding(ViewBillPaymentHistoryActivity target, View source) {
        this.target = target;

        target.mList1Holder = Utils.castView(Utils.findRequiredView(source, R.id.bill_history_lv, "field 'mList1Holder'"), R.id.bill_history_lv, "field 'mList1Holder'", LinearLayout.class);
        target.mList2Holder = Utils.castView(Utils.findRequiredView(source, R.id.payment_history_lv, "field 'mList2Holder'"), R.id.payment_history_lv, "field 'mList2Holder'", LinearLayout.class);
        target.mLoadMore1 = Utils.findRequiredView(source, R.id.holder1, "field 'mLoadMore1'");
        target.mLoadMore2 = Utils.findRequiredView(source, R.id.holder2, "field 'mLoadMore2'");
        target.mlayoutLoading = Utils.castView(Utils.findRequiredView(source, R.id.layoutLoading, "field 'mlayoutLoading'"), R.id.layoutLoading, "field 'mlayoutLoading'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ViewBillPaymentHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mList1Holder = null;
        target.mList2Holder = null;
        target.mLoadMore1 = null;
        target.mLoadMore2 = null;
        target.mlayoutLoading = null;
    }
}
