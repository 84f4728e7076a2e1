/*
 * Checks the guide's filter screen end to end: it is opened from the guide's filter button, a
 * category or the favourites entry is chosen, and back on the guide the grid holds just those
 * channels. openFilter, choose, rows and starChannel drive the real screens through the shared
 * Guide helpers, which keep the guide's controller in Guide.screen. Guide.reset clears the guide's
 * singletons after each test. The favourites path passes through the empty-favourites dialog and
 * the favourites list, and checks that the star reaches the database before going back. The screen
 * is fixed at 360 by 1000 dp, so the layouts have a known size.
 */
package com.garvotro.epg.ui.grid;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.ListView;

import com.garvotro.epg.R;
import com.garvotro.epg.TestApp;
import com.garvotro.epg.data.source.local.db.ChannelDataHelper;
import com.garvotro.epg.model.epg.Channel;
import com.garvotro.epg.ui.base.BaseItemListFragment;
import com.garvotro.epg.ui.grid.channel.FavouriteChannelsListActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The guide's filter: a category, or the user's favourite channels, which the user edits from there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ChannelFilterTest {

    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    @After
    public void reset() {
        Guide.reset();
    }

    /**
     * Clicks the guide's filter button and starts the screen it asked for, pausing and stopping
     * the guide around the filter's setup as a device would.
     */
    private static ActivityController<ChannelFilterActivity> openFilter(TvGuideActivity guide) {
        guide.findViewById(R.id.btn_filter).performClick();
        return Guide.start(Guide.screen, ChannelFilterActivity.class);
    }

    private static void choose(ChannelFilterActivity filter, String name) {
        // The category list is the GridRefineFragment in layoutFrame; the loop matches entries by
        // exact name and clicks the first hit by its position.
        GridRefineFragment refine = (GridRefineFragment) filter.getSupportFragmentManager().findFragmentById(R.id.layoutFrame);
        ListView list = refine.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((BaseItemListFragment.Entry) list.getAdapter().getItem(i)).getName())) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Reached only when no entry has the name, so a renamed category fails here rather than
        // leaving the filter unchanged.
        throw new AssertionError("no " + name);
    }

    /**
     * Channel names in the order the grid fragment holds them, so the comparisons below check
     * order as well as content.
     */
    private static List<String> rows(TvGuideActivity guide) {
        List<String> names = new ArrayList<>();
        for (Channel channel : Guide.grid(guide).getChannels()) {
            names.add(channel.getChannelName());
        }
        return names;
    }

    @Test
    public void aCategoryChosenInTheFilterLeavesItsChannelsInTheGrid() {
        TvGuideActivity guide = Guide.open();
        ActivityController<ChannelFilterActivity> filter = openFilter(guide);
        choose(filter.get(), "Sport");
        Guide.back(filter, Guide.screen);

        // The grid reloads after coming back, so this polls until the names are exactly the one
        // sport channel; the filter button's description must then be its filter-selected text.
        Guide.waitFor("the sport channels", () -> rows(guide).equals(java.util.Arrays.asList("Sport One")));
        assertEquals(guide.getString(R.string.actionbar_menu_filter_selected), guide.findViewById(R.id.btn_filter).getContentDescription());
    }

    @Test
    public void favouritesStarredFromTheFilterBecomeTheGrid() {
        TvGuideActivity guide = Guide.open();
        ActivityController<ChannelFilterActivity> filter = openFilter(guide);
        // The last dialog is remembered before the choice, so nextDialog waits for the new one
        // rather than returning a stale one.
        Dialog before = Guide.dialog();
        choose(filter.get(), filter.get().getString(R.string.refine_filter_my_favourites));
        Dialog none = Guide.nextDialog(before);
        // With no favourites stored, choosing the entry shows a dialog, and its positive button
        // starts the favourites list.
        none.findViewById(R.id.buttonPositive).performClick();

        ActivityController<FavouriteChannelsListActivity> favourites = Guide.start(filter, FavouriteChannelsListActivity.class);
        ListView list = favourites.get().findViewById(android.R.id.list);
        // The list fills from a background load, so it is polled until it has rows.
        Guide.waitFor("the channels by category", () -> list.getAdapter().getCount() > 0);
        starChannel(list, "Channel Two");
        // The star is written in the background, so the cursor is polled until one favourite is
        // stored, and each cursor is closed on every try.
        Guide.waitFor("the star stored", () -> {
            try (android.database.Cursor starred = ChannelDataHelper.getFavourites()) {
                return starred.getCount() == 1;
            }
        });
        // Unwinds both screens in order, favourites then filter, so the guide resumes with the
        // favourites filter in force.
        Guide.back(favourites, filter);
        Guide.back(filter, Guide.screen);

        Guide.waitFor("the favourite channels", () -> rows(guide).equals(java.util.Arrays.asList("Channel Two")));
    }

    @Test
    public void turningTheFilterScreenKeepsOneFilterList() {
        ActivityController<ChannelFilterActivity> filter = openFilter(Guide.open());
        // Recreating the activity replays its setup; exactly one GridRefineFragment must remain,
        // not a second one added on top of the restored one.
        filter.recreate();
        assertEquals(1, filter.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof GridRefineFragment).count());
    }

    /** Taps the channel's cell in the favourites list, which stars it. */
    private static void starChannel(ListView list, String name) {
        // Builds each row fresh with no recycled view and skips header rows by their view holder
        // tag; each cell of a channel row is matched on its name label and clicked.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            if (row instanceof android.view.ViewGroup && !(row.getTag() instanceof com.garvotro.epg.ui.grid.channel.FavouriteChannelsListFragment.HeaderViewHolder)) {
                android.view.ViewGroup cells = (android.view.ViewGroup) row;
                for (int c = 0; c < cells.getChildCount(); c++) {
                    android.widget.TextView label = cells.getChildAt(c).findViewById(R.id.textViewChannelName);
                    if (name.contentEquals(label.getText())) {
                        cells.getChildAt(c).performClick();
                        return;
                    }
                }
            }
        }
        // Fails when no cell carries the name.
        throw new AssertionError("no " + name);
    }
}
