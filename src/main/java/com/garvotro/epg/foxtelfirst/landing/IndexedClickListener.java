package com.garvotro.epg.foxtelfirst.landing;

import android.view.View;

import com.garvotro.epg.techappointments.ui.reschedule.RescheduleActivity;
import com.garvotro.epg.ui.grid.ChannelFilterActivity;
import com.garvotro.epg.ui.tvpacks.yoursubscriptions.YourSubscriptionActivity;

/**
 * Routes clicks to one of several handlers by index. The target must be of the type its index
 * expects, or the cast throws ClassCastException.
 */
public final class IndexedClickListener implements android.view.View.OnClickListener {
    public final int index;

    public final Object target;

    public IndexedClickListener(Object object, int i) {
        this.index = i;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        Object obj = this.target;
        // Indexes 0 to 2 have their own handlers. Any other value goes to the upgrade handler.
        switch (i) {
            case 0:
                FFInCollectionFragment.onPayBillClick((FFInCollectionFragment) obj, view);
                return;
            case 1:
                RescheduleActivity.onSlot1Clicked((RescheduleActivity) obj, view);
                return;
            case 2:
                ChannelFilterActivity.onResetFilterClick((ChannelFilterActivity) obj, view);
                return;
            default:
                YourSubscriptionActivity.onUpgradeClick((YourSubscriptionActivity) obj, view);
                return;
        }
    }
}
