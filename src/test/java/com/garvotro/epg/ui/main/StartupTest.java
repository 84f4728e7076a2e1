/*
 * Runs the splash screen against the test server and checks each branch of the start: the normal
 * launch to home, the jobs that a signed-in process start queues, the required and optional update
 * from the bootstrap versions, the forced-logout flag, the offline screen and the rooted-device
 * warning. Some tests rewrite the server's bootstrap entries, so @After puts the seed versions and
 * flags back before logging out, keeping the next test on the normal path. dialog() returns the
 * latest dialog only while it is showing.
 */
package com.garvotro.epg.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import androidx.work.WorkManager;

import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.R;
import com.garvotro.epg.TestApp;
import com.garvotro.epg.ui.authentication.StepUpAuthActivity;
import com.garvotro.epg.ui.offline.OfflineStartupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.StandInServer;

/**
 * The splash screen against the stand-in server: root check, offline check, the bootstrap's version check and
 * forced logout, then home; the feature toggles that the start queues.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /**
     * The minimum and latest versions are both 1.0.0, and with these values the first test expects
     * the splash to go straight home.
     */
    private static final String SEED_VERSIONS = "{\"minimumVersion\":\"1.0.0\",\"latestVersion\":\"1.0.0\","
            + "\"customTitle\":\"Update available\",\"customMessage\":\"A new version of the app is available.\"}";
    /**
     * Forced logout is off under id 1.
     */
    private static final String SEED_FLAGS = "{\"forceLogout\":{\"value\":false,\"id\":\"1\"}}";

    private static StandInServer server;

    @BeforeClass
    public static void server() {
        server = TestApp.server();
    }

    @Before
    public void fresh() {
        Start.fresh();
    }

    @After
    public void seed() {
        // Restored after every test, even a failing one, because the server outlives each test and
        // the version and flag tests change it.
        server.setBootstrap("android", SEED_VERSIONS);
        server.setBootstrap("featureFlags", SEED_FLAGS);
        Start.logOut();
    }

    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void splashOpensHomeAndTheFeatureTogglesArrive() {
        StartupActivity splash = Start.splash();
        Intent home = TestApp.nextStarted(splash);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The extra is set on a fresh install, so home treats the first launch as one after an
        // update.
        assertTrue("a fresh install counts as updated", home.getBooleanExtra(MainActivity.APP_UPDATED, false));
        assertTrue(splash.isFinishing());

        TestApp.idleUntil("the feature toggles", () -> EPGApplication.getAppInstance().getFeatureToggleConfig() != null);
        // The toggles arrive with push notifications switched on.
        assertTrue(EPGApplication.getAppInstance().getFeatureToggleConfig().isPushNotification());
    }

    @Test
    public void processStartOfASignedInCustomerQueuesItsJobs() throws Exception {
        Start.logIn();
        TestApp.startProviders();
        EPGApplication app = EPGApplication.getAppInstance();
        // The process starts again with the customer signed in (a second Picasso singleton is not installed).
        app.onCreate();
        WorkManager work = WorkManager.getInstance(app);
        assertFalse(work.getWorkInfosForUniqueWork("MFAClEARSession").get().isEmpty());
        assertFalse(work.getWorkInfosForUniqueWork("FINANCIAL_HARDSHIP").get().isEmpty());
    }

    @Test
    public void versionCheckSendsToUpdateOrOffersItOneLaunchInFive() {
        // Minimum 1.1.0 sends this build to the required-update screen, and that screen's title
        // comes from the bootstrap's custom title.
        server.setBootstrap("android", "{\"minimumVersion\":\"1.1.0\",\"latestVersion\":\"1.1.0\","
                + "\"customTitle\":\"Update required\",\"customMessage\":\"This version no longer works.\"}");
        UpdateActivity update = TestApp.follow(Start.splash(), UpdateActivity.class);
        assertEquals("Update required", ((TextView) update.findViewById(R.id.txtview_title)).getText().toString());
        update.findViewById(R.id.buttonUpdateNow).performClick();
        // Update now opens the app's store page through the market scheme.
        assertEquals("market://details?id=com.garvotro.epg", TestApp.nextStarted(update).getDataString());

        // Now only the latest version is 1.1.0. Minimum 1.0.0 still lets the app run, so the
        // launch offers an optional dialog instead.
        server.setBootstrap("android", "{\"minimumVersion\":\"1.0.0\",\"latestVersion\":\"1.1.0\","
                + "\"customTitle\":\"Update available\",\"customMessage\":\"A new version is out.\"}");
        StartupActivity splash = Start.relaunch();
        TestApp.idleUntil("the update dialog", () -> dialog() != null);
        Dialog offer = dialog();
        assertEquals("Update available", ((TextView) offer.findViewById(R.id.textViewTitle)).getText().toString());
        // Declining the offer continues to home.
        offer.findViewById(R.id.buttonNegative).performClick();
        assertEquals(MainActivity.class.getName(), TestApp.nextStarted(splash).getComponent().getClassName());

        // Offered one launch in five: the next launch goes straight home.
        assertEquals(MainActivity.class.getName(), TestApp.nextStarted(Start.relaunch()).getComponent().getClassName());
    }

    @Test
    public void forcedLogoutAsksASignedInUserToLogInOnce() {
        Start.logIn();
        server.setBootstrap("featureFlags", "{\"forceLogout\":{\"value\":true,\"id\":\"2\"}}");
        // The signed-in user, with forced logout on under a new id, is sent to step-up login with
        // index extra 5.
        Intent login = TestApp.nextStarted(Start.splash());
        assertEquals(StepUpAuthActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(5, login.getIntExtra("index", -1));

        // The same flag on the next launch goes to home, so the forced login is asked only once.
        assertEquals(MainActivity.class.getName(), TestApp.nextStarted(Start.relaunch()).getComponent().getClassName());
    }

    @Test
    public void offlineAtStartWaitsForTheNetworkThenRetries() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the splash leads to the offline screen.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        OfflineStartupActivity offline = TestApp.follow(Start.splash(), OfflineStartupActivity.class);

        offline.findViewById(R.id.buttonTryConnecting).performClick();
        // While still offline, the retry button keeps the offline screen open.
        assertFalse(offline.isFinishing());

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The main looper is run, so work queued by the network change runs before the retry.
        ShadowLooper.idleMainLooper();
        offline.findViewById(R.id.buttonTryConnecting).performClick();
        // Back online, the retry starts the splash again and finishes the offline screen.
        assertEquals(StartupActivity.class.getName(), TestApp.nextStarted(offline).getComponent().getClassName());
        assertTrue(offline.isFinishing());
    }

    @Test
    public void rootedDeviceIsWarnedAndGoesNoFurther() {
        // Adding test-keys to the build tags makes the root check see the device as rooted.
        ShadowBuild.setTags("release-keys,test-keys");
        StartupActivity splash = Start.splash();
        Dialog warning = dialog();
        assertEquals(splash.getString(R.string.root_error_title), ((TextView) warning.findViewById(R.id.textViewTitle)).getText().toString());
        // Nothing is started behind the warning.
        assertNull(shadowOf(splash).getNextStartedActivity());

        warning.findViewById(R.id.buttonPositive).performClick();
        // The warning's positive button finishes the splash.
        assertTrue(splash.isFinishing());
    }
}
