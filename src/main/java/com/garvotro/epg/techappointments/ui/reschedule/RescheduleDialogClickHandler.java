/*
 * Handles the two buttons of a RescheduleActivity confirmation dialog. Action 0 confirms and
 * starts rescheduling, and any other value closes the dialog and leaves the activity.
 */
package com.garvotro.epg.techappointments.ui.reschedule;

import android.view.View;

import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.utils.AnalyticsUtil;

public final class RescheduleDialogClickHandler implements View.OnClickListener {

    // Does the work of the RescheduleActivity dialog button chosen by action.
    @Override
    public final void onClick(View view) {
        // Action 0 records the confirm tap in analytics, then dismisses the dialog before calling
        // tryRescheduling. The default branch finishes the activity after the dismiss, so
        // declining the pop-up ends the whole reschedule screen, not just the dialog.
        switch (this.action) {
            case 0:
                AnalyticsUtil.buttonClickAnalytics("reschedule-appointment-confirm-pop-up", "Tech Appointment view");
                this.dialog.dismiss();
                this.activity.tryRescheduling();
                break;
            default:
                this.dialog.dismiss();
                this.activity.finish();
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
