/*
 * Robolectric test that walks a logged-in customer from the app's launcher start through the
 * account tab and settings into the billing notification settings, then saves a change to the
 * payment-due switch. It waits for the feature toggles before leaving the start-up screen, checks
 * that the server received the device's push token, and reopens the screen from the same intent to
 * confirm the saved value. Each test starts with a fresh login, and the teardown writes
 * PAYMENT_DUE back through the repository before logging out.
 */
package com.garvotro.epg.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.PushToken;
import com.garvotro.epg.R;
import com.garvotro.epg.TestApp;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.model.billingnotificationsettings.BillingNotificationSettings;
import com.garvotro.epg.model.billingnotificationsettings.BillingNotificationSettingsUpdateRequest;
import com.garvotro.epg.ui.main.MainActivity;
import com.garvotro.epg.ui.main.StartupActivity;
import com.garvotro.epg.ui.myaccount.AccountSteps;
import com.garvotro.epg.ui.myaccount.MyAccountActivity;
import com.garvotro.epg.ui.settings.billingnotifications.BillingNotificationsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * The billing push settings of a primary customer, whose settings show them once the start-up's
 * feature toggles turn push on. The screen asks Firebase for the device's push token (PushToken).
 */
@RunWith(RobolectricTestRunner.class)
public class BillingNotificationsTest {

    /**
     * Runs once for the class, before any test.
     */
    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    @Before
    public void logIn() {
        // Clears what AccountSteps keeps before logging in, so the test starts with no earlier
        // session.
        AccountSteps.fresh();
        AccountSteps.logIn();
    }

    @After
    public void logOut() {
        // The seed's setting again, for the tests that follow.
        BillingNotificationSettings paymentDue = new BillingNotificationSettings();
        paymentDue.setNotificationName("PAYMENT_DUE");
        BillingNotificationSettingsUpdateRequest seed = new BillingNotificationSettingsUpdateRequest();
        seed.setBillingNotificationSettings(Collections.singletonList(paymentDue));
        // blockingGet waits for the repository's reply, so the setting is back before
        // AccountSteps.logOut runs.
        Inject.getBillingNotificationSettingsRepository().updateBillingNotificationSettings(seed).blockingGet();
        AccountSteps.logOut();
    }

    private static RecyclerView settings(BillingNotificationsActivity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view_billing_notifications);
        // The wait ends only once the adapter holds exactly two rows; fewer or more keeps it
        // waiting.
        TestApp.idleUntil("the billing notification settings", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        return list;
    }

    private static SwitchCompat paymentDue(RecyclerView list) {
        // The payment-due switch sits in the row at index 1.
        return AccountSteps.row(list, 1).findViewById(R.id.switch_billing_notification);
    }

    @Test
    public void theSettingsAreRegisteredForTheDeviceAndAChangeIsSaved() {
        Application app = RuntimeEnvironment.getApplication();
        // Starting from the launcher intent runs the app's normal start-up path, including the
        // feature toggles.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        StartupActivity splash = Robolectric.buildActivity(StartupActivity.class, launcher).setup().get();
        // The settings row checked below depends on these toggles, so the test waits until the
        // config is set.
        TestApp.idleUntil("the feature toggles", () -> EPGApplication.getAppInstance().getFeatureToggleConfig() != null);
        // follow picks up MainActivity as started by the start-up screen; the account tab is
        // opened from there.
        MyAccountActivity account = AccountSteps.accountTab(TestApp.follow(splash, MainActivity.class));
        AccountSteps.tapMenu(account, R.string.settings_text_title);
        SettingsActivity settings = TestApp.follow(account, SettingsActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.relative_notifications_billing).getVisibility());
        AccountSteps.tap(settings.findViewById(R.id.relative_notifications_billing));

        BillingNotificationsActivity billing = TestApp.follow(settings, BillingNotificationsActivity.class);
        RecyclerView list = settings(billing);
        // The server has recorded a push registration for this device's token.
        assertTrue(TestApp.server().pushRegistered(PushToken.token()));
        // Off at first, matching the seed that the teardown restores.
        assertFalse(paymentDue(list).isChecked());
        AccountSteps.tap(paymentDue(list));
        // The switch change is sent only when the update button is tapped.
        AccountSteps.tap(billing.findViewById(R.id.btn_update_billing_notification_settings));
        // The update counts as done once the success toast is the latest toast shown.
        TestApp.idleUntil("the update", () -> billing.getString(R.string.billing_notification_settings_updated_successfully)
                .equals(ShadowToast.getTextOfLatestToast()));

        // The device is registered now: the screen fetches the saved settings.
        BillingNotificationsActivity again = Robolectric.buildActivity(BillingNotificationsActivity.class, billing.getIntent()).setup().get();
        // The saved value comes back switched on.
        assertTrue(paymentDue(settings(again)).isChecked());
    }
}
