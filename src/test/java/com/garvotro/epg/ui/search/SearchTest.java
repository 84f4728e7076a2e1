/*
 * Robolectric tests that open SearchActivity from the guide's search button and drive it through
 * the field, the keyboard's search action, the suggestion and recent-search list, result paging,
 * the refine screen and the offline screen. Each test begins with openSearch, and replies arrive
 * asynchronously, so the tests poll with Guide.waitFor or run frames with Guide.frames before they
 * assert. The helpers results, rows and query read state out of the fragments, and choose taps one
 * level of the refine options at a time. After each test, Guide.reset clears what Guide holds so
 * the next test starts from a freshly opened guide.
 */
package com.garvotro.epg.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.garvotro.epg.R;
import com.garvotro.epg.TestApp;
import com.garvotro.epg.model.search.SearchEvent;
import com.garvotro.epg.ui.grid.Guide;
import com.garvotro.epg.ui.grid.TvGuideActivity;
import com.garvotro.epg.ui.offline.OfflineActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Search from the guide's toolbar: recent searches, suggestions as the user types, results, and their refinement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SearchTest {

    /**
     * Runs once for the class, before any test, so that every test talks to the same server.
     */
    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    @After
    public void reset() {
        // Guide keeps state between calls (Guide.screen, for one), and resetting it here stops one
        // test's guide and search screens from leaking into the next.
        Guide.reset();
    }

    /**
     * Opens the guide and taps its search button, then turns the started intent into a running
     * SearchActivity via Guide.screen; it returns the controller so a test can hand it on, as the
     * offline test does with Guide.start(search, OfflineActivity.class).
     */
    private static ActivityController<SearchActivity> openSearch() {
        TvGuideActivity guide = Guide.open();
        guide.findViewById(R.id.btn_epg_search).performClick();
        return Guide.start(Guide.screen, SearchActivity.class);
    }

    /**
     * Returns the first SearchResultsFragment the activity's fragment manager holds; throwing
     * AssertionError makes a missing results fragment fail the test with "no results" rather than
     * a NullPointerException later.
     */
    private static SearchResultsFragment results(SearchActivity search) {
        for (androidx.fragment.app.Fragment fragment : search.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SearchResultsFragment) {
                return (SearchResultsFragment) fragment;
            }
        }
        throw new AssertionError("no results");
    }

    /** Types the words and presses the keyboard's search key, then waits for the first page of results. */
    private static List<SearchEvent> search(SearchActivity search, String words) {
        EditText input = search.findViewById(R.id.editTextSearch);
        input.setText(words);
        // Sends the search action straight to the field, which is what the keyboard's search key
        // delivers.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultsFragment results = results(search);
        // The adapter is null until the first reply arrives, so both checks are needed; a query
        // with no results would never meet this wait.
        Guide.waitFor("the results", () -> results.getListAdapter() != null && results.getListAdapter().getCount() > 0);
        return rows(results);
    }

    /** The query that the input list's entries were given with (null for recent searches). */
    private static String query(SearchInputFragment.InputAdapter adapter) {
        try {
            // The query is private to InputAdapter, so it is read by reflection; getDeclaredField
            // only finds fields declared on InputAdapter itself, and renaming mQuery turns every
            // caller into an IllegalStateException wrapping NoSuchFieldException.
            java.lang.reflect.Field query = SearchInputFragment.InputAdapter.class.getDeclaredField("mQuery");
            query.setAccessible(true);
            return (String) query.get(adapter);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Copies the adapter's items into a new list at this moment, casting each to SearchEvent, so a
     * test can compare one page against the next after the adapter grows.
     */
    private static List<SearchEvent> rows(SearchResultsFragment results) {
        List<SearchEvent> rows = new ArrayList<>();
        for (int i = 0; i < results.getListAdapter().getCount(); i++) {
            rows.add((SearchEvent) results.getListAdapter().getItem(i));
        }
        return rows;
    }

    @Test
    public void aSuggestionGivesItsShowingsAndStaysAmongRecentSearches() {
        SearchActivity search = openSearch().get();
        EditText input = search.findViewById(R.id.editTextSearch);
        SearchInputFragment inputs = SearchActivity.getSearchInputFragment(search);

        // An empty field: the search action must not start a search, so the state stays
        // FIRST_SUGGESTIONS.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Lets any posted work run first, so a state change caused by the action would already
        // show.
        Guide.frames(100);
        assertEquals(SearchActivity.State.FIRST_SUGGESTIONS, SearchActivity.getState(search));

        input.setText("kit");
        // Typing alone asks for suggestions; none are shown until the reply fills the adapter.
        Guide.waitFor("suggestions", () -> inputs.getListAdapter().getCount() > 0);
        assertEquals("Kitchen Rules", inputs.getListAdapter().getItem(0).getQueryString());
        ListView suggestions = inputs.getListView();
        // List positions count header views, so the first suggestion sits at
        // getHeaderViewsCount(); position 0 would be the recent-searches header that the next test
        // taps.
        suggestions.performItemClick(null, suggestions.getHeaderViewsCount(), 0);

        SearchResultsFragment results = results(search);
        Guide.waitFor("the showings", () -> results.getListAdapter() != null && results.getListAdapter().getCount() > 0);
        for (SearchEvent showing : rows(results)) {
            assertEquals("Kitchen Rules", showing.getProgramTitle());
            // Every showing must still be running or to come: start plus duration in minutes times
            // 60000 must pass now, e.g. a showing that started at 10:00 and lasts 30 minutes ends
            // at 10:30; the long literal keeps the product from overflowing int.
            assertTrue(showing.getScheduledDate().getTime() + showing.getDuration() * 60000L > System.currentTimeMillis());
        }

        // Showing the chosen query in the field asks for its suggestions too (prepareForResult): their reply comes first.
        Guide.waitFor("the chosen query's suggestions", () -> "Kitchen Rules".equals(query(inputs.getListAdapter())));
        // Clearing the field brings back the recent searches; exactly one entry, the chosen
        // suggestion, shows it was saved once.
        search.findViewById(R.id.imageButtonSearchClear).performClick();
        Guide.waitFor("recent searches", () -> SearchInputFragment.isShowingRecentSearches(inputs) && inputs.getListAdapter().getCount() == 1);
        assertEquals("Kitchen Rules", inputs.getListAdapter().getItem(0).getQueryString());
    }

    @Test
    public void tappingTheRecentSearchesHeaderKeepsTheRecentSearches() {
        SearchActivity search = openSearch().get();
        // Position 0 here is the list's recent-searches header rather than an entry.
        ListView list = SearchActivity.getSearchInputFragment(search).getListView();
        list.performItemClick(null, 0, 0);
        Guide.frames(100);
        // Tapping the header leaves the screen in FIRST_SUGGESTIONS, just as an empty search does.
        assertEquals(SearchActivity.State.FIRST_SUGGESTIONS, SearchActivity.getState(search));
    }

    @Test
    public void refiningByACategoryKeepsItsProgrammes() {
        ActivityController<SearchActivity> screen = openSearch();
        SearchActivity search = screen.get();
        List<SearchEvent> all = search(search, "the");
        // At least one non-sport row must be present first, or the refined check at the end could
        // pass without any filtering.
        assertTrue(all.stream().anyMatch(row -> !sport(row)));

        search.findViewById(R.id.imageButtonSearchRefine).performClick();
        // Robolectric records the refine screen's start instead of launching it; the recorded
        // intent is built into a running SearchRefineActivity.
        org.robolectric.shadows.ShadowActivity.IntentForResult refine = org.robolectric.Shadows.shadowOf(search).getNextStartedActivityForResult();
        ActivityController<SearchRefineActivity> options = org.robolectric.Robolectric.buildActivity(SearchRefineActivity.class, refine.intent).setup();
        choose(options.get(), search.getString(R.string.searchref_cg));
        // The category tap opens the next level, where the sport option is then chosen.
        choose(options.get(), search.getString(R.string.searchref_cg_sport));
        // The first back leaves the sport level; the frames let that pop settle before the second
        // back finishes the screen with its result.
        options.get().onBackPressed();
        Guide.frames(100);
        options.get().onBackPressed();
        assertTrue(options.get().isFinishing());
        // Hands the refine screen's result code and intent back to the search screen, as the
        // system does on return.
        org.robolectric.Shadows.shadowOf(search).receiveResult(refine.intent, org.robolectric.Shadows.shadowOf(options.get()).getResultCode(),
                org.robolectric.Shadows.shadowOf(options.get()).getResultIntent());

        SearchResultsFragment results = results(search);
        // Waits until the list has been rebuilt from the refined reply and every row is a sport
        // programme.
        Guide.waitFor("the refined results", () -> results.getListAdapter().getCount() > 0 && rows(results).stream().allMatch(SearchTest::sport));
    }

    @Test
    public void scrollingToTheLastResultLoadsTheNextPageUntilAllAreShown() {
        SearchActivity search = openSearch().get();
        List<SearchEvent> shown = search(search, "night owls");
        SearchResultsFragment results = results(search);
        // The footer's loader is visible while more pages are expected, and the loop below stops
        // once it is hidden.
        View loading = results.getView().findViewById(R.id.layoutFooterLoader);
        ListView list = results.getListView();
        while (true) {
            list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
            // A 360 by 100000 pixel layout fits every loaded row, so the last one counts as
            // visible; the adapter is the list's scroll listener, and reporting an idle scroll to
            // it is what asks for the next page.
            list.layout(0, 0, 360, 100000);
            ((android.widget.AbsListView.OnScrollListener) results.getListAdapter()).onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            if (loading.getVisibility() != View.VISIBLE) {
                break;
            }
            int before = shown.size();
            // before is captured as a local so the lambda can use it; the wait ends once the
            // adapter holds more rows than it did.
            Guide.waitFor("the next page", () -> results.getListAdapter().getCount() > before);
            List<SearchEvent> now = rows(results);
            // The new page is appended: the earlier rows are still there, in the same order.
            assertEquals(shown, now.subList(0, before));
            // Pages follow in time order: the last row of the old page starts no later than the
            // first row of the new one.
            assertTrue(now.get(before - 1).getScheduledDate().getTime() <= now.get(before).getScheduledDate().getTime());
            shown = now;
        }
        assertTrue(shown.size() > 5);
        // No event id repeats across pages, since the count of distinct ids equals the count of
        // rows.
        assertEquals(shown.size(), shown.stream().map(SearchEvent::getEventId).distinct().count());
    }

    @Test
    public void anEmptyLaterPageKeepsTheResultsShown() {
        SearchActivity search = openSearch().get();
        List<SearchEvent> shown = search(search, "night owls");
        SearchResultsFragment results = results(search);
        ListView list = results.getListView();
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        // Same layout and idle scroll as the paging test, so the next page is asked for.
        list.layout(0, 0, 360, 100000);
        ((android.widget.AbsListView.OnScrollListener) results.getListAdapter()).onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The next page comes back with no showings, e.g. those left ended meanwhile.
        com.garvotro.epg.data.event.EPGEventBus.post(new com.garvotro.epg.data.event.SearchEvents.SearchResultReturned("night owls", null, shown.size(),
                new com.garvotro.epg.model.search.EPGSearch() {
                    // The later page carries no showings.
                    public List<SearchEvent> getSearchEvents() { return new ArrayList<>(); }
                    // The count reported is the number already shown.
                    public int getCount() { return shown.size(); }
                    // No more records are flagged, so no further page is expected.
                    public boolean isMoreRecordsInd() { return false; }
                }));
        // The empty page neither clears nor changes the rows already shown.
        assertEquals(shown, rows(results));
    }

    @Test
    public void aRefineLevelRecreatedOnRotationKeepsItsOptions() {
        // Built with no intent, because this test needs only the refine screen itself.
        ActivityController<SearchRefineActivity> options = org.robolectric.Robolectric.buildActivity(SearchRefineActivity.class).setup();
        String genre = options.get().getString(R.string.searchref_cg);
        choose(options.get(), genre);
        // Recreates the activity as a rotation does; the frames let its fragments be restored.
        options.recreate();
        Guide.frames(100);
        OptionsFragment level = null;
        for (androidx.fragment.app.Fragment fragment : options.get().getSupportFragmentManager().getFragments()) {
            // The genre level is depth 2; if several match, the last one in the manager's list
            // wins, and if none matches, level stays null and the next line fails.
            if (fragment instanceof OptionsFragment && ((OptionsFragment) fragment).getDepth() == 2) {
                level = (OptionsFragment) fragment;
            }
        }
        assertEquals(genre, level.getListNode().getName());
        // The restored level shows one row for each child of its node.
        assertEquals(level.getListNode().getChildren().size(), level.getListAdapter().getCount());
    }

    @Test
    public void withoutAConnectionTypingShowsTheOfflineNoticeUntilTheConnectionIsBack() {
        ActivityController<SearchActivity> search = openSearch();
        ConnectivityManager connectivity = search.get().getSystemService(ConnectivityManager.class);
        // Keeps the current network so it can be restored later.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // No active network from here on, so the typing that follows finds the device offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ((EditText) search.get().findViewById(R.id.editTextSearch)).setText("kit");
        // Typing while offline starts OfflineActivity from the search screen; Guide.start picks up
        // that start.
        ActivityController<OfflineActivity> offline = Guide.start(search, OfflineActivity.class);

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Sends the connectivity broadcast that the offline screen listens for, now that a network
        // is back.
        offline.get().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Guide.frames(100);
        assertTrue(offline.get().isFinishing());
        // Returns from the offline screen to the search screen.
        Guide.back(offline, search);
    }

    /** The sport programmes of the stand-in's guide. */
    private static boolean sport(SearchEvent row) {
        // Matches the title exactly; a null title is not in the list and gives false.
        return java.util.Arrays.asList("Football Live", "Tennis Highlights").contains(row.getProgramTitle());
    }

    /** Taps the refine option with the given label. */
    private static void choose(SearchRefineActivity options, String label) {
        // The fragment in layoutFrame is the level currently shown, so each call acts on the level
        // the previous call opened.
        OptionsFragment fragment = (OptionsFragment) options.getSupportFragmentManager().findFragmentById(R.id.layoutFrame);
        ListView list = fragment.getListView();
        for (int i = 0; i < fragment.getListNode().getChildren().size(); i++) {
            if (label.equals(fragment.getListNode().getChildren().get(i).getName())) {
                // Child index i lines up with list position i after the header views.
                list.performItemClick(null, i + list.getHeaderViewsCount(), i);
                // Lets the next level appear before the caller chooses again.
                Guide.frames(100);
                return;
            }
        }
        // A label that is not among the current level's children fails the test here.
        throw new AssertionError("no " + label);
    }
}
