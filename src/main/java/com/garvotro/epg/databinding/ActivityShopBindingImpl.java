/*
 * Concrete binding for activity_shop. It resolves the layout's views into a fixed array of
 * seventeen slots and passes them to the ActivityShopBinding constructor. It also binds an
 * included progress view through ProgressViewLargeLightBinding. It implements the dirty-flag
 * protocol that ViewDataBinding uses to schedule rebinding: invalidateAll sets mDirtyFlags, and
 * executeBindings clears it. No variable or observed field here updates any view.
 */
package com.garvotro.epg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvotro.epg.R;

@SuppressWarnings("unchecked")
public class ActivityShopBindingImpl extends ActivityShopBinding  {

    /**
     * sIncludes is null, so mapBindings receives no table of included layouts for this root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the array that mapBindings fills, covering slots 3 to
        // 16. Slots 0, 1 and 2 (the root, the loading layout and the included progress view) are
        // read from the array but have no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container, 3);
        sViewsWithIds.put(R.id.scrollViewLayout, 4);
        sViewsWithIds.put(R.id.lin_layout_full_container, 5);
        sViewsWithIds.put(R.id.lin_layout_carousel, 6);
        sViewsWithIds.put(R.id.viewpager_shop_carousel, 7);
        sViewsWithIds.put(R.id.tabdots_shop_carousel, 8);
        sViewsWithIds.put(R.id.constraint_layout_bottom_portion, 9);
        sViewsWithIds.put(R.id.menu_item_main_events, 10);
        sViewsWithIds.put(R.id.menu_item_tv_packs, 11);
        sViewsWithIds.put(R.id.menu_item_broadband, 12);
        sViewsWithIds.put(R.id.menu_item_settop_box, 13);
        sViewsWithIds.put(R.id.menu_item_accessories, 14);
        sViewsWithIds.put(R.id.menu_item_multi_room, 15);
        sViewsWithIds.put(R.id.half_guideline, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final ProgressViewLargeLightBinding mboundView1;
    /**
     * -1L sets every bit, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityShopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count, indexes 0 to 16, matching the highest index in sViewsWithIds and
        // the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityShopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields matches onFieldChange returning false. Slots are passed in the
        // parent's parameter order, not index order; for example bindings[9]
        // (constraint_layout_bottom_portion) comes first.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (com.garvotro.epg.ui.customview.MenuTileView) bindings[14]
            , (com.garvotro.epg.ui.customview.MenuTileView) bindings[12]
            , (com.garvotro.epg.ui.customview.MenuTileView) bindings[10]
            , (com.garvotro.epg.ui.customview.MenuTileView) bindings[15]
            , (com.garvotro.epg.ui.customview.MenuTileView) bindings[13]
            , (com.garvotro.epg.ui.customview.MenuTileView) bindings[11]
            , (android.widget.ScrollView) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        // Clears the tags of views taken from the slot array, leaving their tags free for other
        // uses.
        this.layoutLoading.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        Object childViewHolder = bindings[2];
        // Slot 2 may be null. In that case mboundView1 stays null; otherwise the included view is
        // wrapped in its own binding.
        this.mboundView1 = (childViewHolder != null) ? ProgressViewLargeLightBinding.bind((View) childViewHolder) : null;
        // Stores this binding on the root, so DataBindingUtil.getBinding(root) can return this
        // instance later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags because invalidateAll, hasPendingBindings and
        // executeBindings may run on different threads.
        synchronized(this) {
                // Only bit 0x1 is used. Any nonzero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means invalidateAll has run since the last executeBindings, or the initial
            // -1L is still in place.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the lock makes hasPendingBindings return false afterwards. No views
            // are updated because nothing is bound here.
            mDirtyFlags = 0;
        }
    }
}
