/*
 * Tests NavigationUtil.handleInternalActivityNavigation, which maps an internal link to the screen
 * it starts from the calling activity. A link is a numeric id, optionally followed by
 * colon-separated arguments. route() and routeForResult() drain what the activity has already
 * started, fire the link and read back the single start it makes, so each assertion sees only that
 * link's result; a null result means nothing started. Most checks run on a signed-in home with MFA
 * done, because the last test shows that without MFA a gated id opens the MFA screen and that the
 * customer type can refuse a link with a toast.
 */
package com.garvotro.epg.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.garvotro.epg.R;
import com.garvotro.epg.TestApp;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.foxtelfirst.landing.FFLandingActivity;
import com.garvotro.epg.foxtelfirst.utils.GarvotroFirstCheckEligibilityService;
import com.garvotro.epg.techappointments.ui.list.TechAppointmentsActivity;
import com.garvotro.epg.ui.authentication.login.MyGarvotroLoginAuthActivity;
import com.garvotro.epg.ui.billing.BillingActivity;
import com.garvotro.epg.ui.broadbandpackage.BroadBandUsageActivity;
import com.garvotro.epg.ui.common.HandleLoginAndRedirectToWebviewActivity;
import com.garvotro.epg.ui.common.WebviewInAppActivity;
import com.garvotro.epg.ui.grid.TvGuideActivity;
import com.garvotro.epg.ui.helpandsupport.HelpNSupportActivity;
import com.garvotro.epg.ui.helpandsupport.TroubleshootActivity;
import com.garvotro.epg.ui.helpandsupport.faq.FAQsActivity;
import com.garvotro.epg.ui.main.MainActivity;
import com.garvotro.epg.ui.main.Start;
import com.garvotro.epg.ui.mfa.InitiateMFAActivity;
import com.garvotro.epg.ui.mfa.MFASingleton;
import com.garvotro.epg.ui.myaccount.MyAccountActivity;
import com.garvotro.epg.ui.phonepackage.PhonePackageActivity;
import com.garvotro.epg.ui.profile.UserProfileActivity;
import com.garvotro.epg.ui.search.SearchActivity;
import com.garvotro.epg.ui.settings.SettingsActivity;
import com.garvotro.epg.ui.stb.list.StbsActivity;
import com.garvotro.epg.ui.stb.upgrade.STBUpgradeActivity;
import com.garvotro.epg.ui.store.StoreActivity;
import com.garvotro.epg.ui.tvpacks.yoursubscriptions.YourSubscriptionActivity;
import com.yellowmessenger.ymchat.YMChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import config.AppConfig;

/**
 * The internal-link router: each id that has a case opens its screen with what the link carries; the MFA gate,
 * the customer-type checks and the ids without a case.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationUtilTest {

    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    @Before
    public void fresh() {
        // Drops the cached SampleAppStorage instance, so the stores reopen over this test's
        // Application.
        Start.fresh();
    }

    @After
    public void logOut() {
        // Logs out and sets MFA eligibility back to true, so that gate state from one test cannot
        // decide the MFA check in the next.
        Start.logOut();
    }

    private static Intent route(Activity from, String link, Bundle bundle) {
        ShadowActivity.IntentForResult started = routeForResult(from, link, bundle);
        // Null when the link started nothing; the tests read that as an id with no case, or a
        // refused link.
        return started == null ? null : started.intent;
    }

    /** The screen that the link starts, with its request code. */
    private static ShadowActivity.IntentForResult routeForResult(Activity from, String link, Bundle bundle) {
        // Without draining, a screen already started by home's own launch or by an earlier link
        // would be read back as this link's result. The drain empties both of Robolectric's start
        // lists.
        Start.drain(from);
        NavigationUtil.handleInternalActivityNavigation(link, from, bundle);
        // The with-result list gives both the intent and its request code; the login checks below
        // need the code.
        return shadowOf(from).getNextStartedActivityForResult();
    }

    private static MainActivity signedInHome() {
        // Login plus MFA marked done lets ids behind the MFA gate open their own screens instead
        // of the MFA screen.
        Start.logIn();
        MFASingleton.setMFADone(true, 30);
        return Start.home();
    }

    @Test
    public void eachIdOpensItsScreenWithWhatTheLinkCarries() {
        MainActivity home = signedInHome();
        // Pairs each bare id with the screen it must open. Several ids share a screen, such as 3
        // and 5 for the guide and 17 and 21 for billing. Ids that need arguments or a bundle are
        // checked further down.
        Object[][] screens = {
                {"2", WebviewInAppActivity.class}, {"3", TvGuideActivity.class}, {"5", TvGuideActivity.class},
                {"6", SearchActivity.class}, {"8", StoreActivity.class}, {"14", StoreActivity.class},
                {"15", YourSubscriptionActivity.class}, {"17", BillingActivity.class}, {"21", BillingActivity.class},
                {"22", HelpNSupportActivity.class}, {"23", FAQsActivity.class}, {"24", YMChatActivity.class},
                {"25", HandleLoginAndRedirectToWebviewActivity.class}, {"26", PhonePackageActivity.class},
                {"27", UserProfileActivity.class}, {"29", UserProfileActivity.class}, {"30", SettingsActivity.class},
                {"34", HandleLoginAndRedirectToWebviewActivity.class}, {"36", StbsActivity.class},
                {"37", HandleLoginAndRedirectToWebviewActivity.class}, {"38", TroubleshootActivity.class},
                {"40", STBUpgradeActivity.class}, {"43", TechAppointmentsActivity.class},
                {"45", TechAppointmentsActivity.class}, {"46", BroadBandUsageActivity.class}, {"47", MyAccountActivity.class},
        };
        for (Object[] screen : screens) {
            Intent next = route(home, (String) screen[0], null);
            // When nothing started, this compares against null, so the failure names the failing
            // id instead of throwing a NullPointerException.
            assertEquals("link " + screen[0], ((Class<?>) screen[1]).getName(), next == null ? null : next.getComponent().getClassName());
        }

        // Text after the first colon is the argument: 4:E100 puts E100 in the event id extra, and
        // 33:P7 puts P7 in the program id extra.
        assertEquals("E100", route(home, "4:E100", null).getStringExtra("extraEventId"));
        assertEquals("P7", route(home, "33:P7", null).getStringExtra("extraprogramId"));
        // With two arguments, 31 takes the second one, E-HD, as the event for this HD subscriber,
        // and it also sets the remote-recording flag.
        Intent record = route(home, "31:E-SD:E-HD", null);
        assertEquals("an HD subscriber records the HD event", "E-HD", record.getStringExtra("extraEventId"));
        assertTrue(record.getBooleanExtra("simulateRemoteRecording", false));
        // Arguments can be parsed as numbers: 11:3 yields the int 3. Link 28 has no argument, yet
        // it still carries 1 as its action value.
        assertEquals(3, route(home, "11:3", null).getIntExtra(NavigationUtil.CTA_ITEM_ID, -1));
        assertEquals(1, route(home, "28", null).getIntExtra(NavigationUtil.SIMULATE_ACTION, -1));
        // Everything after the first colon is kept, colons included: 32:spring:sale appends
        // spring:sale to the configured offer URL.
        Intent offer = route(home, "32:spring:sale", null);
        assertEquals(AppConfig.getInstance().offerUrl + "spring:sale", offer.getStringExtra("phone_broadband_url"));

        // The eligibility job is run and awaited until the data store reports the customer
        // eligible; only then is id 35 checked against its landing screen.
        new GarvotroFirstCheckEligibilityService().onHandleWork(new Intent());
        TestApp.idleUntil("the loyalty eligibility", () -> com.garvotro.epg.data.GarvotroFirstDataStore.getInstance().isEligibleForGarvotroFirst());
        assertEquals(FFLandingActivity.class.getName(), route(home, "35", null).getComponent().getClassName());
    }

    @Test
    public void urlsLoginAndSettingsIdsAndTheIdsWithoutACase() {
        MainActivity home = signedInHome();
        Bundle page = new Bundle();
        // Ids 41 and 42 take the URL and title from the bundle, not from the link.
        page.putString("phone_broadband_url", "https://www.company.example/my-account/page.html");
        page.putString("TITLE_WEBVIEW_ACTIVITY", "Page");
        Intent inApp = route(home, "41", page);
        assertEquals(WebviewInAppActivity.class.getName(), inApp.getComponent().getClassName());
        // In the app, the URL gains a query string carrying the visitor id, so only its prefix up
        // to the ? is compared.
        assertTrue("with the visitor id", inApp.getStringExtra("phone_broadband_url").startsWith("https://www.company.example/my-account/page.html?"));
        Intent browser = route(home, "42", page);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The browser, by contrast, gets the bundle's URL unchanged.
        assertEquals("https://www.company.example/my-account/page.html", browser.getDataString());
        // Id 48 opens the system notification settings by action, not by component.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, route(home, "48", null).getAction());

        ShadowActivity.IntentForResult login = routeForResult(home, "1", null);
        assertEquals(MyGarvotroLoginAuthActivity.class.getName(), login.intent.getComponent().getClassName());
        // Id 1 starts login for a result with request code 2222; the chat path in the gate test
        // uses 3333.
        assertEquals(2222, login.requestCode);

        // An id without a case starts nothing and does not throw.
        assertNull("no case for 7", route(home, "7", null));
        assertNull("no case for 39", route(home, "39", null));
        // Id 44 starts nothing either, because its feature is switched off.
        assertNull("multiroom is switched off", route(home, "44", null));
    }

    @Test
    public void mfaGateAndCustomerTypesDecideBeforeTheScreen() {
        // This home is reached signed out, so the chat id goes to login first.
        MainActivity loggedOut = Start.home();
        ShadowActivity.IntentForResult chatLogin = routeForResult(loggedOut, "24", null);
        assertEquals("chat asks for login first", MyGarvotroLoginAuthActivity.class.getName(), chatLogin.intent.getComponent().getClassName());
        assertEquals(3333, chatLogin.requestCode);

        Start.logIn();
        // A new home is built from the first one's intent after login, so it is created with the
        // signed-in state.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, loggedOut.getIntent()).setup().get();
        Bundle bundle = new Bundle();
        // Before MFA is done, id 17 opens the MFA screen, and MFASingleton keeps both the id and
        // the very bundle that was passed in.
        assertEquals("no MFA yet", InitiateMFAActivity.class.getName(), route(home, "17", bundle).getComponent().getClassName());
        assertEquals(bundle, MFASingleton.bundleForInternalLinkScreen());
        assertEquals("17", MFASingleton.strInternalLink());

        MFASingleton.setMFADone(true, 30);
        // With customer type set to 03, both links below are refused: nothing starts, and the
        // generic restricted-content toast is shown instead.
        SampleAppStorage.getInstance(home).setCustomerType("03");
        assertNull("remotes are not for a partner's customer", route(home, "34", null));
        assertEquals(home.getString(R.string.content_restricted_generic_error), ShadowToast.getTextOfLatestToast());
        // The toast is reset between the two checks, so the second assertion cannot pass on the
        // first link's toast, which has the same text.
        ShadowToast.reset();
        assertNull("offers are for the primary customer", route(home, "32:spring", null));
        assertEquals(home.getString(R.string.content_restricted_generic_error), ShadowToast.getTextOfLatestToast());
    }
}
