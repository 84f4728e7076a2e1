/*
 * Robolectric tests for the settings screen, reached through the account tab's menu by the
 * settings helper. One test logs in and checks that each switch writes to SettingsData, that the
 * notification, legal and licence entries start the right screens, and that turning off "stay
 * logged in" logs out on the next start; the other stays logged out and picks a region, which must
 * be stored and must start the guide's reload. Each test starts from AccountSteps.fresh, and the
 * teardown logs out and resets EPGController and EPGData so no test inherits them.
 */
package com.garvotro.epg.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.epg.EPGController;
import com.garvotro.epg.R;
import com.garvotro.epg.TestApp;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.source.local.pref.RegionDataHelper;
import com.garvotro.epg.data.source.local.pref.SettingsData;
import com.garvotro.epg.ui.grid.EpgReloadActivity;
import com.garvotro.epg.ui.main.StartupActivity;
import com.garvotro.epg.ui.myaccount.AccountSteps;
import com.garvotro.epg.ui.myaccount.MyAccountActivity;
import com.garvotro.epg.ui.settings.region.SettingsRegionActivity;
import com.garvotro.epg.utils.Utility;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings screen from the account menu: the user's switches, the legal pages and licences,
 * and the region, which reloads the guide (fingerprint enrolment: FingerprintTest).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Runs once for the class, before any test.
     */
    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    @Before
    public void fresh() {
        // No login here: only the switches test logs in, so the region test runs logged out.
        AccountSteps.fresh();
    }

    @After
    public void logOut() {
        AccountSteps.logOut();
        // Both singletons are reset so the next test creates its own.
        EPGController.resetInstance();
        EPGData.resetInstance();
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Opens the account tab, taps its settings entry and returns the settings screen that tap
     * started.
     */
    private static SettingsActivity settings() {
        MyAccountActivity account = AccountSteps.accountTab();
        AccountSteps.tapMenu(account, R.string.settings_text_title);
        return TestApp.follow(account, SettingsActivity.class);
    }

    @Test
    public void theSwitchesKeepTheUsersChoicesAndTheLegalPagesOpen() {
        AccountSteps.logIn();
        // Sets the remember-me flag to true, so the remember-me switch has an on value for the tap
        // below to turn off.
        SettingsData.setRememberMeFlagBasedOnStepUpAuthView(context(), true);
        SettingsActivity settings = settings();
        // The content is in place once the header reads "Notifications".
        TestApp.idleUntil("the settings content", () ->
                "Notifications".contentEquals(((TextView) settings.findViewById(R.id.txt_communication_settings_header)).getText()));
        // With a user logged in, the region row is hidden; the region test reaches it logged out.
        assertEquals(View.GONE, settings.findViewById(R.id.relative_settings_your_region).getVisibility());

        AccountSteps.tap(settings.findViewById(R.id.switch_stay_logged_in));
        // Each switch writes its value as soon as it is tapped, since the check follows the tap
        // directly.
        assertFalse(SettingsData.shouldStayLoggedIn(context()));
        AccountSteps.tap(settings.findViewById(R.id.switch_remember_me));
        assertFalse(SettingsData.isRememberMeEnable(context()));
        AccountSteps.tap(settings.findViewById(R.id.switch_personalised_marketing));
        assertFalse(SettingsData.getPersonalisedMarketingPreference(context()));

        AccountSteps.tap(settings.findViewById(R.id.relative_push_and_billing_notifications));
        // Each tap starts one screen, read back in order with nextStarted: the system's
        // notification settings, two PDFs by the end of their URLs, then the licences menu.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, TestApp.nextStarted(settings).getAction());
        AccountSteps.tap(settings.findViewById(R.id.txtview_terms_n_conditions));
        assertTrue(TestApp.nextStarted(settings).getDataString().endsWith("/legal/terms-of-use.pdf"));
        AccountSteps.tap(settings.findViewById(R.id.txtview_resi_subs_agreement));
        assertTrue(TestApp.nextStarted(settings).getDataString().endsWith("/legal/rsta.pdf"));
        AccountSteps.tap(settings.findViewById(R.id.txtview_open_source_credits));
        assertEquals(OssLicensesMenuActivity.class.getName(), TestApp.nextStarted(settings).getComponent().getClassName());

        // Not staying logged in: the next start of the app logs out.
        Robolectric.buildActivity(StartupActivity.class).create();
        // Only create() is driven on StartupActivity, and by then the user is no longer logged in.
        assertFalse(Utility.isUserLoggedIn(context()));
    }

    @Test
    public void aNewRegionReloadsTheGuide() {
        // Logged out, so the region row is visible.
        SettingsActivity settings = settings();
        AccountSteps.tap(settings.findViewById(R.id.relative_settings_your_region));
        SettingsRegionActivity regions = TestApp.follow(settings, SettingsRegionActivity.class);
        RecyclerView list = regions.findViewById(R.id.recycler_view_region_list);
        // Waits until the adapter holds exactly two regions.
        TestApp.idleUntil("the regions", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("Newcastle", ((TextView) AccountSteps.row(list, 1).findViewById(R.id.txt_region_settings)).getText().toString());
        AccountSteps.tap(AccountSteps.row(list, 1));

        // Carries the regions screen's result back to the settings screen.
        AccountSteps.returnResult(regions, settings);
        assertEquals("Newcastle", ((TextView) settings.findViewById(R.id.txt_settings_region_name)).getText().toString());
        // Choosing the second row stores region id 2.
        assertEquals(2, RegionDataHelper.getRegionId(context()));
        // The change of region starts EpgReloadActivity.
        assertEquals(EpgReloadActivity.class.getName(), TestApp.nextStarted(settings).getComponent().getClassName());
    }
}
