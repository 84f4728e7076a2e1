/*
 * Closes an alert dialog on click, choosing by kind between a plain dismiss and the dismiss
 * handlers of two other screens.
 */
package com.garvotro.epg.ui.base;

import android.view.View;

import com.garvotro.epg.ui.common.WebviewInAppActivity;
import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.ui.reminder.ReminderReceiver;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int kind;
    public final EPGAlertDialog dialog;

    public DialogDismissClickListener(EPGAlertDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                WebviewInAppActivity.cancelAlert(dialog, view);
                return;
            // Every kind other than 0 or 1, negatives included, goes to the reminder handler.
            default:
                ReminderReceiver.dismissDialog(dialog, view);
                return;
        }
    }
}
