package com.garvotro.epg.foxtelfirst.landing;

import android.content.Context;
import android.view.View;

import com.garvotro.epg.techappointments.ui.reschedule.RescheduleActivity;
import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.ui.customview.dialog.FinancialHardshipDialog;
import com.garvotro.epg.ui.store.shop.ShopPagerAdapter;
import com.yellowmessenger.ymchat.YmHelper;

/**
 * Routes clicks by index to handlers in unrelated classes. The target's runtime type must match
 * the index, or the cast fails.
 */
public final class MultiActionClickListener implements android.view.View.OnClickListener {
    public final int index;

    public final Object target;

    public MultiActionClickListener(Object object, int i) {
        this.index = i;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        Object obj = this.target;
        // Indexes 0 to 3 are explicit. Any other value passes the target to YmHelper.b as a
        // Context.
        switch (i) {
            case 0:
                FFInCollectionFragment.onMessageClick((FFInCollectionFragment) obj, view);
                return;
            case 1:
                RescheduleActivity.onSlot2Clicked((RescheduleActivity) obj, view);
                return;
            case 2:
                FinancialHardshipDialog.onCloseButtonClick((FinancialHardshipDialog) obj, view);
                return;
            case 3:
                ShopPagerAdapter.ShopTopViewFragment.dismissNonEligibleDialog((EPGAlertDialog) obj, view);
                return;
            default:
                YmHelper.b((Context) obj, view);
                return;
        }
    }
}
