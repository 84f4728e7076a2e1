package com.garvotro.epg.ui.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garvotro.epg.TestApp;
import com.garvotro.epg.data.OnDemandData;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.data.source.remote.service.AuthenticationAPIService;
import com.garvotro.epg.data.source.remote.service.MFAApiService;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.ui.home.NavigationUtil;
import com.garvotro.epg.ui.main.MainActivity;
import com.garvotro.epg.ui.mfa.MFASingleton;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * The account customer of the store and billing tests: signed in as the login screen signs in, with the SMS
 * step-up that the MFA screen asks for before account screens, on the home screen; screens started as the
 * program starts them.
 */
public final class SignedIn {

    private SignedIn() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Call at the start of each test: signs in, steps up, and returns the home screen. */
    public static MainActivity home(StandInServer server) {
        TestApp.startProviders();
        TestApp.logIn(TestApp.USER, TestApp.PASSWORD);
        stepUp(server);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The SMS code the user reads off the phone, checked as the MFA screen checks it. */
    public static void stepUp(StandInServer server) {
        MFAApiService mfa = MFAApiService.getInstance();
        mfa.getOtpGenerate(false, "1").blockingGet();
        MFASingleton.setMFADone(true, mfa.getValidateOtp(false, "1", server.smsSentTo("demo")).blockingGet().getBody().getSessionTime());
    }

    /**
     * Call in @After: drops the server's step-up, logs out, puts the server's payment decision back and leaves the
     * program's MFA and pay-per-view singletons as a new process has them.
     */
    public static void logOut(StandInServer server) {
        MFAApiService.getInstance().getClearRadisCache(true).blockingGet();
        server.setPayments(null);
        MFASingleton.INSTANCE.clearMFAOnLogout(context());
        MFASingleton.setEligible(true);
        OnDemandData.removeObject();
        TestApp.auth().doLogout().blockingAwait();
    }

    /** Follows an internal link (NavigationUtil id) from a screen and starts the screen it opens. */
    public static <T extends Activity> T follow(String link, Activity from) {
        NavigationUtil.handleInternalActivityNavigation(link, from);
        return next(from);
    }

    /** Starts the screen that the given screen started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = TestApp.nextStarted(from);
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
