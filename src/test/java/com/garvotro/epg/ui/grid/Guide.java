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
final class Guide {

    private Guide() {
    }

    private static AuthenticationAPIService auth() {
        return AuthenticationAPIService.getInstance(Inject.getCustomerRepository(RuntimeEnvironment.getApplication()), Inject.getSharedPrefRepo());
    }

    /** Signs the demo user in as the login screen does: sign-in with the customer's details, then the logged-in flag. */
    static void logIn() {
        auth().doLoginWithCustomerInfo("demo", "demo-password").blockingGet();
        SampleAppStorage.getInstance(RuntimeEnvironment.getApplication()).setIsUserLoggedIn(true);
    }

    /**
     * Drops the session and the guide's singletons, which outlive a test's Application: the controller,
     * the EPG data, the preferences the storage holds, and the event bus with the screens and views this test registered on it.
     */
    static void reset() {
        try {
            auth().doLogout().blockingAwait();
        } catch (RuntimeException ignored) {
            // not signed in
        }
        EPGController.resetInstance();
        EPGData.resetInstance();
        try {
            TestApp.clearStatic(SampleAppStorage.class, "Instance");
            java.lang.reflect.Field bus = com.garvotro.epg.data.event.EPGEventBus.class.getDeclaredField("sInstance");
            bus.setAccessible(true);
            bus.set(null, new com.squareup.otto.Bus());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Home, then the TV Guide tab: the guide screen as the tab starts it, with its grid loaded. */
    static TvGuideActivity open() {
        TestApp.startProviders();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (BottomNav.TAB_TITLE_TV_GUIDE.equals(tabs.getTabAt(i).getTag())) {
                tabs.getTabAt(i).select();
            }
        }
        Intent intent = TestApp.nextStarted(main);
        assertEquals(TvGuideActivity.class.getName(), intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(TvGuideActivity.class, intent).setup();
        TvGuideActivity guide = screen.get();
        TestApp.idleUntil("the guide's first section", () -> {
            GridViewFragment grid = grid(guide);
            return grid != null && grid.getGridContext().mGridSections != null
                    && grid.getSectionHandler().getSectionAtGridCoord(0, 0).getDataState() == GridSection.SectionDataState.HAS_DATA;
        });
        return guide;
    }

    /** The guide screen Guide.open started. */
    static org.robolectric.android.controller.ActivityController<TvGuideActivity> screen;

    /** Starts the screen the given one asked for, as the device does: the first one goes to the back. */
    static <T extends android.app.Activity> org.robolectric.android.controller.ActivityController<T> start(
            org.robolectric.android.controller.ActivityController<?> from, Class<T> type) {
        Intent intent = TestApp.nextStarted(from.get());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        from.pause();
        org.robolectric.android.controller.ActivityController<T> next = Robolectric.buildActivity(type, intent).setup();
        from.stop();
        return next;
    }

    /** Back from the screen on top to the one below it. */
    static void back(org.robolectric.android.controller.ActivityController<?> top, org.robolectric.android.controller.ActivityController<?> below) {
        if (!top.get().isFinishing()) {
            top.get().onBackPressed();
        }
        top.pause();
        below.restart().start().resume();
        top.stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    static GridViewFragment grid(TvGuideActivity guide) {
        return (GridViewFragment) guide.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The first tile of the loaded section (0, 0) that matches, once the section holds one. */
    static EventViewWrapper tile(GridViewFragment grid, Predicate<EventViewWrapper> which) {
        EventViewWrapper[] found = new EventViewWrapper[1];
        TestApp.idleUntil("a tile", () -> {
            for (java.util.List<EventViewWrapper> row : grid.getSectionHandler().getSectionAtGridCoord(0, 0).getEventViewWrappers()) {
                for (EventViewWrapper tile : row) {
                    if (found[0] == null && which.test(tile)) {
                        found[0] = tile;
                    }
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Draws the grid once, as the screen does, and returns its view. */
    static GridView draw(GridViewFragment grid) {
        GridView view = grid.getView().findViewById(R.id.gridViewEpg);
        view.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        return view;
    }

    /**
     * Lets the screen run for a while, frame by frame, as the display does: the clock moves on 16 ms
     * and the main looper runs what is due (animations post their next step for the next frame).
     */
    static void frames(long millis) {
        ShadowLooper looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper());
        for (long t = 0; t < millis; t += 16) {
            org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            for (int i = 0; i < 200 && !looper.isIdle() && looper.getNextScheduledTaskTime().toMillis() <= SystemClock.uptimeMillis(); i++) {
                looper.runOneTask();
            }
        }
    }

    /** The dialog shown last. */
    static android.app.Dialog dialog() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** Waits for a dialog other than the given one (null: any) and returns it. */
    static android.app.Dialog nextDialog(android.app.Dialog previous) {
        TestApp.idleUntil("a dialog", () -> dialog() != null && dialog() != previous && dialog().isShowing());
        return dialog();
    }

    static CharSequence text(android.app.Dialog dialog, int id) {
        return ((android.widget.TextView) dialog.findViewById(id)).getText();
    }

    /** Touches the grid over the tile, as a finger does: a tap, or a press held past the long-press time. */
    static void touch(GridViewFragment grid, EventViewWrapper tile, boolean longPress) {
        GridView view = draw(grid);
        int left = Math.max(tile.bounds.left, view.getCalculatedGridStart());
        float x = (left + tile.bounds.right) / 2 - view.getCalculatedGridStart() + view.getWhatsOnNowDividerPositionInGridView()
                + view.getLeft() + GridContext.sChannelSectionWidth;
        float y = tile.bounds.centerY() - view.getScrollY() + GridContext.sTimesHeight;
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (longPress) {
            ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
