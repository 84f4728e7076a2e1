package com.garvotro.epg.techappointments.ui.reschedule;

import android.view.View;

import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.utils.RecordHelper;

/**
 * Click listener for a dialog button. Action 0 handles the cancel confirmation, and any other
 * value goes to the general RecordHelper button handler.
 */
public final class DialogButtonClickHandler implements View.OnClickListener {

    // Routes the click to the dialog handler chosen by action.
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                RescheduleActivity.onCancelConfirmationClicked(this.dialog, view);
                break;
            default:
                RecordHelper.onDialogButtonClicked(this.dialog, view);
                break;
        }
    }

    public final int action;
    public final EPGAlertDialog dialog;

    public DialogButtonClickHandler(EPGAlertDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }
}
