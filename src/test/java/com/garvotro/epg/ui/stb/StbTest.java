/*
 * Robolectric tests for the set-top box screens reached from the account menu: the box list and
 * its series-link choice, renaming a box on the server, making it the default, the outage notice,
 * and the upgrade page. The boxes helper opens the list and waits for two rows, while name and
 * ticked read what a row or option shows; renames go through STBUpdateActivity, built from the
 * intent that tapping a row starts. A fresh login runs before each test. The teardown puts the
 * second box's nickname back through the repository, logs out and resets Guide, so a rename in one
 * test never reaches the next.
 */
package com.garvotro.epg.ui.stb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.EPGController;
import com.garvotro.epg.R;
import com.garvotro.epg.TestApp;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.data.source.local.pref.SettingsData;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.model.stb.StbRetrieved;
import com.garvotro.epg.ui.common.WebviewInAppActivity;
import com.garvotro.epg.ui.grid.Guide;
import com.garvotro.epg.ui.home.NavigationUtil;
import com.garvotro.epg.ui.mfa.MFASingleton;
import com.garvotro.epg.ui.myaccount.AccountSteps;
import com.garvotro.epg.ui.myaccount.MyAccountActivity;
import com.garvotro.epg.ui.outage.PlannedOutageFragment;
import com.garvotro.epg.ui.stb.list.StbsActivity;
import com.garvotro.epg.ui.stb.update.STBUpdateActivity;
import com.garvotro.epg.ui.stb.upgrade.STBUpgradeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The set-top boxes of the account menu: the list with the series-link setting, renaming, the default box, the upgrade page. */
@RunWith(RobolectricTestRunner.class)
public class StbTest {

    /**
     * Runs once for the class, before any test.
     */
    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    @Before
    public void logIn() {
        AccountSteps.fresh();
        AccountSteps.logIn();
    }

    @After
    public void logOut() throws Exception {
        // The seed's nickname again, for the tests that follow.
        JSONObject box = new JSONObject().put("deviceId", "000111222444").put("deviceNickname", "Bedroom");
        // blockingGet waits for the update, so the nickname is restored before logging out.
        Inject.getSTBRepository().updateSetTopBox(new JSONObject().put("setTopBoxesToUpdate", new JSONArray().put(box))).blockingGet();
        AccountSteps.logOut();
        // The guide's singletons that the boxes' screens reach (controller, EPG data, event bus).
        Guide.reset();
    }

    /**
     * Called again within one test to open a new list screen, which must show what was stored
     * earlier.
     */
    private static StbsActivity boxes() {
        MyAccountActivity account = AccountSteps.accountTab();
        AccountSteps.tapMenu(account, R.string.stb_select_label);
        StbsActivity boxes = TestApp.follow(account, StbsActivity.class);
        RecyclerView list = boxes.findViewById(R.id.stb_recycler);
        // Waits until the adapter holds exactly two boxes.
        TestApp.idleUntil("the boxes", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        return boxes;
    }

    private static String name(StbsActivity boxes, int position) {
        return ((TextView) AccountSteps.row(boxes.findViewById(R.id.stb_recycler), position).findViewById(R.id.txt_settings_stb_name)).getText().toString();
    }

    private static boolean ticked(StbsActivity boxes, int option) {
        // getCompoundDrawables returns left, top, right and bottom, so index 2 is the right-hand
        // drawable; an option counts as chosen when it has one.
        return ((TextView) boxes.findViewById(option)).getCompoundDrawables()[2] != null;
    }

    @Test
    public void theListShowsTheBoxesAndKeepsTheSeriesLinkChoice() {
        StbsActivity boxes = boxes();
        assertEquals("Living room", name(boxes, 0));
        assertEquals("Bedroom", name(boxes, 1));
        // With no choice made yet, "ask every time" is the ticked option.
        assertTrue(ticked(boxes, R.id.txt_settings_series_link_ask_everytime));

        AccountSteps.tap(boxes.findViewById(R.id.txt_settings_series_link_always_series));
        // The tap stores the choice at once.
        assertEquals(SettingsData.SERIES_LINK_ALWAYS, SettingsData.getSeriesLinkSetting(boxes));
        StbsActivity again = boxes();
        assertTrue(ticked(again, R.id.txt_settings_series_link_always_series));
        // A reopened list ticks only the stored choice.
        assertFalse(ticked(again, R.id.txt_settings_series_link_ask_everytime));
    }

    @Test
    public void aLaterEmptyListClearsTheBoxes() {
        StbsActivity boxes = boxes();
        // An empty list passed in later replaces the rows instead of being ignored.
        boxes.showSTB(new java.util.ArrayList<>());
        assertEquals(0, ((RecyclerView) boxes.findViewById(R.id.stb_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void aBoxIsRenamedOnTheServerAndMadeTheDefault() throws Exception {
        // The guide has loaded the account's boxes.
        EPGController.resetInstance();
        EPGController.initInstance();
        EPGController.initController(EPGApplication.getAppInstance());
        EPGController.getInstance().loadEpg();
        // Loads the guide so EPGData holds the account's two devices before the box screens open.
        TestApp.idleUntil("the guide's boxes", () -> EPGData.getInstance().getDevices() != null && EPGData.getInstance().getDevices().size() == 2);

        StbsActivity boxes = boxes();
        // Row 1 is the box whose id and nickname the teardown restores.
        AccountSteps.tap(AccountSteps.row(boxes.findViewById(R.id.stb_recycler), 1));
        Intent intent = TestApp.nextStarted(boxes);
        // The update screen is built from the intent that the row's tap started.
        STBUpdateActivity box = org.robolectric.Robolectric.buildActivity(STBUpdateActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, box.findViewById(R.id.relative_default).getVisibility());
        ((SwitchCompat) box.findViewById(R.id.switch_settings_default)).setChecked(true);
        // Turning the default switch on stores this box's id straight away.
        assertEquals("000111222444", SampleAppStorage.getInstance(box).getStbId());

        // The first tap on save makes the name editable; the second, after the new name is typed,
        // sends it.
        AccountSteps.tap(box.findViewById(R.id.save_stb_btn));
        ((EditText) box.findViewById(R.id.stb_name_edit)).setText("Den");
        AccountSteps.tap(box.findViewById(R.id.save_stb_btn));
        // Runs main-looper tasks due within the next second before the wait begins.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The button reads "Edit" again once the rename has been handled.
        TestApp.idleUntil("the rename", () -> "Edit".contentEquals(((TextView) box.findViewById(R.id.save_stb_btn)).getText()));
        box.onBackPressed();

        // Carries the update screen's result back to the list.
        AccountSteps.returnResult(box, boxes);
        assertEquals("Den", name(boxes, 1));
        assertEquals(boxes.getString(R.string.stb_default_text),
                ((TextView) AccountSteps.row(boxes.findViewById(R.id.stb_recycler), 1).findViewById(R.id.txt_is_default)).getText().toString());
        // Reads the boxes back through the repository and checks the saved name of the second box.
        StbRetrieved saved = Inject.getSTBRepository().getCustomerSetTopBoxes(true).blockingGet().getBody().getSetTopBoxesRetrieved().get(1);
        assertEquals("Den", saved.getDeviceNickname());
    }

    @Test
    public void renamingAnotherBoxKeepsTheDefaultBoxsName() {
        StbsActivity boxes = boxes();
        SampleAppStorage.getInstance(boxes).setStbId("000111222333");
        // Makes the other box the stored default before the second box is renamed.
        SampleAppStorage.getInstance(boxes).setStbName("Living room");
        AccountSteps.tap(AccountSteps.row(boxes.findViewById(R.id.stb_recycler), 1));
        STBUpdateActivity box = org.robolectric.Robolectric.buildActivity(STBUpdateActivity.class, TestApp.nextStarted(boxes)).setup().get();

        AccountSteps.tap(box.findViewById(R.id.save_stb_btn));
        ((EditText) box.findViewById(R.id.stb_name_edit)).setText("Den");
        AccountSteps.tap(box.findViewById(R.id.save_stb_btn));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestApp.idleUntil("the rename", () -> "Edit".contentEquals(((TextView) box.findViewById(R.id.save_stb_btn)).getText()));
        // Renaming a box other than the stored one leaves the stored name unchanged.
        assertEquals("Living room", SampleAppStorage.getInstance(box).getStbName());
    }

    @Test
    public void aRenameDuringAnOutageShowsTheOutageNotice() {
        StbsActivity boxes = boxes();
        AccountSteps.tap(AccountSteps.row(boxes.findViewById(R.id.stb_recycler), 1));
        STBUpdateActivity box = org.robolectric.Robolectric.buildActivity(STBUpdateActivity.class, TestApp.nextStarted(boxes)).setup().get();
        // Answers the set-top boxes path with an outage carrying this message.
        TestApp.server().setOutage("/api-gateway/myaccount/v1.0/customer/account/service/tv/setTopBoxes/", "Back at 6 am");
        // The finally block clears the outage even if the wait fails, so later calls to that path
        // get normal answers.
        try {
            AccountSteps.tap(box.findViewById(R.id.save_stb_btn));
            ((EditText) box.findViewById(R.id.stb_name_edit)).setText("Den");
            AccountSteps.tap(box.findViewById(R.id.save_stb_btn));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // The notice counts as shown once its fragment is in the manager under FRAGMENT_TAG.
            TestApp.idleUntil("the outage notice", () -> box.getSupportFragmentManager().findFragmentByTag(PlannedOutageFragment.FRAGMENT_TAG) != null);
        } finally {
            TestApp.server().setOutage("/api-gateway/myaccount/v1.0/customer/account/service/tv/setTopBoxes/", null);
        }
    }

    @Test
    public void theUpgradePageShowsTheServersContent() {
        // Marks MFASingleton as done before navigating to the upgrade page.
        MFASingleton.setMFADone(true, 15);
        MyAccountActivity account = AccountSteps.accountTab();
        // Navigates by the native screen's id, passed as a string, as a deep link would.
        NavigationUtil.handleInternalActivityNavigation(String.valueOf(NavigationUtil.SET_TOP_BOX_NATIVE_SCREEN), account);
        STBUpgradeActivity upgrade = TestApp.follow(account, STBUpgradeActivity.class);
        TextView description = upgrade.findViewById(R.id.tv_iq_box_desc1);
        // The page is ready once the description shows the text from the server.
        TestApp.idleUntil("the page", () -> "Get the latest box with more recording space.".contentEquals(description.getText()));
        // The seed's account may upgrade its box, so the button shows.
        assertEquals(android.view.View.VISIBLE, upgrade.findViewById(R.id.button_upgrade).getVisibility());
        AccountSteps.tap(upgrade.findViewById(R.id.button_upgrade));
        Intent page = TestApp.nextStarted(upgrade);
        assertEquals(WebviewInAppActivity.class.getName(), page.getComponent().getClassName());
        // The upgrade button opens the in-app web view, with the change-package page's address in
        // the phone_broadband_url extra.
        assertTrue(page.getStringExtra("phone_broadband_url").contains("/my-account/my-package/tv/change-my-package/check.html"));
    }
}
