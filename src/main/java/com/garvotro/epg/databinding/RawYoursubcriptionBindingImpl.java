/*
 * Concrete binding for the raw_yoursubcription layout that maps its root LinearLayout and two id'd
 * children into the fields of RawYoursubcriptionBinding. The layout declares no variables or
 * expressions. The dirty flag therefore only records whether a rebind is pending, and
 * executeBindings just clears it.
 */
package com.garvotro.epg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterTextView;

public class RawYoursubcriptionBindingImpl extends RawYoursubcriptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each child id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so slots 1 and 2 hold the image and the text view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_package, 1);
        sViewsWithIds.put(R.id.tv_package_name, 2);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public RawYoursubcriptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: the root plus the two id'd views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RawYoursubcriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              , (ImageView) bindings[1]
              , (BetterTextView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's own tag and then calling setRootTag stores this binding on the root,
        // so the library can find it from that view later.
        this.mboundView0.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, since there is no variable for a value to
        // update.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
