package com.garvotro.epg.techappointments.ui.reschedule;

import android.view.View;

import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;

/**
 * Click listener that binds a dialog to its reschedule screen. Action 0 confirms the reschedule,
 * and every other value dismisses the dialog and finishes the screen.
 */
public final class RescheduleDialogClickHandler implements View.OnClickListener {

    // Routes the click to the RescheduleActivity handler chosen by action.
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                RescheduleActivity.onConfirmRescheduleClicked(this.dialog, this.activity, view);
                break;
            // Every action other than 0 lands here, so an unexpected value dismisses the dialog
            // instead of failing.
            default:
                RescheduleActivity.onDismissAndFinish(this.dialog, this.activity, view);
                break;
        }
    }

    public final int action;
    public final EPGAlertDialog dialog;
    public final RescheduleActivity activity;

    public RescheduleDialogClickHandler(EPGAlertDialog dialog, RescheduleActivity activity, int action) {
        this.action = action;
        this.dialog = dialog;
        this.activity = activity;
    }
}
