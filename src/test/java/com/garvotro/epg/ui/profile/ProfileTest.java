/*
 * Opens the profile screen from the account menu's Profile tile and checks its links and
 * sub-screens against the server's data. Setup signs in on a fresh state and marks the SMS step
 * done, so tapping Profile reaches UserProfileActivity directly. Teardown writes the seed billing
 * address back through the customer repository before signing out, since the billing test changes
 * the server's copy.
 */
package com.garvotro.epg.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.garvotro.epg.R;
import com.garvotro.epg.TestApp;
import com.garvotro.epg.data.source.local.pref.SettingsData;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.ui.common.WebviewInAppActivity;
import com.garvotro.epg.ui.mfa.MFASingleton;
import com.garvotro.epg.ui.myaccount.AccountSteps;
import com.garvotro.epg.ui.myaccount.MyAccountActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The profile hub of the account menu (past the SMS-code gate, passed in this session): the partner
 * link, the username, and the billing address saved and read back.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    @Before
    public void logIn() {
        AccountSteps.fresh();
        AccountSteps.logIn();
        // Marking the SMS step as passed keeps the Profile tile from opening the code screen that
        // MfaTest drives.
        MFASingleton.setMFADone(true, 15);
    }

    @After
    public void logOut() throws Exception {
        // The seed's billing address again, for the tests that follow.
        JSONObject address = new JSONObject().put("addressLine1", "1 Example St").put("addressLine2", "")
                .put("city", "Sydney").put("state", "NSW").put("postCode", "2000");
        Inject.getCustomerRepository(RuntimeEnvironment.getApplication())
                .updateCustomerDetails(false, 0, new JSONObject().put("billingAddress", address)).blockingGet();
        AccountSteps.logOut();
    }

    private static UserProfileActivity hub() {
        MyAccountActivity account = AccountSteps.accountTab();
        AccountSteps.tapMenu(account, R.string.profile_text_title);
        return TestApp.follow(account, UserProfileActivity.class);
    }

    @Test
    public void theHubLinksThePartnerAccountWithTheServersToken() {
        UserProfileActivity profile = hub();
        // The partner section stays hidden until the server's link token arrives, so the test
        // waits for it before tapping.
        TestApp.idleUntil("the partner token", () -> profile.findViewById(R.id.layout_netflix_bob).getVisibility() == View.VISIBLE);
        AccountSteps.tap(profile.findViewById(R.id.txt_netflix_bob_section_view));
        Intent partner = TestApp.nextStarted(profile);
        assertEquals(Intent.ACTION_VIEW, partner.getAction());
        // The partner link leaves the app as ACTION_VIEW, with the server's token appended as the
        // ptoken query parameter.
        assertTrue(partner.getDataString(), partner.getDataString().endsWith("?ptoken=netflix-link-token"));

        AccountSteps.tap(profile.findViewById(R.id.txt_marketing_preferences_section_view));
        Intent marketing = TestApp.nextStarted(profile);
        // The marketing preferences tile opens inside the app, in WebviewInAppActivity.
        assertEquals(WebviewInAppActivity.class.getName(), marketing.getComponent().getClassName());
    }

    @Test
    public void theUsernameTileShowsTheSignedInUsername() {
        UserProfileActivity profile = hub();
        AccountSteps.tap(profile.findViewById(R.id.txt_username_title));
        ProfileUserNameActivity username = TestApp.follow(profile, ProfileUserNameActivity.class);
        // The username screen shows exactly the name the test signed in with.
        assertEquals(AccountSteps.USER, ((TextView) username.findViewById(R.id.txt_current_user_name_value)).getText().toString());
    }

    private static ProfileBillingAddressActivity billingAddress() {
        UserProfileActivity profile = hub();
        AccountSteps.tap(profile.findViewById(R.id.txt_billing_address_title));
        ProfileBillingAddressActivity address = TestApp.follow(profile, ProfileBillingAddressActivity.class);
        EditText city = address.findViewById(R.id.input_city);
        // The address screen fills its fields from the server after it opens. An empty city means
        // the answer has not arrived, so callers wait until it is non-empty.
        TestApp.idleUntil("the billing address", () -> city.getText().length() > 0);
        return address;
    }

    @Test
    public void theBillingAddressIsSavedAndReadBack() {
        // Remember me was chosen at an earlier step-up: changes go without asking for the password.
        SettingsData.setRememberMe(RuntimeEnvironment.getApplication(), false);
        ProfileBillingAddressActivity address = billingAddress();
        AccountSteps.tap(address.findViewById(R.id.imgview_edit));
        ((EditText) address.findViewById(R.id.input_biling_address1)).setText("22 Harbour Rd");
        ((EditText) address.findViewById(R.id.input_city)).setText("Newcastle");
        ((Spinner) address.findViewById(R.id.spinner_state)).setSelection(7);
        ((EditText) address.findViewById(R.id.input_post_code)).setText("3000");
        // Saving finishes the screen once it is done, and the wait below watches for exactly that.
        AccountSteps.tap(address.findViewById(R.id.btn_save_billing_address_information));
        TestApp.idleUntil("the save", address::isFinishing);

        // A second visit loads the address from the server again, so the checks show it was
        // stored, not just kept by the old screen.
        ProfileBillingAddressActivity again = billingAddress();
        assertEquals("22 Harbour Rd", ((EditText) again.findViewById(R.id.input_biling_address1)).getText().toString());
        assertEquals("Newcastle", ((EditText) again.findViewById(R.id.input_city)).getText().toString());
        // The state comes from the spinner, and position 7 selected above reads back as VIC.
        assertEquals("VIC", again.getBillingState());
        assertEquals("3000", ((EditText) again.findViewById(R.id.input_post_code)).getText().toString());
    }
}
