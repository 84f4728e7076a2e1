/*
 * Tests the programme details screen that a tap on a grid tile opens, under Robolectric against
 * TestApp's server, with Guide.reset after every test. The details helper taps a tile and builds
 * SynopsisActivity. The list helper follows a "more" link into SynopsisOverlayActivity, waits for
 * its EventListFragment to fill, goes back and returns that fragment. One test checks the
 * expanding description, the genre, the other showings, the other episodes and a "more like this"
 * pick. The other checks that Watch Now first offers the market page and, once the Go app package
 * is installed, opens a deep link for the channel.
 */
package com.garvotro.epg.ui.grid.synopsis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.garvotro.epg.R;
import com.garvotro.epg.TestApp;
import com.garvotro.epg.constant.AppConfig;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.model.epg.EPGEvent;
import com.garvotro.epg.model.epg.Event;
import com.garvotro.epg.ui.grid.EventViewWrapper;
import com.garvotro.epg.ui.grid.Guide;
import com.garvotro.epg.ui.grid.GridViewFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A programme's details from a tap in the grid, and the lists they lead to. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SynopsisTest {

    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    @After
    public void reset() {
        Guide.reset();
    }

    private static ActivityController<SynopsisActivity> details(GridViewFragment grid, EventViewWrapper tile) {
        // False gives a plain tap, which opens the details instead of the long-press overlay.
        Guide.touch(grid, tile, false);
        return Guide.start(Guide.screen, SynopsisActivity.class);
    }

    /** The list screen a "more" link opened, with its programmes loaded. */
    private static EventListFragment list(ActivityController<SynopsisActivity> synopsis, int link) {
        // Clicks the link, builds the overlay it starts, and waits until the list's adapter exists
        // and is non-empty. It goes back before returning, so the next link can be clicked on the
        // same details screen.
        synopsis.get().findViewById(link).performClick();
        ActivityController<SynopsisOverlayActivity> overlay = Guide.start(synopsis, SynopsisOverlayActivity.class);
        EventListFragment list = (EventListFragment) overlay.get().getSupportFragmentManager().findFragmentById(R.id.layoutFrame);
        Guide.waitFor("the list's programmes", () -> list.getListAdapter() != null && list.getListAdapter().getCount() > 0);
        Guide.back(overlay, synopsis);
        return list;
    }

    private static java.util.List<Event> events(EventListFragment list) {
        java.util.List<Event> events = new java.util.ArrayList<>();
        for (int i = 0; i < list.getListAdapter().getCount(); i++) {
            events.add(list.getListAdapter().getItem(i).getEvent());
        }
        return events;
    }

    @Test
    public void detailsLeadToMoreTimesOtherEpisodesMoreLikeThisAndMoreInfo() throws Exception {
        GridViewFragment grid = Guide.grid(Guide.open());
        // A future showing with a series link, so other episodes exist to be listed.
        EventViewWrapper tile = Guide.tile(grid, t -> t.getEvent().getScheduledDate().getTime() > System.currentTimeMillis()
                && !((EPGEvent) t.getEvent()).getSeriesLink().isEmpty());
        EPGEvent event = (EPGEvent) tile.getEvent();
        ActivityController<SynopsisActivity> synopsis = details(grid, tile);
        SynopsisActivity screen = synopsis.get();
        TextView detail = screen.findViewById(R.id.textViewSynopsisDetail);
        // Collapsed, the description ends with the "more info" string, and a click on it switches
        // the ending to "less info". The other sections are each polled because they appear
        // separately.
        Guide.waitFor("the details", () -> detail.getText().toString().endsWith(screen.getString(R.string.synopsis_more_info)));
        Guide.waitFor("other showings", () -> screen.findViewById(R.id.textViewSynopsisMoreTimes).getVisibility() == View.VISIBLE);
        android.view.ViewGroup moreLikeThis = screen.findViewById(R.id.layoutSynopsisMoreLikeThis);
        Guide.waitFor("other episodes and more like this", () -> screen.findViewById(R.id.buttonSynopsisOtherEpisodesMore).getVisibility() == View.VISIBLE
                && moreLikeThis.getChildCount() > 0);

        detail.performClick();
        assertTrue(detail.getText().toString().endsWith(screen.getString(R.string.synopsis_less_info)));
        // The genre label must show the name EPGData gives for the event's genre code.
        assertEquals(EPGData.getInstance().getGenreByCode(event.getGenreCode()).getName(), ((TextView) screen.findViewById(R.id.textViewGenre)).getText().toString());

        // Other showings share the programme id but are different events, so the tapped showing
        // itself is not among them.
        for (Event other : events(list(synopsis, R.id.textViewSynopsisMoreTimes))) {
            assertEquals(event.getProgramId(), other.getProgramId());
            assertTrue(other.getEventId() != event.getEventId());
        }
        // Every listed episode carries the same series link as the tapped programme.
        for (Event episode : events(list(synopsis, R.id.buttonSynopsisOtherEpisodesMore))) {
            assertEquals(event.getSeriesLink(), ((EPGEvent) episode).getSeriesLink());
        }

        moreLikeThis.getChildAt(0).performClick();
        // The first "more like this" entry starts a new details screen. Its event extra must be a
        // different programme.
        Event alike = (Event) Guide.nextStarted(screen).getSerializableExtra(SynopsisActivity.EXTRA_EVENT);
        assertTrue(!event.getProgramId().equals(alike.getProgramId()));
    }

    @Test
    public void watchNowOnAGoChannelOffersTheGoAppThenHandsTheChannelToIt() {
        GridViewFragment grid = Guide.grid(Guide.open());
        // Picks the programme on now on the channel named "Channel One". The deep link checked at
        // the end is built for that channel.
        EventViewWrapper tile = Guide.onNowTile(grid, t -> "Channel One".equals(channelName(t)));
        ActivityController<SynopsisActivity> synopsis = details(grid, tile);
        TextView watchNow = synopsis.get().findViewById(R.id.textViewSynopsisOnNow);
        Guide.waitFor("the details", () -> watchNow.getVisibility() == View.VISIBLE);
        assertEquals(synopsis.get().getString(R.string.synopsis_watch_now), watchNow.getText().toString());

        Dialog before = Guide.dialog();
        // Without the Go app installed, Watch Now raises a dialog whose positive button opens the
        // market URI.
        watchNow.performClick();
        Guide.nextDialog(before).findViewById(R.id.buttonPositive).performClick();
        assertEquals(AppConfig.GARVOTRO_GO_MARKET_URI, shadowOf(synopsis.get()).getNextStartedActivity().getData());

        PackageInfo goApp = new PackageInfo();
        goApp.packageName = AppConfig.GARVOTRO_GO_PACKAGE_ID;
        // Once the package is registered with the shadow package manager, the same click skips the
        // dialog and starts an ACTION_VIEW intent to the deep link prefix followed by "ONE".
        shadowOf(synopsis.get().getPackageManager()).installPackage(goApp);
        watchNow.performClick();
        Intent handOff = shadowOf(synopsis.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, handOff.getAction());
        assertEquals(AppConfig.GARVOTRO_GO_DEEP_LINK_PREFIX + "ONE", handOff.getDataString());
    }

    private static String channelName(EventViewWrapper tile) {
        // The lookup's checked NoDataException becomes an AssertionError, so the lookup can run
        // inside the tile predicate and a missing channel fails the test.
        try {
            return EPGData.getInstance().getChannel(tile.getEvent().getChannelId()).getChannelName();
        } catch (EPGData.NoDataException e) {
            throw new AssertionError(e);
        }
    }
}
