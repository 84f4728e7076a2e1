/*
 * Binding for widget_date_time_slot with no variables and no observed fields. The public
 * constructor walks the view tree once through mapBindings. That fills an array at the slots given
 * in sViewsWithIds, and the constructor passes the typed views on to the parent class. Dirty flags
 * track pending work: invalidateAll sets one bit and asks for a rebind, and executeBindings clears
 * them.
 */
package com.garvotro.epg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;
import com.garvotro.epg.ui.customview.BetterTextView;

/**
 * Data-binding implementation for a layout with no binding variables. It only holds view
 * references, so executeBindings has nothing to apply beyond clearing the dirty flags.
 */
public class WidgetDateTimeSlotBindingImpl extends WidgetDateTimeSlotBinding  {

    /**
     * No included layouts, so mapBindings has no include entries to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_date, 1);
        sViewsWithIds.put(R.id.btn_slot_0, 2);
        sViewsWithIds.put(R.id.btn_slot_1, 3);
        sViewsWithIds.put(R.id.btn_slot_2, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public WidgetDateTimeSlotBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: the root in slot 0 plus the four views placed at slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WidgetDateTimeSlotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so nothing observable is tracked; this is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (BetterButton) bindings[2]
            , (BetterButton) bindings[3]
            , (BetterButton) bindings[4]
            , (BetterTextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to the root view, so the library can find the binding again from that
        // view.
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
            // Any set bit means a bind is pending; after executeBindings this returns false until
            // invalidateAll runs again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, since the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * This initial value holds only until the constructor body runs invalidateAll, which sets it
     * to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
