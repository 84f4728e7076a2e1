/*
 * Walks the rewards flows through real screens under Robolectric, with the server's loyalty state
 * set for each test. The JobsKept shadow records every job the app enqueues. runJob finds the
 * first recorded job for a given service, removes it, runs that service's onHandleWork with the
 * recorded intent, and idles the main looper until the test's condition holds. Most tests begin
 * from homeAfterLogin, which signs in, restarts the providers, opens MainActivity and runs the
 * eligibility check. The @Before and @After steps clear the enqueuer map, the recorded jobs, the
 * signed-in user and the loyalty state, so every test starts from the same state.
 */
package com.garvotro.epg.foxtelfirst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.garvotro.epg.R;
import com.garvotro.epg.TestApp;
import com.garvotro.epg.constant.AppConfig;
import com.garvotro.epg.constant.Urls;
import com.garvotro.epg.data.GarvotroFirstDataStore;
import com.garvotro.epg.data.source.local.pref.GarvotroFirstPreferenceHelper;
import com.garvotro.epg.foxtelfirst.landing.FFLandingActivity;
import com.garvotro.epg.foxtelfirst.onboarding.FFOnBoardingActivity;
import com.garvotro.epg.foxtelfirst.unenroll.FFUnenrollActivity;
import com.garvotro.epg.foxtelfirst.utils.GarvotroFirstCheckEligibilityService;
import com.garvotro.epg.foxtelfirst.utils.GarvotroFirstHelper;
import com.garvotro.epg.foxtelfirst.utils.GarvotroFirstInAppNotificationService;
import com.garvotro.epg.foxtelfirst.welcome.FFWelcomeActivity;
import com.garvotro.epg.ui.helpandsupport.SignedInUser;
import com.garvotro.epg.ui.home.NavigationUtil;
import com.garvotro.epg.ui.main.MainActivity;
import com.garvotro.epg.ui.common.WebviewInAppActivity;
import com.garvotro.epg.ui.customview.banner.BannerHandler;
import com.garvotro.epg.ui.mfa.MFASingleton;
import com.garvotro.epg.ui.profile.UserProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Loyalty (rewards): the eligibility check, its banners, the landing, joining, onboarding, leaving and coming back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoyaltyTest.JobsKept.class)
public class LoyaltyTest {

    private static StandInServer server;

    /** The device's job scheduler, which here keeps the work the app enqueues until the test runs it. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class JobsKept extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        /**
         * Both lists are static and filled together, so index i in jobs and index i in queued come
         * from the same enqueue call. runJob relies on that pairing, and the lists are always
         * cleared together.
         */
        static final List<JobWorkItem> queued = new ArrayList<>();
        static final List<JobInfo> jobs = new ArrayList<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem work) {
            jobs.add(job);
            queued.add(work);
            // Still calls the shadow's own enqueue and returns its result; the test only keeps
            // copies so it can run the work itself.
            return super.enqueue(job, work);
        }
    }

    @BeforeClass
    public static void server() {
        // TestApp.server sets Retrofit up as on the device before starting the server, so replies
        // reach the screens on the main looper that idleUntil runs.
        server = TestApp.server();
    }

    /** JobIntentService keeps each service's enqueuer, with the job scheduler of the test that made it, in a static. */
    @Before
    public void jobsGoToThisTestsScheduler() throws ReflectiveOperationException {
        // Emptying the map makes the next enqueue build a new enqueuer over this test's job
        // scheduler instead of reusing one built in an earlier test.
        java.lang.reflect.Field enqueuers = androidx.core.app.JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((java.util.Map<?, ?>) enqueuers.get(null)).clear();
    }

    @After
    public void logOut() {
        SignedInUser.logOut();
        // Restores the loyalty state to "Eligible" with an empty reason, the state the tests
        // assume unless they set another one.
        server.setLoyalty("Eligible", "");
        // Jobs this test left unrun must not be picked up by runJob in the next test.
        JobsKept.queued.clear();
        JobsKept.jobs.clear();
    }

    /** Runs the work the app enqueued for the service, as the system does, and waits until it is done. */
    private static void runJob(Class<? extends Service> service, String what, BooleanSupplier done) throws ReflectiveOperationException {
        int index = 0;
        // Stops at the first recorded job whose service class name matches. Jobs for other
        // services stay in place for later runJob calls.
        while (index < JobsKept.jobs.size() && !JobsKept.jobs.get(index).getService().getClassName().equals(service.getName())) {
            index++;
        }
        assertTrue("no " + what + " was enqueued", index < JobsKept.jobs.size());
        JobsKept.jobs.remove(index);
        Intent work = JobsKept.queued.remove(index).getIntent();
        // Creates a new service and calls onHandleWork with the recorded intent through getMethod.
        // That call runs on the test thread, so only a public onHandleWork(Intent) is found.
        service.getMethod("onHandleWork", Intent.class).invoke(Robolectric.buildService(service).create().get(), work);
        // The service may post its results to the main looper, so the looper is idled until done
        // holds or the 15-second timeout fails the test.
        TestApp.idleUntil(what, done);
    }

    /** The signed-in customer's home screen once the eligibility check that the login screen starts has run. */
    private static MainActivity homeAfterLogin() throws ReflectiveOperationException {
        SignedInUser.logIn();
        // startProviders gives this test its own WorkManager, Firebase instance and keystore
        // before MainActivity is set up.
        TestApp.startProviders();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Starting the check enqueues a job through JobsKept. runJob then runs it and waits until
        // the data store holds the eligibility info.
        GarvotroFirstHelper.startGarvotroFirstCheckEligibilityService(main);
        runJob(GarvotroFirstCheckEligibilityService.class, "the eligibility check", () -> GarvotroFirstDataStore.getInstance().getGarvotroFirstInfoDTO() != null);
        return main;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static FFLandingActivity landing(MainActivity main) {
        // The screen started for code "35" is opened as the landing, which counts as loaded once
        // its image is visible.
        NavigationUtil.handleInternalActivityNavigation("35", main);
        FFLandingActivity landing = open(FFLandingActivity.class, TestApp.nextStarted(main));
        TestApp.idleUntil("the landing page", () -> landing.findViewById(R.id.garvotro_first_img).getVisibility() == View.VISIBLE);
        return landing;
    }

    @Test
    public void eligibleCustomerJoinsFromTheLandingAndIsWelcomedToTheirBand() throws Exception {
        MainActivity main = homeAfterLogin();
        // The default "Eligible" state on the server makes the data store report eligibility.
        assertTrue(GarvotroFirstDataStore.getInstance().isEligibleForGarvotroFirst());
        FFLandingActivity landing = landing(main);
        assertEquals("Join Rewards", text(landing, R.id.btn_join_garvotro_first));

        // Joining starts the welcome screen, whose title and band come from the server's reply for
        // the signed-in customer.
        landing.findViewById(R.id.btn_join_garvotro_first).performClick();
        FFWelcomeActivity welcome = open(FFWelcomeActivity.class, TestApp.nextStarted(landing));
        TestApp.idleUntil("the welcome page", () -> welcome.findViewById(R.id.garvotro_first_img).getVisibility() == View.VISIBLE);
        assertEquals("Welcome to Rewards Alex", text(welcome, R.id.tv_main_title));
        assertEquals("Gold", text(welcome, R.id.tv_sub_title));
        assertTrue(GarvotroFirstDataStore.getInstance().isEnrolledForGarvotroFirst());
        // A step-up result loads the page again into a new fragment, which shares the presenter.
        welcome.onActivityResult(AppConfig.STEP_UP_ACTIVITY_REQUEST_CODE, AppConfig.STEP_UP_ACTIVITY_RESULT_CODE, null);
        TestApp.idleUntil("the welcome page again", () -> "Welcome to Rewards Alex".equals(text(welcome, R.id.tv_main_title)));
        welcome.findViewById(R.id.btn_garvotro_first_home).performClick();
        // The home button opens the in-app web view, with the offer hub address passed in the
        // phone_broadband_url extra.
        Intent rewards = TestApp.nextStarted(welcome);
        assertEquals(WebviewInAppActivity.class.getName(), rewards.getComponent().getClassName());
        assertTrue(rewards.getStringExtra("phone_broadband_url").startsWith(Urls.GARVOTRO_FIRST_OFFER_HUB_URL));
    }

    @Test
    public void landingTermsOpenTheTermsAndThePrivacyPolicy() throws Exception {
        FFLandingActivity landing = landing(homeAfterLogin());
        TextView terms = landing.findViewById(R.id.tv_privacy_policy);
        Spanned text = (Spanned) terms.getText();
        // The terms text carries clickable spans. The first covers "Terms and Conditions", and the
        // second, clicked later, opens the privacy policy.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("Terms and Conditions", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());

        // Each link adds a page holding a webView to the landing. Popping the back stack after the
        // first one makes the later lookup find the privacy policy's webView rather than the
        // terms'.
        links[0].onClick(terms);
        TestApp.idleUntil("the terms", () -> landing.findViewById(R.id.webView) != null);
        WebView page = landing.findViewById(R.id.webView);
        // The terms are loaded with loadData, with content ending in the rewards terms path.
        assertTrue(shadowOf(page).getLastLoadData().data.endsWith("/rewards/terms.html"));
        landing.getSupportFragmentManager().popBackStackImmediate();

        links[1].onClick(landing.findViewById(R.id.tv_privacy_policy));
        TestApp.idleUntil("the privacy policy", () -> landing.findViewById(R.id.webView) != null);
        assertEquals("We use your account details only to give you your rewards.",
                shadowOf((WebView) landing.findViewById(R.id.webView)).getLastLoadData().data);
    }

    @Test
    public void onboardingPlaysItsVideoAndShowsTheBandsInOrder() throws Exception {
        FFLandingActivity landing = landing(homeAfterLogin());
        landing.findViewById(R.id.tv_find_out_more).performClick();
        FFOnBoardingActivity onboarding = open(FFOnBoardingActivity.class, TestApp.nextStarted(landing));
        // The band name view first shows the generic title string, so any other text means the
        // pages have loaded.
        TestApp.idleUntil("the onboarding pages", () ->
                !onboarding.getString(R.string.title_garvotro_first).equals(text(onboarding, R.id.tv_band_name)));
        assertEquals("Welcome to Rewards, Alex!", text(onboarding, R.id.tv_band_name));

        // The video page shows the player (not its fallback image); played, it reports no error.
        assertEquals(0, ((android.widget.ViewSwitcher) onboarding.findViewById(R.id.viewFlipper)).getDisplayedChild());
        onboarding.findViewById(R.id.exo_play).performClick();
        // The condition is already true, so this idles the main looper exactly once before the
        // error view is checked.
        TestApp.idleUntil("the video", () -> true);
        assertEquals(View.GONE, onboarding.findViewById(R.id.exo_error_message).getVisibility());

        androidx.viewpager.widget.ViewPager pages = onboarding.findViewById(R.id.vpPager);
        // Three pages: the welcome page with the video, then Silver and then Gold as the pager
        // moves to items 1 and 2.
        assertEquals(3, pages.getAdapter().getCount());
        pages.setCurrentItem(1);
        TestApp.idleUntil("the first band", () -> "Silver".equals(text(onboarding, R.id.tv_band_name)));
        pages.setCurrentItem(2);
        TestApp.idleUntil("the second band", () -> "Gold".equals(text(onboarding, R.id.tv_band_name)));

        // The primary button on the last page finishes the onboarding screen.
        onboarding.findViewById(R.id.primaryBtn).performClick();
        assertTrue(onboarding.isFinishing());
    }

    @Test
    public void customerInCollectionsIsToldWhyRewardsAreOnHold() throws Exception {
        // With the reason ACCOUNT_IN_COLLECTIONS, the intent for the landing carries IN_COLLECTION
        // as true, and the landing shows the on-hold title.
        server.setLoyalty("Eligible", "ACCOUNT_IN_COLLECTIONS");
        MainActivity main = homeAfterLogin();
        NavigationUtil.handleInternalActivityNavigation("35", main);
        Intent intent = TestApp.nextStarted(main);
        assertTrue(intent.getBooleanExtra("IN_COLLECTION", false));
        FFLandingActivity landing = open(FFLandingActivity.class, intent);
        assertEquals("Rewards are on hold", text(landing, R.id.tvInCollectionTitle));
    }

    @Test
    public void memberLeavesFromTheProfileAndIsThenOfferedToComeBack() throws Exception {
        // The server reports the customer as already enrolled, so the profile's rewards entry
        // offers to leave.
        server.setLoyalty("Enrolled", "");
        MainActivity main = homeAfterLogin();
        // The profile asks the customer to confirm who they are first; that is done.
        MFASingleton.setMFADone(true, 15);
        // The screen started for code "27" is opened as the profile.
        NavigationUtil.handleInternalActivityNavigation("27", main);
        UserProfileActivity profile = open(UserProfileActivity.class, TestApp.nextStarted(main));
        assertEquals("Leave rewards", text(profile, R.id.txt_garvotro_first_section_view));
        profile.findViewById(R.id.txt_garvotro_first_section_view).performClick();
        FFUnenrollActivity leave = open(FFUnenrollActivity.class, TestApp.nextStarted(profile));
        TestApp.idleUntil("the page", () -> text(leave, R.id.button_unsubscribe).equals("Leave Rewards"));
        leave.findViewById(R.id.button_unsubscribe).performClick();
        TestApp.idleUntil("the unenrolment", () -> text(leave, R.id.tv_unenroll_header).equals("You have left Rewards"));
        // After leaving, an eligibility check has been enqueued again. Running it must leave the
        // data store marked as reactivated.
        runJob(GarvotroFirstCheckEligibilityService.class, "the eligibility check", () -> GarvotroFirstDataStore.getInstance().isReactivatedForGarvotroFirst());

        NavigationUtil.handleInternalActivityNavigation("27", main);
        UserProfileActivity again = open(UserProfileActivity.class, TestApp.nextStarted(main));
        // The profile opened again offers "Join". That entry opens the unenrol screen in its
        // come-back form, with the leave button gone.
        assertEquals("Join", text(again, R.id.txt_garvotro_first_section_view));
        again.findViewById(R.id.txt_garvotro_first_section_view).performClick();
        FFUnenrollActivity comeBack = open(FFUnenrollActivity.class, TestApp.nextStarted(again));
        assertEquals("Come back to Rewards", text(comeBack, R.id.tv_unenroll_header));
        assertEquals(View.GONE, comeBack.findViewById(R.id.button_unsubscribe).getVisibility());
    }

    @Test
    public void eligibleCustomerIsShownTheOptInBannerThatOpensTheLanding() throws Exception {
        MainActivity main = homeAfterLogin();
        // The check posts the banner, and the home screen on show puts it up.
        runJob(GarvotroFirstInAppNotificationService.class, "the opt-in banner", () -> main.getWindow().getDecorView().findViewWithTag(BannerHandler.BANNER_TAG) != null);
        View banner = main.getWindow().getDecorView().findViewWithTag(BannerHandler.BANNER_TAG);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.findViewById(R.id.btnJoin).performClick();
        // The intent is read from the Application's shadow rather than from main's, since the
        // banner's click is not tied to the home activity's shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FFLandingActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void rewardBannersFollowWhatWasLastShownAndWhen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
        long day = 24 * 60 * 60 * 1000L;
        // The opt-in banner was shown three days ago: not again yet.
        GarvotroFirstPreferenceHelper.setOptInNotificationLastDisplayDate(app, System.currentTimeMillis() - 3 * day);
        homeAfterLogin();
        // The job counts as done once the stored API date falls on today; no banner may be showing
        // after it.
        runJob(GarvotroFirstInAppNotificationService.class, "the in-app notification check", () -> GarvotroFirstHelper.isSameDay(
                GarvotroFirstPreferenceHelper.getInAppNotificationAPIDate(app).getTime(), System.currentTimeMillis()));
        assertFalse(BannerHandler.getDisplayState());

        // Eight days ago, and the server last asked yesterday: it comes back.
        GarvotroFirstPreferenceHelper.setOptInNotificationLastDisplayDate(app, System.currentTimeMillis() - 8 * day);
        GarvotroFirstPreferenceHelper.setInAppNotificationAPIDate(app, System.currentTimeMillis() - day);
        // Refreshes the eligibility info before the notification job runs, which then puts up the
        // OPT_IN banner.
        checkEligibilityAgain();
        runJob(GarvotroFirstInAppNotificationService.class, "the in-app notification check", BannerHandler::getDisplayState);
        assertEquals("OPT_IN", BannerHandler.type);

        // A member (the opt-in banner closed) hears of a reward newer than the last one shown.
        BannerHandler.cancel();
        // With the member state, a refreshed check and the API date set back to yesterday again,
        // the banner shown next is NEW_REWARD.
        server.setLoyalty("Enrolled", "");
        checkEligibilityAgain();
        GarvotroFirstPreferenceHelper.setInAppNotificationAPIDate(app, System.currentTimeMillis() - day);
        runJob(GarvotroFirstInAppNotificationService.class, "the in-app notification check", BannerHandler::getDisplayState);
        assertEquals("NEW_REWARD", BannerHandler.type);
    }

    @Test
    public void theEligibilityCheckIsDoneWhenItsJobReturns() {
        SignedInUser.logIn();
        TestApp.startProviders();
        // The system ends the job, and may stop the process, as soon as onHandleWork returns.
        Robolectric.buildService(GarvotroFirstCheckEligibilityService.class).create().get().onHandleWork(new Intent());
        assertTrue(GarvotroFirstDataStore.getInstance().getGarvotroFirstInfoDTO() != null);
    }

    /** The check the app starts again (after a login, an unenrolment, a start of the app). */
    private static void checkEligibilityAgain() throws ReflectiveOperationException {
        // Drops any jobs still recorded, so runJob picks the check started here. Resetting the
        // data store means the wait below ends only on freshly loaded info.
        JobsKept.queued.clear();
        JobsKept.jobs.clear();
        GarvotroFirstDataStore.resetInstance();
        GarvotroFirstHelper.startGarvotroFirstCheckEligibilityService(RuntimeEnvironment.getApplication());
        runJob(GarvotroFirstCheckEligibilityService.class, "the eligibility check", () -> GarvotroFirstDataStore.getInstance().getGarvotroFirstInfoDTO() != null);
    }
}
