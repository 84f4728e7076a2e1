/*
 * Tests the one-channel screen reached by touching a channel's logo in the grid, under Robolectric
 * against TestApp's server, with Guide.reset after every test. A single test walks the screen in
 * order. It checks that today's first row is on now for the touched channel, goes to the next day
 * and back, and stars the channel. It then opens the channel picker for a result, picks another
 * channel and delivers the picker's result back by hand. Each step waits for the list of
 * programmes to reload before reading it.
 */
package com.garvotro.epg.ui.grid.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.garvotro.epg.R;
import com.garvotro.epg.TestApp;
import com.garvotro.epg.data.source.local.db.ChannelDataHelper;
import com.garvotro.epg.model.epg.Channel;
import com.garvotro.epg.model.epg.Event;
import com.garvotro.epg.ui.base.BaseItemListFragment;
import com.garvotro.epg.ui.grid.Guide;
import com.garvotro.epg.ui.grid.GridViewFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** One channel by day, from the channel's logo in the grid: its programmes day by day, its star, and a switch to another channel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ChannelTest {

    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    @After
    public void reset() {
        Guide.reset();
    }

    private static ListView events(ChannelActivity channel) {
        return channel.findViewById(R.id.listViewEvents);
    }

    private static Event event(ListView list, int index) {
        // List positions start with header rows, so the header count is added to make index 0 the
        // first programme. Each item is a ChannelFragment.DataHolder whose event is read.
        return ((ChannelFragment.DataHolder) list.getAdapter().getItem(index + list.getHeaderViewsCount())).event;
    }

    @Test
    public void aChannelsDayIsStarredAndSwitchedToAnotherChannel() {
        GridViewFragment grid = Guide.grid(Guide.open());
        Channel first = grid.getChannels().get(1);
        Guide.touchChannel(grid, 1);
        // The screen that touching the logo opens is built from Guide.screen as a ChannelActivity.
        ActivityController<ChannelActivity> channel = Guide.start(Guide.screen, ChannelActivity.class);

        ListView list = events(channel.get());
        // The list counts as loaded only when it holds more rows than its headers.
        Guide.waitFor("the channel's programmes", () -> list.getAdapter().getCount() > list.getHeaderViewsCount());
        Event onNow = event(list, 0);
        assertEquals(first.getId(), onNow.getChannelId());
        // Today's first row is the programme on now, so it started at or before the present
        // moment.
        assertTrue(onNow.getScheduledDate().getTime() <= System.currentTimeMillis());

        channel.get().findViewById(R.id.buttonNextDay).performClick();
        java.util.Calendar tomorrow = java.util.Calendar.getInstance();
        tomorrow.add(java.util.Calendar.DATE, 1);
        // Only the hour and minute are zeroed, so "midnight" keeps the current seconds and
        // milliseconds.
        tomorrow.set(java.util.Calendar.HOUR_OF_DAY, 0);
        tomorrow.set(java.util.Calendar.MINUTE, 0);
        long midnight = tomorrow.getTimeInMillis();
        // Tomorrow has loaded when its first programme ends after midnight and starts no later
        // than a minute past it. For example, a 23:30 start with a duration of 45 ends at 00:15,
        // which passes, while a 00:30 start does not.
        Guide.waitFor("tomorrow's programmes", () -> list.getAdapter().getCount() > list.getHeaderViewsCount()
                && event(list, 0).getScheduledDate().getTime() + event(list, 0).getDuration() * 60000L > midnight
                && event(list, 0).getScheduledDate().getTime() <= midnight + 60000);
        channel.get().findViewById(R.id.buttonPreviousDay).performClick();
        Guide.waitFor("today's programmes again", () -> list.getAdapter().getCount() > list.getHeaderViewsCount()
                && event(list, 0).getScheduledDate().getTime() <= System.currentTimeMillis());

        android.view.View star = channel.get().findViewById(R.id.buttonFavourite);
        // The star is clicked only once it becomes enabled. After the click it must be selected
        // and stored as a favourite in ChannelDataHelper.
        Guide.waitFor("the stored star", star::isEnabled);
        star.performClick();
        assertTrue(star.isSelected());
        assertTrue(ChannelDataHelper.isFavourite(first));

        channel.get().findViewById(R.id.buttonChannelSelect1).performClick();
        // The picker is started for a result, so its intent is taken from the shadow and used to
        // build ChannelListActivity separately.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(channel.get()).getNextStartedActivityForResult();
        ActivityController<ChannelListActivity> channels = org.robolectric.Robolectric.buildActivity(ChannelListActivity.class, pick.intent).setup();
        ListView choices = channels.get().findViewById(android.R.id.list);
        Channel other = grid.getChannels().get(2);
        // Every entry whose name equals the other channel's name is clicked, matching on display
        // names from BaseItemListFragment.Entry.
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            Object entry = choices.getAdapter().getItem(i);
            if (other.getChannelName().equals(((BaseItemListFragment.Entry) entry).getName())) {
                choices.performItemClick(null, i, i);
            }
        }
        assertTrue(channels.get().isFinishing());
        // Robolectric does not pass results between activities built separately. The picker's
        // result code and intent are therefore fed to the channel screen by hand, and only then
        // does its list switch to the other channel.
        shadowOf(channel.get()).receiveResult(pick.intent, shadowOf(channels.get()).getResultCode(), shadowOf(channels.get()).getResultIntent());
        Guide.waitFor("the other channel's programmes", () -> list.getAdapter().getCount() > list.getHeaderViewsCount()
                && event(list, 0).getChannelId() == other.getId());
    }
}
