/*
 * Forwards a dialog dismissal to TechAppointmentsAdapter.dismissDialog. It holds no state, so one
 * instance can serve any number of dialogs.
 */
package com.garvotro.epg.techappointments.ui.list;

import android.content.DialogInterface;

public final class TechAppointmentsAdapterDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        TechAppointmentsAdapter.dismissDialog(dialogInterface);
    }
}
