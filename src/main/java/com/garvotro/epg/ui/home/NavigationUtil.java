/*
 * Turns an internal link string such as "3", "4:12345" or "31:100:200" into a screen launch. The
 * two public entry points pass the link to handleNavigation. It splits off the numeric code and an
 * optional argument, then lets the MFA singleton stop the navigation. After that it switches on
 * the code. Most cases build an extras Bundle with the helper methods and start an Activity
 * through goToNextActivity. Web cases first pass their URL through
 * Identity.appendVisitorInfoForURL and launch from the callback. The class keeps no state of its
 * own: flags, user type and eligibility come from singletons and storage reached through the
 * Context, and any exception during routing is swallowed.
 */
package com.garvotro.epg.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.adobe.marketing.mobile.Identity;
import com.garvotro.epg.R;
import com.garvotro.epg.constant.Keys;
import com.garvotro.epg.constant.Urls;
import com.garvotro.epg.data.GarvotroFirstDataStore;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.foxtelfirst.landing.FFLandingActivity;
import com.garvotro.epg.techappointments.ui.list.TechAppointmentsActivity;
import com.garvotro.epg.ui.authentication.login.MyGarvotroLoginAuthActivity;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;
import com.garvotro.epg.ui.billing.BillingActivity;
import com.garvotro.epg.ui.billing.BillingMainFragment;
import com.garvotro.epg.ui.broadbandpackage.BroadBandUsageActivity;
import com.garvotro.epg.ui.buywifi.GarvotroWifiModemActivity;
import com.garvotro.epg.ui.common.HandleLoginAndRedirectToWebviewActivity;
import com.garvotro.epg.ui.common.WebviewInAppActivity;
import com.garvotro.epg.ui.customview.banner.BannerHandler;
import com.garvotro.epg.ui.grid.TvGuideActivity;
import com.garvotro.epg.ui.helpandsupport.HelpNSupportActivity;
import com.garvotro.epg.ui.helpandsupport.TroubleshootActivity;
import com.garvotro.epg.ui.helpandsupport.faq.FAQsActivity;
import com.garvotro.epg.ui.helpandsupport.messageus.NotificationUI;
import com.garvotro.epg.ui.helpandsupport.messageus.yellow.YellowChatLauncher;
import com.garvotro.epg.ui.mfa.InitiateMFAActivity;
import com.garvotro.epg.ui.mfa.MFASingleton;
import com.garvotro.epg.ui.multiroom.MultiRoomActivity;
import com.garvotro.epg.ui.myaccount.MyAccountActivity;
import com.garvotro.epg.ui.phonepackage.PhonePackageActivity;
import com.garvotro.epg.ui.profile.UserProfileActivity;
import com.garvotro.epg.ui.search.SearchActivity;
import com.garvotro.epg.ui.settings.SettingsActivity;
import com.garvotro.epg.ui.stb.list.StbsActivity;
import com.garvotro.epg.ui.stb.upgrade.STBUpgradeActivity;
import com.garvotro.epg.ui.store.StoreActivity;
import com.garvotro.epg.ui.store.StoreHomeFragment;
import com.garvotro.epg.ui.tvpacks.TvPacksActivity;
import com.garvotro.epg.ui.tvpacks.yoursubscriptions.YourSubscriptionActivity;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.CommonFlag;
import com.garvotro.epg.utils.Utility;

import config.AppConfig;
import org.apache.commons.lang3.StringUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NavigationUtil {

    private static final String TAG = "NavigationUtil";
    /**
     * Separates the numeric code from its arguments; GARVOTRO_FIRST + SEPERATOR is int-plus-String
     * concatenation and yields the prefix "35:".
     */
    private static final String SEPERATOR = ":";

    /**
     * Link codes: the leading segment of a link is parsed with Integer.parseInt and matched
     * against these values in the switch of handleNavigation, so a new code needs a value not
     * already taken and a matching case.
     */
    public static final int UNKNOWN = 0;
    public static final int LOGIN = 1;
    public static final int REGISTER = 2;
    public static final int TV_GUIDE = 3;
    public static final int SYNOPSIS_VIEW_BY_EVENT_ID = 4;
    public static final int TV_GUIDE_FILTER = 5;
    public static final int TV_GUIDE_SEARCH = 6;
    public static final int STORE = 7;
    public static final int MAIN_EVENT_LIST_VIEW = 8;
    public static final int MAIN_EVENT_SYNOPSIS = 11;
    public static final int MANAGE_PURCHASES = 14;
    public static final int TV_PACKS = 15;
    public static final int BILLING = 17;
    public static final int BILL_PAYMENT_HISTORY = 21;
    public static final int HELP_AND_SUPPORT = 22;
    public static final int FAQ = 23;
    public static final int MESSAGE_GARVOTRO = 24;
    public static final int BROADBAND = 25;
    public static final int HOME_PHONE = 26;
    public static final int PROFILE = 27;
    public static final int ACCOUNT_HOLDER_INFO = 28;
    public static final int BILLING_ADDRESS = 29;
    public static final int SETTINGS = 30;
    public static final int RECORD_PROGRAM_BY_EVENT_ID = 31;
    public static final int OFFERS = 32;
    public static final int SYNOPSIS_VIEW_BY_PROGRAM_ID = 33;
    public static final int REMOTES = 34;
    public static final int GARVOTRO_FIRST = 35;
    public static final int SET_TOP_BOX_DETAILS = 36;
    public static final int SET_TOP_BOX_UPGRADE = 37;
    public static final int HNS_TROUBLESHOOT = 38;
    public static final int HNS_MYACCOUNT_HELP = 39;
    /**
     * Still routed in the switch, to STBUpgradeActivity with the shop tab as parent.
     */
    @Deprecated
    public static final int SET_TOP_BOX_NATIVE_SCREEN = 40;
    public static final int OPEN_URL_IN_INTERNAL_WEB_VIEW = 41;
    public static final int OPEN_URL_IN_EXTERNAL_BROWSER = 42;
    public static final int TECH_APPOINTMENTS = 43;
    public static final int MULTISCREEN = 44;
    public static final int RESCHEDULE_APPOINTMENTS = 45;
    public static final int BROADBAND_USAGE = 46;
    public static final int MY_ACCOUNT_TITLE = 2;
    public static final int MYACCOUNT_ACTIVITY = 47;
    public static final int PUSH_NOTIFICATION_SETTINGS = 48;

    /**
     * Bundle key under which the MAIN_EVENT_SYNOPSIS route stores the link argument, parsed to an
     * int.
     */
    public static final String CTA_ITEM_ID = "programOREventId";

    /**
     * Bundle keys for a boolean "simulate a click" flag and the int action code that goes with it;
     * both are always written together by the helpers below.
     */
    public static final String SIMULATE_CLICK = "simulateClick";
    public static final String SIMULATE_ACTION = "simulateAction";

    /**
     * Has SOURCE retention and no elements, so it works only as a marker in source and leaves
     * nothing in the compiled class.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface InternalLink {
    }

    /**
     * Same as the three-argument form with no extras; cases that read passingBundle then fall back
     * to their defaults.
     */
    public static void handleInternalActivityNavigation(String link, Context context) {
        handleNavigation(link, context, null);
    }

    /**
     * passingBundle may be null, and several routes add keys to it in place (for example
     * "section_number"), so callers should not reuse it afterwards expecting it unchanged.
     */
    public static void handleInternalActivityNavigation(String link, Context context, Bundle passingBundle) {
        handleNavigation(link, context, passingBundle);
    }

    /**
     * Does nothing for a null or empty link; otherwise parses, runs the MFA gate, then dispatches
     * on the code.
     */
    private static void handleNavigation(String link, Context context, Bundle passingBundle) {
        if (!TextUtils.isEmpty(link)) {
            // Defaults: with no separator the argument stays "0", and a code segment that is empty
            // keeps "-1", which matches no case.
            String linkIdentifier = "-1";
            String eventId = "0";
            int linkPosition;
            // Everything below runs inside a catch-all that swallows the exception. A non-numeric
            // code, a Context that is not an Activity, or a launch with no matching activity
            // therefore ends the call silently with no screen opened.
            try {
                if (link.length() >= 3 && link.startsWith(GARVOTRO_FIRST + SEPERATOR)) {
                    eventId = link.substring(3);
                    String[] codeAndAction = link.split(SEPERATOR);
                    if (!TextUtils.isEmpty(codeAndAction[0])) {
                        linkIdentifier = codeAndAction[0].trim();
                    }

                } else if (link.contains(SEPERATOR)) {
                    // String.split drops trailing empty segments, so "4:" yields one segment and
                    // the argument becomes "-1" in the else branch below.
                    String[] codeAndAction = link.split(SEPERATOR);

                    if (!TextUtils.isEmpty(codeAndAction[0])) {
                        linkIdentifier = codeAndAction[0].trim();
                    }

                    // The argument is the second segment only, trimmed. In "4:12:99" the argument
                    // is "12" and "99" is ignored, except on the record route below.
                    if (codeAndAction.length > 1 && !TextUtils.isEmpty(codeAndAction[1])) {
                        eventId = codeAndAction[1].trim();
                    } else {
                        eventId = "-1";
                    }

                    // A record link with exactly three segments carries two candidate ids, e.g.
                    // "31:100:200" yields "200" for HD subscribers and "100" otherwise; parseInt
                    // here throws for a non-numeric code and ends the call through the catch.
                    if ((Integer.parseInt(linkIdentifier) == RECORD_PROGRAM_BY_EVENT_ID) && (codeAndAction.length == 3)) {
                        eventId = getHDorSDEventId(context, codeAndAction);
                    }
                } else {
                    // No separator: the whole untrimmed link is the code, so "3" opens the guide
                    // while " 3" fails parseInt and opens nothing.
                    linkIdentifier = link;
                }
                linkPosition = Integer.parseInt(linkIdentifier);
                // Requires the Context to be an Activity, since several routes call
                // startActivityForResult, findViewById or runOnUiThread on it.
                Activity act = (Activity) context;

                MFASingleton mfaSingleton = MFASingleton.INSTANCE;
                // The MFA gate sees the raw link before the switch. When it applies, the extras
                // are stored in the singleton and the MFA screen is started for a result. The
                // requested screen is not opened in this call.
                if (mfaSingleton.UserEligibleForMFA(context) && mfaSingleton.navigationScreenRquiredMFA(link)) {
                    // A bundle is created here so the singleton is always handed a non-null one.
                    if (passingBundle == null) {
                        passingBundle = new Bundle();
                    }
                    mfaSingleton.setbundleForInternalLinkScreen(passingBundle);
                    InitiateMFAActivity.mfaInitializeStartActivityForResult(act);
                    return;
                }
                switch (linkPosition) {
                    // Started for a result with REQUEST_CODE_DO_LOGIN, so the outcome arrives in
                    // the calling Activity's onActivityResult; the analytics call runs right after
                    // the launch.
                    case LOGIN:
                        Intent intent = new Intent(act, MyGarvotroLoginAuthActivity.class);
                        act.startActivityForResult(intent, MyGarvotroLoginAuthActivity.REQUEST_CODE_DO_LOGIN);
                        AnalyticsUtil.trackAnalyticsForLogin();
                        break;

                    case REGISTER:
                        WebviewInAppActivity.startWebViewWithURL(context, context.getString(R.string.register_account_activity), Urls.REGISTER_GARVOTRO_WEBPAGE, "MyAccountRegisterActivity");
                        break;

                    // The guide routes all open TvGuideActivity with tab_title1 as parent tab and
                    // differ only in their extras.
                    case TV_GUIDE:
                        AnalyticsUtil.trackEngagementActionForAnalytics("homescreen.navigation.engagement", "a.homescreen.navigation.element", context.getResources().getString(R.string.tab_title1));

                        goToNextActivity(context, TvGuideActivity.class, null, context.getResources().getString(R.string.tab_title1));
                        break;

                    // The argument goes in as a String: "4:12345" passes "12345", "4:" passes
                    // "-1", and "4" alone passes "0".
                    case SYNOPSIS_VIEW_BY_EVENT_ID:
                        Bundle bundle = new Bundle();
                        bundle.putString("extraEventId", eventId);
                        bundle.putBoolean("homeCTAAction", true);

                        goToNextActivity(context, TvGuideActivity.class, bundle, context.getResources().getString(R.string.tab_title1));
                        break;
                    // Same extras as the synopsis route plus simulateRemoteRecording; the id may
                    // come from the HD/SD choice made during parsing.
                    case RECORD_PROGRAM_BY_EVENT_ID:
                        Bundle bundleToRecord = new Bundle();
                        bundleToRecord.putString("extraEventId", eventId);
                        bundleToRecord.putBoolean("simulateRemoteRecording", true);
                        bundleToRecord.putBoolean("homeCTAAction", true);

                        goToNextActivity(context, TvGuideActivity.class, bundleToRecord, context.getResources().getString(R.string.tab_title1));
                        break;

                    // The filter key is stored with itself as value, so the receiving screen can
                    // test for its presence.
                    case TV_GUIDE_FILTER:
                        AnalyticsUtil.analytics(true, "guide.landing.page.filter", null);
                        Bundle bund = new Bundle();
                        bund.putString(TvGuideActivity.CTA_TV_GUIDE_FILTER, TvGuideActivity.CTA_TV_GUIDE_FILTER);
                        bund.putBoolean("homeCTAAction", true);

                        goToNextActivity(context, TvGuideActivity.class, bund, context.getResources().getString(R.string.tab_title1));
                        break;

                    case TV_GUIDE_SEARCH:
                        AnalyticsUtil.analytics(true, "guide.landing.view.search", null);
                        goToNextActivity(context, SearchActivity.class, null, context.getResources().getString(R.string.tab_title1));
                        break;

                    // Uses the key "extraprogramId" instead of "extraEventId". A progress bar in
                    // the current layout, if any, is made visible before the launch. A failure in
                    // the launch is caught here and reported with a toast posted to the UI thread.
                    case SYNOPSIS_VIEW_BY_PROGRAM_ID:

                        try {
                            LinearLayout progressBar = act.findViewById(R.id.linear_progress_dialog);
                            if (progressBar != null) {
                                progressBar.setVisibility(View.VISIBLE);
                            }
                            Bundle programIdBundle = new Bundle();
                            programIdBundle.putString("extraprogramId", eventId);
                            programIdBundle.putBoolean("homeCTAAction", true);

                            goToNextActivity(context, TvGuideActivity.class, programIdBundle, context.getResources().getString(R.string.tab_title1));
                        } catch (Exception e) {
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast toast = Toast.makeText(context, R.string.share_program_not_found, Toast.LENGTH_SHORT);
                                    toast.show();
                                }
                            });
                        }
                        break;

                    // Opens the store with only the restriction marker, which is added for
                    // restricted users.
                    case MAIN_EVENT_LIST_VIEW:
                        goToNextActivity(context, StoreActivity.class, getContentRestrictedUser(context), context.getResources().getString(R.string.shop_label));
                        break;

                    case MAIN_EVENT_SYNOPSIS:
                        AnalyticsUtil.trackEngagementActionForAnalytics("homescreen.navigation.engagement", "a.homescreen.navigation.element", context.getResources().getString(R.string.shop_label));

                        // parseInt runs on the argument, so "11:42" passes 42 under CTA_ITEM_ID,
                        // while a non-numeric argument throws and no screen opens.
                        goToNextActivity(context, StoreActivity.class, getBundleForSimulateEvent(context, StoreHomeFragment.SIMULATE_CLICK_FOR_MAIN_EVENT_SYNOPSIS, Integer.parseInt(eventId)), context.getResources().getString(R.string.shop_label));
                        break;

                    case MANAGE_PURCHASES:
                        goToNextActivity(context, StoreActivity.class, getBundleForSimulateEvent(StoreHomeFragment.SIMULATE_CLICK_FOR_SEE_PURCHASE_HISTORY), context.getResources().getString(R.string.shop_label));
                        break;

                    // Gen5 flag selects between the two pack screens; both get passingBundle (with
                    // "section_number" added for restricted users) and a parent tab chosen from
                    // its "CalledFrom" entry.
                    case TV_PACKS:
                        AnalyticsUtil.trackEngagementActionForAnalytics("homescreen.navigation.engagement", "a.homescreen.navigation.element", context.getResources().getString(R.string.slidingmenu_title_account));
                        if (CommonFlag.INSTANCE.getEnableGen5()) {
                            goToNextActivity(context, YourSubscriptionActivity.class, getContentRestrictedUser(context, passingBundle), getParentForTvPacks(context, passingBundle));
                        } else {
                            goToNextActivity(context, TvPacksActivity.class, getContentRestrictedUser(context, passingBundle), getParentForTvPacks(context, passingBundle));
                        }

                        break;
                    // Uses the overload that writes into passingBundle; simulateClick is false, so
                    // only "section_number" can be added.
                    case BILLING:
                        AnalyticsUtil.trackEngagementActionForAnalytics("homescreen.navigation.engagement", "a.homescreen.navigation.element", context.getResources().getString(R.string.slidingmenu_title_account));
                        goToNextActivity(context, BillingActivity.class, getBundleForSimulateAndContentRestriction(context, false, 0, passingBundle), context.getResources().getString(R.string.slidingmenu_title_account));
                        break;

                    case HELP_AND_SUPPORT:
                        goToNextActivity(context, HelpNSupportActivity.class, null, context.getResources().getString(R.string.slidingmenu_title_account));
                        break;

                    case FAQ:
                        AnalyticsUtil.analytics(true, "help.&.support.page.faq", null);
                        goToNextActivity(context, FAQsActivity.class, null, context.getResources().getString(R.string.slidingmenu_title_account));
                        break;

                    // Uses the public overload, which builds a fresh bundle, so any passingBundle
                    // extras are not forwarded on this route.
                    case BILL_PAYMENT_HISTORY:
                        goToNextActivity(context, BillingActivity.class, getBundleForSimulateAndContentRestriction(context, true, BillingMainFragment.SIMULATE_CLICK_FOR_VIEW_BILL_PAYMENT_HISTORY), context.getResources().getString(R.string.slidingmenu_title_account));
                        break;

                    case HOME_PHONE:
                        goToNextActivity(context, PhonePackageActivity.class, null, context.getResources().getString(R.string.slidingmenu_title_account));
                        break;

                    // URL and title come from passingBundle when present, otherwise from the
                    // defaults below.
                    case BROADBAND:
                        String url;
                        if ((passingBundle != null) && (passingBundle.getString("phone_broadband_url") != null)) {
                            url = passingBundle.getString("phone_broadband_url");
                        } else {
                            url = Urls.ACTIVE_USER_NO_BROADBAND_BUNDLE_LINK;
                        }

                        String webTitle;
                        if ((passingBundle != null) && (passingBundle.getString("TITLE_WEBVIEW_ACTIVITY") != null)) {
                            webTitle = passingBundle.getString("TITLE_WEBVIEW_ACTIVITY");
                        } else {
                            webTitle = context.getResources().getString(R.string.broad_band_bundle_title);
                        }

                        // A title equal to the buy-modem label, ignoring case, opens the native
                        // modem screen, or a toast for restricted users. The break inside the if
                        // leaves the switch before the web view path.
                        if (webTitle.equalsIgnoreCase(context.getString(R.string.buy_wifi_modem_title))) {
                            if (!Utility.isTelstraOrPlayUser(context)) {
                                goToNextActivity(context, GarvotroWifiModemActivity.class, null, context.getResources().getString(R.string.shop_label));
                            } else {
                                Toast.makeText(context, context.getResources().getString(R.string.content_restricted_generic_error), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        }
                        // A fresh bundle holds only the title; other passingBundle extras are not
                        // carried to the web view.
                        Bundle bundleLinkBundle = new Bundle();
                        bundleLinkBundle.putString("TITLE_WEBVIEW_ACTIVITY", webTitle);
                        // The launch happens in the callback with the decorated URL, so it can
                        // occur after this method has returned.
                        Identity.appendVisitorInfoForURL(url, visitorUrl -> redirectToLoginWebview(bundleLinkBundle, context, visitorUrl));
                        break;

                    case PROFILE:
                        goToNextActivity(context, UserProfileActivity.class, null, context.getResources().getString(R.string.slidingmenu_title_account));
                        break;

                    case ACCOUNT_HOLDER_INFO:
                        goToNextActivity(context, UserProfileActivity.class, getBundleForSimulateEvent(UserProfileActivity.SIMULATE_CLICK_FOR_ACCOUNT_HOLDER_INFORMATION), context.getResources().getString(R.string.slidingmenu_title_account));
                        break;

                    case BILLING_ADDRESS:
                        goToNextActivity(context, UserProfileActivity.class, getBundleForSimulateEvent(UserProfileActivity.SIMULATE_CLICK_FOR_BILLING_ADDRESS), context.getResources().getString(R.string.slidingmenu_title_account));
                        break;


                    case SETTINGS:
                        goToNextActivity(context, SettingsActivity.class, null, context.getResources().getString(R.string.slidingmenu_title_account));
                        break;
                    // Restricted users get a toast; others open the accessories page after the
                    // visitor info is appended.
                    case REMOTES:
                        if (Utility.isTelstraOrPlayUser(context)) {
                            Toast.makeText(context, context.getResources().getString(R.string.content_restricted_generic_error), Toast.LENGTH_SHORT).show();

                        } else {
                            Identity.appendVisitorInfoForURL(Urls.ACCESSORIES_IN_APP_URL, visitorUrl -> redirectToAccessoriesWebview(context, visitorUrl));
                        }
                        break;
                    // Hands over the raw link because the offer path is rebuilt from its segments.
                    case OFFERS:
                        handleOfferNavigation(link, context, act);
                        break;

                    // eventId here is everything after "35:", or "0" when the link is just "35".
                    case GARVOTRO_FIRST:
                        handleGarvotroFirstNavigationBasedOnEligibility(eventId, act);
                        break;

                    case SET_TOP_BOX_DETAILS:
                        goToNextActivity(context, StbsActivity.class, null, context.getResources().getString(R.string.slidingmenu_title_account));
                        break;

                    case SET_TOP_BOX_UPGRADE:
                        if (Utility.isTelstraOrPlayUser(context)) {
                            Toast.makeText(context, context.getResources().getString(R.string.content_restricted_generic_error), Toast.LENGTH_SHORT).show();
                        } else {
                            Identity.appendVisitorInfoForURL(Urls.STB_UPGRADE_LINK, visitorUrl -> redirectToStbUpgradeWebview(context, visitorUrl));
                        }
                        break;

                    case SET_TOP_BOX_NATIVE_SCREEN:
                        goToNextActivity(context, STBUpgradeActivity.class, null, context.getResources().getString(R.string.shop_label));
                        break;

                    // With the flag off this route does nothing. Otherwise a logged-out user is
                    // sent to login and a restricted user gets a toast. Anyone else opens the
                    // multi-room screen.
                    case MULTISCREEN:
                        if (CommonFlag.INSTANCE.getMutliScreenFlag()) {
                            if (Utility.isUserLoggedIn(context)) {
                                if (Utility.isTelstraOrPlayUser(context)) {
                                    Toast.makeText(context, context.getResources().getString(R.string.content_restricted_generic_error), Toast.LENGTH_SHORT).show();
                                } else {
                                    goToNextActivity(context, MultiRoomActivity.class, null, context.getResources().getString(R.string.shop_label));
                                }
                            } else {
                                Intent multiScreenIntent = new Intent(act, MyGarvotroLoginAuthActivity.class);
                                act.startActivityForResult(multiScreenIntent, MyGarvotroLoginAuthActivity.REQUEST_CODE_DO_LOGIN);
                            }
                        }
                        break;

                    case RESCHEDULE_APPOINTMENTS:
                        // RescheduleActivity needs the appointment that the list hands it, so the list opens.
                        goToNextActivity(context, TechAppointmentsActivity.class, null, context.getResources().getString(R.string.slidingmenu_title_account));
                        break;

                    case TECH_APPOINTMENTS:
                        goToNextActivity(context, TechAppointmentsActivity.class, null, context.getResources().getString(R.string.slidingmenu_title_account));
                        break;

                    case HNS_TROUBLESHOOT:
                        goToNextActivity(context, TroubleshootActivity.class, null, context.getResources().getString(R.string.slidingmenu_title_account));
                        break;

                    // Missing bundle entries fall back to empty strings instead of null.
                    case OPEN_URL_IN_INTERNAL_WEB_VIEW:
                        String urlLink = "";
                        if ((passingBundle != null) && (passingBundle.getString("phone_broadband_url") != null)) {
                            urlLink = passingBundle.getString("phone_broadband_url");
                        }

                        String webViewTitle = "";
                        if ((passingBundle != null) && (passingBundle.getString("TITLE_WEBVIEW_ACTIVITY") != null)) {
                            webViewTitle = passingBundle.getString("TITLE_WEBVIEW_ACTIVITY");
                        }
                        WebviewInAppActivity.startWebViewWithURL(context, webViewTitle, urlLink, null, Boolean.TRUE);
                        break;

                    // With no bundle URL the Uri is parsed from "". If no activity can handle the
                    // VIEW intent, startActivity throws and the outer catch ends the call.
                    case OPEN_URL_IN_EXTERNAL_BROWSER:
                        String urlString = "";
                        if ((passingBundle != null) && (passingBundle.getString("phone_broadband_url") != null)) {
                            urlString = passingBundle.getString("phone_broadband_url");
                        }

                        Uri webpage = Uri.parse(urlString);
                        Intent intentViewWeb = new Intent(Intent.ACTION_VIEW, webpage);
                        act.startActivity(intentViewWeb);
                        break;

                    case BROADBAND_USAGE:
                        goToNextActivity(context, BroadBandUsageActivity.class, getContentRestrictedUser(context, passingBundle), context.getResources().getString(R.string.slidingmenu_title_account));
                        break;

                    case MYACCOUNT_ACTIVITY:
                        goToNextActivity(context, MyAccountActivity.class, null, context.getResources().getString(R.string.slidingmenu_title_account));
                        break;

                    // A logged-out user is sent to login with
                    // REQUEST_CODE_DO_LOGIN_DEEPLINK_MESSAGE, a request code distinct from plain
                    // login, so the caller's result handling can tell the two apart.
                    case MESSAGE_GARVOTRO:
                        AnalyticsUtil.analytics(true, "help.&.support.page.message.garvotro", null);
                        if (Utility.isUserLoggedIn(context)) {
                            if (!Utility.isTelstraOrPlayUser(context)) {
                                YellowChatLauncher chat = YellowChatLauncher.INSTANCE;
                                chat.chatInitialize(context);
                            } else {
                                Toast.makeText(context, context.getResources().getString(R.string.content_restricted_generic_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Intent messageUsIntent = new Intent(act, MyGarvotroLoginAuthActivity.class);
                            act.startActivityForResult(messageUsIntent, MyGarvotroLoginAuthActivity.REQUEST_CODE_DO_LOGIN_DEEPLINK_MESSAGE);
                        }
                        break;

                    // The settings intent is built here and passed to NotificationUI to start.
                    case PUSH_NOTIFICATION_SETTINGS:
                        Intent intentAppNotSettings = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        NotificationUI.gotoDeviceNotificationSettings(intentAppNotSettings, context);
                        break;
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Writes into the given bundle, or a new one when null, and returns it. "section_number" is 1
     * for restricted users or customer type "02" (case-insensitive). The simulate keys are added
     * only when simulateClick is true, e.g. true with index 3 stores simulateClick=true and
     * simulateAction=3.
     */
    private static Bundle getBundleForSimulateAndContentRestriction(Context context, boolean simulateClick, int clickedViewIndex, Bundle bundle) {
        String customerGroup = SampleAppStorage.getInstance(context).getCustomerType();
        if (bundle == null) bundle = new Bundle();

        if (Utility.isTelstraOrPlayUser(context) || customerGroup.equalsIgnoreCase("02")) {
            bundle.putInt("section_number", 1);

        }
        if (simulateClick) {

            bundle.putBoolean(SIMULATE_CLICK, true);
            bundle.putInt(SIMULATE_ACTION, clickedViewIndex);

        }

        return bundle;


    }

    /**
     * Same rules as the private overload but always starts from a new bundle, so the result holds
     * only the keys set here.
     */
    public static Bundle getBundleForSimulateAndContentRestriction(Context context, boolean simulateClick, int clickedViewIndex) {
        String customerGroup = SampleAppStorage.getInstance(context).getCustomerType();
        Bundle bundle = new Bundle();
        if (Utility.isTelstraOrPlayUser(context) || customerGroup.equalsIgnoreCase("02")) {
            bundle.putInt("section_number", 1);

        }
        if (simulateClick) {

            bundle.putBoolean(SIMULATE_CLICK, true);
            bundle.putInt(SIMULATE_ACTION, clickedViewIndex);

        }

        return bundle;
    }

    /**
     * Always sets the click flag to true together with the given action code.
     */
    public static Bundle getBundleForSimulateEvent(int simulateAction) {
        Bundle bundleForSimulate = new Bundle();
        bundleForSimulate.putBoolean(SIMULATE_CLICK, true);
        bundleForSimulate.putInt(SIMULATE_ACTION, simulateAction);
        return bundleForSimulate;
    }

    /**
     * Starts from the simulate bundle, adds "section_number" for restricted users only (no
     * customer-type check here) and stores categoryId under CTA_ITEM_ID.
     */
    private static Bundle getBundleForSimulateEvent(
            Context context,
            int simulateAction,
            int categoryId) {
        Bundle bundleForSimulate =
                getBundleForSimulateEvent(simulateAction);
        if (Utility.isTelstraOrPlayUser(context)) {
            bundleForSimulate.putInt("section_number", 1);
        }
        /*
        Passing id additionally
         */
        bundleForSimulate.putInt(CTA_ITEM_ID, categoryId);
        return bundleForSimulate;
    }

    /**
     * Never returns null; for an unrestricted user the bundle is empty.
     */
    private static Bundle getContentRestrictedUser(Context context) {

        Bundle bundle = new Bundle();

        if (Utility.isTelstraOrPlayUser(context)) {
            bundle.putInt("section_number", 1);
        }


        return bundle;
    }

    /**
     * Adds the marker to the given bundle in place. When the bundle is null and the user is not
     * restricted, it returns null, which goToNextActivity accepts.
     */
    private static Bundle getContentRestrictedUser(Context context, Bundle bundle) {

        if (Utility.isTelstraOrPlayUser(context)) {
            if (bundle != null) {
                bundle.putInt("section_number", 1);
            } else {
                bundle = new Bundle();
                bundle.putInt("section_number", 1);
            }


        }

        return bundle;
    }

    /*
    HD subscribers take the event ID from the third segment of the link, others from the second.
     */
    private static String getHDorSDEventId(Context context, String[] codeAndAction) {
        // Only reached when the link split into exactly three segments, so index 2 exists; unlike
        // the second segment in handleNavigation, the value is returned untrimmed.
        return SampleAppStorage.getInstance(context).getHDSubscriberStatus() ?
                codeAndAction[2] : codeAndAction[1];
    }

    /**
     * The account tab is chosen only when "CalledFrom" equals the my-account marker ignoring case.
     * A null bundle, missing key or any other value gives the shop tab; the constant-first
     * equalsIgnoreCase keeps a null key from throwing.
     */
    private static String getParentForTvPacks(Context context, Bundle bundle) {

        if (bundle != null) {

            String fromActivityKey = bundle.getString("CalledFrom");

            if ("called_from_myaccount_page".equalsIgnoreCase(fromActivityKey))
                return context.getResources().getString(R.string.slidingmenu_title_account);
        }

        return context.getResources().getString(R.string.shop_label);
    }


    /**
     * Plain launch without a parent tab extra; a null bundle simply adds no extras.
     */
    private static void goToNextActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent mLaunchIntent = new Intent(context, cls);
        if (bundle != null) {
            mLaunchIntent.putExtras(bundle);
        }
        context.startActivity(mLaunchIntent);
    }


    /**
     * The parent tab title is put before the bundle extras, so a bundle carrying
     * EXTRA_PARENT_TAB_NAME would replace the title passed here.
     */
    private static void goToNextActivity(Context context, Class<?> cls, Bundle bundle, String title) {
        Intent mLaunchIntent = new Intent(context, cls);
        mLaunchIntent.putExtra(BaseAppCompatActivity.EXTRA_PARENT_TAB_NAME, title);
        if (bundle != null) {
            mLaunchIntent.putExtras(bundle);
        }
        context.startActivity(mLaunchIntent);
    }

    /**
     * Puts the decorated URL into the caller's bundle under the key the web view route uses, then
     * adds the restriction marker and launches under the shop tab.
     */
    private static void redirectToLoginWebview(Bundle bundle, Context context, String url) {
        bundle.putString("phone_broadband_url", url);
        goToNextActivity(context, HandleLoginAndRedirectToWebviewActivity.class, getContentRestrictedUser(context, bundle), context.getResources().getString(R.string.shop_label));
    }

    /**
     * Builds the title and URL entries that the login-then-webview screen expects, as the
     * broadband route does.
     */
    private static void redirectToStbUpgradeWebview(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("TITLE_WEBVIEW_ACTIVITY", context.getResources().getString(R.string.stb_upgrade_label));
        bundle.putString("phone_broadband_url", url);
        goToNextActivity(context, HandleLoginAndRedirectToWebviewActivity.class, getContentRestrictedUser(context, bundle), context.getResources().getString(R.string.shop_label));
    }

    /**
     * Same launch as the upgrade page, with the accessories title.
     */
    private static void redirectToAccessoriesWebview(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("TITLE_WEBVIEW_ACTIVITY", context.getResources().getString(R.string.myaccount_menu_accessories));
        bundle.putString("phone_broadband_url", url);
        goToNextActivity(context, HandleLoginAndRedirectToWebviewActivity.class, getContentRestrictedUser(context, bundle), context.getResources().getString(R.string.shop_label));
    }

    /**
     * Only primary users reach the offers page; everyone else gets the restricted-content toast.
     */
    private static void handleOfferNavigation(String link, Context context, Activity act) {
        if (Utility.isPrimaryUser(context)) {

            String[] codes = link.split(SEPERATOR);
            StringBuilder urlBuilder = new StringBuilder();

            // Rejoins every segment after the code with ":" so URL paths containing colons
            // survive, e.g. "32:promo:abc" appends "promo:abc". Because split drops trailing
            // empties, "32" alone appends nothing and opens the base offer URL.
            for (int index = 1; index < codes.length; index++) {

                if (index != 1) {
                    urlBuilder.append(SEPERATOR);
                }
                urlBuilder.append(codes[index]);
            }


            // The suffix is appended directly to offerUrl with no separator added between them.
            String url = AppConfig.getInstance().offerUrl + urlBuilder.toString();
            WebviewInAppActivity.startWebViewWithURL(context, context.getString(R.string.label_offers), url, null);

        } else {
            Toast.makeText(act, act.getResources().getString(R.string.content_restricted_generic_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks are tried in order: in collection, then eligible, then enrolled. The first match
     * wins, and a user matching none opens nothing.
     */
    private static void handleGarvotroFirstNavigationBasedOnEligibility(String eventId, Activity act) {
        // Any banner is cancelled before the eligibility checks, whichever branch is then taken.
        BannerHandler.cancel();


        // In-collection users open the landing screen with KEY_IN_COLLECTION set to true; eligible
        // users open the same screen without that extra.
        boolean isUserInCollection = GarvotroFirstDataStore.getInstance().isUserInCollection();
        if (isUserInCollection) {
            final Intent garvotroFirstProgrammeIntent = new Intent(act, FFLandingActivity.class);
            garvotroFirstProgrammeIntent.putExtra(BaseAppCompatActivity.EXTRA_PARENT_TAB_NAME, act.getResources().getString(R.string.title_garvotro_first));
            garvotroFirstProgrammeIntent.putExtra(Keys.KEY_IN_COLLECTION, true);
            act.startActivity(garvotroFirstProgrammeIntent);

        } else if (GarvotroFirstDataStore.getInstance().isEligibleForGarvotroFirst()) {
            final Intent garvotroFirstProgrammeIntent = new Intent(act, FFLandingActivity.class);
            garvotroFirstProgrammeIntent.putExtra(BaseAppCompatActivity.EXTRA_PARENT_TAB_NAME, act.getResources().getString(R.string.title_garvotro_first));
            act.startActivity(garvotroFirstProgrammeIntent);
        } else if (GarvotroFirstDataStore.getInstance().isEnrolledForGarvotroFirst()) {
            // Enrolled users get a web view titled as the reward hub; what it loads depends on the
            // argument below.
            String title = act.getString(R.string.title_reward_hub);
            boolean isNumber = true;
            if (!StringUtils.isEmpty(eventId)) {
                isNumber = true;
                int length = eventId.length();
                for (int i = 0; i < length; i++) {
                    if (!Character.isDigit(eventId.charAt(i))) {
                        // A non-digit character means the value is a URL rather than an id.
                        isNumber = false;
                        break;
                    }
                }
            }
            String url = isNumber ? Urls.GARVOTRO_FIRST_OFFER_HUB_URL : eventId;
            // CLEAR_TASK is combined with NEW_TASK, which Android requires for it to clear the
            // existing task; how the flags reach the intent is up to startWebViewWithURL.
            WebviewInAppActivity.startWebViewWithURL(act, title, url, null, Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
    }
}
