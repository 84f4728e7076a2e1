package com.garvotro.epg.ui.myaccount;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.epg.R;
import com.garvotro.epg.TestApp;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.data.source.remote.service.AuthenticationAPIService;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.ui.customview.actionbar.BottomNav;
import com.garvotro.epg.ui.main.MainActivity;
import com.garvotro.epg.ui.mfa.MFASingleton;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps the account tests share: the stand-in server's user, signing in and out as the login screen
 * and the account menu do, and following the screens the program starts.
 */
public final class AccountSteps {

    public static final String USER = TestApp.USER;
    public static final String PASSWORD = TestApp.PASSWORD;

    private AccountSteps() {
    }

    /**
     * Before each test: the stand-in server runs, androidx.startup is up, and the singletons that keep
     * the first Application they saw (the sign-in service, the app's preferences) are built again
     * over this test's Application; the MFA state is the one a new process starts with.
     */
    public static void fresh() {
        TestApp.server();
        TestApp.startProviders();
        try {
            TestApp.clearStatic(AuthenticationAPIService.class, "apiService");
            TestApp.clearStatic(SampleAppStorage.class, "Instance");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        try {
            // ButterKnife takes one click per main-looper turn: a turn a previous test left unrun
            // would swallow this test's clicks.
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        MFASingleton.INSTANCE.clearMFAOnLogout(RuntimeEnvironment.getApplication());
        MFASingleton.setEligible(true);
        MFASingleton.fetchISEligible = false;
        MFASingleton.mFADown = false;
    }

    /** Signs in and keeps the customer details, as the login screen does. */
    public static void logIn() {
        logIn(USER, PASSWORD);
    }

    public static void logIn(String user, String password) {
        TestApp.logIn(user, password);
    }

    /** After each test: the server's session ends and the app forgets it. */
    public static void logOut() {
        TestApp.auth().doLogout().blockingAwait();
        fresh();
    }

    /** The home screen, then its Account tab. */
    public static MyAccountActivity accountTab() {
        return accountTab(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** The home screen's Account tab. */
    public static MyAccountActivity accountTab(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (BottomNav.TAB_TITLE_MY_ACCOUNT.equals(tabs.getTabAt(i).getTag())) {
                tabs.getTabAt(i).select();
            }
        }
        return TestApp.follow(main, MyAccountActivity.class);
    }

    /** Taps the view, then lets the main looper take the tap's follow-ups (ButterKnife's one click a turn). */
    public static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The request code the caller started the screen of this intent with. */
    public static int requestCode(Activity caller, Intent started) {
        ShadowActivity.IntentForResult next;
        while ((next = Shadows.shadowOf(caller).getNextStartedActivityForResult()) != null) {
            if (next.intent.filterEquals(started)) {
                return next.requestCode;
            }
        }
        throw new AssertionError("Not started for a result: " + started);
    }

    /** Hands the finished screen's result back to the screen that started it for a result. */
    public static void returnResult(Activity finished, Activity caller) {
        ShadowActivity shadow = Shadows.shadowOf(finished);
        Shadows.shadowOf(caller).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    /** Lays out a list as a phone screen does, and gives the row at the position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The account menu's titles, in order. */
    public static List<String> menu(MyAccountActivity account) {
        RecyclerView list = account.findViewById(R.id.listView);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(list, i).findViewById(R.id.txtview_myaccount_item)).getText().toString());
        }
        return titles;
    }

    /** Taps the account menu's tile with the title. */
    public static void tapMenu(MyAccountActivity account, int title) {
        RecyclerView list = account.findViewById(R.id.listView);
        tap(row(list, menu(account).indexOf(account.getString(title))).findViewById(R.id.list_item_layout));
    }
}
