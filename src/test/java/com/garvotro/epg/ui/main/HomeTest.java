/*
 * Runs home end to end against the test server and checks what it shows and starts. This covers
 * template content and CTA targets, the signed-out versus signed-in first page, the overlay
 * banner, the app-rating prompt, the bottom tabs, deep links routed through home, push-token
 * registration and the notifications prompt. Screens are reached through Start, which launches the
 * splash and follows it to home. The tests wait with TestApp.idleUntil for content that comes from
 * the server instead of asserting at once. Each test reopens the app store before it and logs out
 * after it.
 */
package com.garvotro.epg.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.PushToken;
import com.garvotro.epg.R;
import com.garvotro.epg.TestApp;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.ui.authentication.login.MyGarvotroLoginAuthActivity;
import com.garvotro.epg.ui.grid.TvGuideActivity;
import com.garvotro.epg.ui.helpandsupport.HelpNSupportActivity;
import com.garvotro.epg.ui.mfa.InitiateMFAActivity;
import com.garvotro.epg.ui.mfa.MFASingleton;
import com.garvotro.epg.ui.myaccount.MyAccountActivity;
import com.garvotro.epg.ui.store.shop.ShopActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.StandInServer;

/**
 * Home against the stand-in server: its templates, carousel and CTA buttons, the overlay banner, the app-rating prompt,
 * the bottom tabs, deep links, the push-token registration and the "turn on notifications" prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Shared by every test in the class; only the push-token test queries it.
     */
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
    public void logOut() {
        Start.logOut();
    }

    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing counts, so a dismissed one from earlier is not
        // mistaken for a new prompt.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static View tab(MainActivity home, String title) {
        TabLayout tabs = home.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Tabs are matched on their tag, which ends in a newline, as the callers' titles show.
            if (title.equals(tabs.getTabAt(i).getTag())) {
                return tabs.getTabAt(i).view;
            }
        }
        // Fails instead of returning null, so a missing or renamed tab is reported by name.
        throw new AssertionError("No tab " + title);
    }

    @Test
    public void templatesShowTheirImagesAndCtasAndTheSignedInCarouselFollowsLogin() {
        TestApp.startProviders();
        // Home is built by hand from the intent the relaunch started, rather than through
        // Start.home(), so that the controller stays at hand to pause and resume home.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, TestApp.nextStarted(Start.relaunch())).setup();
        MainActivity home = controller.get();
        Start.shows(home, "Your TV guide");
        ImageView background = home.findViewById(R.id.home_temp_container_back_img);
        // The image arrives asynchronously, so the test idles until a BitmapDrawable is set on the
        // view.
        TestApp.idleUntil("the template's image from the server", () -> background.getDrawable() instanceof BitmapDrawable);

        // Signed out, the primary button goes to the guide and the secondary button starts login
        // for a result.
        home.findViewById(R.id.home_primary_button).performClick();
        assertEquals(TvGuideActivity.class.getName(), TestApp.nextStarted(home).getComponent().getClassName());
        home.findViewById(R.id.home_secondary_button).performClick();
        assertEquals(MyGarvotroLoginAuthActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Home is paused and stopped before login, then restarted and resumed. The test expects
        // the resumed screen to switch to the signed-in first page.
        controller.pause().stop();
        Start.logIn();
        controller.restart().resume();
        Start.shows(home, "Tonight on TV");
        assertEquals("the signed-in pages in their order", "Tonight on TV",
                ((TextView) home.findViewById(R.id.home_title)).getText().toString());
    }

    @Test
    public void overlayBannerShowsTheServersNotice() {
        MainActivity home = Start.home();
        Start.shows(home, "Planned maintenance");
        assertEquals(View.VISIBLE, home.findViewById(R.id.framelayout_overlaybanner).getVisibility());
        assertTrue(Start.texts(home).contains("Some services may be slow tonight."));
    }

    @Test
    public void appRatingIsAskedAfterLaunchesOnFiveDays() {
        Start.logIn();
        // What the app kept from launches on the four days before today.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_rating_preferences", Context.MODE_PRIVATE).edit()
                .putInt("key_app_launched_count", 4)
                .putLong("key_app_launched_date", System.currentTimeMillis() - Duration.ofDays(1).toMillis()).commit();
        // The same launch intent builds home twice. The first build, on the fifth day, shows no
        // prompt. The second build shows the prompt once the looper has run.
        Intent launch = TestApp.nextStarted(Start.splash());
        Robolectric.buildActivity(MainActivity.class, launch).setup();
        assertTrue("the fifth day counts", dialog() == null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        TestApp.idleUntil("the rating prompt", () -> dialog() != null);
        Dialog prompt = dialog();
        assertEquals("Enjoying the app?", text(prompt, R.id.textViewTitle));
        assertEquals("Not now", text(prompt, R.id.buttonNegative));
        prompt.findViewById(R.id.buttonPositive).performClick();
        // Choosing the positive button opens the app's store page through the market scheme.
        assertEquals("market://details?id=com.garvotro.epg", TestApp.nextStarted(home).getDataString());
    }

    @Test
    public void bottomTabsOpenTheirScreens() {
        MainActivity home = Start.home();
        TabLayout tabs = home.findViewById(R.id.tabs);
        // Four tabs, because this customer is outside the rewards programme.
        assertEquals("no rewards tab for a customer outside the programme", 4, tabs.getTabCount());

        tab(home, "TV Guide\n").performClick();
        Intent guide = TestApp.nextStarted(home);
        assertEquals(TvGuideActivity.class.getName(), guide.getComponent().getClassName());
        // The guide is opened with the clear-task flag set.
        assertTrue((guide.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        tab(home, "Account\n").performClick();
        Intent account = TestApp.nextStarted(home);
        assertEquals(MyAccountActivity.class.getName(), account.getComponent().getClassName());
        // The extra tells the account screen that it was opened from the bottom tab.
        assertTrue(account.getBooleanExtra("from_my_account_bottom_tab", false));

        tab(home, "Shop\n").performClick();
        // This home has no login and no MFA, so Shop opens the MFA screen instead of the shop.
        assertEquals("the shop asks for MFA first", InitiateMFAActivity.class.getName(), TestApp.nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void deepLinksOpenTheirScreensThroughHome() {
        Start.logIn();
        // MFA is marked done, so the deep links below reach their screens without the MFA step.
        MFASingleton.setMFADone(true, 30);
        TestApp.startProviders();
        Application app = RuntimeEnvironment.getApplication();

        Intent support = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.company.example/my-garvotro/support"));
        // The class name comes from the package manager's match for the URL, so the test follows
        // the app's own link mapping.
        support.setClassName(app, app.getPackageManager().resolveActivity(support, 0).activityInfo.name);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, support).setup().get();
        assertEquals(HelpNSupportActivity.class.getName(), TestApp.nextStarted(home).getComponent().getClassName());

        Intent packs = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.company.example/my-garvotro/tv-packs"));
        packs.setClassName(app, app.getPackageManager().resolveActivity(packs, 0).activityInfo.name);
        home = Robolectric.buildActivity(MainActivity.class, packs).setup().get();
        // The packs link ends on the Shop screen, and DirectDeepLinkNavigationbyBottom holds
        // internal link 15 for the Shop tab.
        assertEquals("the Shop tab replays the link", ShopActivity.class.getName(), TestApp.nextStarted(home).getComponent().getClassName());
        assertEquals("15", DirectDeepLinkNavigationbyBottom.INSTANCE.getInternalLink());
    }

    @Test
    public void pushTokenIsRegisteredWithTheServer() {
        Start.logIn();
        StartupActivity splash = Start.splash();
        // The feature toggles are awaited on the splash before it is followed to home.
        TestApp.idleUntil("the feature toggles", () -> EPGApplication.getAppInstance().getFeatureToggleConfig() != null);
        MainActivity home = TestApp.follow(splash, MainActivity.class);

        // Registration happens in the background, so the test polls the server until it has seen
        // this token.
        TestApp.idleUntil("the registration", () -> server.pushRegistered(PushToken.token()));
        // Only the token's String.hashCode is stored, so the comparison is against the hash of the
        // same token.
        assertEquals(PushToken.token().hashCode(), SampleAppStorage.getInstance(home).getDeviceFirebaseTokenHash());
    }

    @Test
    public void turnOnNotificationsIsOfferedAfterAnUpdateWhileTheyAreOff() {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are off before the launch. A fresh install's launch counts as an update,
        // so home offers the prompt.
        shadowOf(notifications).setNotificationsEnabled(false);
        MainActivity home = TestApp.follow(Start.splash(), MainActivity.class);
        Dialog prompt = dialog();
        assertNotNull(prompt);
        assertEquals(home.getString(R.string.enable_push_notification_title), text(prompt, R.id.textViewTitle));
        prompt.findViewById(R.id.buttonPositive).performClick();
        Intent settings = TestApp.nextStarted(home);
        // The extra names this app's package, so the settings intent points at its own
        // notification page.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(home.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
