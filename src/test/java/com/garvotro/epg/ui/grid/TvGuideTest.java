/*
 * Tests the TV guide grid under Robolectric on a 360 by 1000 dp screen, against the server that
 * TestApp starts once for the class, with Guide.reset run after every test. Each test opens the
 * guide through Guide, usually after Guide.logIn, and then works on the GridViewFragment. The
 * tests check the on-now column, long-press tiles and step through the record and change-channel
 * dialogs one at a time with Guide.nextDialog, tap the date ribbon, or feed a step-up result back.
 * Loads that finish later are polled with Guide.waitFor instead of being assumed done.
 */
package com.garvotro.epg.ui.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garvotro.epg.R;
import com.garvotro.epg.TestApp;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.model.epg.Event;
import com.garvotro.epg.utils.RecordHelper;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.garvotro.epg.data.event.UserAuthenticationRequiredEvent;
import com.garvotro.epg.ui.authentication.StepUpAuthActivity;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** The channel-by-time grid from the TV Guide tab, and what a long press on a programme offers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class TvGuideTest {

    /**
     * Runs once, before any test in the class.
     */
    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    @After
    public void reset() {
        // Runs after each test, so every test starts from what Guide.reset leaves.
        Guide.reset();
    }

    /** Whether the programme is on at the given moment. */
    private static boolean onNow(Event event, long now) {
        // The start is inclusive and the end exclusive, and the duration is in minutes, so it is
        // multiplied by 60000 to get milliseconds. For example, a programme starting at 20:00 with
        // a duration of 30 is on at 20:29:59 but not at 20:30.
        return event.getScheduledDate().getTime() <= now && now < event.getScheduledDate().getTime() + event.getDuration() * 60000L;
    }

    @Test
    public void guideLoadsTheAccountsEpgAndDrawsTodaysGridFromNow() throws Exception {
        Guide.logIn();
        TvGuideActivity guide = Guide.open();
        // The account has two devices, which is also why the box list in the series-record test
        // has two entries.
        assertEquals(2, EPGData.getInstance().getDevices().size());
        GridViewFragment grid = Guide.grid(guide);
        assertEquals(4, grid.getChannels().size());
        // Row i of the on-now column belongs to channel i. Each of the four rows must hold an
        // event that is airing at the grid's current time, checked against the grid's own calendar
        // instead of the clock.
        EventViewWrapper[] onNowColumn = Guide.draw(grid).getOnNowColumnEventViewWrappers();
                for (int row = 0; row < 4; row++) {
            assertTrue(onNow(onNowColumn[row].getEvent(), grid.getCurrentCalendar().getTimeInMillis()));
            assertEquals(grid.getChannels().get(row).getId(), onNowColumn[row].getEvent().getChannelId());
        }
        // Opening from now labels the date popover with today's string.
        assertEquals(GridDateBar.sStringToday, ((TextView) guide.findViewById(R.id.textViewPopoverSmallTopRow)).getText().toString());
    }

    @Test
    public void longPressRecordsASeriesOnTheChosenSetTopBox() {
        Guide.logIn();
        GridViewFragment grid = Guide.grid(Guide.open());
        // Picks a tile that starts more than 600000 ms (ten minutes) from now and has a non-empty
        // series link, so there is a future showing and a series to link.
        EventViewWrapper tile = Guide.tile(grid, t -> t.getEvent().getScheduledDate().getTime() > System.currentTimeMillis() + 600000
                && !((com.garvotro.epg.model.epg.EPGEvent) t.getEvent()).getSeriesLink().isEmpty());
        // Passing true makes this a long press, which shows the overlay with the record button.
        // SynopsisTest passes false to get a plain tap.
        Guide.touch(grid, tile, true);
        // The dialog showing before the click is kept so that Guide.nextDialog can hand back the
        // one the click opens. The same pattern chains each later dialog from the one before it.
        Dialog before = Guide.dialog();
        grid.getActivity().findViewById(R.id.buttonOverlayRecord).performClick();

        Dialog boxes = Guide.nextDialog(before);
        ListView list = boxes.findViewById(R.id.listOptions);
        assertEquals(2, list.getAdapter().getCount());
        // Chooses the first of the two set-top boxes. This opens the series-link question, whose
        // positive button is pressed next.
        list.performItemClick(null, 0, 0);
        Dialog seriesLink = Guide.nextDialog(boxes);
        seriesLink.findViewById(R.id.buttonPositive).performClick();

        Dialog scheduled = Guide.nextDialog(seriesLink);
        // Scheduling is read back through RecordHelper by event id, and the final dialog's text
        // must be the scheduled-and-series-linked message for this programme's title.
        assertTrue(RecordHelper.isScheduledToRecord(tile.getEvent().getEventId()));
        assertEquals(grid.getString(R.string.tv_control_has_been_scheduled_to_record_and_series_linked, tile.getEvent().getProgramTitle()),
                Guide.text(scheduled, R.id.textViewContent).toString());
    }

    @Test
    public void longPressOnAProgrammeOnNowChangesChannelOnTheSetTopBox() {
        Guide.logIn();
        GridViewFragment grid = Guide.grid(Guide.open());
        // Any on-now tile will do, because the change-channel button is what the test needs and
        // the test asserts it is shown for such a tile.
        EventViewWrapper tile = Guide.onNowTile(grid, t -> true);
        Guide.touch(grid, tile, true);
        Button change = grid.getActivity().findViewById(R.id.buttonOverlayChangeChannel);
        assertTrue(change.isShown());
        Dialog before = Guide.dialog();
        change.performClick();

        Dialog confirm = Guide.nextDialog(before);
        if (confirm.findViewById(R.id.listOptions) != null) {
            // more than one box changes channel: the user picks one, then confirms
            ((ListView) confirm.findViewById(R.id.listOptions)).performItemClick(null, 0, 0);
            confirm = Guide.nextDialog(confirm);
        }
        confirm.findViewById(R.id.buttonPositive).performClick();
        // The change is confirmed by the button's own text switching to the changed-channel
        // string. The test polls for it because the change completes later.
        Guide.waitFor("the channel change", () -> grid.getString(R.string.synopsis_action_changed_channel).contentEquals(change.getText()));
    }

    @Test
    public void tappingTomorrowOnTheDateRibbonScrollsTheGridAndLoadsTomorrowsSection() {
        GridViewFragment grid = Guide.grid(Guide.open());
        GridDateBar dateBar = grid.getView().findViewById(R.id.gridViewDateBar);
        // The tap lands halfway across the second date cell. For example, with a first-date offset
        // of 40 and a date width of 100, x is 190, the middle of the cell that spans 140 to 240.
        // The test expects that cell to be tomorrow.
        float x = GridDateBar.sFirstDateLeftOffsetOnNow + GridDateBar.sDateWidth * 1.5f;
        // A down and an up at the same point, 50 ms apart and sharing one down time, make a single
        // tap for the date bar.
        long down = SystemClock.uptimeMillis();
        dateBar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 5, 0));
        dateBar.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, 5, 0));

        GridView view = grid.getView().findViewById(R.id.gridViewEpg);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        Guide.frames(3000);
        Guide.waitFor("the grid at tomorrow", () -> {
            GridSection section = GridUtil.findFocusSection(view);
            // The grid has moved once the focused section sits at a positive x coordinate and its
            // data has loaded. Both conditions must hold before the edge date is read.
            return section.getGridCoordX() > 0 && section.getDataState() == GridSection.SectionDataState.HAS_DATA;
        });
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), view.getOnEdgeDate().get(Calendar.DAY_OF_YEAR));
        GridSection section = GridUtil.findFocusSection(view);
        Calendar start = Calendar.getInstance();
        start.setTime(section.getEventViewWrappers().get(0).get(0).getEvent().getScheduledDate());
        // The first event of the focused section must start within six hours (6 × 3600000 ms) of
        // this moment tomorrow.
        assertTrue(Math.abs(start.getTimeInMillis() - tomorrow.getTimeInMillis()) < 6 * 3600000L);
        assertEquals(GridDateBar.sStringTomorrow, ((TextView) grid.getActivity().findViewById(R.id.textViewPopoverSmallTopRow)).getText().toString());
    }

    @Test
    public void stepUpAskedForDuringTheLoadRebuildsTheGuideOnceSignedIn() {
        // No log-in here. The step-up event is raised directly on the activity instead of coming
        // from the load.
        TvGuideActivity guide = Guide.open();
        GridViewFragment before = Guide.grid(guide);
        guide.onStepUp(new UserAuthenticationRequiredEvent.StepUp());
        // The step-up request must start StepUpAuthActivity for a result.
        ShadowActivity.IntentForResult stepUp = shadowOf(guide).getNextStartedActivityForResult();
        assertEquals(StepUpAuthActivity.class.getName(), stepUp.intent.getComponent().getClassName());

        // Hands back a result for that intent with the code shown and no data. The guide must then
        // replace its grid fragment, which the reference comparison with the earlier fragment
        // detects.
        shadowOf(guide).receiveResult(stepUp.intent, 91, null);
        Guide.waitFor("a new grid", () -> Guide.grid(guide) != before);
    }
}
