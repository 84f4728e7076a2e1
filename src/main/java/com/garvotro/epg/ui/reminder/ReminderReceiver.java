package com.garvotro.epg.ui.reminder;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.garvotro.epg.R;
import com.garvotro.epg.constant.Extras;
import com.garvotro.epg.constant.Keys;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.event.EPGEventBus;
import com.garvotro.epg.data.event.EventDetailsEvents;
import com.garvotro.epg.data.source.local.db.ReminderDataHelper;
import com.garvotro.epg.model.epg.Channel;
import com.garvotro.epg.model.epg.Event;
import com.garvotro.epg.model.epg.InitialiseEpgOutResponse;
import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.ui.grid.TvGuideActivity;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.EventTimeUtil;

import java.util.Date;

/**
 * Class to receive reminder messages and send them to output.
 */
public final class ReminderReceiver extends BroadcastReceiver {
	private static final String TAG = BroadcastReceiver.class.getSimpleName();

	/**
	 * The Key for the Notification to broadcast to receiver.
	 */
	private static final String NOTIF_KEY = "Garvotro Notif";
	/**
	 * The ID for the reminder intent to be checked when the intent is triggered.
	 */
	public static final String ID_KEY = "Garvotro Id";
	/**
	 * The BouquetId for the reminder intent to be checked when the intent is triggered.
	 */
	public static final String BOUQUET_ID_KEY = "Garvotro Bouquet Id";
	/**
	 * The SubBouquetId for the reminder intent to be checked when the intent is triggered.
	 */
	public static final String SUB_BOUQUET_ID_KEY = "Garvotro Sub Bouquet Id";

	/**
	 * is Reminder value for isReminder key.
	 */
	public static final String KEY_IS_REMINDER = "isReminder";

	/**
	 * The notification channel id used for reminders.
	 */
	private static final String TV_GUIDE_REMINDER_CHANNEL_ID = "tv_guide_reminder_channel_id";

	/**
	 * The time offset in milliseconds for when a reminder should occur before the actual show starts.
	 */
	private static final long REMINDER_TIME_OFFSET = 300000;

	/**
	 * Returns if a reminder can be set for the show.
	 * @param pEvent The event to test reminder for.
	 * @return Returns true if a reminder can be set, false otherwise.
	 */
	private static boolean canSetReminder(final Event pEvent) {
		// The show must start more than REMINDER_TIME_OFFSET (300000 ms, five minutes) from now;
		// at exactly five minutes, or with no scheduled date, no reminder can be set.
		return pEvent != null && pEvent.getScheduledDate() != null && (pEvent.getScheduledDate().getTime() - System.currentTimeMillis()) > REMINDER_TIME_OFFSET;
	}

	public static void openExactAlarmSettings(EPGAlertDialog dialog, Context context, View view) {
		dialog.dismiss();
		// The package: URI opens the exact-alarm permission page for this app.
		Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
				Uri.parse("package:" + context.getPackageName()));
		context.startActivity(intent);
	}

	/**
	 * Clare all reminders set, and cancel their alarms.
	 */
	public static void clearAllReminders(final Context pContext) {
		final AlarmManager am = (AlarmManager) pContext.getSystemService(Context.ALARM_SERVICE);
		for (final long id : ReminderDataHelper.getReminderIds()) {
			// Same request code, target class and flags as clearReminder, so this matches the alarm.
			am.cancel(PendingIntent.getBroadcast(pContext, (int) id, new Intent(pContext, ReminderReceiver.class), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE));
		}
		ReminderDataHelper.deleteAllReminders();
	}

	/**
	 * Clear all reminders on setting that have expired.
	 */
	public static void clearOldReminders() {
		ReminderDataHelper.deleteExpiredReminders();
	}

	/**
	 * show dialog to confirm removing the reminder.
	 * @param pContext Context of the app.
	 * @param pEvent Current event to remove the reminder for.
	 */
	public static void clearReminder(final Context pContext, final Event pEvent) {
		// The id is read now; nothing is deleted until the user confirms.
		final long id = pEvent.getEventId();
		final EPGAlertDialog reminderDialog = new EPGAlertDialog(pContext, R.string.reminder_cancel_title, R.string.reminder_cancel);
		reminderDialog.setButton(0, R.string.yes, new
                View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// remove reminder
						ReminderDataHelper.deleteReminder(id);

						final Intent wakeIntent = new Intent(pContext, ReminderReceiver.class);
						wakeIntent.putExtra(ID_KEY, id);
						final int flag = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE;
						// Request code and target class match scheduleNotification, so this
						// PendingIntent identifies the same alarm; extras play no part in that
						// match.
						final PendingIntent pendWake = PendingIntent.getBroadcast(pContext, (int) id, wakeIntent, flag);
						final AlarmManager am = (AlarmManager) pContext.getSystemService(Context.ALARM_SERVICE);
						am.cancel(pendWake);
						//Notify update for reminder remove
						EPGEventBus.post(new EventDetailsEvents.ReminderEventStatusChanged(id));

						/* Omiture for TV guide - reminder remove */
						AnalyticsUtil.analytics(true,"guide.remove.reminder", null);

						// This does nothing when TvGuideActivity.get() returns null.
						closeGridPowerPopover();
						// close dialog
						reminderDialog.cancel();
					}
				}
		);
		reminderDialog.setButton(1, R.string.no, new
                View.OnClickListener() {
					@Override
					public void onClick(View v) {
						closeGridPowerPopover();
						reminderDialog.cancel();
					}
				}
		);
		reminderDialog.show();
	}

	/**
	 * Close the popover view of the grid.
	 */
	private static void closeGridPowerPopover() {
		if(TvGuideActivity.get() != null) {
			TvGuideActivity.get().closePopOver();
		}
	}

	public static void dismissDialog(EPGAlertDialog dialog, View view) {
		dialog.dismiss();
	}

	public static void dismissGridPopover() {
		closeGridPowerPopover();
	}

	/**
	 * Get the NotificationManager system service.
	 * @return NotificationManager The manager class that controls the notification.
	 */
	private static NotificationManager getNotificationManager(final Context pContext) {
		return (NotificationManager) pContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Get the small icon resource.
	 * @return int The small icon.
	 */
	private static int getNotificationSmallIcon() {
		return R.drawable.ic_notification_icon_white_tranparent_48;
	}

	/**
	 * Check whether a reminder is set for the show users are trying to set reminder for.
	 * @param pContext Context of the app.
	 * @param pEvent Current event to test reminder for.
	 * @return boolean Return true if reminder is set or false if reminder not yet set.
	 */
	public static boolean isReminderSet(Context pContext, final Event pEvent) {
		boolean reminderSet = false;
		// A null event reports false.
		if (pEvent != null) {
			reminderSet = ReminderDataHelper.isReminderSet(pEvent.getEventId());
		}
		return reminderSet;
	}

	/**
	 * Set up the notification to be publish at the reminder.
	 * @param pContext Context of the app.
	 * @param pNotif The Notification to be delivered.
	 * @param pId Unique Event Id.
	 * @param pTriggerTime The reminder notification trigger time.
	 */
	private static boolean scheduleNotification(final Context pContext, final Notification pNotif, final long pId, final long pTriggerTime) {
		// The alarm carries the built notification and the event id; onReceive reads both back.
		final Intent notifIntent = new Intent(pContext, ReminderReceiver.class);
		notifIntent.putExtra(NOTIF_KEY, pNotif);
		notifIntent.putExtra(ID_KEY, pId);
		// FLAG_UPDATE_CURRENT replaces the extras of an existing intent with the same request
		// code, so setting an event again carries the new notification.
		final int flag = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
		final PendingIntent pendNotif = PendingIntent.getBroadcast(pContext, (int)
                pId, notifIntent, flag);
		final AlarmManager am = (AlarmManager) pContext.getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			// Without exact-alarm permission nothing is scheduled: the user is pointed to
			// settings, and returning false keeps the caller from saving or confirming.
			if (am.canScheduleExactAlarms()) {
				// RTC_WAKEUP wakes a sleeping device when the reminder is due.
				am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, pTriggerTime, pendNotif);
			} else {
				// Show a dialog to get permission to use the alarm.
				final EPGAlertDialog alertDialog = new EPGAlertDialog(pContext, R.string.enable_push_notification_title,
						R.string.enable_push_notification_in_settings);
				alertDialog.setButton(0, R.string.push_notification_enable_string, view -> openExactAlarmSettings(alertDialog, pContext, view));
				alertDialog.setButton(1, R.string.label_no_thanks, view -> dismissDialog(alertDialog, view));
				// The dialog can only be closed through one of its two buttons.
				alertDialog.setCancelable(false);
				alertDialog.setCanceledOnTouchOutside(false);
				alertDialog.show();

				return false; // Reminder was not set.
			}
		} else {
			// RTC_WAKEUP wakes a sleeping device when the reminder is due.
			am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, pTriggerTime, pendNotif);
		}

		return true;
	}

	/**
	 * Create the reminder dialog for the things to be in the reminder dialog and set the reminder notification onto the notifications list.
	 * @param pContext Context of the app.
	 * @param pEvent Current event to set reminder for.
	 */
	@SuppressWarnings("deprecation")
	public static void setReminder(final Context pContext, final Event pEvent, final String pSubBouquetId) {
		final Channel channel;
		final InitialiseEpgOutResponse.InitialiseEpgOut.AccountInfo accountInfo;
		try {
			// A missing channel or missing EPG data ends the call silently, with no alarm, no
			// record and no dialog.
			channel = EPGData.getInstance().getChannel((int) pEvent.getChannelId());

			if (channel == null) {
				return;
			}

			accountInfo = EPGData.getAccountInfoForChannel(channel.getId());
		} catch (EPGData.NoDataException pE) {
			return;
		}

		final String notifString = pContext.getString(R.string.reminder_text, pEvent.getProgramTitle(), channel.getChannelName());
		final long eventId = pEvent.getEventId();
		final Date reminderTime = pEvent.getScheduledDate();

		NotificationCompat.Builder builder = null;
		final Intent intent = new Intent(pContext, TvGuideActivity.class); // The intent to launch when the user touches the notification
		// The event id travels as a string extra.
		intent.putExtra(Extras.EXTRA_EVENT_ID, "" + eventId);
		intent.putExtra(Extras.EXTRA_BOUQUET_ID, accountInfo.getBouquetId());
		intent.putExtra(Extras.EXTRA_SUB_BOUQUET_ID, accountInfo.getSubBouquetId());
		intent.putExtra(BaseAppCompatActivity.EXTRA_PARENT_TAB_NAME, pContext.getResources().getString(R.string.tab_title1));
		intent.putExtra(Keys.KEY_START_FROM_REMINDER_NOTIFICATION, true);
        final int flag = PendingIntent.FLAG_IMMUTABLE;
		final PendingIntent pendIntent = PendingIntent.getActivity((pContext), (int)
                eventId, intent, flag);
		// Below API 26 the app's default channel id is used; from 26 on the reminder channel is
		// created before use, and creating an existing channel again only updates its name and
		// description.
		if (Build.VERSION.SDK_INT < 26) {
			builder = new NotificationCompat.Builder(pContext, pContext.getString(R.string.default_notification_channel_id));
		} else {
			builder = new NotificationCompat.Builder(pContext, TV_GUIDE_REMINDER_CHANNEL_ID);
			final NotificationChannel reminderChannel = new NotificationChannel(TV_GUIDE_REMINDER_CHANNEL_ID,
                    pContext.getString(R.string.notification_channel_tv_guide_reminder), NotificationManager.IMPORTANCE_DEFAULT);
			reminderChannel.setDescription(pContext.getString(R.string.notification_channel_tv_guide_reminder_desc));
			getNotificationManager(pContext).createNotificationChannel(reminderChannel);
		}
		if (pendIntent != null) {
			builder.setAutoCancel(true);
			builder.setContentTitle(pContext.getText(R.string.notification_channel_tv_guide_reminder));
			builder.setContentText(notifString);
			builder.setTicker(notifString);
			// when is zero here; onReceive sets it to the delivery time.
			builder.setWhen(0);
			builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
			builder.setContentIntent(pendIntent);

			builder.setColor(ContextCompat.getColor(pContext, R.color.colorAccent));

			final NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
			style.bigText(notifString);
			builder.setStyle(style);
			builder.setSmallIcon(getNotificationSmallIcon());
		}
		// Example: a show scheduled at 20:00:00 gives a reminder at 19:55:00.
		final long remindTime = reminderTime.getTime() - REMINDER_TIME_OFFSET;
		// The reminder is stored and confirmed only when the alarm was actually scheduled.
		if (scheduleNotification(pContext, builder.build(), eventId, remindTime)) {
			ReminderDataHelper.persistReminder(eventId, remindTime);
			final EPGAlertDialog reminderDialog = new EPGAlertDialog(pContext, R.string.reminder_set_title, R.string.reminder_set);
			reminderDialog.setButton(0, R.string.ok, new
                    View.OnClickListener() {

						@Override
						public void onClick(View view) {
							dismissGridPopover();
							reminderDialog.cancel();
						}
					}
			);
			reminderDialog.show();
			//Notify update for reminder set
			EPGEventBus.post(new EventDetailsEvents.ReminderEventStatusChanged(eventId));
		}
	}

	/**
	 * Set up reminder and change channel button depending on whether each option is available for an event.
	 * @param pEvent Current event to set up reminder buttons for.
	 * @param pReminderButton The reminder button.
	 * @param pChangeChannelButton The change channel button.
	 */
	public static void setupReminderChannelChangeButtons(final Event pEvent, final View pReminderButton, final View pChangeChannelButton) {
		final boolean isProgrammeEvent = pEvent != null;
		final boolean isEventInFuture = isProgrammeEvent && EventTimeUtil.eventIsNotExpired(pEvent, null);
		final boolean isAuthenticated = EPGData.getInstance().isAuthenticated();
		final boolean hasChannelDevices = isProgrammeEvent && isAuthenticated && !EPGData.getInstance().getChangeChannelDevicesForChannelId(pEvent.getChannelId()).isEmpty();
		final boolean showReminder = isProgrammeEvent && canSetReminder(pEvent) && isEventInFuture;
		// Change-channel needs isEventInFuture and an event that cannot take a reminder, and when
		// authenticated also at least one device for the channel.
		final boolean showChange = isProgrammeEvent && !showReminder && !(isAuthenticated && !hasChannelDevices) && isEventInFuture;

		pChangeChannelButton.setVisibility(showChange ? View.VISIBLE : View.GONE);
		pChangeChannelButton.setEnabled(showChange);

		// The reminder button is visible whenever change-channel is hidden, but enabled only when
		// a reminder can be set. Example: authenticated with no devices for the channel,
		// change-channel is hidden and the reminder button shows, disabled if the show is five
		// minutes away or less.
		pReminderButton.setVisibility(showChange ? View.GONE : View.VISIBLE);
		pReminderButton.setEnabled(showReminder);
	}

	@Override
	public void onReceive(final Context pContext, final Intent pIntent) {
		final NotificationManager nm = (NotificationManager) pContext.getSystemService(Context.NOTIFICATION_SERVICE);

		final Notification notif = (Notification) pIntent.getExtras().get(NOTIF_KEY);
		if (notif != null) {
			final long ID = pIntent.getExtras().getLong(ID_KEY);
			// Replaces the zero set in setReminder so the notification shows its delivery time.
			notif.when = System.currentTimeMillis();
			// Posting with the event's id replaces an earlier notification for the same event.
			nm.notify((int)
                    ID, notif);
			Toast.makeText(pContext, notif.tickerText, Toast.LENGTH_LONG).show();

			// The stored reminder is deleted once it has fired.
			ReminderDataHelper.deleteReminder(pContext, ID);
		}
	}
}
