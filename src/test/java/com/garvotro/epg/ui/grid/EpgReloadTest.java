/*
 * Checks when the guide loads the EPG again and what follows. A stale load timestamp makes the
 * guide start the reload screen when it comes back, signing in from the record button reloads the
 * guide for the account's set-top boxes, and choosing a region in settings reloads the EPG for
 * that region. Each path starts a screen for a result and runs that screen with Robolectric. The
 * test then forwards the result code and intent to the screen that asked, as the framework would.
 * Guide.reset clears the session and the guide's singletons after each test.
 */
package com.garvotro.epg.ui.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.garvotro.epg.TestApp;
import com.garvotro.epg.data.source.local.pref.SharedPreferencesHelper;
import com.garvotro.epg.utils.EpgReloadHelper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The EPG loaded again: four hours after the last load, and after a region change or a login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class EpgReloadTest {

    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    @After
    public void reset() {
        Guide.reset();
    }

    /** The last load as the device remembers it, moved back by the given hours (as if the guide had been left that long). */
    private static void lastLoadedHoursAgo(TvGuideActivity guide, int hours) {
        // The hours are multiplied by a long so the product cannot overflow int; 3 hours gives now
        // minus 10,800,000 ms. commit writes at once, before the guide restarts and reads the
        // value.
        SharedPreferencesHelper.getSharedPreferences(guide).edit()
                .putLong(EpgReloadHelper.RefreshEpgKey.KEY_LOAD_EPG_TIMESTAMP.getKey(), System.currentTimeMillis() - hours * 3600000L).commit();
    }

    @Test
    public void theGuideComingBackFourHoursAfterTheLastLoadReloadsTheEpgAndRebuildsItsGrid() {
        TvGuideActivity guide = Guide.open();
        GridViewFragment before = Guide.grid(guide);
        long version = EpgReloadHelper.getEpgDataVersion(guide);
        // Drains the queue of screens started for a result, so the next poll only sees what the
        // restart below starts.
        while (shadowOf(guide).getNextStartedActivityForResult() != null) {
            // the screens started before this one (the guide itself, from the home screen's tab)
        }

        Guide.screen.pause().stop();
        lastLoadedHoursAgo(guide, 3);
        // Three hours is under the four-hour reload age, so a full restart must start nothing.
        Guide.screen.restart().start().resume();
        assertTrue(shadowOf(guide).getNextStartedActivityForResult() == null);
        Guide.screen.pause().stop();
        lastLoadedHoursAgo(guide, 5);
        // At five hours the reload is started during start(), before resume, so the queue is read
        // without resuming.
        Guide.screen.restart().start();

        ShadowActivity.IntentForResult reload = shadowOf(guide).getNextStartedActivityForResult();
        assertEquals(EpgReloadActivity.class.getName(), reload.intent.getComponent().getClassName());
        ActivityController<EpgReloadActivity> reloading = Robolectric.buildActivity(EpgReloadActivity.class, reload.intent).setup();
        Guide.waitFor("the EPG loaded again", () -> reloading.get().isFinishing());
        // A finished reload raises the data version by exactly one and clears the need to reload.
        assertEquals(version + 1, EpgReloadHelper.getEpgDataVersion(guide));
        assertFalse(EpgReloadHelper.shouldReloadEpg(guide));

        // Hands the reload's result back to the guide, which replaces its grid fragment on resume;
        // the test polls for a different fragment instance.
        shadowOf(guide).receiveResult(reload.intent, shadowOf(reloading.get()).getResultCode(), shadowOf(reloading.get()).getResultIntent());
        Guide.screen.resume();
        Guide.waitFor("a new grid", () -> Guide.grid(guide) != before);
    }

    @Test
    public void signingInToRecordReloadsTheGuideWithTheAccountsSetTopBoxes() {
        TvGuideActivity guide = Guide.open();
        // No devices before sign-in, while after it the account must bring two.
        assertTrue(com.garvotro.epg.data.EPGData.getInstance().getDevices().isEmpty());
        com.garvotro.epg.utils.Utility.writeLocalCache(guide, "ONBOARDING_COMPLETE", "ONBOARDING_COMPLETE");
        while (shadowOf(guide).getNextStartedActivityForResult() != null) {
            // the screens started before this one
        }
        GridViewFragment grid = Guide.grid(guide);
        // Long-presses a tile that has not yet started, then taps the overlay's record button,
        // which here starts the sign-in screen for a result.
        Guide.touch(grid, Guide.tile(grid, t -> t.getEvent().getScheduledDate().getTime() > System.currentTimeMillis()), true);
        guide.findViewById(com.garvotro.epg.R.id.buttonOverlayRecord).performClick();

        ShadowActivity.IntentForResult login = shadowOf(guide).getNextStartedActivityForResult();
        ActivityController<com.garvotro.epg.ui.authentication.login.MyGarvotroLoginAuthActivity> signIn =
                Robolectric.buildActivity(com.garvotro.epg.ui.authentication.login.MyGarvotroLoginAuthActivity.class, login.intent).setup();
        ((android.widget.EditText) signIn.get().findViewById(com.garvotro.epg.R.id.inputLoginEmail)).setText("demo");
        ((android.widget.EditText) signIn.get().findViewById(com.garvotro.epg.R.id.inputLoginPassword)).setText("demo-password");
        signIn.get().findViewById(com.garvotro.epg.R.id.btn_login).performClick();
        // Each poll runs 500 ms of frames so the login requests and any animation can settle
        // before the screen finishes.
        Guide.waitFor("the signed-in screen to close", () -> {
            Guide.frames(500);
            return signIn.get().isFinishing();
        });

        assertEquals(com.garvotro.epg.ui.authentication.login.MyGarvotroLoginAuthActivity.RESULT_CODE_LOGIN_SUCCESS, shadowOf(signIn.get()).getResultCode());
        shadowOf(guide).receiveResult(login.intent, shadowOf(signIn.get()).getResultCode(), shadowOf(signIn.get()).getResultIntent());
        // Once the result reaches the guide, it must hold the account's two devices and a new grid
        // of four channels.
        Guide.waitFor("the account's guide", () -> com.garvotro.epg.data.EPGData.getInstance().getDevices().size() == 2
                && Guide.grid(guide) != grid && Guide.grid(guide).getChannels().size() == 4);
    }

    @Test
    public void choosingAnotherRegionInSettingsReloadsTheEpgForThatRegion() throws Exception {
        TvGuideActivity guide = Guide.open();
        // The account starts in region 1; the region picker is opened from settings for a result.
        assertEquals(1, com.garvotro.epg.data.EPGData.getInstance().getStaticEpgData().getAccountInfo().getRegionId());
        ActivityController<com.garvotro.epg.ui.settings.SettingsActivity> settings =
                Robolectric.buildActivity(com.garvotro.epg.ui.settings.SettingsActivity.class).setup();
        settings.get().findViewById(com.garvotro.epg.R.id.relative_settings_your_region).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(settings.get()).getNextStartedActivityForResult();
        ActivityController<com.garvotro.epg.ui.settings.region.SettingsRegionActivity> regions =
                Robolectric.buildActivity(com.garvotro.epg.ui.settings.region.SettingsRegionActivity.class, pick.intent).setup();
        androidx.recyclerview.widget.RecyclerView list = regions.get().findViewById(com.garvotro.epg.R.id.recycler_view_region_list);
        Guide.waitFor("the regions", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        // RecyclerView binds view holders only during layout, so the list is measured and laid out
        // at 360 by 2000 before holders are looked up by position.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(360, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 360, 2000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            android.view.View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Clicks every row holding a TextView whose text equals Newcastle.
            if (containsText(row, "Newcastle")) {
                row.performClick();
            }
        }
        // Back ends the picker, and its result is forwarded to settings, which then starts the
        // reload screen for a result.
        regions.get().onBackPressed();
        shadowOf(settings.get()).receiveResult(pick.intent, shadowOf(regions.get()).getResultCode(), shadowOf(regions.get()).getResultIntent());

        ShadowActivity.IntentForResult reload = shadowOf(settings.get()).getNextStartedActivityForResult();
        ActivityController<EpgReloadActivity> reloading = Robolectric.buildActivity(EpgReloadActivity.class, reload.intent).setup();
        Guide.waitFor("the region's EPG", () -> reloading.get().isFinishing());
        // The reload leaves both the account's region and the default sub-bouquet at 2.
        assertEquals(2, com.garvotro.epg.data.EPGData.getInstance().getStaticEpgData().getAccountInfo().getRegionId());
        assertEquals(2, com.garvotro.epg.data.EPGData.getInstance().getDefaultSubBouquetId());
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given text; any other leaf
     * view counts as no match.
     */
    private static boolean containsText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView) {
            return text.contentEquals(((android.widget.TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (containsText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
