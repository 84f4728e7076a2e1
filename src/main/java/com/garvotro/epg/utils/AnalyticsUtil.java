/*
 * Builds context-data maps for app events and sends them to Adobe Mobile Core as actions or states
 * through the single analytics method, which copies each map and stamps it with a timestamp in
 * seconds. Most track helpers fill a new HashMap with fixed keys such as linkName, screenname or
 * eventName, then pass a link or state name. Tracking a state also records its name in a static
 * field, and many action helpers build their link names from that field, so the last trackState
 * call decides which screen those names carry. Account ids are hashed with SHA-256 into hex and
 * cached together with their input, and the customer id entry joins a subscription id with that
 * hash.
 */
package com.garvotro.epg.utils;

import android.app.Activity;
import android.content.Context;


import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.ui.tvpacks.TvPacksCallbackAdapter;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import retrofit2.HttpException;

/**
 * Static analytics helpers. The only shared state is the last tracked state name and the cached
 * account hash with the account id it was computed from.
 */
public class AnalyticsUtil {

    private static final String TAG = "AnalyticsUtil";
    /**
     * Maps a value from 0 to 15 to its uppercase hex digit; bytesToHex indexes it with each
     * half-byte, and SHA256 lowercases the result.
     */
    private static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * Only analytics sets this, and only when a state rather than an action is tracked;
     * getScreenName and the helpers that prefix link names with the current screen read it, and it
     * holds null until the first state is tracked.
     */
    private static String landingViewPageStateName;

    /**
     * Caches the digest of the last account id hashed.
     */
    private static String hashedID = "";

    /**
     * Account id that hashedID was computed from; SHA256 compares against it to decide whether the
     * cached digest can be reused.
     */
    private static String hashedMessage = "";

    private AnalyticsUtil() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * Returns the cached hash while the same message is passed, and recomputes it when the message changes.
     * A 32-byte digest gives 64 lowercase hex characters.
     */
    private static java.lang.String SHA256(String message)
            throws java.security.NoSuchAlgorithmException {
        // The empty check makes the first call compute a digest; after that, any different message
        // replaces both cached fields, so only the most recent id stays cached.
        if (hashedID.isEmpty() || !message.equals(hashedMessage)) {
            hashedID = bytesToHex(java.security.MessageDigest
                    .getInstance("SHA-256").digest(
                            message.getBytes(StandardCharsets.UTF_8)))
                    .toLowerCase();
            // Set after the digest is stored, so if getInstance throws, the old id and hash pair
            // stays unchanged.
            hashedMessage = message;
        }
        return hashedID;
    }

    /**
     * Writes the customerid entry into the caller's map in place, overwriting any earlier value
     * under that key.
     */
    public static void putCustomerId(Map<String, String> map, Context context, String subscriptionId) {
        putCustomerIdEntry(map, context, subscriptionId);
    }

    /**
     * Common analytics tracking method
     *
     * @param isAction Determine whether the tracking is an action or not.
     * @param state    State/Screen name
     * @param data     Data object
     */
    public static void analytics(boolean isAction, String state, Map<String, String> data) {
        Map<String, String> mutableData;
        // Integer division truncates to whole seconds since the epoch; for example 5999 ms gives
        // "5".
        String timeStamp = Long.toString(new Date().getTime() / 1000);
        // A null map is treated as empty; otherwise the map is copied, so the caller's map never
        // gains the timestamp, and a caller's own a.timestamp entry is overwritten only in the
        // copy.
        if (data == null) {
            mutableData = new HashMap<>();
        } else {
            mutableData = new HashMap<>(data);
        }
        mutableData.put("a.timestamp", timeStamp);
        Objects.toString(data);
        // Actions go to trackAction; states go to trackState and also become the current screen
        // name that later helpers read.
        if (isAction) {
            MobileCore.trackAction(state, mutableData);
        } else {
            MobileCore.trackState(state, mutableData);
            // Only states update this, so action calls leave the recorded screen name unchanged.
            landingViewPageStateName = state;
        }
    }

    /*
    allows analytics for button click
     */
    public static void buttonClickAnalytics(String buttonName, String landingActivityScreenName) {
        // For example, screen "Settings" and button "save" give "Settings:save", which serves as
        // both the action name and the linkName value.
        String linkName = landingActivityScreenName + ":" + buttonName;
        Map<String, String> data = new HashMap<>();
        data.put("linkName", linkName);
        data.put("screenname", landingActivityScreenName);
        analytics(true, linkName, data);
    }

    private static String bytesToHex(byte[] bytes) {
        // Two hex characters per byte, so a 32-byte digest fills 64 characters.
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF turns a negative byte into the range 0 to 255 before shifting; for
            // example, byte -1 becomes 255, which selects hexArray[15] twice to give "FF".
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Adds the four notification campaign keys to the given map in place and returns that same
     * map; values already stored under these keys are overwritten.
     */
    public static Map<String, String> fillContextDataForAnalyticsFromNotification(Map<String, String> contentDataForAnalytics, String nType) {
        contentDataForAnalytics.put("utm_source", "maa");
        contentDataForAnalytics.put("utm_medium", "app");
        contentDataForAnalytics.put("utm_campaign", "myaccount_pushnotification");
        contentDataForAnalytics.put("utm_notification_type", nType);

        return contentDataForAnalytics;
    }

    /**
     * Builds a new single-entry map for the key and value overload of
     * trackEngagementActionForAnalytics.
     */
    private static Map<String, String> getContextData(String key, String value) {
        Map<String, String> contextData = new HashMap<>();
        contextData.put(key, value);
        return contextData;
    }

    /**
     * Gets the Garvotro Account Id from SampleAppStorage and hashes it.
     *
     * @return String, the hashed AccountID
     */
    public static String getSHAGarvotroID(Context context) {
        // Stays empty when the stored id is empty or when anything in the try block throws, so
        // callers get an empty string instead of an exception.
        String hashedString = "";
        try {
            String accountId = SampleAppStorage.getInstance(context).getGarvotroAccountId();
            if (!accountId.isEmpty()) {
                // Repeated calls with the same stored id reuse the digest cached by SHA256.
                hashedString = SHA256(accountId);
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
        return hashedString;
    }

    /**
     * Returns the last tracked state name, or null if no state has been tracked yet.
     */
    public static String getScreenName() {
        return landingViewPageStateName;
    }

    private static void putCustomerIdEntry(Map<String, String> map, Context context, String subscriptionId) {
        // The value is the builder that concatToBuilder returns for the subscription id and ":",
        // with the hashed account id appended; that hash may be empty.
        map.put("customerid", RxSubscriptionHelper.concatToBuilder(subscriptionId, ":").append(getSHAGarvotroID(context)).toString());

    }

    public static void trackActionOnErrorOccurred(String landingViewName, String errorMessage, String journeyId) {
        Map<String, String> data = new HashMap<>();
        data.put("errorMessage", errorMessage);
        data.put("eventName", journeyId);
        data.put("screenName", landingViewName);
        // The action name is always "error"; the screen and journey id travel only in the context
        // data.
        analytics(true, "error", data);
    }

    public static void trackActionOnLinkClicked(String screenName, String linkName) {
        Map<String, String> data = new HashMap<>();
        data.put("linkName", linkName);
        data.put("eventName", linkName);
        data.put("screenName", screenName);

        // The link name serves as the action name and also fills both linkName and eventName.
        AnalyticsUtil.analytics(true, linkName, data);
    }

    public static void trackActionOnLoginSuccess(Context context, String linkName, String eventName, boolean isUserLoggedIn) {
        Map<String, String> data = new HashMap<>();
        data.put("starting-point", "MyGarvotro App");
        data.put("eventName", eventName);
        data.put("loginStatus", "logged in");
        // The flag changes only the reported method: true reports Fingerprint and false reports
        // Regular, while loginStatus is always "logged in".
        if (isUserLoggedIn) {
            data.put("loginSuccessMethod", "Fingerprint");
        } else {
            data.put("loginSuccessMethod", "Regular");
        }
        String accountId = AnalyticsUtil.getSHAGarvotroID(context);
        data.put("AccountID", accountId);
        // The map is also handed to the Experience Cloud id callback, but analytics below copies
        // it at call time, so this action carries only the entries present at that moment.
        Identity.getExperienceCloudId(new TvPacksCallbackAdapter(1, data, context));
        AnalyticsUtil.analytics(true, linkName, data);
    }

    public static void trackAnalyticsForBiometric(boolean isEnabled) {
        Map<String, String> data = new HashMap<>();
        if (isEnabled) {
            data.put("a.settings.biometric", "biometric.enabled");
        } else {
            data.put("a.settings.biometric", "biometric.disabled");
        }
        AnalyticsUtil.analytics(true, "settings.biometric.toggle", data);
    }

    public static void trackAnalyticsForHomeScreenCrousel(String carouselTitle) {
        Map<String, String> data = new HashMap<>();
        // No separator is added, so a title "News" gives "carouselNews".
        data.put("carousel", "carousel" + carouselTitle);
        data.put("linkName", "Home Screen - Logged In view:carousel-impression");
        data.put("screenname", "Home Screen - Logged in view");
        AnalyticsUtil.analytics(true, "Home Screen - Logged In view:carousel-impression", data);
    }

    public static void trackAnalyticsForLogin() {
        Map<String, String> data = new HashMap<>();
        data.put("a.homescreen.login", "Home Screen - Login");
        AnalyticsUtil.analytics(true, "homescreen.login", data);
    }

    public static void trackAnalyticsForLogout() {
        Map<String, String> data = new HashMap<>();
        // Empty strings overwrite the identity values sent with this action.
        data.put("unhashedaccountid", "");
        data.put("accountid", "");
        data.put("usertype", "");
        data.put("customerid", "");
        AnalyticsUtil.analytics(true, "logout.confirm", data);
    }

    public static void trackAnalyticsForMainEvntDetailsPageOrderNowOrCancelClick(String orderNowAction) {
        // The action text is appended without a separator, so it must carry its own; for example,
        // state "Detail" and ":order" give "Detail:order".
        String linkName = landingViewPageStateName + orderNowAction;
        Map<String, String> data = new HashMap<>();
        data.put("linkName", linkName);
        data.put("screenname", landingViewPageStateName);
        AnalyticsUtil.analytics(true, linkName, data);
    }

    public static void trackAnalyticsForNonSuccessResponseCode(Throwable throwable) {
        // Only retrofit HttpException errors are tracked, and any other throwable, including null,
        // is ignored; for example, a 404 response sends a.error.message.code "404".
        if (throwable instanceof HttpException) {
            HttpException exception = (HttpException) throwable;
            Map<String, String> data = new HashMap<>();
            data.put("a.error.message.code", String.valueOf(exception.code()));
            AnalyticsUtil.analytics(true, "non.success.response.code.received", data);
        }
    }

    public static void trackAnalyticsForPurchaseConfirmPageConfirmOrCancelClick(String confirmOrCancelAction) {
        // As in the event-details helper, the action text is appended directly to the current
        // screen name.
        String linkName = landingViewPageStateName + confirmOrCancelAction;
        Map<String, String> data = new HashMap<>();
        data.put("linkName", linkName);
        data.put("screenname", landingViewPageStateName);
        AnalyticsUtil.analytics(true, linkName, data);
    }

    public static void trackAnalyticsForShopScreenCrousel(String carouselTitle) {
        Map<String, String> data = new HashMap<>();
        data.put("carousel", "carousel" + carouselTitle);
        data.put("linkName", "Shop - Landing view:carousel-impression");
        data.put("screenname", "Shop - Landing view");
        AnalyticsUtil.analytics(true, "Shop - Landing view:carousel-impression", data);
    }

    public static void trackAnalyticsForShopTitleClick(String shopContentTitle) {
        String linkName = "Shop - Landing view:" + shopContentTitle;
        Map<String, String> data = new HashMap<>();
        data.put("linkName", linkName);
        data.put("screenname", "Shop - Landing view");
        AnalyticsUtil.analytics(true, linkName, data);
    }

    public static void trackAppRatingPopup(String action, String state) {
        Map<String, String> data = new HashMap<>();
        data.put("screenname", "home");
        data.put("popup.cta", action);
        AnalyticsUtil.analytics(true, state, data);
    }

    public static void trackBackButtonClick() {
        // Built from the screen name recorded by the last trackState call.
        String linkName = landingViewPageStateName + ":nav-element-back";
        Map<String, String> data = new HashMap<>();
        data.put("linkName", linkName);
        data.put("screenname", landingViewPageStateName);
        AnalyticsUtil.analytics(true, linkName, data);
    }

    public static void trackBellNotificationClick() {
        String linkName = landingViewPageStateName + ":nav-element-notifications";
        Map<String, String> data = new HashMap<>();
        data.put("linkName", linkName);
        data.put("screenname", landingViewPageStateName);
        AnalyticsUtil.analytics(true, linkName, data);
    }

    public static void trackBillingMenuOptionClickAction(String sectionName, String journeyId) {
        // journey-ID is fixed to "billing", while eventName carries the caller's journey id.
        String linkName = "Billing - Landing view:" + sectionName;
        Map<String, String> data = new HashMap<>();
        data.put("starting-point", "MyGarvotro App");
        data.put("journey-ID", "billing");
        data.put("linkName", linkName);
        data.put("screenname", "Billing - Landing view");
        data.put("eventName", journeyId);
        AnalyticsUtil.analytics(true, linkName, data);
    }

    public static void trackBottomTabNav(String navElement) {
        // navElement is appended directly, so it must include any separator it needs.
        String linkName = landingViewPageStateName + navElement;
        Map<String, String> data = new HashMap<>();
        data.put("linkName", linkName);
        data.put("screenname", landingViewPageStateName);
        AnalyticsUtil.analytics(true, linkName, data);
    }

    public static void trackCTAActiononHomePageForAnalytics(String CTATitle, boolean isPrimaryCTA, Activity context, String carouselTitle) {
        Map<String, String> analytics = new HashMap<>();
        String linkValue;

        // The two branches differ only in the primary or secondary segment, and in both the
        // carousel title is sent only for logged-in users.
        if (isPrimaryCTA) {
            if (Utility.isUserLoggedIn(context)) {
                analytics.put("carousel", "carousel" + carouselTitle);
                // For example, CTA "Buy" for a logged-in user gives "Home Screen - Logged in
                // view:primary:Buy".
                linkValue = "Home Screen - Logged in view:primary:" + CTATitle;
                analytics.put("screenname", "Home Screen - Logged in view");
            } else {
                linkValue = "Home Screen - Logged out view:primary:" + CTATitle;
                analytics.put("screenname", "Home Screen - Logged out view");
            }

            analytics.put("linkName", linkValue);
            AnalyticsUtil.analytics(true, linkValue, analytics);
        } else {
            if (Utility.isUserLoggedIn(context)) {
                analytics.put("carousel", "carousel" + carouselTitle);
                linkValue = "Home Screen - Logged in view:secondary:" + CTATitle;
                analytics.put("screenname", "Home Screen - Logged in view");
            } else {
                linkValue = "Home Screen - Logged out view:secondary:" + CTATitle;
                analytics.put("screenname", "Home Screen - Logged out view");
            }

            analytics.put("linkName", linkValue);
            AnalyticsUtil.analytics(true, linkValue, analytics);
        }
    }

    public static void trackChatMessageClick() {
        String linkName = landingViewPageStateName + ":nav-element-message-us";
        Map<String, String> data = new HashMap<>();
        data.put("linkName", linkName);
        data.put("screenname", landingViewPageStateName);
        data.put("starting-point", "MyGarvotro App");
        // eventName repeats the current screen name.
        data.put("eventName", landingViewPageStateName);
        AnalyticsUtil.analytics(true, linkName, data);
    }

    /**
     * Sends one key and value pair as the whole context data, with linkValue as the action name.
     */
    public static void trackEngagementActionForAnalytics(String linkValue, String key, String value) {
        AnalyticsUtil.analytics(true, linkValue, getContextData(key, value));
    }

    public static void trackEpgPostInitialisation() {
        Map<String, String> analytics = new HashMap<>();
        analytics.put("epginitialised", "true");
        AnalyticsUtil.analytics(true, "epg.post.initialisation", analytics);
    }

    public static void trackEpgPreInitialisation() {
        Map<String, String> analytics = new HashMap<>();
        analytics.put("epginitialised", "false");
        AnalyticsUtil.analytics(true, "epg.pre.initialisation", analytics);
    }

    public static void trackRemoveDirectDebitAlertMessagePopupButtonClickAction(String linkValue) {
        Map<String, String> data = new HashMap<>();
        data.put("starting-point", "MyGarvotro App");
        data.put("journey-ID", "billing-manage-direct-debit");
        data.put("linkName", linkValue);
        data.put("eventName", "removeDirectDebitConfirmation");
        data.put("screenname", "remove-direct-debit-confirmation");
        AnalyticsUtil.analytics(true, "remove.direct.debit.confirmation.click", data);
    }

    public static void trackRemoveDirectDebitErrorMessagePopupButtonClickAction(String s) {
        Map<String, String> data = new HashMap<>();
        data.put("starting-point", "MyGarvotro App");
        data.put("journey-ID", "billing-manage-direct-debit");
        data.put("linkName", s);
        data.put("errorMessage", "We are working on getting this fixed. Please try again later.");
        data.put("eventName", "errorRemovingDirectDebit");
        data.put("screenname", "pop-up:direct-debit-not-removed");
        AnalyticsUtil.analytics(true, "direct.debit.not.removed.click", data);
    }

    public static void trackRemoveDirectDebitOptionButtonClickAction(String s, String journeyId) {
        String linkName = journeyId + ":" + s;
        Map<String, String> data = new HashMap<>();
        data.put("starting-point", "MyGarvotro App");
        data.put("journey-ID", "billing-manage-direct-debit");
        data.put("eventName", "removeDirectDebit");
        data.put("linkName", linkName);
        data.put("screenname", journeyId);
        AnalyticsUtil.analytics(true, linkName, data);
    }

    public static void trackRemoveDirectDebitSuccessMessagePopupButtonClickAction(String s) {
        Map<String, String> data = new HashMap<>();
        data.put("starting-point", "MyGarvotro App");
        data.put("journey-ID", "billing-manage-direct-debit");
        data.put("linkName", s);
        data.put("eventName", "removeDirectDebit");
        data.put("screenname", "pop-up:direct-debit-removed");
        AnalyticsUtil.analytics(true, "direct.debit.removed.click", data);
    }

    public static void trackSFMCNotificationBellIconClick() {
        Map<String, String> data = new HashMap<>();
        data.put("starting-point", "MyGarvotro App");
        data.put("linkName", "notifications.bell.icon.click");
        // Both entries read the same static field, so eventName and screenname are equal.
        data.put("eventName", AnalyticsUtil.getScreenName());
        data.put("screenname", AnalyticsUtil.getScreenName());
        AnalyticsUtil.analytics(true, "notifications.bell.icon.click", data);
    }

    public static void trackSFMCNotificationErrorLoadingScreen(String errorMessage, String screenName) {
        Map<String, String> data = new HashMap<>();
        data.put("journey-ID", "pushNotifications");
        data.put("errorMessage", errorMessage);
        data.put("eventName", errorMessage);
        data.put("screenname", screenName);
        // The screen name doubles as the action name.
        AnalyticsUtil.analytics(true, screenName, data);
    }

    public static void trackSFMCNotificationSettingsOnAppLaunch(boolean isUserOptedIn) {
        Map<String, String> data = new HashMap<>();
        data.put("starting-point", "MyGarvotro App");
        data.put("journey-ID", "pushNotifications");
        data.put("eventName", "AppLaunch");
        // The opt-in flag is sent as "on" or "off".
        data.put("settings", isUserOptedIn ? "on" : "off");
        AnalyticsUtil.analytics(true, "user.push.notifications.settings", data);
    }

    public static void trackStateOnSFMCNotificationScreenLoad(String screenName, int numberOfNotifications) {
        Map<String, String> data = new HashMap<>();
        data.put("starting-point", "MyGarvotro App");
        data.put("journey-ID", "pushNotifications");
        data.put("numberOfNotifications", String.valueOf(numberOfNotifications));
        // Any positive count reports "Notification Screen Loaded"; zero or a negative count
        // reports "No notifications".
        data.put("eventName", numberOfNotifications > 0 ? "Notification Screen Loaded" : "No notifications");
        data.put("screenname", screenName);
        // Sent as a state, so screenName also becomes the current screen for later link names.
        AnalyticsUtil.analytics(false, screenName, data);
    }

    public static void trackStateOnScreenLoad(String _state, String _journyID, String _eventName) {
        Map<String, String> data = new HashMap<>();
        data.put("starting-point", "MyGarvotro App");
        data.put("journey-ID", _journyID);
        data.put("eventName", _eventName);
        // Tracked as a state, so _state becomes the current screen name.
        AnalyticsUtil.analytics(false, _state, data);
    }

    public static void trackTopMessagingChatIconClick() {
        Map<String, String> analytics = new HashMap<>();
        // Sends the current screen name, which is null before any state has been tracked.
        analytics.put("topbar.messageus.contextdata", landingViewPageStateName);
        AnalyticsUtil.analytics(true, "topbar.messageus.icon.click", analytics);
    }

    public static void trackEngagementActionForAnalytics(String orServicesHistoryDetailScreenForAnalyticsString, Map<String, String> billingDetailsContextDataMap) {
        // analytics copies the caller's map, so the timestamp is not added to it.
        AnalyticsUtil.analytics(true, orServicesHistoryDetailScreenForAnalyticsString, billingDetailsContextDataMap);
    }

    /**
     * Plain holder that pairs an engagement key with an element key, both set in the constructor
     * and read through the getters.
     */
    public static class AnalyticsObject {
        String engagementKey;
        String elementKey;

        public AnalyticsObject(String engagementKey, String elementKey) {
            this.engagementKey = engagementKey;
            this.elementKey = elementKey;
        }

        public String getElementKey() {
            return elementKey;
        }

        public String getEngagementKey() {
            return engagementKey;
        }
    }
}
