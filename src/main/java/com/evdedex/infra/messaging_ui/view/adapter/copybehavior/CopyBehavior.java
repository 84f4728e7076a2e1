/*
 * Defines the shared contract for strategies that give message list item holders a way to copy
 * their text: a strategy wires listeners onto a holder, reports whether multi-selection is active,
 * and reacts when a view is recycled. Subclasses keep the activity provider and menu callback set
 * through the two setters and call them when a menu opens or closes. The package-private
 * constructor limits subclasses to this package.
 */
package com.evdedex.infra.messaging_ui.view.adapter.copybehavior;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.evdedex.infra.ui.view.adapter.viewholder.BaseViewHolder;

public abstract class CopyBehavior {
    protected IActivityProvider mActivityProvider;
    protected IMenuCallback mMenuCallback;

    CopyBehavior() {
    }

    /******************************** Abstract Methods ****************************************/

    public abstract void applyCopyCapability(int itemId, BaseViewHolder holder);
    public abstract View.OnClickListener getOnClickListener(int itemId, BaseViewHolder holder);
    public abstract View.OnLongClickListener getOnLongClickListener(int itemId, BaseViewHolder holder);
    public abstract boolean isSelectable();
    public abstract void onViewRecycled(RecyclerView.ViewHolder holder);

    public void setActivityProvider(IActivityProvider activityProvider) {
        mActivityProvider = activityProvider;
    }

    public void setMenuStateListener(IMenuCallback menuCallback) {
        mMenuCallback = menuCallback;
    }
}
