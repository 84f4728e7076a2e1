/*
 * Exercises the guide database's static helpers for recent searches, reminders and channels under
 * Robolectric. Each write is checked twice: once through the helper's own reads and once through
 * raw row counts taken by count. initController must run before every test so the helpers work on
 * this test's Application. Tests that can do so empty their table first, so the counts start from
 * an empty table.
 */
package com.garvotro.epg.data.source.local.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garvotro.epg.EPGController;
import com.garvotro.epg.model.epg.Channel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The guide's database (version 10: channels2, reminders, recent_searches): what the helpers write
 * they read back.
 */
@RunWith(RobolectricTestRunner.class)
public class EPGDatabaseTest {

    /** As the screens do at start: the controller's database is this Application's. */
    @Before
    public void initController() {
        EPGController.initController(RuntimeEnvironment.getApplication());
    }

    /**
     * Opens a separate EPGDatabase on the same Application and returns getNumEntries for one
     * table, a where clause and a single bound argument, then closes it. The callers' clauses
     * begin with the word "where" themselves.
     */
    private static int count(String table, String where, String value) {
        EPGDatabase database = new EPGDatabase(RuntimeEnvironment.getApplication());
        int entries = database.getNumEntries(table, where, new String[]{value});
        database.close();
        return entries;
    }

    @Test
    public void recentSearchesKeepOneRowPerQueryAndTheTenLatest() {
        RecentSearchDataHelper.deleteRecentSearches();
        // The first save of a query returns true. Saving the same query again returns false, and
        // the list still holds exactly two names, so the repeat added no row.
        assertTrue(RecentSearchDataHelper.persistRecentSearch("it's on", "title", true));
        assertTrue(RecentSearchDataHelper.persistRecentSearch("news", null, false));
        assertFalse(RecentSearchDataHelper.persistRecentSearch("it's on", "title", true));

        List<String> names = new ArrayList<>();
        for (RecentSearchQueryData search : RecentSearchDataHelper.getRecentSearches()) {
            names.add(search.getQueryString());
        }
        // Sorted because the test makes no claim about the order in which getRecentSearches
        // returns its entries.
        Collections.sort(names);
        assertEquals(java.util.Arrays.asList("it's on", "news"), names);
        // The manual flag comes back as an int: 1 for the query saved with true and 0 for the
        // query saved with false.
        assertEquals(1, RecentSearchDataHelper.isSearchQueryManual("it's on"));
        assertEquals(0, RecentSearchDataHelper.isSearchQueryManual("news"));

        // Twelve more distinct queries bring the total saved to fourteen, yet only ten are
        // returned, so the list is capped at ten.
        for (int i = 0; i < 12; i++) {
            RecentSearchDataHelper.persistRecentSearch("query " + i, null, false);
        }
        assertEquals(10, RecentSearchDataHelper.getRecentSearches().size());
    }

    @Test
    public void remindersAreStoredAndDeleted() {
        ReminderDataHelper.deleteAllReminders();
        // The reminder time is one hour ahead (3,600,000 ms), so it is stored as a future time.
        assertTrue(ReminderDataHelper.persistReminder(4242L, System.currentTimeMillis() + 3_600_000L));
        assertTrue(ReminderDataHelper.isReminderSet(4242L));
        // Counts by the id given as the string "4242", which checks the row key directly and not
        // only through isReminderSet.
        assertEquals(1, count("reminders", "where _id = ?", "4242"));

        // deleteReminder takes the Application as well as the id. Afterwards both the helper and
        // the raw count report no row.
        assertTrue(ReminderDataHelper.deleteReminder(RuntimeEnvironment.getApplication(), 4242L));
        assertFalse(ReminderDataHelper.isReminderSet(4242L));
        assertEquals(0, count("reminders", "where _id = ?", "4242"));
    }

    @Test
    public void favouriteChannelIsKeptInChannels2() {
        Channel channel = new Channel();
        channel.setId(101L);
        channel.setDigitalNumber(101);
        channel.setChannelTag("ONE");
        channel.setChannelName("Channel One");
        channel.setImage("/channels/ONE.png");
        // initChannels stores the channel before any favourite is set, so isFavourite starts as
        // false.
        ChannelDataHelper.initChannels(Collections.singletonList(channel));
        assertFalse(ChannelDataHelper.isFavourite(channel));

        // toggleFavourite returns true and there is still a single channels2 row for channelId
        // 101, so the favourite is kept on the stored row rather than added as a second one.
        assertTrue(ChannelDataHelper.toggleFavourite(channel));
        assertTrue(ChannelDataHelper.isFavourite(channel));
        assertEquals(1, count("channels2", "where channelId = ?", "101"));
    }

    @Test
    public void aLogoFetchedAfterTheChannelWasStoredFillsItsOneRow() {
        Channel channel = new Channel();
        channel.setId(102L);
        channel.setDigitalNumber(102);
        channel.setImage("/channels/TWO.png");
        ChannelDataHelper.initChannels(Collections.singletonList(channel));

        // As ChannelIconUtil does when the logo comes back.
        channel.setIconDrawable(new android.graphics.drawable.ColorDrawable(0xff0000ff));
        // Saves the same channel again with three icon bytes. Exactly one row for channelId 102
        // remains, and SQL length() of its icon column is 3, so this later save fills the row that
        // initChannels made.
        ChannelDataHelper.persistChannel(channel, new byte[]{1, 2, 3});
        assertEquals(1, count("channels2", "where channelId = ?", "102"));
        assertEquals(1, count("channels2", "where length(" + EPGDatabase.Channels2Columns.ICON_FIELD + ") = 3 and channelId = ?", "102"));
    }
}
