package com.garvotro.epg.ui.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.garvotro.epg.EPGController;
import com.garvotro.epg.R;
import com.garvotro.epg.TestApp;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.data.source.remote.service.AuthenticationAPIService;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.ui.customview.actionbar.BottomNav;
import com.garvotro.epg.ui.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.function.Predicate;

/** The TV guide as the user reaches it: helpers of the guide's tests. */
public final class Guide {

    private Guide() {
    }

    public static void logIn() {
        TestApp.logIn(TestApp.USER, TestApp.PASSWORD);
    }

    /**
     * Drops the session and the guide's singletons, which outlive a test's Application: the controller,
     * the EPG data, the preferences the storage holds, the channel icons kept in memory beside the test's database, the grid filter and search options held at run time, and the event bus with the screens and views this test registered on it.
     */
    public static void reset() {
        try {
            TestApp.auth().doLogout().blockingAwait();
        } catch (RuntimeException ignored) {
            // not signed in
        }
        EPGController.resetInstance();
        EPGData.resetInstance();
        try {
            TestApp.clearStatic(SampleAppStorage.class, "Instance");
            TestApp.clearStatic(com.garvotro.epg.di.EPGRuntimeConfig.class, "sInstance");
            java.lang.reflect.Field icons = com.garvotro.epg.data.source.local.db.ChannelDataHelper.class.getDeclaredField("sIconCache");
            icons.setAccessible(true);
            ((java.util.Map<?, ?>) icons.get(null)).clear();
            java.lang.reflect.Field bus = com.garvotro.epg.data.event.EPGEventBus.class.getDeclaredField("sInstance");
            bus.setAccessible(true);
            bus.set(null, new com.squareup.otto.Bus());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Home, then the TV Guide tab: the guide screen as the tab starts it, with its grid loaded. */
    public static TvGuideActivity open() {
        TestApp.startProviders();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (BottomNav.TAB_TITLE_TV_GUIDE.equals(tabs.getTabAt(i).getTag())) {
                tabs.getTabAt(i).select();
            }
        }
        Intent intent = nextStarted(main);
        assertEquals(TvGuideActivity.class.getName(), intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(TvGuideActivity.class, intent).setup();
        TvGuideActivity guide = screen.get();
        waitFor("the guide's first section", () -> {
            GridViewFragment grid = grid(guide);
            return grid != null && grid.getGridContext().mGridSections != null
                    && grid.getSectionHandler().getSectionAtGridCoord(0, 0).getDataState() == GridSection.SectionDataState.HAS_DATA;
        });
        return guide;
    }

    /** Runs the screen until it starts another one, and returns that one's intent. */
    public static Intent nextStarted(android.app.Activity activity) {
        Intent[] next = new Intent[1];
        waitFor("a screen started from " + activity.getClass().getSimpleName(),
                () -> (next[0] = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The guide screen Guide.open started. */
    public static org.robolectric.android.controller.ActivityController<TvGuideActivity> screen;

    /** Starts the screen the given one asked for, as the device does: the first one goes to the back. */
    public static <T extends android.app.Activity> org.robolectric.android.controller.ActivityController<T> start(
            org.robolectric.android.controller.ActivityController<?> from, Class<T> type) {
        Intent intent = nextStarted(from.get());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        from.pause();
        org.robolectric.android.controller.ActivityController<T> next = setUpBeforeReplies(type, intent);
        from.stop();
        return next;
    }

    /**
     * Sets a screen up while the requests it makes wait to go out. On the device the screen is drawn before a reply
     * comes; here the stand-in server may answer while the screen is still being set up, before its views are shown.
     */
    private static <T extends android.app.Activity> org.robolectric.android.controller.ActivityController<T> setUpBeforeReplies(
            Class<T> type, Intent intent) {
        java.util.List<Runnable> requests = new java.util.ArrayList<>();
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(scheduler -> io.reactivex.schedulers.Schedulers.from(requests::add));
        try {
            return Robolectric.buildActivity(type, intent).setup();
        } finally {
            io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(null);
            requests.forEach(io.reactivex.schedulers.Schedulers.io()::scheduleDirect);
        }
    }

    /** Back from the screen on top to the one below it. */
    public static void back(org.robolectric.android.controller.ActivityController<?> top, org.robolectric.android.controller.ActivityController<?> below) {
        if (!top.get().isFinishing()) {
            top.get().onBackPressed();
        }
        top.pause();
        below.restart().start().resume();
        top.stop().destroy();
        frames(16);
    }

    public static GridViewFragment grid(TvGuideActivity guide) {
        return (GridViewFragment) guide.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * The first tile that matches, once one is there: in the grid's on-now column (where a drawn grid
     * moves the programmes on now) or in the loaded section (0, 0).
     */
    public static EventViewWrapper tile(GridViewFragment grid, Predicate<EventViewWrapper> which) {
        EventViewWrapper[] found = new EventViewWrapper[1];
        waitFor("a tile", () -> (found[0] = find(grid, which)) != null);
        return found[0];
    }

    /**
     * A programme on now that the predicate accepts and that stays on for at least another minute.
     * When every one ends within the minute (the channels change together every few hours), this
     * waits, as the user would, for the next ones.
     */
    public static EventViewWrapper onNowTile(GridViewFragment grid, Predicate<EventViewWrapper> which) {
        long end = System.currentTimeMillis() + 75000;
        while (true) {
            long now = System.currentTimeMillis();
            EventViewWrapper tile = find(grid, t -> which.test(t) && t.getEvent().getScheduledDate().getTime() <= now
                    && t.getEvent().getScheduledDate().getTime() + t.getEvent().getDuration() * 60000L > now + 60000);
            if (tile != null) {
                return tile;
            }
            if (now > end) {
                throw new AssertionError("no programme on now");
            }
            frames(16);
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static EventViewWrapper find(GridViewFragment grid, Predicate<EventViewWrapper> which) {
        java.util.List<EventViewWrapper> tiles = new java.util.ArrayList<>(java.util.Arrays.asList(draw(grid).getOnNowColumnEventViewWrappers()));
        for (java.util.List<EventViewWrapper> row : grid.getSectionHandler().getSectionAtGridCoord(0, 0).getEventViewWrappers()) {
            tiles.addAll(row);
        }
        for (EventViewWrapper tile : tiles) {
            if (tile != null && which.test(tile)) {
                return tile;
            }
        }
        return null;
    }

    /** Taps the channel logo at the head of the grid's row. */
    public static void touchChannel(GridViewFragment grid, int row) {
        GridView view = draw(grid);
        float y = GridContext.sTimesHeight + grid.getGridContext().mVertItemPixelHeight * row + grid.getGridContext().mVertItemPixelHeight / 2f - view.getScrollY();
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 10, y, 0));
        frames(16);
    }

    /** Draws the grid once, as the screen does, and returns its view. */
    public static GridView draw(GridViewFragment grid) {
        GridView view = grid.getView().findViewById(R.id.gridViewEpg);
        view.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        return view;
    }

    /**
     * Lets the screen run for a while, frame by frame, as the display does: the clock moves on 16 ms
     * and the main looper runs what is due (animations post their next step for the next frame).
     */
    public static void frames(long millis) {
        ShadowLooper looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper());
        for (long t = 0; t < millis; t += 16) {
            org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            for (int i = 0; i < 200 && !looper.isIdle() && looper.getNextScheduledTaskTime().toMillis() <= SystemClock.uptimeMillis(); i++) {
                looper.runOneTask();
            }
        }
    }

    /**
     * Runs the screen frame by frame (see frames) while background replies come back, until the
     * condition holds, or fails. Unlike idling the looper outright, a running animation that posts
     * its next step does not keep it busy forever.
     */
    public static void waitFor(String what, java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            frames(16);
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The dialog shown last. */
    public static android.app.Dialog dialog() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** Waits for a dialog other than the given one (null: any) and returns it. */
    public static android.app.Dialog nextDialog(android.app.Dialog previous) {
        waitFor("a dialog", () -> dialog() != null && dialog() != previous && dialog().isShowing());
        return dialog();
    }

    public static CharSequence text(android.app.Dialog dialog, int id) {
        return ((android.widget.TextView) dialog.findViewById(id)).getText();
    }

    /** Touches the grid over the tile, as a finger does: a tap, or a press held past the long-press time. */
    public static void touch(GridViewFragment grid, EventViewWrapper tile, boolean longPress) {
        GridView view = draw(grid);
        int left = Math.max(tile.bounds.left, view.getCalculatedGridStart());
        float x = (left + tile.bounds.right) / 2 - view.getCalculatedGridStart() + view.getWhatsOnNowDividerPositionInGridView()
                + view.getLeft() + GridContext.sChannelSectionWidth;
        float y = tile.bounds.centerY() - view.getScrollY() + GridContext.sTimesHeight;
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (longPress) {
            frames(ViewConfiguration.getLongPressTimeout() + 100);
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        frames(16);
    }
}
