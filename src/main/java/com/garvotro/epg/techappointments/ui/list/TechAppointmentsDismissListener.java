/*
 * Forwards a dialog dismissal to TechAppointmentsActivity.onAlertDialogDismissed. It keeps no
 * state of its own, so any dialog may share one instance.
 */
package com.garvotro.epg.techappointments.ui.list;

import android.content.DialogInterface;

public final class TechAppointmentsDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        TechAppointmentsActivity.onAlertDialogDismissed(dialogInterface);
    }
}
