/*
 * Routes one dialog or card button click to a static handler chosen by an integer kind, carrying
 * the target and argument that handler needs as untyped objects. Each case casts target and arg to
 * the types its handler expects, so a kind paired with objects of other types fails with a
 * ClassCastException only when clicked. The two-argument constructor fixes kind 3, pairing a
 * dialog with a context.
 */
package com.garvotro.epg.ui.base;

import android.content.Context;
import android.view.View;

import com.garvotro.epg.model.shop.ShopTargetCarouselResponseBody;
import com.garvotro.epg.ui.common.WebviewInAppActivity;
import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.ui.main.MainActivity;
import com.garvotro.epg.ui.reminder.ReminderReceiver;
import com.garvotro.epg.ui.store.shop.ShopPagerAdapter;

public final class DialogButtonClickListener implements View.OnClickListener {
    /**
     * Selects the case in onClick, and so fixes which types target and arg must hold.
     */
    public final int kind;
    public final Object target;
    public final Object arg;

    public DialogButtonClickListener(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        // Any kind outside 0 to 4 does nothing.
        switch (kind) {
            // The dialog is dismissed first, and then the activity opens the device notification
            // settings.
            case 0:
                ((EPGAlertDialog) arg).dismiss();
                ((BaseAppCompatActivity) target).gotoDeviceNotificationSettings();
                return;
            case 1:
                WebviewInAppActivity.downloadGarvotroGoApp((WebviewInAppActivity) target, (EPGAlertDialog) arg, view);
                return;
            case 2:
                MainActivity.onSecondaryRatingButtonClick((String) target, (EPGAlertDialog) arg, view);
                return;
            case 3:
                ReminderReceiver.openExactAlarmSettings((EPGAlertDialog) arg, (Context) target, view);
                return;
            case 4:
                ShopPagerAdapter.ShopTopViewFragment.onTargetCardClick((ShopPagerAdapter.ShopTopViewFragment) target, (ShopTargetCarouselResponseBody) arg, view);
                return;
            default:
                return;
        }
    }

    public DialogButtonClickListener(EPGAlertDialog arg, Context target) {
        this.kind = 3;
        this.arg = arg;
        this.target = target;
    }
}
