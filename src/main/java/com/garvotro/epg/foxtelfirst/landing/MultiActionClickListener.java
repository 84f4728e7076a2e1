package com.garvotro.epg.foxtelfirst.landing;

import android.view.View;

import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.ui.store.shop.ShopPagerAdapter;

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
        // Only index 3 has a caller left: the shop's non-eligible dialog, whose close button
        // dismisses it.
        switch (i) {
            case 3:
                ShopPagerAdapter.ShopTopViewFragment.dismissNonEligibleDialog((EPGAlertDialog) obj, view);
                return;
        }
    }
}
