/*
 * Checks the grid's arithmetic, away from the server where it can. This covers rounding a start
 * time down to the half hour, counting half-hour slots to the fourteenth day, sizing square
 * sections of whole items, and the date bar's mapping between days and pixels. One test opens the
 * real guide to check that scrolling requests only the section under the screen. It also checks
 * that an empty section far ahead hides the spinner. Times come from at, a fixed day, so the
 * counts do not depend on the clock.
 */
package com.garvotro.epg.ui.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garvotro.epg.R;
import com.garvotro.epg.TestApp;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** The grid's time and section maths and its date bar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class GridRulesTest {

    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    @After
    public void reset() {
        Guide.reset();
    }

    private static Calendar at(int hour, int minute, int second) {
        // GregorianCalendar's field constructor leaves milliseconds at zero, so the exact
        // millisecond comparisons below hold.
        return new GregorianCalendar(2026, Calendar.MARCH, 1, hour, minute, second);
    }

    @Test
    public void theGridStartsAtTheLastHalfHourAndReachesTheFourteenthDay() {
        GridTimeHandler time = new GridTimeHandler(new GridViewFragment());
        Calendar start = at(14, 47, 12);
        // Rounds down in place: 14:47:12 becomes 14:30:00 and 9:12 becomes 9:00, with the seconds
        // dropped too.
        time.toLastHalfHourMark(start);
        assertEquals(at(14, 30, 0).getTimeInMillis(), start.getTimeInMillis());
        Calendar early = at(9, 12, 0);
        time.toLastHalfHourMark(early);
        assertEquals(at(9, 0, 0).getTimeInMillis(), early.getTimeInMillis());

        // Fourteen days of 48 half hours is 672 slots from midnight; by 10:30, 21 half hours of
        // the day have passed, leaving 651.
        assertEquals(14 * 48, GridTimeHandler.generateNumTimes(at(0, 0, 0), 1000));
        assertEquals(14 * 48 - 21, GridTimeHandler.generateNumTimes(at(10, 30, 0), 1000));
        Calendar last = GridTimeHandler.generateLastReachableTime(at(10, 30, 0), 1000, 250);
        // The last reachable start is 647 slots after 10:30, four fewer than the count, and four
        // is 1000 divided by 250.
        assertEquals(at(10, 30, 0).getTimeInMillis() + (14 * 48 - 21 - 4) * 30 * 60000L, last.getTimeInMillis());
    }

    @Test
    public void sectionsAreSquaresOfWholeItemsThatCoverTheGrid() {
        GridViewFragment fragment = new GridViewFragment();
        GridContext grid = fragment.getGridContext();
        grid.mTimeItemPixelWidth = 250;
        grid.mVertItemPixelHeight = 100;
        GridSectionHandler sections = new GridSectionHandler(fragment);

        // With items 250 wide and 100 high, a section is a square whose side both divide and that
        // covers the larger screen side: 1080 by 1920 gives 2000, and 1000 by 450 gives 1000.
        sections.calculateSectionDimensions(1080, 1920);
        assertEquals(2000, grid.mSectionWidth);
        assertEquals(2000, grid.mSectionHeight);
        sections.calculateSectionDimensions(1000, 450);
        assertEquals(1000, grid.mSectionWidth);
        assertEquals(1000, grid.mSectionHeight);

        // A 2300-wide grid needs 3 sections across and a 900-high one 1 down, and an empty 0 by 0
        // grid still gets 1 across.
        sections.initialiseGrid(fragment, 2300, 900);
        assertEquals(3, grid.mNumSectionsX);
        assertEquals(1, grid.mNumSectionsY);
        sections.initialiseGrid(fragment, 0, 0);
        assertEquals(1, grid.mNumSectionsX);
    }

    @Test
    public void onlyTheSectionsTheScreenOverlapsAreRequestedAndAnEmptyOneHidesItsSpinner() {
        GridViewFragment fragment = Guide.grid(Guide.open());
        GridContext grid = fragment.getGridContext();
        GridView view = Guide.draw(fragment);
        View spinner = fragment.getView().findViewById(R.id.progressBarGrid);

        // the screen wholly inside section 3: its neighbours 2 and 4 are not asked for
        int x = 3 * grid.mSectionWidth + (grid.mSectionWidth - grid.mGridWidth) / 2;
        // x centres the screen's width in section 3; adding the on-now column width and taking off
        // the calculated grid start turns that grid x into the view's scroll position.
        view.scrollTo(x + view.getWhatsOnNowColumnWidth() - view.getCalculatedGridStart(), 0);
        fragment.getSectionHandler().checkVisibleSectionsForData(fragment.getActivity(), view, new io.reactivex.disposables.CompositeDisposable());
        // Only section 3 gets data, while 2 and 4 stay NO_DATA because the screen overlaps
        // neither.
        Guide.waitFor("section 3", () -> fragment.getSectionHandler().getSectionAtGridCoord(3, 0).getDataState() == GridSection.SectionDataState.HAS_DATA);
        assertEquals(GridSection.SectionDataState.NO_DATA, fragment.getSectionHandler().getSectionAtGridCoord(2, 0).getDataState());
        assertEquals(GridSection.SectionDataState.NO_DATA, fragment.getSectionHandler().getSectionAtGridCoord(4, 0).getDataState());
        assertTrue(fragment.getSectionHandler().getSectionAtGridCoord(3, 0).getItemCount() > 0);

        // ten days on, past the last programme the guide has: an empty section, and no spinner
        int empty = (int) (10 * 24 * 60 / grid.mMinsPerSection);
        // empty is the index of the section ten days ahead: the minutes in ten days divided by the
        // minutes per section.
        view.scrollTo(empty * grid.mSectionWidth + (grid.mSectionWidth - grid.mGridWidth) / 2 + view.getWhatsOnNowColumnWidth() - view.getCalculatedGridStart(), 0);
        fragment.getSectionHandler().checkVisibleSectionsForData(fragment.getActivity(), view, new io.reactivex.disposables.CompositeDisposable());
        Guide.waitFor("the empty section", () -> fragment.getSectionHandler().getSectionAtGridCoord(empty, 0).getDataState() == GridSection.SectionDataState.HAS_DATA);
        // An empty section still reaches HAS_DATA, with zero items, and after 100 ms of frames the
        // spinner must not be visible.
        assertEquals(0, fragment.getSectionHandler().getSectionAtGridCoord(empty, 0).getItemCount());
        Guide.frames(100);
        assertFalse(spinner.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theDateBarMapsItsDaysToPositionsFromToday() {
        GridDateBar bar = new GridDateBar(RuntimeEnvironment.getApplication());
        Calendar today = (Calendar) bar.getCurrentTimeCalendar().clone();
        Calendar tomorrowMidnight = (Calendar) today.clone();
        tomorrowMidnight.add(Calendar.DATE, 1);
        tomorrowMidnight.set(Calendar.HOUR_OF_DAY, 0);
        tomorrowMidnight.set(Calendar.MINUTE, 0);
        tomorrowMidnight.set(Calendar.SECOND, 0);
        tomorrowMidnight.set(Calendar.MILLISECOND, 0);
        // Midnight tomorrow sits one date width from today's position, within a pixel.
        assertEquals(GridDateBar.sDateWidth, bar.getScreenPositionForCalendarToDay(tomorrowMidnight), 1);

        // One and a half date widths past the first date's offset lands in the middle of tomorrow,
        // at noon within an hour.
        Calendar noonTomorrow = bar.getScratchTimeForPosition(GridDateBar.sFirstDateLeftOffsetOnNow + GridDateBar.sDateWidth * 3 / 2);
        assertEquals(tomorrowMidnight.get(Calendar.DAY_OF_YEAR), noonTomorrow.get(Calendar.DAY_OF_YEAR));
        assertEquals(12, noonTomorrow.get(Calendar.HOUR_OF_DAY), 1);

        Calendar last = bar.getLastReachableDateCalendar();
        // The last reachable date lies between 13 and 14 days after now.
        assertTrue(last.getTimeInMillis() - today.getTimeInMillis() > 13 * 24 * 3600000L);
        assertTrue(last.getTimeInMillis() - today.getTimeInMillis() < 14 * 24 * 3600000L);
    }
}
