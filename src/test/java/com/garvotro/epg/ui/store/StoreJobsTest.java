/*
 * Drives the store screens end to end under Robolectric against the shared test server. Each test
 * signs in through SignedIn.home and reaches a screen by tapping tiles or following internal
 * links. SignedIn.next then builds each following screen from the intent the previous one
 * launched. Helpers chain these steps (shop tab, event detail, buy-and-confirm, packs list), and
 * TestApp.idleUntil waits for asynchronous loads before any assertion. Tests change server state
 * such as the payment decision and account fields with setPayments and setAccount, and the @After
 * method signs out, resets the server and clears the hardship flag.
 */
package com.garvotro.epg.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvotro.epg.R;
import com.garvotro.epg.TestApp;
import com.garvotro.epg.data.source.local.pref.SettingsData;
import com.garvotro.epg.data.source.remote.service.MFAApiService;
import com.garvotro.epg.model.payperview.ShopTile;
import com.garvotro.epg.model.shop.ShopTargetCarouselResponseBody;
import com.garvotro.epg.model.payperview.PayPerViewTitles;
import com.garvotro.epg.ui.authentication.StepUpAuthActivity;
import com.garvotro.epg.ui.broadbandpackage.BroadBandUsageActivity;
import com.garvotro.epg.ui.main.MainActivity;
import com.garvotro.epg.ui.phonepackage.PhonePackageActivity;
import com.garvotro.epg.ui.store.mainevents.MainEventsDetailActivity;
import com.garvotro.epg.ui.store.purchasehistory.PurchaseHistoryActivity;
import com.garvotro.epg.ui.store.purchases.ConfirmPurchaseActivity;
import com.garvotro.epg.ui.store.purchases.PurchaseConfirmedActivity;
import com.garvotro.epg.ui.store.shop.ShopActivity;
import com.garvotro.epg.ui.store.shop.ShopPagerAdapter;
import com.garvotro.epg.ui.tvpacks.AddThisTVPackActivity;
import com.garvotro.epg.ui.tvpacks.TVPackageDetailsActivity;
import com.garvotro.epg.ui.tvpacks.yoursubscriptions.YourSubscriptionActivity;
import com.garvotro.epg.utils.CommonFlag;
import com.garvotro.epg.utils.WorkManagerCalls;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.TextStyle;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/** Area E: the shop, pay-per-view, TV packs, broadband and home phone, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {

    /**
     * One server handle, fetched once for the whole class; every test and helper talks to this
     * same instance, so changes a test makes to it have to be undone in logOut.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = TestApp.server();
    }

    @After
    public void logOut() {
        // SignedIn.logOut still talks to the server (dropping its step-up and putting the payment
        // decision back), so it runs before server.reset; clearHardship then turns off the
        // CommonFlag hardship flag that hardship() turns on.
        SignedIn.logOut(server);
        server.reset();
        CommonFlag.INSTANCE.clearHardship();
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
     * screen has no view with that id.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Every tab whose tag is exactly "Shop\n", trailing newline included, is selected; the loop
     * does not stop at the first match. The ShopActivity is then built from whatever the home
     * screen started last, so if no tab matches, the generic cast in next() fails at this
     * assignment.
     */
    private static ShopActivity shop(MainActivity home) {
        TabLayout tabs = home.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("Shop\n".equals(tabs.getTabAt(i).getTag())) {
                tabs.getTabAt(i).select();
            }
        }
        ShopActivity shop = SignedIn.next(home);
        // The main-events tile's icon turning visible is the sign that the tiles have loaded;
        // names and clicks are read only after it.
        TestApp.idleUntil("the shop's tiles", () -> shop.findViewById(R.id.menu_item_main_events).findViewById(R.id.iv_menu_item_icon).getVisibility() == View.VISIBLE);
        return shop;
    }

    /**
     * Clicks go to the tile's item_holder child, while tileName reads the tv_menu_item_name child
     * of the same tile view.
     */
    private static View tile(Activity shop, int id) {
        return shop.findViewById(id).findViewById(R.id.item_holder);
    }

    private static String tileName(Activity shop, int id) {
        return ((TextView) shop.findViewById(id).findViewById(R.id.tv_menu_item_name)).getText().toString();
    }

    /** The event detail that a home-screen link to the event opens through the store. */
    private static MainEventsDetailActivity event(MainActivity home) {
        // The link first opens the store screen, which then starts the event detail itself, so two
        // screens are built in turn.
        StoreActivity store = SignedIn.follow("11:7001", home);
        return SignedIn.next(store);
    }

    /** Buys (or cancels) on the detail screen and confirms, as the user does; returns the outcome screen. */
    private static PurchaseConfirmedActivity confirm(Activity detail) {
        // The same button cancels when the event is already bought (its label is then
        // purchase_cancel), so this helper covers both buying and cancelling.
        detail.findViewById(R.id.btn_me_detail_purchase_now).performClick();
        ConfirmPurchaseActivity confirm = SignedIn.next(detail);
        confirm.findViewById(R.id.txt_on_demand_purchase_confirm).performClick();
        // The outcome screen can show direct_debit_wait_msg while the answer is pending; outcome()
        // waits that out so callers assert on the final message.
        PurchaseConfirmedActivity done = SignedIn.next(confirm);
        outcome(done);
        return done;
    }

    /** Waits while the outcome screen says to wait. */
    private static void outcome(PurchaseConfirmedActivity done) {
        TextView message = done.findViewById(R.id.txt_od_purchase_confirm_success_msg);
        // Stops waiting when the message is hidden or shows any text other than the wait message.
        TestApp.idleUntil("the outcome", () -> message.getVisibility() != View.VISIBLE
                || !message.getText().toString().equals(done.getString(R.string.direct_debit_wait_msg)));
    }

    private static void hardship() {
        // Marks the account as eligible on the server, runs the hardship work call, and waits
        // until CommonFlag reports financial hardship, so screens opened afterwards see the flag
        // already set.
        server.setAccount("hardshipEligible", "true");
        WorkManagerCalls.INSTANCE.HardshipWorkManagerCall(SignedIn.context());
        TestApp.idleUntil("the hardship check", () -> CommonFlag.INSTANCE.getFinancialHardship());
    }

    @Test
    public void shopTabShowsItsTilesBroadbandOfferAndCarousel() {
        ShopActivity shop = shop(SignedIn.home(server));
        assertEquals("Main events", tileName(shop, R.id.menu_item_main_events));
        assertEquals("Your subscription", tileName(shop, R.id.menu_item_tv_packs));
        // The account has broadband, so the offer is the modem rather than a broadband bundle.
        assertEquals("WiFi 6 modem", tileName(shop, R.id.menu_item_broadband));
        // The carousel fills asynchronously; its adapter stays null until the tiles arrive, two of
        // them for this account.
        ViewPager carousel = shop.findViewById(R.id.viewpager_shop_carousel);
        TestApp.idleUntil("the carousel", () -> carousel.getAdapter() != null);
        assertEquals(2, carousel.getAdapter().getCount());

        // Only the intent the shop started is checked; the modem screen itself is not built.
        tile(shop, R.id.menu_item_broadband).performClick();
        assertEquals("com.garvotro.epg.ui.buywifi.GarvotroWifiModemActivity", TestApp.nextStarted(shop).getComponent().getClassName());
    }

    @Test
    public void aCarouselTileWithoutAnImageStillShows() {
        ShopActivity shop = shop(SignedIn.home(server));
        // The JSON is read as ShopTargetCarouselResponseBody and held as a ShopTile; its
        // phonePortrait image field is blank, which is the case under test.
        ShopTile tile = new Gson().fromJson("{\"title\":\"Sport pack\",\"description\":\"Every match\",\"ctaButtonText\":\"Add\",\"phonePortrait\":\"\"}",
                ShopTargetCarouselResponseBody.class);
        ViewPager carousel = shop.findViewById(R.id.viewpager_shop_carousel);
        // A one-tile ShopPagerAdapter replaces whatever the server supplied; idling the main
        // looper then lets the page be laid out so its title view can be found.
        carousel.setAdapter(new ShopPagerAdapter(shop.getSupportFragmentManager(), Collections.singletonList(tile)));
        ShadowLooper.idleMainLooper();
        assertEquals("Sport pack", ((TextView) carousel.findViewById(R.id.txt_main_events_title_rating)).getText().toString());
    }

    @Test
    public void payPerViewStoreListsTheEventsAndShowsTheirDetail() {
        ShopActivity shop = shop(SignedIn.home(server));
        tile(shop, R.id.menu_item_main_events).performClick();
        StoreActivity store = SignedIn.next(shop);
        RecyclerView list = store.findViewById(R.id.recycler_view_store_home_main_events);
        // Waits for the adapter and exactly two rows; the first row holds the event checked below.
        TestApp.idleUntil("the main events", () -> list.getAdapter() != null && list.getChildCount() == 2);
        View first = list.getChildAt(0);
        assertEquals("Championship Fight Night (M)", ((TextView) first.findViewById(R.id.txt_main_events_title)).getText().toString());
        assertEquals("$59.95", ((TextView) first.findViewById(R.id.txt_main_events_price)).getText().toString());

        first.findViewById(R.id.thumbnail_main_events).performClick();
        MainEventsDetailActivity detail = SignedIn.next(store);
        assertEquals("Championship Fight Night (M)", text(detail, R.id.txt_me_detail_title_rating));
        assertEquals("The main event, live.", text(detail, R.id.txt_me_detail_desc));
        // Only the time suffix is checked because the day part depends on today's date.
        assertTrue(text(detail, R.id.txt_me_detail_date).endsWith("at 8:00pm"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_me_detail_purchase_now).getVisibility());
    }

    @Test
    public void buyingAnEventIsDeclinedWhileUnpaid() {
        MainActivity home = SignedIn.home(server);
        MainEventsDetailActivity detail = event(home);
        detail.findViewById(R.id.btn_me_detail_purchase_now).performClick();
        ConfirmPurchaseActivity changedMind = SignedIn.next(detail);
        // Cancelling on the confirm screen finishes it with RESULT_CANCELED while the detail
        // screen stays open, so confirm(detail) below can tap buy again on it.
        changedMind.findViewById(R.id.txt_on_demand_purchase_cancel).performClick();
        assertTrue(changedMind.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(changedMind).getResultCode());

        // No setPayments call is made in this test, so the server keeps its default decision and
        // the outcome is purchase_failure_msg.
        PurchaseConfirmedActivity done = confirm(detail);
        assertEquals(done.getString(R.string.purchase_failure_msg), text(done, R.id.txt_od_purchase_confirm_success_msg));

        // Nothing was bought.
        PurchaseHistoryActivity history = SignedIn.next(SignedIn.follow("14", home));
        // The history has loaded once its loading layout is gone; an empty history shows
        // recently_purchased_empty_list_msg.
        TestApp.idleUntil("the purchase history", () -> history.findViewById(R.id.layoutLoading).getVisibility() == View.GONE);
        assertEquals(history.getString(R.string.recently_purchased_empty_list_msg), text(history, R.id.txt_purchase_cancel_msg));
    }

    @Test
    public void paidPurchaseCompletesAppearsInTheHistoryAndIsCancelled() {
        // Makes the server accept every payment request, so the same flow that fails in the test
        // above succeeds here.
        server.setPayments(request -> true);
        MainActivity home = SignedIn.home(server);
        PurchaseConfirmedActivity done = confirm(event(home));
        assertEquals(done.getString(R.string.purchase_success_msg), text(done, R.id.txt_od_purchase_confirm_success_msg));
        // The stand-in server seeds the event two days after today (UTC), at 8pm.
        String day = LocalDate.now(ZoneOffset.UTC).plusDays(2).getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH);
        // Worked example: if today in UTC is a Monday, day is "Wed" and the expected line is
        // "Championship Fight Night (M) on channel Wed 8:00pm on 520."
        assertEquals("Championship Fight Night (M) on channel " + day + " 8:00pm on 520.", text(done, R.id.txt_on_demand_purchase_title_channel_info));

        PurchaseHistoryActivity history = SignedIn.next(SignedIn.follow("14", home));
        LinearLayout rows = history.findViewById(R.id.list_holder);
        TestApp.idleUntil("the purchase history", () -> rows.getChildCount() > 0);
        // Waits for at least one row, then requires exactly one: the purchase just made.
        assertEquals(1, rows.getChildCount());
        assertEquals("Championship Fight Night (M)", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_purchase_history_title)).getText().toString());

        rows.getChildAt(0).performClick();
        MainEventsDetailActivity bought = SignedIn.next(history);
        // Opened from the history, the bought event's button reads purchase_cancel, so confirm()
        // below runs a cancellation through the same screens.
        assertEquals(bought.getString(R.string.purchase_cancel), text(bought, R.id.btn_me_detail_purchase_now));
        PurchaseConfirmedActivity cancelled = confirm(bought);
        assertEquals(cancelled.getString(R.string.cancelled), text(cancelled, R.id.txt_od_purchase_confirmed_label));
        assertEquals("Championship Fight Night (M) " + cancelled.getString(R.string.cancel_purchase_od_title_msg),
                text(cancelled, R.id.txt_on_demand_purchase_title_channel_info));
    }

    @Test
    public void securePurchaseGoesThroughStepUp() {
        MainActivity home = SignedIn.home(server);
        // Turns on the remember-me flag tied to the step-up screen before the purchase starts.
        SettingsData.setRememberMeFlagBasedOnStepUpAuthView(home, true);
        // The server's step-up lapsed, as the program clears it on each start.
        MFAApiService.getInstance().getClearRadisCache(true).blockingGet();
        MainEventsDetailActivity detail = event(home);
        detail.findViewById(R.id.btn_me_detail_purchase_now).performClick();
        ConfirmPurchaseActivity confirm = SignedIn.next(detail);
        confirm.findViewById(R.id.txt_on_demand_purchase_confirm).performClick();
        PurchaseConfirmedActivity done = SignedIn.next(confirm);
        // With the server's step-up dropped just above, the outcome screen starts
        // StepUpAuthActivity instead of going straight to a result.
        Intent stepUp = TestApp.nextStarted(done);
        assertEquals(StepUpAuthActivity.class.getName(), stepUp.getComponent().getClassName());

        SignedIn.stepUp(server);
        // The test performs the step-up itself, then hands the outcome screen a result for the
        // intent it launched, with no data, as if the step-up screen had returned.
        Shadows.shadowOf(done).receiveResult(stepUp, 91, null);
        outcome(done);
        // Payments are not accepted in this test, so once the flow resumes after step-up it still
        // ends in purchase_failure_msg.
        assertEquals(done.getString(R.string.purchase_failure_msg), text(done, R.id.txt_od_purchase_confirm_success_msg));
    }

    private static YourSubscriptionActivity packs(ShopActivity shop) {
        tile(shop, R.id.menu_item_tv_packs).performClick();
        YourSubscriptionActivity packs = SignedIn.next(shop);
        // Both the purchased and the available lists must have a row, since pack() reads row 0 of
        // either one.
        TestApp.idleUntil("the packs", () -> ((RecyclerView) packs.findViewById(R.id.rv_purchased_list)).getChildCount() > 0
                && ((RecyclerView) packs.findViewById(R.id.rv_available_list)).getChildCount() > 0);
        return packs;
    }

    private static View pack(Activity packs, int list) {
        // Returns null when the list has no child views yet.
        return ((RecyclerView) packs.findViewById(list)).getChildAt(0);
    }

    @Test
    public void yourTvPacksAndTheUpgradeLink() {
        YourSubscriptionActivity packs = packs(shop(SignedIn.home(server)));
        assertEquals("Your subscription", text(packs, R.id.textview_toolbar_title));
        assertEquals("Entertainment bundle", text(packs, R.id.tv_display_bundle_name));
        assertEquals("Entertainment", ((TextView) pack(packs, R.id.rv_purchased_list).findViewById(R.id.tv_package_name)).getText().toString());
        assertEquals("Sport", ((TextView) pack(packs, R.id.rv_available_list).findViewById(R.id.tv_package_name)).getText().toString());

        packs.findViewById(R.id.btn_upgrade_subscription).performClick();
        Intent web = TestApp.nextStarted(packs);
        assertEquals("Add pack", web.getStringExtra("TITLE_WEBVIEW_ACTIVITY"));
        // Only the start of the URL is compared, so anything after check.html does not affect the
        // test.
        assertTrue(web.getStringExtra("phone_broadband_url").startsWith(server.url() + "/my-account/my-package/tv/change-my-package/check.html"));
    }

    /**
     * Joins the titles of group 0's children, each followed by ';', for example "Channel
     * One;Channel Two;"; other groups are ignored, and a child that is not a TvChannels is
     * appended through its toString.
     */
    private static String channels(ExpandableListView list) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < adapter.getChildrenCount(0); i++) {
            names.append(adapter.getChild(0, i) instanceof com.garvotro.epg.model.tvpackage.TvChannels
                    ? ((com.garvotro.epg.model.tvpackage.TvChannels) adapter.getChild(0, i)).getTitle() : adapter.getChild(0, i)).append(';');
        }
        return names.toString();
    }

    @Test
    public void packDetailsListTheirChannels() {
        YourSubscriptionActivity packs = packs(shop(SignedIn.home(server)));
        pack(packs, R.id.rv_purchased_list).performClick();
        // The purchased pack opens TVPackageDetailsActivity and the available one opens
        // AddThisTVPackActivity; each shows its channels under a different view id.
        TVPackageDetailsActivity included = SignedIn.next(packs);
        assertEquals("Channel One;Channel Two;", channels(included.findViewById(R.id.channel_list)));

        pack(packs, R.id.rv_available_list).performClick();
        AddThisTVPackActivity available = SignedIn.next(packs);
        assertEquals("Sport One;", channels(available.findViewById(R.id.expandable_channel_list_add_pack)));
    }

    @Test
    public void financialHardshipCheckShowsItsDialog() {
        ShopActivity shop = shop(SignedIn.home(server));
        hardship();
        // One second of main-looper time is run so the dialog posted after the hardship check is
        // showing when the latest dialog is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Need help paying?", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void broadbandUsage() {
        // This link opens the usage screen directly, so a single follow() is enough, unlike the
        // event link.
        BroadBandUsageActivity broadband = SignedIn.follow("46", SignedIn.home(server));
        TestApp.idleUntil("the usage", () -> broadband.findViewById(R.id.layoutLoading).getVisibility() == View.GONE);
        assertEquals("Plus speed", text(broadband, R.id.tv_tier_speed));
        assertEquals("Unlimited data", text(broadband, R.id.tv_unlimited_title));
        assertEquals("AVC ID : AVC000000000001", text(broadband, R.id.tv_avcid_value));
    }

    @Test
    public void homePhone() {
        PhonePackageActivity phone = SignedIn.follow("26", SignedIn.home(server));
        TestApp.idleUntil("the phone package", () -> phone.findViewById(R.id.layoutLoading).getVisibility() == View.GONE);
        assertEquals("0290000000", text(phone, R.id.txt_phone_package_phone_number));
        // The contract end date is shown with a short weekday and a full month name.
        assertEquals("Wed 30 June 2027", text(phone, R.id.txt_phone_package_contract_end_details));
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void cancelIsOfferedOnlyUntilTheLastCancelTime() {
        // Only the sign-in is needed; the detail screen is built straight from an intent rather
        // than reached by taps.
        SignedIn.home(server);
        long now = System.currentTimeMillis() / 1000;
        // Times are in seconds: the session starts 1800 s (30 minutes) from now while
        // lastCancelDateTime was 60 s ago, so the event is still upcoming but its cancel deadline
        // has already passed.
        PayPerViewTitles title = new Gson().fromJson("{\"type\":\"ME\",\"title\":\"Concert Live\",\"rating\":\"PG\",\"price\":2995,"
                + "\"payPerViewOffers\":[{\"ID\":\"7002\",\"sessions\":[{\"dateTime\":" + (now + 1800) + ",\"channel\":521}],"
                + "\"purchased\":{\"offerStartDateTime\":" + (now + 1800) + ",\"lastCancelDateTime\":" + (now - 60) + ",\"purchasedPrice\":2995}}]}",
                PayPerViewTitles.class);
        // The purchase-history extra and the purchased offer open the detail screen for a bought
        // event, where the purchase button acts as the cancel button.
        Intent intent = new Intent(SignedIn.context(), MainEventsDetailActivity.class)
                .putExtra("BOX_OFFICE_DATA", title).putExtra("IS_FROM_PURCHASE_HISTORY", true)
                .putExtra("BOX_OFFICE_DATA_PURCHASED_KEY", title.getPayPerViewOffers().get(0));
        MainEventsDetailActivity detail = Robolectric.buildActivity(MainEventsDetailActivity.class, intent).setup().get();
        View cancel = detail.findViewById(R.id.btn_me_detail_purchase_now);
        assertFalse(cancel.isEnabled());
        cancel.performClick();
        // The disabled button starts no screen when clicked.
        assertNull(Shadows.shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void underHardshipPacksNotIncludedAreDimmedAndEventsCannotBeBought() {
        MainActivity home = SignedIn.home(server);
        // Hardship is turned on before the shop opens, so the packs list is first drawn already in
        // hardship mode.
        hardship();
        YourSubscriptionActivity packs = packs(shop(home));
        assertEquals(View.GONE, packs.findViewById(R.id.btn_upgrade_subscription).getVisibility());
        assertFalse(pack(packs, R.id.rv_available_list).isEnabled());
        assertTrue(pack(packs, R.id.rv_purchased_list).isEnabled());
        // The event reached through the home-screen link offers no purchase button under hardship.
        assertEquals(View.GONE, event(home).findViewById(R.id.btn_me_detail_purchase_now).getVisibility());
    }

    @Test
    public void aPackTappedWhileTheHardshipCheckRedrawsTheListOpensNothing() {
        YourSubscriptionActivity packs = packs(shop(SignedIn.home(server)));
        // Here the packs list is already on screen when hardship turns on, so it is redrawn while
        // the user can still tap it.
        hardship();
        View upgrade = packs.findViewById(R.id.btn_upgrade_subscription);
        // Runs main-looper tasks one at a time, at most 100, and stops as soon as the upgrade
        // button is hidden, so the tap below lands just as the redraw takes effect rather than
        // after the looper is fully idle.
        for (int i = 0; i < 100 && upgrade.getVisibility() != View.GONE; i++) {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        }
        pack(packs, R.id.rv_available_list).performClick();
        assertNull(Shadows.shadowOf(packs).getNextStartedActivity());
    }

    @Test
    public void phoneLinesShowAsOneListWithTheirTotalOrAsNoPackage() {
        MainActivity home = SignedIn.home(server);
        // The account is changed after sign-in and before the screen opens, so the screen reads
        // two lines; their balances, 1250 and 300, sum to 1550, shown as the total 15.50.
        server.setAccount("phone", "[{\"phoneNumber\":\"0290000000\",\"contractEndDate\":\"2027-06-30\",\"phoneBalance\":1250},"
                + "{\"phoneNumber\":\"0290000001\",\"contractEndDate\":\"2027-06-30\",\"phoneBalance\":300}]");
        PhonePackageActivity lines = SignedIn.follow("26", home);
        ExpandableListView list = lines.findViewById(R.id.list_phone_package);
        TestApp.idleUntil("the phone lines", () -> list.getExpandableListAdapter() != null);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals("15.50", text(lines, R.id.txt_phone_package_total_value));

        // With no lines, the list gets no adapter and the explore-bundles button links to the
        // bundles page.
        server.setAccount("phone", "[]");
        PhonePackageActivity none = SignedIn.follow("26", home);
        TestApp.idleUntil("no phone package", () -> none.findViewById(R.id.layoutLoading).getVisibility() == View.GONE);
        assertNull(((ExpandableListView) none.findViewById(R.id.list_phone_package)).getExpandableListAdapter());
        none.findViewById(R.id.btn_explore_bundles).performClick();
        assertTrue(TestApp.nextStarted(none).getStringExtra("phone_broadband_url").startsWith(server.url() + "/shop/broadband-bundles.html"));
    }

    @Test
    public void aPlanWithoutUnlimitedDataShowsNoUsageAndTheShopOffersBundles() {
        MainActivity home = SignedIn.home(server);
        // A plan with unlimited set to false makes the usage screen show the not-found toast, and
        // the shop's broadband tile then offers bundles instead of the modem.
        server.setAccount("broadband", "{\"unlimited\": false, \"contractEndDate\": \"2027-06-30\"}");
        BroadBandUsageActivity broadband = SignedIn.follow("46", home);
        TestApp.idleUntil("the usage", () -> broadband.findViewById(R.id.layoutLoading).getVisibility() == View.GONE);
        assertEquals("No Broadband details found!", ShadowToast.getTextOfLatestToast());
        assertEquals("Broadband bundles", tileName(shop(home), R.id.menu_item_broadband));
    }
}
