/*
 * Tests fingerprint sign-in under Robolectric with FingerprintSensor installed as a shadow, which
 * lets a test present an enrolled or a different finger to the open biometric prompt. Before each
 * test the account is reset and the biometric manager shadow reports that authentication is
 * possible; after each, AccountSteps logs out. One test enrols from Settings: the switch and its
 * dialog open the login screen with the username fixed, a password login there seals the
 * credentials, and the result returned to Settings shows the success dialog and stores the flag
 * and encrypted data. The other enrols directly, logs out, then checks that a wrong finger leaves
 * the user signed out and the enrolled one signs in.
 */
package com.garvotro.epg.ui.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvotro.epg.FingerprintSensor;
import com.garvotro.epg.R;
import com.garvotro.epg.TestApp;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.ui.authentication.login.MyGarvotroLoginAuthActivity;
import com.garvotro.epg.ui.authentication.login.fingerprint.BiometricUtilsKt;
import com.garvotro.epg.ui.myaccount.AccountSteps;
import com.garvotro.epg.ui.myaccount.MyAccountActivity;
import com.garvotro.epg.ui.settings.SettingsActivity;
import com.garvotro.epg.utils.Utility;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Fingerprint enrolment and login on a phone with a fingerprint enrolled (the host's biometric
 * manager), its keystore (stubs/keystore) and its fingerprint sensor (FingerprintSensor): the
 * login screen seals the credentials with the keystore's key on enrolment from Settings, and at
 * login the prompt, which refuses a finger that is not enrolled, unlocks the key to read them back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FingerprintSensor.class)
public class FingerprintTest {

    @BeforeClass
    public static void server() {
        // Fetches the shared server so the app has it before any test runs; the returned instance
        // is not needed here.
        TestApp.server();
    }

    @Before
    public void fingerprintEnrolledOnThePhone() {
        // Stored account state is reset first, then the shadow biometric manager is told a
        // fingerprint can authenticate, so each test runs as on a phone with one enrolled.
        AccountSteps.fresh();
        ((ShadowBiometricManager) Shadow.extract(context().getSystemService(BiometricManager.class))).setCanAuthenticate(true);
    }

    @After
    public void logOut() {
        AccountSteps.logOut();
    }

    /**
     * The Robolectric application, used here for system services, strings and storage.
     */
    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Taps the login screen's button with the password typed, and waits for the sign-in to close it. */
    private static void logInWithPassword(MyGarvotroLoginAuthActivity login) {
        ((EditText) login.findViewById(R.id.inputLoginPassword)).setText(AccountSteps.PASSWORD);
        AccountSteps.tap(login.findViewById(R.id.btn_login));
        // Sign-in finishes the login screen, so this wait ends only after the server has accepted
        // the password.
        TestApp.idleUntil("the sign-in", login::isFinishing);
    }

    @Test
    public void enrolmentFromSettingsLogsInAndActivatesFingerprintLogin() {
        AccountSteps.logIn();
        MyAccountActivity account = AccountSteps.accountTab();
        AccountSteps.tapMenu(account, R.string.settings_text_title);
        SettingsActivity settings = TestApp.follow(account, SettingsActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.relative_settings_fingerprint).getVisibility());

        // Turning the switch on shows a confirmation dialog; its positive button starts the login
        // screen.
        AccountSteps.tap(settings.findViewById(R.id.switch_settings_fingerprint));
        AccountSteps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.buttonPositive));
        Intent intent = TestApp.nextStarted(settings);
        // Settings must start the login screen for a result with this request code, so the
        // returned result comes back under it.
        assertEquals(3334, AccountSteps.requestCode(settings, intent));
        MyGarvotroLoginAuthActivity login = Robolectric.buildActivity(MyGarvotroLoginAuthActivity.class, intent).setup().get();
        EditText username = login.findViewById(R.id.inputLoginEmail);
        assertEquals(AccountSteps.USER, username.getText().toString());
        // The username comes prefilled and disabled, so only the password is typed and the sealed
        // credentials are the signed-in account's.
        assertFalse(username.isEnabled());
        logInWithPassword(login);

        // Hands the login screen's result to Settings, which then shows the success dialog checked
        // below.
        AccountSteps.returnResult(login, settings);
        assertEquals(context().getString(R.string.title_fingerprint_successfully_activated),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textViewTitle)).getText().toString());
        assertTrue(SampleAppStorage.getInstance(context()).isFingerPrintAuthenticationEnabled());
        assertNotNull(BiometricUtilsKt.getSavedEncryptedData(context()));
    }

    @Test
    public void theEnrolledFingerLogsInAfterAnotherFingerFails() {
        // Enrolled earlier: signed in, the login screen that Settings opens sealed the credentials.
        AccountSteps.logIn();
        // The CalledFrom extra opens the login screen in the credential-sealing mode Settings
        // uses, enrolling without going through Settings.
        logInWithPassword(Robolectric.buildActivity(MyGarvotroLoginAuthActivity.class,
                new Intent(context(), MyGarvotroLoginAuthActivity.class).putExtra("CalledFrom", "EXTRA_CALLED_TO_ENCRYPT_CREDENTIALS"))
                .setup().get());
        // Then logged out from the account menu.
        MyAccountActivity account = AccountSteps.accountTab();
        AccountSteps.tapMenu(account, R.string.button_logout);
        AccountSteps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.buttonPositive));
        // Logout completes asynchronously, so this waits on the stored login state.
        TestApp.idleUntil("the logout", () -> !Utility.isUserLoggedIn(context()));

        account = AccountSteps.accountTab();
        AccountSteps.tapMenu(account, R.string.button_login);
        MyGarvotroLoginAuthActivity login = TestApp.follow(account, MyGarvotroLoginAuthActivity.class);
        // With credentials saved, the login screen shows the fingerprint area and has a biometric
        // prompt open at once.
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_fingerprint_container).getVisibility());
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt());

        // A finger that is not enrolled; after the looper idles the user is still logged out and
        // the same prompt stays open for another try.
        assertTrue(FingerprintSensor.otherFinger());
        ShadowLooper.idleMainLooper();
        assertFalse(Utility.isUserLoggedIn(context()));
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt());

        // The enrolled finger unlocks the key, and the decrypted credentials sign in and close the
        // login screen.
        assertTrue(FingerprintSensor.enrolledFinger());
        TestApp.idleUntil("the fingerprint login", login::isFinishing);
        assertTrue(Utility.isUserLoggedIn(context()));
        // The stored username matching the account shows the credentials were read back intact.
        assertEquals(AccountSteps.USER, SampleAppStorage.getInstance(context()).getUserName());
        assertTrue(SampleAppStorage.getInstance(context()).isFingerPrintAuthenticationEnabled());
    }
}
