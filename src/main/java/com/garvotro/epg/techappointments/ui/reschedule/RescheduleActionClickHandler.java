/*
 * Forwards a view click to one of three screens' static handlers, with the int action choosing
 * both the handler and the type the stored target is cast to. The target and action are fixed at
 * construction, and the click only passes them on.
 */
package com.garvotro.epg.techappointments.ui.reschedule;

import android.view.View;

import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.ui.customview.dialog.FinancialHardshipDialog;
import com.garvotro.epg.ui.myaccount.MyAccountActivity;

public final class RescheduleActionClickHandler implements View.OnClickListener {

    // Routes the click to the target's handler chosen by action; target's type depends on action.
    @Override
    public final void onClick(View view) {
        // Action 0 needs a RescheduleActivity and action 1 a FinancialHardshipDialog. Every other
        // value, negatives included, takes the EPGAlertDialog case, so a target of the wrong type
        // only throws ClassCastException when the view is clicked.
        switch (this.action) {
            case 0:
                RescheduleActivity.onProceedClicked((RescheduleActivity) this.target, view);
                break;
            case 1:
                FinancialHardshipDialog.onCloseIconClick((FinancialHardshipDialog) this.target, view);
                break;
            default:
                MyAccountActivity.dismissDialog((EPGAlertDialog) this.target, view);
                break;
        }
    }

    public final int action;
    public final Object target;

    public RescheduleActionClickHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }
}
