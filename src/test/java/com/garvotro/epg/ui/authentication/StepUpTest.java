/*
 * Drives the password re-prompt screen through Robolectric against the shared test server. Each
 * test starts signed in, reaches the point where the app launches StepUpAuthActivity, and checks
 * the launching intent's request code and "index" extra. It then builds that screen from the same
 * intent and signs in through its form. Step-up before a secure change and login after the server
 * ends the session both lead to result 91. After each test the phone numbers are put back and the
 * user is logged out.
 */
package com.garvotro.epg.ui.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.garvotro.epg.R;
import com.garvotro.epg.TestApp;
import com.garvotro.epg.data.source.remote.network.Session;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.ui.common.WebviewInAppActivity;
import com.garvotro.epg.ui.main.MainActivity;
import com.garvotro.epg.ui.mfa.MFASingleton;
import com.garvotro.epg.ui.myaccount.AccountSteps;
import com.garvotro.epg.ui.myaccount.MyAccountActivity;
import com.garvotro.epg.ui.profile.ProfileAccountHolderActivity;
import com.garvotro.epg.ui.profile.UserProfileActivity;
import com.garvotro.epg.utils.Utility;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asking for the password again: step-up before a secure change (request 90, result 91) and login
 * after the server's session ended (request 8001).
 */
@RunWith(RobolectricTestRunner.class)
public class StepUpTest {

    /**
     * Runs once, before any test in the class; endTheServersSession calls TestApp.server() again
     * only to read the server's URL.
     */
    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    /**
     * Runs before every test, with AccountSteps.fresh ahead of logIn, so each test opens the app
     * already signed in.
     */
    @Before
    public void logIn() {
        AccountSteps.fresh();
        AccountSteps.logIn();
    }

    @After
    public void logOut() throws Exception {
        // The phone update is attempted only while still signed in, because
        // closingTheEndedSessionLogsOut ends logged out. blockingGet waits for the update to
        // finish, so logOut below cannot run before it.
        if (Utility.isUserLoggedIn(RuntimeEnvironment.getApplication())) {
            // The seed's phones again, for the tests that follow.
            Inject.getCustomerRepository(RuntimeEnvironment.getApplication())
                    .updateCustomerDetails(false, 0, new JSONObject().put("phone", "0400000001").put("phone2", "")).blockingGet();
        }
        // Runs whether or not the user was still signed in.
        AccountSteps.logOut();
    }

    /**
     * Takes the next activity started by caller and asserts it is the step-up screen with the
     * expected request code and "index" extra. The -1 default makes a missing extra fail the
     * check. It then builds and sets up the screen from that same intent, so the screen sees
     * exactly what the app sent. Callers pass index 0 for a secure change and USER_SESSION_EXPIRED
     * for an ended session.
     */
    private static StepUpAuthActivity stepUp(android.app.Activity caller, int requestCode, int index) {
        Intent intent = TestApp.nextStarted(caller);
        assertEquals(StepUpAuthActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(requestCode, AccountSteps.requestCode(caller, intent));
        assertEquals(index, intent.getIntExtra("index", -1));
        return Robolectric.buildActivity(StepUpAuthActivity.class, intent).setup().get();
    }

    /**
     * The email field must already hold the signed-in user, and only the password is typed. Wait
     * until the screen finishes before reading its result code, since the code is only final then.
     */
    private static void password(StepUpAuthActivity stepUp) {
        assertEquals(AccountSteps.USER, ((EditText) stepUp.findViewById(R.id.inputLoginEmail)).getText().toString());
        ((EditText) stepUp.findViewById(R.id.inputLoginPassword)).setText(AccountSteps.PASSWORD);
        AccountSteps.tap(stepUp.findViewById(R.id.btn_login));
        TestApp.idleUntil("the sign-in", stepUp::isFinishing);
    }

    /**
     * Walks from the account tab to the profile and then to the account-holder section. Returns
     * once the phone field has text, meaning the details have loaded; editing earlier would work
     * on an empty form.
     */
    private static ProfileAccountHolderActivity accountHolder() {
        MyAccountActivity account = AccountSteps.accountTab();
        AccountSteps.tapMenu(account, R.string.profile_text_title);
        UserProfileActivity profile = TestApp.follow(account, UserProfileActivity.class);
        AccountSteps.tap(profile.findViewById(R.id.txt_account_holder_information_title));
        ProfileAccountHolderActivity holder = TestApp.follow(profile, ProfileAccountHolderActivity.class);
        EditText phone = holder.findViewById(R.id.input_profile_phone);
        TestApp.idleUntil("the account details", () -> phone.getText().length() > 0);
        return holder;
    }

    @Test
    public void aSecureChangeStepsUpWithItsRequestCodeAndIsSavedAfterIt() {
        // MFA is marked done up front, yet the save below is still expected to go through the
        // password step-up with request 90.
        MFASingleton.setMFADone(true, 15);
        ProfileAccountHolderActivity holder = accountHolder();
        // Edit mode is tapped on before the fields are changed, and the add-phone tap comes before
        // the second phone field is filled.
        AccountSteps.tap(holder.findViewById(R.id.imgview_edit));
        ((EditText) holder.findViewById(R.id.input_profile_phone)).setText("0400123456");
        AccountSteps.tap(holder.findViewById(R.id.txt_add_phone_number));
        ((EditText) holder.findViewById(R.id.input_profile_phone2)).setText("0298765432");
        // Saving does not store the change at once: it launches the step-up screen, checked next
        // with request 90 and index 0.
        AccountSteps.tap(holder.findViewById(R.id.btn_save_account_holder_information));

        StepUpAuthActivity stepUp = stepUp(holder, 90, 0);
        TextView title = stepUp.findViewById(R.id.tv_login_label);
        // The title comes from login content that arrives after setup, so the test waits for it
        // instead of reading it at once.
        TestApp.idleUntil("the step-up title from the login content", () -> "Confirm it's you".equals(title.getText().toString()));
        password(stepUp);
        // After a good password the screen sets 91. returnResult hands that result back to holder,
        // and only then does the save go ahead and finish holder.
        assertEquals(91, org.robolectric.Shadows.shadowOf(stepUp).getResultCode());
        AccountSteps.returnResult(stepUp, holder);
        TestApp.idleUntil("the save", holder::isFinishing);

        // A new account-holder screen reloads the details, so these checks read what the server
        // kept, not what was typed.
        ProfileAccountHolderActivity again = accountHolder();
        assertEquals("0400123456", ((EditText) again.findViewById(R.id.input_profile_phone)).getText().toString());
        assertEquals("0298765432", ((EditText) again.findViewById(R.id.input_profile_phone2)).getText().toString());
    }

    @Test
    public void anEndedSessionAsksToLogInAgainWithItsRequestCode() throws IOException {
        // The server drops the session while the app keeps its cookie. Opening the account tab
        // then makes the app launch the login screen with request 8001.
        endTheServersSession();
        MyAccountActivity account = AccountSteps.accountTab();

        StepUpAuthActivity expired = stepUp(account, 8001, StepUpAuthActivity.USER_SESSION_EXPIRED);
        TextView title = expired.findViewById(R.id.tv_login_label);
        TestApp.idleUntil("the ended-session title from the login content", () -> "Your session has ended".equals(title.getText().toString()));
        password(expired);
        // Same 91 result as the step-up case, and the user counts as signed in again.
        assertEquals(91, org.robolectric.Shadows.shadowOf(expired).getResultCode());
        assertTrue(Utility.isUserLoggedIn(account));
    }

    @Test
    public void closingTheEndedSessionLogsOut() throws Exception {
        endTheServersSession();
        MyAccountActivity account = AccountSteps.accountTab();
        StepUpAuthActivity expired = stepUp(account, 8001, StepUpAuthActivity.USER_SESSION_EXPIRED);

        // The cross starts MainActivity with logoutUser set, and the user is already signed out by
        // the time the intent is read.
        AccountSteps.tap(expired.findViewById(R.id.img_cross_button));
        Intent home = TestApp.nextStarted(expired);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("logoutUser", false));
        assertFalse(Utility.isUserLoggedIn(expired));
        // One logout: home is not started a second time.
        for (int i = 0; i < 20; i++) {
            // Idles the main looper about one second in total, 20 rounds of 50 ms, so that a late
            // second logout would have started another activity.
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertNull(org.robolectric.Shadows.shadowOf(expired).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordLeavesTheEndedSessionScreenOpen() throws Exception {
        endTheServersSession();
        MyAccountActivity account = AccountSteps.accountTab();
        // Built through a controller rather than the stepUp helper, so the test can later pause
        // and resume this same screen.
        ActivityController<StepUpAuthActivity> screen = Robolectric.buildActivity(StepUpAuthActivity.class, TestApp.nextStarted(account)).setup();
        StepUpAuthActivity expired = screen.get();
        TextView title = expired.findViewById(R.id.tv_login_label);
        TestApp.idleUntil("the ended-session title from the login content", () -> "Your session has ended".equals(title.getText().toString()));

        AccountSteps.tap(expired.findViewById(R.id.tv_forgot_password));
        // The forgotten-password tap opens the web view without finishing the ended-session
        // screen.
        assertEquals(WebviewInAppActivity.class.getName(), TestApp.nextStarted(expired).getComponent().getClassName());
        // The web page covers the screen, then the user comes back to it.
        screen.pause().stop().restart().resume();
        password(expired);
        assertEquals(91, org.robolectric.Shadows.shadowOf(expired).getResultCode());
        assertTrue(Utility.isUserLoggedIn(account));
    }

    /** The server ends the session, as when it times out: the app still holds its cookie. */
    private static void endTheServersSession() throws IOException {
        // Posts to the server's logout path with the app's own session cookie, so only the
        // server's side of the session ends. The 200 check stops the test here if that logout
        // failed.
        HttpURLConnection logout = (HttpURLConnection) new URL(TestApp.server().url() + "/distauth/UI/Logout").openConnection();
        logout.setRequestMethod("POST");
        logout.setRequestProperty("Cookie", Session.getIPlanetDirectoryProCookie());
        assertEquals(200, logout.getResponseCode());
        logout.disconnect();
    }
}
