/*
 * Covers the screens shown in place of content and web pages. These are a planned outage notice
 * the server returns for the homepage content path, and an unplanned outage when the server cannot
 * be reached. They also include the StepUpAuthActivity redirects for step-up and for an unknown
 * session, the in-app web view with its cookies and dialler handling, and a page that needs login
 * first and is refused for one customer type. The server is held in a static field so the per-test
 * restore can clear the outage, point AppConfig back at the server's URL and sign out.
 */
package com.garvotro.epg.ui.outage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.garvotro.epg.R;
import com.garvotro.epg.TestApp;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.data.source.remote.network.Session;
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.model.APIUpdatedServerResponse;
import com.garvotro.epg.model.broadbandpackage.BroadBandPackageMain;
import com.garvotro.epg.ui.authentication.StepUpAuthActivity;
import com.garvotro.epg.ui.base.wrapper.SingleObserverCallbackWrapper;
import com.garvotro.epg.utils.RxUtil;
import com.garvotro.epg.utils.Utility;
import com.garvotro.epg.ui.common.HandleLoginAndRedirectToWebviewActivity;
import com.garvotro.epg.ui.common.WebviewInAppActivity;
import com.garvotro.epg.ui.home.NavigationUtil;
import com.garvotro.epg.ui.main.MainActivity;
import com.garvotro.epg.ui.main.Start;
import com.garvotro.epg.ui.main.StartupActivity;
import com.garvotro.epg.ui.mfa.MFASingleton;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import config.AppConfig;
import constants.AppConstants;
import standin.StandInServer;

/**
 * The in-app web view, login before a web page, and the screens that stand in for content: planned outage,
 * unplanned outage, not for this account.
 */
@RunWith(RobolectricTestRunner.class)
public class OutageTest {

    /**
     * The homepage content path that the planned outage is set on and cleared from.
     */
    private static final String HOMEPAGE = "/api-gateway/myaccount/v1.0/content/homepage/";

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
    public void restore() {
        // The outage is cleared and the server property restored before AppConfig.init() reads it
        // again, so the next test starts against the working server.
        server.setOutage(HOMEPAGE, null);
        System.setProperty(StandInServer.SERVER_PROPERTY, server.url());
        AppConfig.init();
        Start.logOut();
    }

    @Test
    public void plannedOutageShowsTheServersNotice() {
        // The notice text given here is what the home screen must show, next to the generic
        // "Service unavailable" title.
        server.setOutage(HOMEPAGE, "Back online at 6pm.");
        MainActivity home = TestApp.follow(Start.splash(), MainActivity.class);
        Start.shows(home, "Back online at 6pm.");
        assertTrue(Start.texts(home).contains("Service unavailable"));
    }

    @Test
    public void unreachableServerShowsTheUnplannedOutageAndRetryStartsAgain() {
        // Points the app at an address where nothing answers. AppConfig.init() runs after the
        // property is set so the change takes effect.
        System.setProperty(StandInServer.SERVER_PROPERTY, "http://127.0.0.1:9");
        AppConfig.init();
        // Without its bootstrap the splash still opens home, whose content cannot come.
        MainActivity home = TestApp.follow(Start.splash(), MainActivity.class);
        Start.shows(home, home.getString(R.string.something_went_wrong));

        home.findViewById(R.id.btnTapRetry).performClick();
        // Retry starts StartupActivity with FLAG_ACTIVITY_CLEAR_TOP, so the startup flow runs
        // again.
        Intent restart = TestApp.nextStarted(home);
        assertEquals(StartupActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void stepUpAndSessionExpiryGoToTheirLoginScreens() {
        Start.logIn();
        MainActivity home = Start.home();
        Start.drain(home);
        // A change on a secure path without a checked SMS code: the server asks for step-up (302).
        Inject.getCustomerRepository(home).updateCustomerDetails(true, 1, new JSONObject())
                .compose(RxUtil.applySingleSchedulers()).subscribe(new SingleObserverCallbackWrapper<APIUpdatedServerResponse>(home) {
                    @Override
                    public void onSuccessResponse(APIUpdatedServerResponse response) {
                    }
                });
        // The step-up answer leads to StepUpAuthActivity started for a result. The test pins
        // request code 90 and index extra 0, which differ from the expiry case below.
        ShadowActivity.IntentForResult stepUp = nextForResult(home);
        assertEquals(StepUpAuthActivity.class.getName(), stepUp.intent.getComponent().getClassName());
        assertEquals(90, stepUp.requestCode);
        assertEquals(0, stepUp.intent.getIntExtra("index", -1));

        // The server no longer knows the session (401): the user is asked to log in again.
        Utility.writeLocalCache(home, AppConstants.LOCAL_CACHE_KEY, "iPlanetDirectoryPro=ended");
        // The cached cookie now holds a session value the server does not know, so this request is
        // the one that is turned away.
        MyAccountAPIService.getInstance().getBroadbandPacksDetails(true)
                .compose(RxUtil.applySingleSchedulers()).subscribe(new SingleObserverCallbackWrapper<BroadBandPackageMain>(home) {
                    @Override
                    public void onSuccessResponse(BroadBandPackageMain response) {
                    }
                });
        // The same activity opens, but request code 8001 and index 5 tell this login apart from
        // the step-up one.
        ShadowActivity.IntentForResult login = nextForResult(home);
        assertEquals(StepUpAuthActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(8001, login.requestCode);
        assertEquals(5, login.intent.getIntExtra("index", -1));
    }

    private static ShadowActivity.IntentForResult nextForResult(MainActivity home) {
        // A one-element array lets the lambda keep what it polled, since a lambda cannot assign a
        // local variable. Each poll takes an entry off the queue, so the first non-null one is
        // returned.
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        TestApp.idleUntil("a screen started for a result", () -> (next[0] = shadowOf(home).getNextStartedActivityForResult()) != null);
        return next[0];
    }

    @Test
    public void inAppWebViewLoadsThePageWithTheSessionCookies() {
        Start.logIn();
        MainActivity home = Start.home();
        Bundle page = new Bundle();
        page.putString("phone_broadband_url", AppConfig.getInstance().webContentHost + "/my-account/page.html");
        page.putString("TITLE_WEBVIEW_ACTIVITY", "Page");
        // Navigation code 41 gets the page URL and title through the bundle, and the test then
        // follows to WebviewInAppActivity.
        NavigationUtil.handleInternalActivityNavigation("41", home, page);
        WebviewInAppActivity web = TestApp.follow(home, WebviewInAppActivity.class);

        WebView view = web.findViewById(R.id.webview_inapp);
        // The loaded URL keeps the page path and gains a query string, so only the prefix up to
        // "?" is checked.
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith(AppConfig.getInstance().webContentHost + "/my-account/page.html?"));
        // The session cookie is a Secure one: the web view sends it to the site over https.
        String cookies = CookieManager.getInstance().getCookie(AppConfig.getInstance().baseUrl.replace("http:", "https:"));
        assertTrue(cookies, cookies.contains(Session.getIPlanetDirectoryProCookie()));
        // The full cookie string is the assertion message, so a failure shows every cookie that
        // was set.
        assertTrue(cookies, cookies.contains("realm=mobile"));

        // A phone number on the page goes to the dialler.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:555000"));
        // shouldOverrideUrlLoading returns true for tel: links, so the web view does not load
        // them. The client starts an ACTION_DIAL intent with the same URI instead.
        Intent dial = TestApp.nextStarted(web);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:555000", dial.getDataString());
    }

    @Test
    public void webPageAfterLoginAndNotForAPartnersCustomer() {
        MainActivity home = Start.home();
        // The SMS step is marked done, so only login stands between the user and the page.
        MFASingleton.setMFADone(true, 30);
        NavigationUtil.handleInternalActivityNavigation("34", home);
        HandleLoginAndRedirectToWebviewActivity redirect = TestApp.follow(home, HandleLoginAndRedirectToWebviewActivity.class);
        // The user is not signed in, so the redirect screen starts login for a result with request
        // code 2222.
        ShadowActivity.IntentForResult login = shadowOf(redirect).getNextStartedActivityForResult();
        assertEquals(2222, login.requestCode);

        Start.logIn();
        // Signing in first and then handing back result 1111 makes the redirect open the web view,
        // titled with the accessories menu string.
        shadowOf(redirect).receiveResult(login.intent, 1111, null);
        Intent web = TestApp.nextStarted(redirect);
        assertEquals(WebviewInAppActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(redirect.getString(R.string.myaccount_menu_accessories), web.getStringExtra("TITLE_WEBVIEW_ACTIVITY"));

        // With customer type 03 stored, a new redirect screen built from the same intent shows the
        // restricted-content error instead of the page.
        SampleAppStorage.getInstance(home).setCustomerType("03");
        HandleLoginAndRedirectToWebviewActivity restricted = Robolectric.buildActivity(HandleLoginAndRedirectToWebviewActivity.class, redirect.getIntent()).setup().get();
        Start.shows(restricted, restricted.getString(R.string.content_restricted_generic_error));
    }
}
