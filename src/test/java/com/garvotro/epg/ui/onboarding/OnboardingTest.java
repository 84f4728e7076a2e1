/*
 * Follows the first sign-in, started from the home screen's secondary button, into
 * OnBoardingActivity and checks its content and how it ends. Each test starts from Start.fresh()
 * and signs out afterwards. The first test runs the eligibility work by hand so the onboarding
 * content arrives. It then taps the primary button and checks the result code, that the screen
 * finishes and that the completion flag is cached. The second test uses the family user and checks
 * that the content lacks the rewards text.
 */
package com.garvotro.epg.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.garvotro.epg.R;
import com.garvotro.epg.TestApp;
import com.garvotro.epg.foxtelfirst.utils.GarvotroFirstCheckEligibilityService;
import com.garvotro.epg.ui.authentication.login.MyGarvotroLoginAuthActivity;
import com.garvotro.epg.ui.main.MainActivity;
import com.garvotro.epg.ui.main.Start;
import com.garvotro.epg.utils.Utility;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Onboarding after the first login from home, with the server's screens, back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    @Before
    public void fresh() {
        Start.fresh();
    }

    @After
    public void logOut() {
        Start.logOut();
    }

    @Test
    public void onboardingFollowsTheFirstLoginAndReturnsToTheCaller() {
        MainActivity home = Start.home();
        home.findViewById(R.id.home_secondary_button).performClick();
        MyGarvotroLoginAuthActivity login = TestApp.follow(home, MyGarvotroLoginAuthActivity.class);
        ((EditText) login.findViewById(R.id.inputLoginEmail)).setText(Start.USER);
        ((EditText) login.findViewById(R.id.inputLoginPassword)).setText(Start.PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        OnBoardingActivity onboarding = TestApp.follow(login, OnBoardingActivity.class);
        // With FLAG_ACTIVITY_FORWARD_RESULT set, onboarding's result goes to the screen that
        // started the login, not to the login screen.
        assertTrue((onboarding.getIntent().getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);

        // The device runs the loyalty check that the login queued; its answer asks for the onboarding content.
        new GarvotroFirstCheckEligibilityService().onHandleWork(new Intent());
        Start.shows(onboarding, "Welcome");
        assertTrue(Start.texts(onboarding).contains("Your account in your pocket."));

        onboarding.findViewById(R.id.onboarding_primary_button).performClick();
        // The caller receives result code 1111, and the cache holds the flag under the key
        // ONBOARDING_COMPLETE with that same string as its value.
        assertEquals(1111, shadowOf(onboarding).getResultCode());
        assertTrue(onboarding.isFinishing());
        assertEquals("ONBOARDING_COMPLETE", Utility.readLocalCache(onboarding, "ONBOARDING_COMPLETE"));
    }

    @Test
    public void familyMemberNotEligibleForRewardsGetsOnboardingContent() {
        MainActivity home = Start.home();
        home.findViewById(R.id.home_secondary_button).performClick();
        MyGarvotroLoginAuthActivity login = TestApp.follow(home, MyGarvotroLoginAuthActivity.class);
        ((EditText) login.findViewById(R.id.inputLoginEmail)).setText("family");
        ((EditText) login.findViewById(R.id.inputLoginPassword)).setText("family-password");
        login.findViewById(R.id.btn_login).performClick();
        OnBoardingActivity onboarding = TestApp.follow(login, OnBoardingActivity.class);

        // No eligibility work is run in this test, yet the Welcome content still appears for this
        // user.
        Start.shows(onboarding, "Welcome");
        assertTrue(Start.texts(onboarding).contains("You're all set"));
        // The welcome text is shown but the rewards text is not, which tells this user's content
        // apart.
        assertFalse(Start.texts(onboarding).contains("Rewards for staying"));
        onboarding.findViewById(R.id.onboarding_primary_button).performClick();
        // Finishing hands back the same result code as in the first test.
        assertEquals(1111, shadowOf(onboarding).getResultCode());
    }
}
