/*
 * Forwards a click to a static handler chosen by index, casting the stored target to the type that
 * handler needs.
 */
package com.garvotro.epg.foxtelfirst.landing;

import android.view.View;

import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.ui.store.shop.ShopPagerAdapter;

public final class MultiActionClickListener implements android.view.View.OnClickListener {
    public final int index;

    public final Object target;

    public MultiActionClickListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Only index 3 has a caller left: the shop's non-eligible dialog, whose close button
        // dismisses it.
        switch (index) {
            // Any other index matches no case, and the click does nothing.
            case 3:
                // For this case the target must be the EPGAlertDialog itself, or the cast throws.
                ShopPagerAdapter.ShopTopViewFragment.dismissNonEligibleDialog((EPGAlertDialog) target, view);
                return;
        }
    }
}
