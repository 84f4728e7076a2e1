/*
 * Drives the Wi-Fi modem offer under Robolectric through a logged-in account. The account tab
 * navigates with the broadband link and lands on the offer screen. The offer screen expands its
 * specification, and its add button opens the in-app web view on the broadband address.
 * TestApp.server() runs once for the class, and each test starts from a fresh, logged-in account
 * with MFA marked done and logs out after.
 */
package com.garvotro.epg.ui.buywifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvotro.epg.R;
import com.garvotro.epg.TestApp;
import com.garvotro.epg.constant.Urls;
import com.garvotro.epg.ui.common.WebviewInAppActivity;
import com.garvotro.epg.ui.home.NavigationUtil;
import com.garvotro.epg.ui.mfa.MFASingleton;
import com.garvotro.epg.ui.myaccount.AccountSteps;
import com.garvotro.epg.ui.myaccount.MyAccountActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Wi-Fi modem offer, reached by the broadband link (id 25) that the shop and home build for a broadband customer. */
@RunWith(RobolectricTestRunner.class)
public class WifiModemTest {

    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    @Before
    public void logIn() {
        // Resets the account state before logging in, then marks MFA as done so the test goes
        // straight to the account screens.
        AccountSteps.fresh();
        AccountSteps.logIn();
        MFASingleton.setMFADone(true, 15);
    }

    @After
    public void logOut() {
        AccountSteps.logOut();
    }

    @Test
    public void theOfferShowsItsSpecificationAndOpensTheOrderPage() {
        MyAccountActivity from = AccountSteps.accountTab();
        Bundle link = new Bundle();
        // The bundle carries the broadband address and the web view title that navigation hands on
        // to the offer screen.
        link.putString("phone_broadband_url", Urls.ACTIVE_USER_ACTIVE_BROADBAND_BUNDLE_LINK);
        link.putString("TITLE_WEBVIEW_ACTIVITY", from.getString(R.string.buy_wifi_modem_title));
        // Navigation takes the destination as a string id, so the BROADBAND constant is passed
        // through String.valueOf.
        NavigationUtil.handleInternalActivityNavigation(String.valueOf(NavigationUtil.BROADBAND), from, link);
        GarvotroWifiModemActivity offer = TestApp.follow(from, GarvotroWifiModemActivity.class);

        // Tapping the specification row must make its content visible before the order button is
        // tried.
        AccountSteps.tap(offer.findViewById(R.id.rl_specification));
        assertEquals(View.VISIBLE, offer.findViewById(R.id.ll_specification_content).getVisibility());
        AccountSteps.tap(offer.findViewById(R.id.btnAddNow));
        Intent order = TestApp.nextStarted(offer);
        assertEquals(WebviewInAppActivity.class.getName(), order.getComponent().getClassName());
        // The order page gets the broadband address with the offer's icid query appended, and
        // startsWith leaves room for any further parameters.
        assertTrue(order.getStringExtra("phone_broadband_url").startsWith(Urls.ACTIVE_USER_ACTIVE_BROADBAND_BUNDLE_LINK + "?icid=maa_app_buywifi6modem"));
    }
}
