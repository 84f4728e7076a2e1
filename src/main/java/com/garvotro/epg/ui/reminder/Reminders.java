/*
 * Schedules, cancels and delivers programme reminders through AlarmManager broadcasts back to this
 * receiver, and decides which of the reminder and change-channel buttons to show. setReminder
 * builds a notification that opens TvGuideActivity and wraps it in a one-shot broadcast
 * PendingIntent whose request code is the event id cast to int. It sets an RTC wakeup alarm five
 * minutes before the scheduled start and persists the reminder through ReminderDataHelper.
 * onReceive later posts that stored notification, shows its ticker as a toast and deletes the
 * stored reminder. Cancelling rebuilds a PendingIntent with the same request code and target
 * class, because AlarmManager matches on those and not on extras.
 */
package com.garvotro.epg.ui.reminder;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.garvotro.epg.R;
import com.garvotro.epg.constant.Extras;
import com.garvotro.epg.constant.Keys;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.event.EPGEventBus;
import com.garvotro.epg.data.event.EventDetailsEvents;
import com.garvotro.epg.data.source.local.db.ReminderDataHelper;
import com.garvotro.epg.model.epg.Channel;
import com.garvotro.epg.model.epg.Event;
import com.garvotro.epg.model.epg.InitialiseEpgOutResponse;
import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.ui.grid.TvGuideActivity;
import com.garvotro.epg.ui.main.MainActivity;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.EventTimeUtil;

import java.util.Date;

public final class Reminders extends BroadcastReceiver {
    /**
     * Extra keys shared with ReminderReceiverActivity, which reads ID_KEY, BOUQUET_ID_KEY and
     * SUB_BOUQUET_ID_KEY from its launching intent.
     */
    public static final String ID_KEY = "Garvotro Id";
    public static final String BOUQUET_ID_KEY = "Garvotro Bouquet Id";
    public static final String SUB_BOUQUET_ID_KEY = "Garvotro Sub Bouquet Id";
    public static final String KEY_IS_REMINDER = "isReminder";
    /**
     * Extra under which the built Notification travels inside the alarm intent until onReceive
     * posts it.
     */
    private static final String NOTIF_KEY = "Garvotro Notif";
    /**
     * Lead time of five minutes in milliseconds (5 * 60 * 1000 = 300000). Reminders fire this long
     * before the start, and canSetReminder rejects events starting sooner.
     */
    private static final long REMINDER_TIME_OFFSET = 5 * 60 * 1000;
    private static final String TAG = BroadcastReceiver.class.getSimpleName();


    /**
     * Cancels the alarm for every stored reminder id before deleting the records, because the ids
     * are read from the very store that is then emptied.
     */
    public static void clearAllReminders(final Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (long id : ReminderDataHelper.getReminderIds()) {
            // Same request code, target class and flags as clearReminder, so this matches the alarm.
            am.cancel(PendingIntent.getBroadcast(context, (int) id, new Intent(context, Reminders.class), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE));
        }
        ReminderDataHelper.deleteAllReminders();
    }

    /**
     * Removes expired reminder records from storage only; AlarmManager is not touched.
     */
    public static void clearOldReminders() {
        ReminderDataHelper.deleteExpiredReminders();
    }

    /**
     * Asks the user to confirm first. Only on Yes is the record deleted, the alarm cancelled,
     * listeners notified and the removal logged. Both buttons close the guide popover before
     * dismissing the dialog.
     */
    public static void clearReminder(final Context context, final Event event) {
        final long id = event.getEventId();

        final EPGAlertDialog dialog = new EPGAlertDialog(context, R.string.reminder_cancel_title, R.string.reminder_cancel);
        dialog.setButton(0, R.string.yes, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReminderDataHelper.deleteReminder(id);

                Intent intent = new Intent(context, Reminders.class);
                intent.putExtra(ID_KEY, id);
                // The request code and the Reminders target match the alarm made in
                // scheduleNotification, while the ID_KEY extra plays no part in that match. The
                // cast keeps only the low 32 bits of the id, so ids 5 and 4294967301 both give
                // request code 5.
                PendingIntent sender = PendingIntent.getBroadcast(context, (int) id, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                am.cancel(sender);

                // Posted after the delete, so subscribers that re-query isReminderSet already see
                // false.
                EPGEventBus.post(new EventDetailsEvents.ReminderEventStatusChanged(id));

                AnalyticsUtil.analytics(true, "guide.remove.reminder", null);

                closeGridPowerPopover();
                dialog.cancel();
            }
        });
        dialog.setButton(1, R.string.no, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeGridPowerPopover();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * TvGuideActivity.get() is null when no guide instance is registered; in that case nothing is
     * closed.
     */
    private static void closeGridPowerPopover() {
        if (TvGuideActivity.get() != null) {
            TvGuideActivity.get().closePopOver();
        }
    }

    /**
     * Returns false for a null event; otherwise it asks the reminder store by event id.
     */
    public static boolean isReminderSet(final Context context, final Event event) {
        boolean isSet = false;
        if (event != null) {
            final long id = event.getEventId();
            isSet = ReminderDataHelper.isReminderSet(id);

        }
        return isSet;
    }

    /**
     * Returns silently when the channel is unknown or EPGData throws NoDataException. Otherwise it
     * schedules the alarm, persists the reminder, confirms with a dialog and posts a status
     * change. The event's scheduled date is read without a null check.
     */
    public static void setReminder(final Context context, final Event event, final String feedSource) {
        final Channel channel;
        final InitialiseEpgOutResponse.InitialiseEpgOut.AccountInfo accountInfo;

        try {
            channel = EPGData.getInstance().getChannel((int) event.getChannelId());
            if (channel == null) return;

            // The account info supplies the bouquet and sub-bouquet ids placed in the details
            // intent.
            accountInfo = EPGData.getAccountInfoForChannel(channel.getId());


        } catch (EPGData.NoDataException e) {
            return;
        }

        final String sbTitle = event.getProgramTitle();
        final String sbChannel = channel.getChannelName();

        final long id = event.getEventId();
        final Date startTime = event.getScheduledDate();

        final String reminderText = context.getString(R.string.reminder_text, sbTitle, sbChannel);

        final RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.notification_reminder);
        remoteView.setTextViewText(R.id.textViewText, reminderText);

        final Intent showDetailsIntent = new Intent(context, TvGuideActivity.class);
        showDetailsIntent.putExtra(Extras.EXTRA_EVENT_ID, String.valueOf(id));
        showDetailsIntent.putExtra(Extras.EXTRA_BOUQUET_ID, accountInfo.getBouquetId());
        showDetailsIntent.putExtra(Extras.EXTRA_SUB_BOUQUET_ID, accountInfo.getSubBouquetId());
        showDetailsIntent.putExtra(Keys.KEY_START_FROM_REMINDER_NOTIFICATION, true);

        // Builds a back stack so that tapping the notification opens TvGuideActivity with the
        // declared parent activities of MainActivity and TvGuideActivity beneath it.
        TaskStackBuilder stack = TaskStackBuilder.create(context);
        stack.addParentStack(MainActivity.class);
        stack.addParentStack(TvGuideActivity.class);
        stack.addNextIntent(showDetailsIntent);

        // Uses the same int request code as the alarm, but an activity PendingIntent does not
        // collide with a broadcast one. FLAG_UPDATE_CURRENT replaces the extras when a reminder
        // for the same event is set again.
        PendingIntent showDetailsActivity = stack.getPendingIntent((int) id, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // A bare Notification serves only to build the sound-and-vibrate defaults bitmask passed
        // to the builder.
        Notification notification = new Notification();
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;


        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id))
                .setAutoCancel(true)
                .setContentTitle(context.getText(R.string.reminder_title))
                .setContentText(reminderText)
                .setTicker(reminderText)
                .setWhen(0)
                .setDefaults(notification.defaults)
                .setContentIntent(showDetailsActivity)
                .setSmallIcon(getNotificationIcon());

        // For a programme starting at 20:00:00, the start millis minus 300000 puts the alarm at
        // 19:55:00.
        long reminderStartTimeMSec = startTime.getTime() - REMINDER_TIME_OFFSET;
        scheduleNotification(context, builder.build(), id, reminderStartTimeMSec);

        // The stored time is the alarm time, not the programme start.
        ReminderDataHelper.persistReminder(id, reminderStartTimeMSec);

        final EPGAlertDialog dialog = new EPGAlertDialog(context, R.string.reminder_set_title, R.string.reminder_set);
        dialog.setButton(0, R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeGridPowerPopover();
                dialog.cancel();
            }
        });
        dialog.show();

        EPGEventBus.post(new EventDetailsEvents.ReminderEventStatusChanged(id));
    }

    /**
     * Puts the Notification and event id into a one-shot broadcast to this class and sets an
     * RTC_WAKEUP alarm, which can wake the device at that wall-clock time. Setting an alarm for an
     * equal PendingIntent replaces the earlier alarm.
     */
    private static void scheduleNotification(Context context, Notification notification, long id, long startTimeMSec) {
        Intent notificationIntent = new Intent(context, Reminders.class);
        notificationIntent.putExtra(NOTIF_KEY, notification);
        notificationIntent.putExtra(ID_KEY, id);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) id, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, startTimeMSec, pendingIntent);
    }

    /**
     * Uses the white icon from Lollipop (API 21) onward and the launcher icon on older versions.
     */
    private static int getNotificationIcon() {
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.notification_icon : R.drawable.ic_launcher;
    }

    /**
     * Acts only when the intent carries a Notification. It stamps the current time and posts the
     * notification under the event id, so a repeat for the same event replaces the earlier one. It
     * then toasts the ticker text and removes the stored reminder.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = (Notification) intent.getExtras().get(NOTIF_KEY);
        if (notification != null) {
            final long id = intent.getExtras().getLong(ID_KEY);
            notification.when = System.currentTimeMillis();
            nm.notify((int) id, notification);

            Toast.makeText(context, notification.tickerText, Toast.LENGTH_LONG).show();

            ReminderDataHelper.deleteReminder(context, id);
        }
    }

    public static void setupReminderChannelChangeButtons(final Event event, final View reminderView, final View changeChannel) {
        final EPGData epgData = EPGData.getInstance();
        boolean hasEvent = event != null;
        boolean eventNotExpired = hasEvent && EventTimeUtil.eventIsNotExpired(event, null);
        boolean isAuthenticated = epgData.isAuthenticated();
        boolean hasChangeChannelDevices = hasEvent && isAuthenticated && !epgData.getChangeChannelDevicesForChannelId(event.getChannelId()).isEmpty();

        // Since eventNotExpired is also required, this reduces to: not expired, more than five
        // minutes no longer remaining before the start, and either signed out or with at least one
        // change-channel device for the channel. For example, an unexpired event starting in 3
        // minutes with the user signed out enables this button.
        boolean enableChannelChangeButton = hasEvent && (!canSetReminder(event) || !eventNotExpired) && (!isAuthenticated || hasChangeChannelDevices) && eventNotExpired;
        // An unexpired event starting in 10 minutes enables the reminder button instead.
        boolean enableReminderButton = hasEvent && canSetReminder(event) && eventNotExpired;

        // The two flags never hold together, because one needs canSetReminder and the other its
        // negation.
        channelChangeOnlyButtonVisibility(changeChannel, enableChannelChangeButton);
        reminderOnlyButtonVisibility(reminderView, enableChannelChangeButton, enableReminderButton);
    }

    // The reminder button is shown whenever the channel change button is hidden, even if disabled.
    private static void reminderOnlyButtonVisibility(View reminderView, boolean enableChannelChangeButton, boolean enableReminderButton) {
        if (enableChannelChangeButton) {
            reminderView.setVisibility(View.GONE);
            reminderView.setEnabled(enableReminderButton);
        } else {
            reminderView.setVisibility(View.VISIBLE);
            reminderView.setEnabled(enableReminderButton);
        }
    }

    /**
     * The change-channel button is both shown and enabled only when the flag holds, and otherwise
     * is hidden and disabled.
     */
    private static void channelChangeOnlyButtonVisibility(View changeChannel, boolean enableChannelChangeButton) {
        if (enableChannelChangeButton) {
            changeChannel.setVisibility(View.VISIBLE);
            changeChannel.setEnabled(enableChannelChangeButton);
        } else {
            changeChannel.setVisibility(View.GONE);
            changeChannel.setEnabled(enableChannelChangeButton);
        }
    }

    /**
     * True only when more than five minutes remain before the start. A start 6 minutes away gives
     * 360000 > 300000, which is true, while exactly 5 minutes gives false.
     */
    private static boolean canSetReminder(Event event) {
        return event != null && event.getScheduledDate() != null && (event.getScheduledDate().getTime() - System.currentTimeMillis()) > REMINDER_TIME_OFFSET;
    }
}
