/*
 * Checks programme reminders set from the TV guide grid. It covers the alarm five minutes before
 * start, clearing one reminder or all of them, the notification the alarm posts, and the guide
 * reopened from that notification. The long-press flow uses Guide's helpers to pick a future tile,
 * press it and catch the dialog. The rule for offering the button is checked without the grid, on
 * programmes built from JSON whose start is a given number of minutes from now. The screen is 360
 * by 1000 dp, and Guide is reset after each test.
 */
package com.garvotro.epg.ui.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garvotro.epg.R;
import com.garvotro.epg.TestApp;
import com.garvotro.epg.ui.grid.EventViewWrapper;
import com.garvotro.epg.ui.grid.GridViewFragment;
import com.garvotro.epg.ui.grid.Guide;
import com.garvotro.epg.ui.grid.TvGuideActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/** A reminder set from a long press in the grid: its alarm five minutes before, its notification, and clearing it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ReminderTest {

    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    @After
    public void reset() {
        Guide.reset();
    }

    private static AlarmManager alarms() {
        return (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
    }

    /** Long-presses the tile and taps the overlay's reminder button; returns the dialog it shows. */
    private static Dialog remind(TvGuideActivity guide, GridViewFragment grid, EventViewWrapper tile) {
        Guide.touch(grid, tile, true);
        View remind = guide.findViewById(R.id.buttonOverlayReminder);
        assertTrue(remind.isShown() && remind.isEnabled());
        // The current dialog is captured before the click so that the dialog the click opens can
        // be told apart from it.
        Dialog before = Guide.dialog();
        remind.performClick();
        return Guide.nextDialog(before);
    }

    @Test
    public void aReminderSetFiveMinutesBeforeItsProgrammeFiresAndOpensItOrIsCleared() throws Exception {
        // Lets the app schedule exact alarms in the shadowed AlarmManager before any reminder is
        // set.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        TvGuideActivity guide = Guide.open();
        GridViewFragment grid = Guide.grid(guide);
        // Picks a tile starting more than ten minutes (600000 ms) from now, so its reminder time,
        // five minutes before the start, is still ahead.
        EventViewWrapper tile = Guide.tile(grid, t -> t.getEvent().getScheduledDate().getTime() > System.currentTimeMillis() + 600000);

        Dialog set = remind(guide, grid, tile);
        assertEquals(guide.getString(R.string.reminder_set_title), Guide.text(set, R.id.textViewTitle).toString());
        set.findViewById(R.id.buttonPositive).performClick();
        // The alarm fires 300000 ms before the start: a programme at 1,000,000 ms gets an alarm at
        // 700,000 ms.
        assertEquals(tile.getEvent().getScheduledDate().getTime() - 5 * 60000, shadowOf(alarms()).getNextScheduledAlarm().getTriggerAtMs());

        // The same tile's button now clears the reminder. Confirming cancels the alarm and removes
        // the record.
        Dialog clear = remind(guide, grid, tile);
        clear.findViewById(R.id.buttonPositive).performClick();
        assertNull(shadowOf(alarms()).getNextScheduledAlarm());
        assertFalse(ReminderReceiver.isReminderSet(guide, tile.getEvent()));

        // Clearing all reminders cancels their alarms too, in either receiver.
        remind(guide, grid, tile).findViewById(R.id.buttonPositive).performClick();
        ReminderReceiver.clearAllReminders(guide);
        assertNull(shadowOf(alarms()).getNextScheduledAlarm());
        // Reminders.setReminder opens its own confirmation dialog, which Guide.dialog() returns so
        // its positive button can be pressed.
        Reminders.setReminder(guide, tile.getEvent(), null);
        Guide.dialog().findViewById(R.id.buttonPositive).performClick();
        Reminders.clearAllReminders(guide);
        assertNull(shadowOf(alarms()).getNextScheduledAlarm());

        remind(guide, grid, tile).findViewById(R.id.buttonPositive).performClick();
        // Sending the alarm's PendingIntent acts as if the alarm fired, and Guide.frames lets the
        // receiver post its notification.
        shadowOf(alarms()).getNextScheduledAlarm().operation.send();
        Guide.frames(100);
        NotificationManager notifications = (NotificationManager) guide.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is stored under the event id cast to int.
        Notification fired = shadowOf(notifications).getNotification((int) tile.getEvent().getEventId());
        assertTrue(shadowOf(fired).getContentText().toString().contains(tile.getEvent().getProgramTitle()));
        // Firing uses up the reminder, so it is no longer recorded as set.
        assertFalse(ReminderReceiver.isReminderSet(guide, tile.getEvent()));

        // The notification's tap intent reopens TvGuideActivity, which starts the details screen
        // carrying the same event as extraEvent.
        Intent open = shadowOf(fired.contentIntent).getSavedIntent();
        TvGuideActivity reopened = org.robolectric.Robolectric.buildActivity(TvGuideActivity.class, open).setup().get();
        Intent details = Guide.nextStarted(reopened);
        assertEquals(tile.getEvent().getEventId(), ((com.garvotro.epg.model.epg.Event) details.getSerializableExtra("extraEvent")).getEventId());
    }

    /** A programme of Channel One starting the given minutes from now (negative: already started), 60 minutes long. */
    private static com.garvotro.epg.model.epg.EPGEvent startingIn(double minutes) {
        java.text.SimpleDateFormat iso = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.US);
        iso.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        // The offset in minutes becomes milliseconds, for example 4.9 minutes is 294000 ms. It is
        // formatted as UTC to whole seconds.
        String start = iso.format(new java.util.Date(System.currentTimeMillis() + (long) (minutes * 60000)));
        // Gson builds the event straight from JSON: event 1 on channel 101, 60 minutes long.
        return new com.google.gson.Gson().fromJson("{\"eventId\": 1, \"channelId\": 101, \"duration\": 60, \"scheduledDate\": \"" + start + "\"}",
                com.garvotro.epg.model.epg.EPGEvent.class);
    }

    /** Whether the reminder button is offered, and whether change channel stands in its place, for the programme. */
    private static boolean[] offered(com.garvotro.epg.model.epg.EPGEvent event) {
        View reminder = new View(RuntimeEnvironment.getApplication());
        View change = new View(RuntimeEnvironment.getApplication());
        // The call sets the two views' visibility and enabled state. New views start visible and
        // enabled, so the result reflects only what the call changes.
        ReminderReceiver.setupReminderChannelChangeButtons(event, reminder, change);
        return new boolean[]{reminder.getVisibility() == View.VISIBLE && reminder.isEnabled(), change.getVisibility() == View.VISIBLE};
    }

    @Test
    public void aReminderIsOfferedOnlyMoreThanFiveMinutesBeforeTheStart() {
        // Six minutes ahead is beyond the five-minute margin and gets a reminder, while 4.9
        // minutes is within the margin and does not.
        assertTrue(offered(startingIn(6))[0]);
        assertFalse(offered(startingIn(4.9))[0]);
        // Ten minutes after the start, the 60-minute programme is on air: no reminder, but change
        // channel is offered. At 61 minutes it has ended, so neither button is offered.
        assertFalse(offered(startingIn(-10))[0]);
        assertTrue(offered(startingIn(-10))[1]);
        assertFalse(offered(startingIn(-61))[0]);
        assertFalse(offered(startingIn(-61))[1]);
    }
}
