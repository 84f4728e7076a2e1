package com.garvotro.epg.techappointments.ui.list;

import android.view.View;

import com.garvotro.epg.ui.base.BaseAppCompatActivity;
import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.ui.settings.SettingsActivity;

/**
 * first and second must match the types cast for kind, or the click throws ClassCastException.
 */
public final class SettingsActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public SettingsActionClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Kind 0 takes the item adapter first and the TechAppointmentsAdapter second.
                TechAppointmentsAdapter.rescheduleClick((TechAppointmentsAdapter.ItemAdapter) first, (TechAppointmentsAdapter) second, view);
                break;

            case 1:
                BaseAppCompatActivity.confirmBackgroundRestrictionSettings((BaseAppCompatActivity) first, (EPGAlertDialog) second, view);
                break;

            // Every kind other than 0 and 1 lands here.
            default:
                SettingsActivity.dismissAndUncheckFingerprint((SettingsActivity) first, (EPGAlertDialog) second, view);
                break;
        }
    }
}
