/*
 * Dispatches a click by kind to one of three actions, each given two stored objects whose types
 * depend on the kind. Kind 0 handles a tech appointment row: it logs the button text, looks up the
 * appointment at the row's position, and then either opens RescheduleActivity for a result or
 * shows the adapter's dialog. Kind 1 and any other kind pass an activity and an EPGAlertDialog to
 * static handlers on BaseAppCompatActivity and SettingsActivity.
 */
package com.garvotro.epg.techappointments.ui.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvotro.epg.R;
import com.garvotro.epg.techappointments.data.TechAppointment;
import com.garvotro.epg.techappointments.ui.reschedule.RescheduleActivity;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;
import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.ui.settings.SettingsActivity;
import com.garvotro.epg.utils.AnalyticsUtil;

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
            case 0: {
                // Kind 0 takes the item adapter first and the TechAppointmentsAdapter second, and does
                // the row's reschedule button's work.
                TechAppointmentsAdapter.ItemAdapter holder = (TechAppointmentsAdapter.ItemAdapter) first;
                TechAppointmentsAdapter adapter = (TechAppointmentsAdapter) second;
                Activity context = adapter.getMContext();
                // The event name is the visible text of the reschedule button, so changing that
                // label changes the analytics key.
                AnalyticsUtil.buttonClickAnalytics(holder.getBinding().tvTechAppointmentReschedule.getText().toString(), "Tech Appointment view");
                // The position is read at click time, so the lookup follows the row's current
                // place in the list rather than its place when the listener was made.
                TechAppointment appointment = adapter.getMTechAppointmentsDTOList().get(holder.getAdapterPosition());
                if (appointment.getReschedulable()) {
                    Intent intent = new Intent(context, RescheduleActivity.class);
                    // The appointment goes into a Bundle, and that Bundle is stored in the intent
                    // under the same APPOINTMENT_KEY, so the receiver must read the bundle first
                    // and then the appointment from it.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(RescheduleActivity.APPOINTMENT_KEY, appointment);
                    intent.putExtra(RescheduleActivity.APPOINTMENT_KEY, bundle);
                    // The result comes back with RESCHEDULE_REQUEST to onActivityResult of the
                    // activity that getMContext returned.
                    context.startActivityForResult(intent, TechAppointmentsActivity.RESCHEDULE_REQUEST);
                } else {
                    // When the appointment cannot be rescheduled, the same dialog helper as the
                    // cancel path is shown, with the last argument set to true.
                    adapter.showAlertDialog(context.getString(R.string.title_reschedule_tech_appointment),
                            context.getString(R.string.title_reschedule_tech_appointment_description), true);
                }
                break;
            }

            case 1:
                BaseAppCompatActivity.confirmBackgroundRestrictionSettings((BaseAppCompatActivity) first, (EPGAlertDialog) second, view);
                break;

            default:
                SettingsActivity.dismissAndUncheckFingerprint((SettingsActivity) first, (EPGAlertDialog) second, view);
                break;
        }
    }
}
