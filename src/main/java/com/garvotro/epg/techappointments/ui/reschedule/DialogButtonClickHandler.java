package com.garvotro.epg.techappointments.ui.reschedule;

import android.view.View;

import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;

/**
 * Click listener for a dialog button. Only action 1 has a caller left: RecordHelper's OK button,
 * which closes the dialog.
 */
public final class DialogButtonClickHandler implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 1:
                this.dialog.dismiss();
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
