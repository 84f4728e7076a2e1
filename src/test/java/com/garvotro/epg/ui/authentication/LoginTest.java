/*
 * Covers logging in and out through MyAccountActivity's menu and the login screen under
 * Robolectric, against the shared test server. Each test starts from AccountSteps.fresh and ends
 * with AccountSteps.logOut, so the menu always begins in its logged-out form. The tests compare
 * the menu's labels, in order, before and after sign-in, and check the stored customer details and
 * the server's message shown for a wrong password. They also check the URLs the register and
 * forgotten-details links hand to WebviewInAppActivity. Asynchronous work is awaited with
 * TestApp.idleUntil.
 */
package com.garvotro.epg.ui.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvotro.epg.R;
import com.garvotro.epg.TestApp;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.ui.authentication.login.MyGarvotroLoginAuthActivity;
import com.garvotro.epg.ui.common.WebviewInAppActivity;
import com.garvotro.epg.ui.main.MainActivity;
import com.garvotro.epg.ui.myaccount.AccountSteps;
import com.garvotro.epg.ui.myaccount.MyAccountActivity;
import com.garvotro.epg.ui.onboarding.OnBoardingActivity;
import com.garvotro.epg.utils.Utility;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * Logging in and out from the Account tab against the stand-in sign-in, the refused password, and
 * the web pages the login screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    @Before
    public void fresh() {
        AccountSteps.fresh();
    }

    @After
    public void logOut() {
        AccountSteps.logOut();
    }

    /**
     * Fills both fields and taps login without waiting for the result; it returns the same
     * activity so a call can wrap TestApp.follow directly.
     */
    private static MyGarvotroLoginAuthActivity submit(MyGarvotroLoginAuthActivity login, String password) {
        ((EditText) login.findViewById(R.id.inputLoginEmail)).setText(AccountSteps.USER);
        ((EditText) login.findViewById(R.id.inputLoginPassword)).setText(password);
        AccountSteps.tap(login.findViewById(R.id.btn_login));
        return login;
    }

    /**
     * A login screen opened on its own, not through the account tab.
     */
    private static MyGarvotroLoginAuthActivity loginScreen() {
        return Robolectric.buildActivity(MyGarvotroLoginAuthActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyGarvotroLoginAuthActivity.class)).setup().get();
    }

    @Test
    public void logInFromTheAccountTabGivesThePrimaryCustomersMenu() {
        MyAccountActivity account = AccountSteps.accountTab();
        // The logged-out menu has exactly these three entries, in this order.
        assertEquals(Arrays.asList("Help and support", "Settings", "Log in"), AccountSteps.menu(account));

        AccountSteps.tapMenu(account, R.string.button_login);
        MyGarvotroLoginAuthActivity login = submit(TestApp.follow(account, MyGarvotroLoginAuthActivity.class), AccountSteps.PASSWORD);
        // Waits on the stored login state rather than on the screen closing, since a successful
        // login goes on to start onboarding.
        TestApp.idleUntil("the sign-in", () -> Utility.isUserLoggedIn(login));
        assertEquals(OnBoardingActivity.class.getName(), TestApp.nextStarted(login).getComponent().getClassName());
        SampleAppStorage storage = SampleAppStorage.getInstance(login);
        // Customer type and account id as the test server returns them for this user.
        assertEquals("01", storage.getCustomerType());
        assertEquals("1234567", storage.getGarvotroAccountId());
        assertEquals(AccountSteps.USER, Inject.getSharedPrefRepo().getUserName());

        // Onboarding hands the login's success (1111) back to the account screen.
        Shadows.shadowOf(account).receiveResult(login.getIntent(), MyGarvotroLoginAuthActivity.RESULT_CODE_LOGIN_SUCCESS, null);
        // The Home phone tile appears only after the services request completes, so it marks the
        // full signed-in menu.
        TestApp.idleUntil("the home phone tile", () -> AccountSteps.menu(account).contains("Home phone"));
        assertEquals(Arrays.asList("Profile", "TV packs", "Billing", "Broadband", "Home phone", "Your set-top boxes", "Help and support",
                "Technician appointments", "Settings", account.getString(com.garvotro.epg.foxtelfirst.utils.GarvotroFirstHelper.messageUsTitle()),
                "Log out"), AccountSteps.menu(account));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        MyGarvotroLoginAuthActivity login = loginScreen();
        TextView error = login.findViewById(R.id.tv_errorMessage);
        // The server's text applies once the login content has loaded, as the user sees it before submitting.
        TextView header = login.findViewById(R.id.tv_register_header);
        TestApp.idleUntil("the login content", () -> "New here?".contentEquals(header.getText()));
        submit(login, "not-the-password");
        // The error view becomes visible only when the refusal arrives.
        TestApp.idleUntil("the refusal", () -> error.getVisibility() == View.VISIBLE);
        assertEquals("The username or password is incorrect.", error.getText().toString());
        assertFalse(Utility.isUserLoggedIn(login));
    }

    @Test
    public void registerAndForgottenDetailsOpenTheirWebPages() {
        MyGarvotroLoginAuthActivity login = loginScreen();
        String server = TestApp.server().url();
        // Links and pages pair by index: tapping the link at index i must start a page whose URL
        // begins with the server's URL plus the path at index i, so the two arrays must stay the
        // same length and order.
        int[] links = {R.id.btn_register_cta, R.id.tv_forgot_username, R.id.tv_forgot_password};
        String[] pages = {"/register.html", "/login/forgot/forgot-username.html", "/login/forgot/forgot-password-email-check.html"};
        for (int i = 0; i < links.length; i++) {
            AccountSteps.tap(login.findViewById(links[i]));
            // Each tap starts its own intent, taken here before the next tap.
            Intent page = TestApp.nextStarted(login);
            assertEquals(WebviewInAppActivity.class.getName(), page.getComponent().getClassName());
            // startsWith allows anything after the path, such as query parameters; the URL itself
            // is the failure message.
            assertTrue(page.getStringExtra("phone_broadband_url"), page.getStringExtra("phone_broadband_url").startsWith(server + pages[i]));
        }
    }

    @Test
    public void logOutFromTheAccountMenu() {
        AccountSteps.logIn();
        MyAccountActivity account = AccountSteps.accountTab();
        // The screen's services request ends first, as it would before the user reached the tile.
        TestApp.idleUntil("the home phone tile", () -> AccountSteps.menu(account).contains("Home phone"));
        AccountSteps.tapMenu(account, R.string.button_logout);
        AccountSteps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.buttonPositive));
        // Confirming logout finishes the account screen and starts MainActivity.
        TestApp.idleUntil("the logout", () -> account.isFinishing());
        assertEquals(MainActivity.class.getName(), TestApp.nextStarted(account).getComponent().getClassName());
        assertFalse(Utility.isUserLoggedIn(account));
        // A newly opened account tab shows the logged-out menu again.
        assertEquals(Arrays.asList("Help and support", "Settings", "Log in"), AccountSteps.menu(AccountSteps.accountTab()));
    }
}
