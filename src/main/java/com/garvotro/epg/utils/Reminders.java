package com.garvotro.epg.utils;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.garvotro.epg.R;
import com.garvotro.epg.data.ReminderDataHelper;

import java.util.Date;

/**
 * Responsible for handling the setting of reminders, the cancellation of
 * reminders and the display of reminders when the alarm is triggered.
 *
 */
public class Reminders extends BroadcastReceiver {

    /**
     * 15 * 60 * 1000 = 900000 ms, 15 minutes. The reminder text in setReminder also says 15
     * minutes and has to change with it.
     */
    public static final long REMINDER_TIME_OFFSET = 15 * 60 * 1000;
    private static final String ID_KEY = "Garvotro Id";
    private static final String NOTIF_KEY = "Garvotro Notif";
    private static final boolean DEBUG = false;

    /**
     * The alarm fires REMINDER_TIME_OFFSET before eventDate, so an event at 20:00 rings at 19:45.
     * That alarm time, not the event time, is what gets stored. The notification is built now and
     * carried inside the alarm intent.
     */
    public static void setReminder(Context context, String title, String network, int notificationId, Date eventDate) {

        // Create the notification itself
        String eventReminder = title + " will be starting in 15 minutes on " + network;
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.garvotro_notification);
        contentView.setTextViewText(R.id.text, eventReminder);
        Notification notification = new Notification(R.drawable.app_icon, eventReminder, 0);
        notification.contentView = contentView;

        //add the content intent
        Intent contentIntent = new Intent();
        PendingIntent contentSender = PendingIntent.getActivity(context, 0, contentIntent, 0);
        notification.contentIntent = contentSender;
        // Sound and vibration use system defaults, and the notification is dismissed when tapped.
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // Fire off de Alarm
        long when = eventDate.getTime() - REMINDER_TIME_OFFSET;

        scheduleNotification(context, notification, notificationId, when);

        // Save the notification to the database
        ReminderDataHelper.persistReminder(notificationId, when);

        FlurryAgent.onEvent("Reminder: Set");
    }

    /**
     * Notify the user via an Alarm.
     *
     * @param context
     * @param notification
     * @param notificationId
     */
    private static void scheduleNotification(Context context, Notification notification, int notificationId, long whenInMilli) {
        // Bundle parameters together
        Intent notificationIntent = new Intent(context, Reminders.class);
        notificationIntent.putExtra(NOTIF_KEY, notification);
        notificationIntent.putExtra(ID_KEY, notificationId);
        // The request code is the notification id, so each reminder has its own alarm.
        // clearReminder rebuilds the same component and request code to cancel it; extras take no
        // part in that match.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, notificationIntent,
                PendingIntent.FLAG_ONE_SHOT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP uses wall-clock time and wakes the device.
        am.set(AlarmManager.RTC_WAKEUP, whenInMilli, pendingIntent);
    }

    /**
     * If the difference between the supplied date and the current system time is
     * greator than the alarm offset then return true, else false is returned.
     *
     * @param date
     * @return
     */
    public static boolean canSetReminder(Date date) {
        // Strictly greater: an event exactly 15 minutes away returns false, while one 16 minutes
        // away returns true.
        if (date.getTime() - System.currentTimeMillis() > REMINDER_TIME_OFFSET) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Clear a particular reminder from the system
     *
     * @param context
     * @param reminderId
     */
    public static void clearReminder(Context context, int reminderId) {
        ReminderDataHelper.deleteReminder(reminderId);
        Intent notificationIntent = new Intent(context, Reminders.class);
        notificationIntent.putExtra(ID_KEY, reminderId);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, reminderId, notificationIntent,
                PendingIntent.FLAG_ONE_SHOT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent);

        FlurryAgent.onEvent("Reminder: Canceled");
    }

    /**
     * Clears the old reminders from the database.
     *
     * @param context
     */
    public static void clearOldReminders(Context context) {
        // Only database records are touched; context is not used.
        ReminderDataHelper.deleteOldReminders();
    }

    /**
     * Clears all reminders from the database.
     *
     * @param context
     */
    public static void clearAllReminders(Context context) {
        // Only database records are removed; scheduled alarms are not cancelled here.
        ReminderDataHelper.deleteAllReminders();
    }


    /**
     * Method checks to determine if a reminder is set. The test is done by inspecting the reminder
     * db for the occommence of an event in the table.
     *
     * @param context
     * @param reminderId
     * @return
     */
    public static boolean isReminderSet(Context context, int reminderId) {
        return ReminderDataHelper.isReminderSet(reminderId);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // Show the notification and a toast telling the user that the
        // event will start in 15 minutes.
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // A delivery without the notification extra does nothing.
        Notification notification = (Notification) intent.getExtras().get(NOTIF_KEY);
        if (notification != null) {
            int notificationId = intent.getExtras().getInt(ID_KEY);
            // Reset to delivery time so the notification shows when the reminder fired. The stored
            // record is then removed because the reminder has been used.
            notification.when = System.currentTimeMillis();
            nm.notify(notificationId, notification);
            Toast t = Toast.makeText(context, notification.tickerText, Toast.LENGTH_LONG);
            t.show();

            // Reminder is consumed remove it from the loop
            ReminderDataHelper.deleteReminder(context, notificationId);
        }
    }
}
