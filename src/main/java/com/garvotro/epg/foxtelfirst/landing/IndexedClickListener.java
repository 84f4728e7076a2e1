/*
 * Routes a click to one of several static handlers chosen by a fixed index, passing the stored
 * target cast to the class that index expects.
 */
package com.garvotro.epg.foxtelfirst.landing;

import android.view.View;

import com.garvotro.epg.techappointments.ui.reschedule.RescheduleActivity;
import com.garvotro.epg.ui.grid.ChannelFilterActivity;
import com.garvotro.epg.ui.tvpacks.yoursubscriptions.YourSubscriptionActivity;

public final class IndexedClickListener implements android.view.View.OnClickListener {
    public final int index;

    public final Object target;

    public IndexedClickListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Indexes 0 to 2 each pick a handler; any other value, such as 3 or 9, falls to the
        // upgrade handler, so the target must then be a YourSubscriptionActivity or the cast
        // throws.
        switch (index) {
            case 0:
                FFInCollectionFragment.onPayBillClick((FFInCollectionFragment) target, view);
                return;
            case 1:
                RescheduleActivity.onSlot1Clicked((RescheduleActivity) target, view);
                return;
            case 2:
                ChannelFilterActivity.onResetFilterClick((ChannelFilterActivity) target, view);
                return;
            default:
                YourSubscriptionActivity.onUpgradeClick((YourSubscriptionActivity) target, view);
                return;
        }
    }
}
