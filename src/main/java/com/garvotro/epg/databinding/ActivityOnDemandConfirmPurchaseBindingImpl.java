/*
 * Concrete binding for the confirm-purchase layout: it maps the layout's eight id-bearing views
 * into slots of a bindings array and passes them to the parent constructor. It has no variables or
 * observed fields. Its dirty-flag cycle therefore only records that a rebind was requested, and
 * executeBindings clears the flag without touching any view.
 */
package com.garvotro.epg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;
import com.garvotro.epg.ui.customview.EpgTextview;

public class ActivityOnDemandConfirmPurchaseBindingImpl extends ActivityOnDemandConfirmPurchaseBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array, e.g. txt_on_demand_purchase_cancel to 7,
        // which the constructor below reads as the cancel button. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_od_purchase_confirm_label, 1);
        sViewsWithIds.put(R.id.txt_on_demand_purchase_title, 2);
        sViewsWithIds.put(R.id.txt_on_demand_purchase_date_channel, 3);
        sViewsWithIds.put(R.id.txt_on_demand_purchase_rental_amount, 4);
        sViewsWithIds.put(R.id.txt_on_demand_purchase_session_info, 5);
        sViewsWithIds.put(R.id.txt_on_demand_purchase_session_info_cannot_cancel, 6);
        sViewsWithIds.put(R.id.txt_on_demand_purchase_cancel, 7);
        sViewsWithIds.put(R.id.txt_on_demand_purchase_confirm, 8);
    }
    /**
     * -1 sets every bit, so the binding counts as pending from creation until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    public ActivityOnDemandConfirmPurchaseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the array size: the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityOnDemandConfirmPurchaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EpgTextview) bindings[1]
            , (BetterButton) bindings[7]
            , (BetterButton) bindings[8]
            , (EpgTextview) bindings[3]
            , (EpgTextview) bindings[4]
            , (EpgTextview) bindings[5]
            , (EpgTextview) bindings[6]
            , (EpgTextview) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to the root view. invalidateAll then sets the single dirty bit and
        // schedules the first binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts every variable id by returning true, and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flags under the same lock invalidateAll uses, so hasPendingBindings
            // returns false afterwards.
            mDirtyFlags = 0;
        }
    }
}
