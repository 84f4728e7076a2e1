/*
 * Concrete binding for the subscription screen. It locates every view of the layout once, passes
 * them to the parent constructor and keeps a dirty flag, but its executeBindings updates no view.
 * The constructor maps the tree into a 16-slot array, casts the slots into fields, clears the
 * lookup tags and calls invalidateAll, which schedules a pass that only resets the flag.
 * mDirtyFlags is the state shared by invalidateAll, hasPendingBindings and executeBindings, and
 * each of them reads or writes it while synchronized on the instance.
 */
package com.garvotro.epg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.garvotro.epg.R;

public class ActivityYoursubscriptionBindingImpl extends ActivityYoursubscriptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include descriptions are given, so the progress view held in slot 2 is bound by hand
        // in the constructor.
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array. For example,
        // R.id.btn_upgrade_subscription lands in slot 15, which the constructor casts to
        // BetterButton. Slots 0 to 2 have no entry here, so mapBindings fills them from view tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container, 3);
        sViewsWithIds.put(R.id.rl_parent, 4);
        sViewsWithIds.put(R.id.tv_display_purchased, 5);
        sViewsWithIds.put(R.id.v_purchased_devider, 6);
        sViewsWithIds.put(R.id.tv_display_bundle_name, 7);
        sViewsWithIds.put(R.id.rv_purchased_list, 8);
        sViewsWithIds.put(R.id.tv_no_purchased, 9);
        sViewsWithIds.put(R.id.tv_display_available, 10);
        sViewsWithIds.put(R.id.v_available_devider, 11);
        sViewsWithIds.put(R.id.rv_available_list, 12);
        sViewsWithIds.put(R.id.tv_no_available, 13);
        sViewsWithIds.put(R.id.ll_upgrade_subscription, 14);
        sViewsWithIds.put(R.id.btn_upgrade_subscription, 15);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final com.garvotro.epg.databinding.ProgressViewLargeLightFullscreenBinding mboundView1;

    public ActivityYoursubscriptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 16, one more than the highest index, 15, used in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityYoursubscriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing observable is watched, which matches onFieldChange
        // returning false. Arguments follow the parent constructor's order, and each cast takes
        // its slot from sViewsWithIds; layoutLoading comes from tagged slot 1.
        super(bindingComponent, root, 0
            , (com.garvotro.epg.ui.customview.BetterButton) bindings[15]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.garvotro.epg.ui.customview.BetterTextView) bindings[10]
            , (com.garvotro.epg.ui.customview.BetterTextView) bindings[7]
            , (com.garvotro.epg.ui.customview.BetterTextView) bindings[5]
            , (com.garvotro.epg.ui.customview.BetterTextView) bindings[13]
            , (com.garvotro.epg.ui.customview.BetterTextView) bindings[9]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[6]
            );
        // Once mapping is done, the tags on layoutLoading and on the root are no longer needed to
        // find these views, so they are cleared.
        this.layoutLoading.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 2 may be null; mboundView1 then stays null instead of bind being called on a
        // missing view.
        this.mboundView1 = bindings[2] != null ? com.garvotro.epg.databinding.ProgressViewLargeLightFullscreenBinding.bind((android.view.View) bindings[2]) : null;
        // Records this binding on the root view so ViewDataBinding can find it from that view
        // later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit set here; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock as the writes, so the answer is true from invalidateAll until
        // executeBindings resets the flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag, after which hasPendingBindings returns false; no view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
