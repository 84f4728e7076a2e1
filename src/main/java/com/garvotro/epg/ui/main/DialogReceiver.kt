/*
 * Reacts to a broadcast according to the stored notification opt-out. If the user has not opted
 * out, it records reminder state and a timestamp in SettingsData and brings MainActivity forward.
 * Otherwise it only switches the reminder flag off.
 */
package com.garvotro.epg.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.garvotro.epg.data.source.local.pref.SettingsData
import java.util.Date

class DialogReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Open App
        val intentStartAppOnly = Intent(
            context, MainActivity::class.java
        )
        // NEW_TASK is required when starting an activity from a receiver context. CLEAR_TOP with
        // SINGLE_TOP reuses an existing MainActivity rather than stacking a new one.
        intentStartAppOnly.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // With a null context nothing is stored or started.
        if (context != null) {
            if (!SettingsData.getNotificationOptOut(context)) {
                // Update the time stamp in SP and alert user
                SettingsData.setNotificationEnableReminder(context, true)
                SettingsData.setNotificationDisableInboxMessageAppearance(context, true)
                // Stored as epoch milliseconds.
                SettingsData.setNotificationDisableTime(context, Date().time)
                context.startActivity(intentStartAppOnly)
            } else {
                SettingsData.setNotificationEnableReminder(context, false)
            }
        }
    }
}
