package com.garvotro.epg.ui.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garvotro.epg.R;
import com.garvotro.epg.TestApp;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.data.source.remote.service.AuthenticationAPIService;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.ui.mfa.MFASingleton;
import com.garvotro.epg.utils.Utility;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** The device's part of the start path for the area's tests: the launcher, the screens it leads to, the signed-in user. */
public final class Start {

    public static final String USER = TestApp.USER;
    public static final String PASSWORD = TestApp.PASSWORD;

    private Start() {
    }

    /** A new process: the app's stores are opened over this test's Application. */
    public static void fresh() {
        try {
            TestApp.clearStatic(SampleAppStorage.class, "Instance");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A launch from the launcher: the manifest's launcher screen, set up as the device does. */
    public static StartupActivity splash() {
        TestApp.startProviders();
        return relaunch();
    }

    /** The launcher tapped again in the same process. */
    public static StartupActivity relaunch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartupActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(StartupActivity.class, launcher).setup().get();
    }

    /** Home as the launch opens it, once its templates have come back from the server. */
    public static MainActivity home() {
        MainActivity home = TestApp.follow(splash(), MainActivity.class);
        ViewPager carousel = home.findViewById(R.id.viewpager_homescreen);
        TestApp.idleUntil("the home templates", () -> carousel.getAdapter() != null && carousel.getAdapter().getCount() > 0);
        return home;
    }

    /** Runs the main looper until the activity's window shows the text. */
    public static void shows(Activity activity, String text) {
        TestApp.idleUntil("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> texts(activity).contains(text));
    }

    /** Forgets the screens started so far (Robolectric keeps each start in two lists, with and without its request code). */
    public static void drain(Activity activity) {
        while (Shadows.shadowOf(activity).getNextStartedActivityForResult() != null) {
            Shadows.shadowOf(activity).getNextStartedActivity();
        }
        while (Shadows.shadowOf(activity).getNextStartedActivity() != null) {
            Shadows.shadowOf(activity).getNextStartedActivityForResult();
        }
    }

    /** The texts that the activity's window shows. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    public static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static void logIn() {
        TestApp.logIn(USER, PASSWORD);
    }

    /** As the logout does; the process-wide MFA state goes back to its start. */
    public static void logOut() {
        Context context = RuntimeEnvironment.getApplication();
        TestApp.auth().doLogout().blockingAwait();
        Utility.logOutAndClearCacheData(context);
        MFASingleton.setEligible(true);
    }
}
