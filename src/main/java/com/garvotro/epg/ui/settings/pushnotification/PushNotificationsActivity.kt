/*
 * Push notification settings screen that lists two opt-out switches and stores each change in
 * SettingsData. Turning Notification Opt-out off schedules a repeating DialogReceiver reminder and
 * records the disable time; turning it on cancels the alarm and clears the related flags. Both
 * alarm helpers share REQUEST_CODE and reminderIntent.
 */
package com.garvotro.epg.ui.settings.pushnotification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.garvotro.epg.R
import com.garvotro.epg.data.source.local.pref.SettingsData
import com.garvotro.epg.model.pushnotificationsettings.PushNotificationSettings
import com.garvotro.epg.ui.base.BaseAppCompatActivity
import com.garvotro.epg.ui.main.DialogReceiver
import java.util.Calendar
import java.util.Date

class PushNotificationsActivity : BaseAppCompatActivity() {

    /**
     * Filled by ButterKnife.bind in onCreate; reading it before that throws.
     */
    @BindView(R.id.recycler_view_push_notifications)
    lateinit var pushNotificationsRecyclerView: RecyclerView
    private lateinit var pushNotificationsAdapter: PushNotificationsAdapter
    private var pushNotificationOptions: List<PushNotificationSettings>? = null

    @BindView(R.id.layoutLoading)
    lateinit var mLayoutLoading: LinearLayout
    private lateinit var alarmManager: AlarmManager
    /**
     * Shared by both alarm helpers, so the cancel helper builds its PendingIntent from the same
     * request code as the one scheduled.
     */
    private val REQUEST_CODE = 1001

    // Define the intent for the DialogReceiver class
    private lateinit var reminderIntent: Intent
    override fun getLayout(): Int {
        return R.layout.activity_push_notifications
    }

    /**
     * @param savedInstanceState the saved instance
     * onCreate manage the creation of the PushNotificationsActivity
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        unbinder = ButterKnife.bind(this)
        setupActionBar(resources.getString(R.string.settings_push_notifications_header))

        // Initialize the AlarmManager
        alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        reminderIntent = Intent(this, DialogReceiver::class.java)

        // The titles double as keys: the toggle callback picks the setting by comparing
        // notificationName with these exact strings.
        val pushNotificationList = arrayOf(
            PushNotificationSettings(
                "Targeting Opt-out",
                "Allows you to opt out of receiving notifications tailored to your personal Information",
                SettingsData.getTargetOptOut(this)
            ),
            PushNotificationSettings(
                "Notification Opt-out",
                "Allows you to opt out of all app messaging",
                SettingsData.getNotificationOptOut(this)
            )
        )
        // toMutableList on an array returns an ArrayList, which the cast passed to the adapter
        // relies on.
        pushNotificationOptions = pushNotificationList.toMutableList()
        pushNotificationsAdapter = PushNotificationsAdapter(
            pushNotificationOptions as ArrayList<PushNotificationSettings>,
            this
        ) { pushNotificationOption, isEnabled ->
            if (pushNotificationOption.notificationName == "Targeting Opt-out") {
                SettingsData.setTargetOptOut(this, isEnabled)
            } else if (pushNotificationOption.notificationName == "Notification Opt-out") {
                SettingsData.setNotificationOptOut(this, isEnabled)
                // isEnabled false schedules the reminder, turns on the inbox message and stores
                // the current time in epoch milliseconds.
                if (!isEnabled) {
                    setAlarmPushNotificationEnableReminder()
                    SettingsData.setNotificationDisableInboxMessageAppearance(this, true)
                    SettingsData.setNotificationDisableTime(this, Date().time)
                    (this as PushNotificationInboxUpdateListener).pushNotificationInboxUpdated()
                } else {
                    // The reverse path cancels the alarm, turns off the inbox message and resets
                    // the enable reminder flag.
                    cancelAlarmPushNotificationEnabledReminder()
                    SettingsData.setNotificationDisableInboxMessageAppearance(this, false)
                    SettingsData.setNotificationEnableReminder(this, false)
                }
            }
        }
        pushNotificationsRecyclerView.adapter = pushNotificationsAdapter
        pushNotificationsRecyclerView.layoutManager = LinearLayoutManager(this)
    }

    /**
     * The first reminder fires six months from now (Calendar clamps the day, so August 31 gives
     * the last day of February), then every 15,778,800,000 ms, which is 182.625 days (365.25 / 2)
     * times 86,400,000 ms. FLAG_UPDATE_CURRENT with the same request code reuses the
     * PendingIntent, and setRepeating replaces any alarm already set for it, so repeated opt-outs
     * leave one alarm.
     */
    private fun setAlarmPushNotificationEnableReminder() {
        // Create a calendar instance
        val futureCalendar = Calendar.getInstance()
        // Add 6 months to the current date
        futureCalendar.add(Calendar.MONTH, 6)
        // Set up a pending intent that delivers the reminder broadcast
        val pendingIntent = PendingIntent.getBroadcast(
            this, REQUEST_CODE, reminderIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Repeats every half year (182.625 days)
        alarmManager.setRepeating(
            AlarmManager.RTC_WAKEUP, futureCalendar.timeInMillis,
            15778800000L, pendingIntent
        )
    }
    /**
     * Builds a PendingIntent from the same request code and intent as the set helper, passes it to
     * AlarmManager.cancel, then cancels the PendingIntent itself.
     */
    private fun cancelAlarmPushNotificationEnabledReminder() {
        // on below line creating pending intent.
        val pendingIntent = PendingIntent.getBroadcast(
            this, REQUEST_CODE, reminderIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        alarmManager.cancel(pendingIntent)
        pendingIntent.cancel()
    }
}
