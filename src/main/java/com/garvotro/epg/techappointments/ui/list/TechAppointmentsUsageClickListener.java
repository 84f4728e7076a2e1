/*
 * Sends a click to one of two static handlers, picked by which constructor built the listener. The
 * TechAppointmentsAdapter constructor sets kind 0 and the BroadBandUsageActivity constructor sets
 * kind 1. The owner, flag and payload are stored as given and passed on unchanged, with the
 * payload cast to an EPGAlertDialog or a TestinternetspeedCTA.
 */
package com.garvotro.epg.techappointments.ui.list;

import android.view.View;

import com.garvotro.epg.model.broadbandpackage.speed.TestinternetspeedCTA;
import com.garvotro.epg.ui.broadbandpackage.BroadBandUsageActivity;
import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;

public final class TechAppointmentsUsageClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final boolean flag;
    public final Object payload;

    /**
     * The argument order differs between the two constructors: here the payload comes before the
     * flag, and in the other constructor it comes after.
     */
    public TechAppointmentsUsageClickListener(BroadBandUsageActivity owner, TestinternetspeedCTA payload, boolean flag) {
        this.kind = 1;
        this.owner = owner;
        this.payload = payload;
        this.flag = flag;
    }

    public TechAppointmentsUsageClickListener(TechAppointmentsAdapter owner, boolean flag, EPGAlertDialog payload) {
        this.kind = 0;
        this.owner = owner;
        this.flag = flag;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                TechAppointmentsAdapter.messageUsClick((TechAppointmentsAdapter) owner, flag, (EPGAlertDialog) payload, view);
                break;

            // This case covers kind 1, the only other value either constructor sets.
            default:
                BroadBandUsageActivity.onTestSpeedClick((BroadBandUsageActivity) owner, (TestinternetspeedCTA) payload, flag, view);
                break;
        }
    }
}
