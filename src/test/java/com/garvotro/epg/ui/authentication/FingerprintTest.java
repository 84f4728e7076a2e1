package com.garvotro.epg.ui.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.widget.EditText;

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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Fingerprint enrolment and login on a phone with a fingerprint enrolled (the host's biometric
 * manager). They go as far as the host's keystore, which holds no keys: the credentials cannot be
 * sealed or unsealed, as on a phone whose keystore refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class FingerprintTest {

    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    @Before
    public void fingerprintEnrolledOnThePhone() {
        AccountSteps.fresh();
        ((ShadowBiometricManager) Shadow.extract(context().getSystemService(BiometricManager.class))).setCanAuthenticate(true);
    }

    @After
    public void logOut() {
        AccountSteps.logOut();
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void enrolmentFromSettingsLogsInAndStopsAtTheKeystore() {
        AccountSteps.logIn();
        MyAccountActivity account = AccountSteps.accountTab();
        AccountSteps.tapMenu(account, R.string.settings_text_title);
        SettingsActivity settings = TestApp.follow(account, SettingsActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.relative_settings_fingerprint).getVisibility());

        AccountSteps.tap(settings.findViewById(R.id.switch_settings_fingerprint));
        AccountSteps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.buttonPositive));
        Intent intent = TestApp.nextStarted(settings);
        assertEquals(3334, AccountSteps.requestCode(settings, intent));
        MyGarvotroLoginAuthActivity login = Robolectric.buildActivity(MyGarvotroLoginAuthActivity.class, intent).setup().get();
        EditText username = login.findViewById(R.id.inputLoginEmail);
        assertEquals(AccountSteps.USER, username.getText().toString());
        assertFalse(username.isEnabled());
        ((EditText) login.findViewById(R.id.inputLoginPassword)).setText(AccountSteps.PASSWORD);
        AccountSteps.tap(login.findViewById(R.id.btn_login));
        TestApp.idleUntil("the sign-in", login::isFinishing);

        AccountSteps.returnResult(login, settings);
        assertEquals("Fingerprint registration unsuccessful!", ShadowToast.getTextOfLatestToast());
        assertFalse(SampleAppStorage.getInstance(context()).isFingerPrintAuthenticationEnabled());
    }

    @Test
    public void loginOpensThePromptWhoseKeyTheKeystoreCannotGiveAndResetsFingerprintLogin() {
        // Enrolled earlier on this phone: the setting and the sealed credentials are stored.
        SampleAppStorage.getInstance(context()).enabledFingerPrintAuthentication(true);
        BiometricUtilsKt.saveEncryptedData("c2VhbGVk", context());
        MyAccountActivity account = AccountSteps.accountTab();
        AccountSteps.tapMenu(account, R.string.button_login);
        MyGarvotroLoginAuthActivity login = TestApp.follow(account, MyGarvotroLoginAuthActivity.class);

        assertFalse(SampleAppStorage.getInstance(context()).isFingerPrintAuthenticationEnabled());
        assertNull(BiometricUtilsKt.getSavedEncryptedData(context()));
        assertEquals(View.GONE, login.findViewById(R.id.ll_fingerprint_container).getVisibility());
        assertFalse(Utility.isUserLoggedIn(context()));
    }
}
