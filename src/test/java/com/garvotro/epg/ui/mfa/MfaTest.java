/*
 * Tests the SMS-code step between the account menu's Profile tile and the profile screen, against
 * the test server that sends the code and checks it. Each test starts signed in on a fresh state
 * and signs out afterwards. The helpers open the Profile tile, wait for the verify fragment and
 * ask for the code. After each submit they wait until the loading layout hides. The test then
 * reads back the code the server sent, so the wrong code is derived from the right one.
 */
package com.garvotro.epg.ui.mfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.garvotro.epg.R;
import com.garvotro.epg.TestApp;
import com.garvotro.epg.ui.myaccount.AccountSteps;
import com.garvotro.epg.ui.myaccount.MyAccountActivity;
import com.garvotro.epg.ui.profile.UserProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The SMS-code gate in front of the account screens: the stand-in server makes the code and checks it.
 */
@RunWith(RobolectricTestRunner.class)
public class MfaTest {

    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    @Before
    public void logIn() {
        AccountSteps.fresh();
        AccountSteps.logIn();
    }

    @After
    public void logOut() {
        AccountSteps.logOut();
    }

    /** The profile tile of the account menu, which asks for the SMS code first; the code is sent. */
    private static InitiateMFAActivity codeSentFromTheProfileTile() {
        MyAccountActivity account = AccountSteps.accountTab();
        AccountSteps.tapMenu(account, R.string.profile_text_title);
        InitiateMFAActivity mfa = TestApp.follow(account, InitiateMFAActivity.class);
        // The container is polled until it holds VerifyIdentityFragment, because the submit button
        // is looked up through that fragment's view. This first tap, with no code typed, asks for
        // the code.
        TestApp.idleUntil("the verify screen", () -> fragment(mfa) instanceof VerifyIdentityFragment);
        AccountSteps.tap(fragment(mfa).getView().findViewById(R.id.btn_submit));
        loaded(mfa);
        return mfa;
    }

    private static Fragment fragment(InitiateMFAActivity mfa) {
        // Whatever fragment fills the container at this moment, or null when none is attached yet.
        return mfa.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static void loaded(InitiateMFAActivity mfa) {
        // The loading layout is visible while a request runs, so waiting for it to hide lets the
        // assertions see the server's answer.
        TestApp.idleUntil("the server's answer", () -> mfa.findViewById(R.id.layoutLoading).getVisibility() != View.VISIBLE);
    }

    private static void submit(InitiateMFAActivity mfa, String code) {
        View screen = fragment(mfa).getView();
        ((EditText) screen.findViewById(R.id.et_code)).setText(code);
        AccountSteps.tap(screen.findViewById(R.id.btn_submit));
        loaded(mfa);
    }

    private static String wrong(String code) {
        // Never equal to the real code: if the server sent 000000 this gives 111111, and otherwise
        // it gives 000000.
        return "000000".equals(code) ? "111111" : "000000";
    }

    @Test
    public void theSmsCodeOpensTheProfileAndAWrongOneIsRefused() {
        InitiateMFAActivity mfa = codeSentFromTheProfileTile();
        String code = TestApp.server().smsSentTo(AccountSteps.USER);

        submit(mfa, wrong(code));
        // A wrong code shows the error message and leaves the gate open.
        assertEquals(View.VISIBLE, fragment(mfa).getView().findViewById(R.id.tv_errorMessage).getVisibility());
        assertFalse(mfa.isFinishing());

        submit(mfa, code);
        // The right code starts UserProfileActivity and finishes the gate.
        assertEquals(UserProfileActivity.class.getName(), TestApp.nextStarted(mfa).getComponent().getClassName());
        assertTrue(mfa.isFinishing());
    }

    @Test
    public void theThirdWrongCodeEndsInContactUs() {
        InitiateMFAActivity mfa = codeSentFromTheProfileTile();
        String wrong = wrong(TestApp.server().smsSentTo(AccountSteps.USER));
        submit(mfa, wrong);
        submit(mfa, wrong);
        // After two misses the verify screen is still there. The third miss switches the container
        // to ContactUsFragment, which the test waits for.
        assertTrue(fragment(mfa) instanceof VerifyIdentityFragment);
        submit(mfa, wrong);
        TestApp.idleUntil("the contact-us screen", () -> fragment(mfa) instanceof ContactUsFragment);
    }

    @Test
    public void aCustomerWithoutTheSmsGateOpensTheProfileStraightAway() {
        // The server's mfa record now says the gate is not required. The finally block resets the
        // server so later tests get the gate again.
        TestApp.server().setAccount("mfa", "{\"required\":false,\"contactNumber\":\"0400000001\"}");
        try {
            MyAccountActivity account = AccountSteps.accountTab();
            AccountSteps.tapMenu(account, R.string.profile_text_title);
            InitiateMFAActivity mfa = TestApp.follow(account, InitiateMFAActivity.class);
            // InitiateMFAActivity still opens and goes on to UserProfileActivity without any code
            // being submitted.
            assertEquals(UserProfileActivity.class.getName(), TestApp.nextStarted(mfa).getComponent().getClassName());
        } finally {
            TestApp.server().reset();
        }
    }
}
