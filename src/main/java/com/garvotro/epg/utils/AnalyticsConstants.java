/*
 * Holds the string constants that the app's analytics code reads: screen-state names, action
 * names, context-data keys and their values, colon-led suffixes, and URL query strings that begin
 * with "?". No logic runs here. Each outer member is a static final String or a nested holder
 * class, so callers read values statically without building anything. Some values are fragments
 * that other strings are joined to: suffixes attach to a screen name, and query strings ending in
 * "=" or "_" need a value appended. Several different constants hold equal strings, so a received
 * value cannot always be traced back to one constant.
 */
package com.garvotro.epg.utils;

/**
 * Declares no constructor, so it keeps the implicit public one, unlike the nested holders below
 * with their private constructors. Every field is static, so an instance would carry no state.
 */
public class AnalyticsConstants {
    /**
     * Key names for context data that describes a notification. The caller supplies each value,
     * for example a count under "numberOfNotifications". Keys are compared as exact,
     * case-sensitive strings.
     */
    public static final String CONTEXTDATA_KEY_NUMBER_OF_NOTIFICATIONS = "numberOfNotifications";
    public static final String CONTEXTDATA_KEY_NOTIFICATIONS_TITLE = "notificationTitle";
    public static final String CONTEXTDATA_KEY_NOTIFICATION_URL = "notificationURL";
    public static final String CONTEXTDATA_KEY_NOTIFICATION_TYPE = "notificationType";
    public static final String CONTEXTDATA_KEY_NOTIFICATION_STATE = "notificationState";
    /**
     * The value spells "TimeStamp" with a capital S. Any reader that matches on the key must use
     * this exact casing.
     */
    public static final String CONTEXTDATA_KEY_NOTIFICATION_TIMESTAMP = "notificationTimeStamp";
    public static final String CONTEXTDATA_KEY_NOTIFICATION_INTERNAL_SCREEN = "notificationInternalScreen";
    /**
     * Rating-popup names. The two click values below are this value with "cta-primary-btn-click"
     * or "cta-secondary-btn-click" joined on directly, with no dot between "popup" and "cta".
     */
    public static final String TRACK_PROACTIVE_RATING_POPUP_SHOWN = "proactive-rating-popup";
    public static final String TRACK_PROACTIVE_RATING_POPUP_CTA_PRIMARY_BTN_CLICK = "proactive-rating-popupcta-primary-btn-click";
    public static final String TRACK_PROACTIVE_RATING_POPUP_CTA_SECONDARY_BTN_CLICK = "proactive-rating-popupcta-secondary-btn-click";

    /**
     * Dotted, lower-case action names. Unlike the screen titles further down, these contain no
     * spaces.
     */
    public static final String TRACK_LOGIN_FROM_NOTLOGGEDIN_BUTTON_CLICK = "login.view.login.to.unlock";
    public static final String TRACK_REGISTER_BUTTON_CLICK = "login.view.register";
    public static final String TRACK_REGISTER_FROM_SHOP_BUTTON_CLICK = "store.login.register";
    /**
     * Not the same string as IQBOX_UPGRADE_BUTTON_CLICK further down, which starts with
     * "shop.iqbox". The two constants report as separate actions.
     */
    public static final String TRACK_IQBOX_UPGRADE_BUTTON_CLICK = "settopboxes.screen.upgrade.button.click";

    /*** Screen Track Names */
    public static final String TRACK_HOME_SCREEN_URL = "home";
    /**
     * These screen-track values are written as class-style identifiers rather than spaced view
     * titles. A lookup must match that style exactly.
     */
    public static final String TRACK_USERPROFILE_ACTIVITY = "UserProfileScreen";
    public static final String TRACK_BROADBANDACTIVITY = "BroadBandActivity";
    public static final String TRACK_FORGOT_PSSWRD_ACTIVITY = "AddRemoveConfirmTVPackTranslucentActivity";
    public static final String TRACK_REGISTER_ACTIVITY = "MyAccountRegisterActivity";
    public static final String TRACK_BROADBANDPACKAGEUPGRADEACTIVITY = "BroadBandPackageUpgradeActivity";

    /**
     * App Landing Pages
     */
    public static final String STATE_TVPACKAGE_ = "TV Package - "; // some portion of every TV Packs page name starts with this
    /**
     * Spaced view title in the form "Section - Detail view". Most screen names below follow this
     * pattern, with spaces around the hyphen.
     */
    public static final String USERPROFILE_LANDING_PAGE = "Profile - Details view";

    /**
     * Action names for the TV-pack screens. The two values that follow are context-data values,
     * and they are spelled as screen class names.
     */
    public static final String TVPACKS_INCLUDED_CHANNELS_EXPANDED = "tv.packs.view.included.channels.expand";
    public static final String TVPACKS_CHANGE_MYPACKAGE_CLICKED = "tv.packs.included.change.my.package";
    public static final String TVPACKS_ADDTHISPACK_CLICKED = "tv.packs.not.included.add.this.pack";
    /**
     * The value is a class-style name. It is sent as context data, not used as a key.
     */
    public static final String CONTEXTDATA_TVPACKS_CHANGE_MYPACKAGE_VALUE = "TVPackageDetailsActivity";
    public static final String CONTEXTDATA_TVPACKS_ADDTHISPACK_VALUE = "AddThisTVPackActivity";

    /**
     * Help Page States
     */
    public static final String HELP_SUPPORT_VIEW = "Help & Support view";

    /**
     * The value contains a literal "&" between dots. Any code that puts it into a URL query string
     * would have to encode that character.
     */
    public static final String LP_MESSAGING_BUTTON_CLICK = "help.&.support.page.message.garvotro";

    //Content Restricted
    public static final String CONTENT_RESTRICTED_LANDING_VIEW = "ContentRestrictedFragment";
    /**
     * "Shop - ..." and "Store - ..." are separate prefixes with separate values. The two
     * restricted-content views report as different screens.
     */
    public static final String SHOP_USER_DRIVEN_CONTENT_VIEW = "Shop - User-driven Content view";
    /**
     * Uses the "TV Package - " prefix, which is the same text as STATE_TVPACKAGE_ above.
     */
    public static final String TVPACKS_CONTENT_RESTRICTED_VIEW = "TV Package - User-driven Content view";
    public static final String SHOP_CONTENT_RESTRICTED_VIEW = "Store - User-driven Content view";
    public static final String BILLING_CONTENT_RESTRICTED_VIEW = "Billing - User-driven Content view";


    /**
     * Login Pages
     */

    public static final String BILLING_LANDING_PAGE_NOT_LOGGED_IN = "Billing - Login view";
    /**
     * The login-view titles share the suffix " - Login view" and differ only in their section
     * prefix.
     */
    public static final String SHOP_LANDING_PAGE_NOT_LOGGED_IN = "Shop - Login view";
    public static final String TVPACKS_LANDING_PAGE_NOT_LOGGED_IN = "TV Package - Login view";


    /**
     * myAccount Pages
     */
    public static final String MYACCOUNT_MENU_VIEW = "Hamburger Menu view";
    /**
     * A complete title with "Landing" capitalised. It cannot be built from STATE_LANDING_VIEW
     * below, because that suffix uses lower case.
     */
    public static final String STATE_YOUR_SUBCRIPTION_LANDING_VIEW = "Your subscription - Landing view";
    /**
     * A suffix that starts with " - ", meant to follow a section name. For example, "Broadband" +
     * this gives "Broadband - landing view", with a lower-case "l". That differs from complete
     * titles such as BILLING_LANDING_VIEW.
     */
    public static final String STATE_LANDING_VIEW = " - landing view";
    /**
     * Profile sub-view titles. Each outcome view adds " - Outcome view" after the subject.
     */
    public static final String PROFILE_ACCOUNT_HOLDER_VIEW = "Profile - Account Holder Information view";
    public static final String PROFILE_BILLING_ADDRESS_VIEW = "Profile - Billing Address view";
    public static final String PROFILE_BILLING_ADDRESS_OUTCOME_VIEW = "Profile - Billing Address - Outcome view";
    public static final String PROFILE_ACCOUNT_INFO_OUTCOME_VIEW = "Profile - Account Info - Outcome view";
    /**
     * The title contains a literal "&".
     */
    public static final String HS_FAQ_VIEW = "H&S - FAQ view";
    /**
     * Both broadband titles put the speed tier in upper case and end in "View" with a capital V.
     * Matching on them is case-sensitive.
     */
    public static final String ACCOUNT_BB_PREMIUM_LANDING_VIEW = "Account - BB - PREMIUM SPEED View";
    public static final String ACCOUNT_BB_PLUS_LANDING_VIEW = "Account - BB - PLUS SPEED View";
    public static final String BILLING_BILL_PAYMENT_HISTORY_VIEW = "Billing - Bill and Payment History view";
    public static final String BILLING_CARD_TYPE_HELP_VIEW = "Billing - Card Type Help view";
    /**
     * A value pair for the two states of one toggle. The caller picks one depending on the new
     * switch state.
     */
    public static final String BIOMETRIC_TOGGLE_ON = "biometric-toggle-on";
    public static final String BIOMETRIC_TOGGLE_OFF = "biometric-toggle-off";
    public static final String BILLING_CVC_TIP_VIEW = "Billing - CVC Tip view";
    public static final String MULTISCREEN_VIEW = "Multiscreen view";
    public static final String SETTING_VIEW = "Settings view";

    /**
     * Unlike most titles here, this value has no trailing " view".
     */
    public static final String ACCOUNT_SET_TOP_BOXES = "Account - Set Top Boxes";
    public static final String ACCOUNT_SUPPORT_TROUBLESHOOT_VIEW = "Account - Support - Troubleshoot view";
    /*********Account Screen ***********/

    public static final String NETFLIXBOB_ACCOUNT_RETRIEVAL_BUTTON_CLICK = "netflixbob.account.retrieval.button.click";


    /**
     * Dotted key under which a popup's call-to-action choice is reported.
     */
    public static final String CONTEXTDATA_KEY_POPUP_CTA = "popup.cta";

    /**
     * ContextData KEYS and VALUES
     */
    public static final String CONTEXTDATA_AVAILABLE_TIMESLOTS_SUCCESS = "timeslot-selection-success";
    /**
     * Result values for selecting a timeslot. They share the stem of AVAILABLE_TIMESLOTS further
     * down, "timeslot-selection", followed by "-success" or "-failure".
     */
    public static final String CONTEXTDATA_AVAILABLE_TIMESLOTS_FAILURE = "timeslot-selection-failure";
    /**
     * Rescheduling uses "-fail", not "-failure", so its two results are not symmetric with the
     * timeslot pair above.
     */
    public static final String CONTEXTDATA_RESCHEDULE_APPOINTMENT_SUCCESS = "reschedule-timeslot-success";
    public static final String CONTEXTDATA_RESCHEDULE_APPOINTMENT_FAIL = "reschedule-timeslot-fail";
    /**
     * These keys start with "a.", which is part of the string and must be kept when matching.
     */
    public static final String CONTEXTDATA_MAINEVENTS_SELECTED_NAME = "a.mainevent.selected.name";
    public static final String CONTEXTDATA_SEARCH_SELECTED_KEYWORD = "a.guide.search.selected.keyword";
    public static final String CONTEXTDATA_SEARCH_SEARCHED_KEYWORD = "a.guide.search.searched.keyword";
    /**
     * A key and value pair: "starting-point" is sent with the value "MyGarvotro App".
     */
    public static final String CONTEXTDATA_VALUE_STARTING_POINT = "MyGarvotro App";
    public static final String CONTEXTDATA_KEY_STARTING_POINT = "starting-point";
    public static final String CONTEXTDATA_KEY_EVENT_NAME = "eventName";
    /**
     * Lower-case "screenname". It is a different key from "screenName" held by
     * CONTEXTDATA_KEY_SCREENNAME_PN and TRACK_STATE_KEY_SCREEN_NAME, so data under one is not
     * found under the other.
     */
    public static final String CONTEXTDATA_KEY_SCREENNAME = "screenname";
    public static final String CONTEXTDATA_VALUE_PERSONALISED_MARKETING_SETTINGS_ON = "personalised.preference.enabled";
    public static final String CONTEXTDATA_VALUE_PERSONALISED_MARKETING_SETTINGS_OFF = "personalised.preference.disabled";
    /**
     * The key contains a space: "Account id". CONTEXTDATA_KEY_ACCOUNT_ID holds "AccountID", so the
     * two report under different keys.
     */
    public static final String CONTEXTDATA_ACCOUNT_ID_KEY = "Account id";
    public static final String CONTEXTDATA_CATEGORY_RESUME_KEY = "category.android.resume";
    public static final String CONTEXTDATA_EVENT = "event";
    /**
     * The leading "&&" is part of the key string, as it is for the two payment-security keys
     * further down.
     */
    public static final String CONTEXTDATA_PRODUCTS = "&&products";

    /**
     * ContextData KEYS and VALUES related to Notifications
     */
    public static final String CONTEXTDATA_KEY_SCREENNAME_PN = "screenName";
    /**
     * Notification-related values. The two event-name values on the following lines are
     * capitalised words that go under the event-name key.
     */
    public static final String CONTEXTDATA_KEY_PN_SETTINGS = "settings";
    public static final String CONTEXTDATA_VALUE_EVENT_NAME_INBOX = "Inbox";
    public static final String CONTEXTDATA_VALUE_EVENT_NAME_PUSHNOTIFICATION = "PushNotification";
    /**
     * Action names for the bell icon, inbox rows and notification settings. Each is a lower-case
     * dotted string.
     */
    public static final String TRACK_ACTION_KEY_NOTIFICATIONS_BELL_ICON_CLICK = "notifications.bell.icon.click";
    public static final String TRACK_ACTION_KEY_NOTIFICATION_INBOX_ROW_ACTION = "notification.inbox.row.action";
    public static final String TRACK_ACTION_KEY_USER_PN_SETTINGS = "user.push.notifications.settings";
    // ---------------- visitor ------------------------------------------
    public static final String CONTEXTDATA_KEY_VISITOR_ID = "visitorid";
    /**
     * Visitor-level keys. Their values come from the callers, for example one of the
     * CONTEXTDATA_VALUE_LINK_NAME_ constants under "linkName".
     */
    public static final String CONTEXTDATA_KEY_LINK_NAME = "linkName";
    public static final String CONTEXTDATA_KEY_LOGIN_STATUS = "loginStatus";

    /**
     * "customerid" is all lower case, while "AccountID" on the next line ends in capitals. Keys
     * must be reproduced exactly.
     */
    public static final String CONTEXTDATA_KEY_CUSTOMER_ID = "customerid";
    public static final String CONTEXTDATA_KEY_ACCOUNT_ID = "AccountID";
    public static final String CONTEXTDATA_KEY_LOGGEDIN = "loggedIn";
    /**
     * Paired with the two method values just below, "Fingerprint" and "Regular".
     */
    public static final String CONTEXTDATA_KEY_LOGIN_SUCCESS_METHOD = "loginSuccessMethod";
    // ---------------- Context ------------------------------------------
    public static final String CONTEXTDATA_KEY_NOTIFICATION_MESSAGE = "notificationMessage";
    /**
     * Key for how long a notification stays valid. Its value is supplied by the caller.
     */
    public static final String CONTEXTDATA_KEY_NOTIFICATION_EXPIRATION_TIMELINE = "expirationTimeline";

    /**
     * Key and action differ only by the "a." prefix. Dropping it turns the key into the action
     * name.
     */
    public static final String CONTEXTDATA_KEY_PERSONALISED_MARKETING_SETTINGS = "a.settings.personalised.preference";
    public static final String TRACK_ACTION_KEY_PERSONALISED_MARKETING_SETTINGS = "settings.personalised.preference";

    // ---------------- CAROUSEL TRACK -----------------------------------------
    public static final String CONTEXTDATA_KEY_CAROUSEL = "carousel";
    /**
     * Key for an error text. The caller supplies the message itself.
     */
    public static final String CONTEXTDATA_KEY_ERROR_MSG = "errorMessage";
    // ---------------- DATA --------------------------------------------------
    public static final String CONTEXTDATA_VALUE_LOGIN_STATUS_METHOD_FINGERPRINT = "Fingerprint";
    /**
     * One of the two login-method values. Each starts with a capital letter, as do the journey
     * values that follow.
     */
    public static final String CONTEXTDATA_VALUE_LOGIN_STATUS_METHOD_REGULAR = "Regular";
    /**
     * Journey key. Each of the four values below names one flow and is sent under this key.
     */
    public static final String CONTEXTDATA_KEY_JOURNEY_ID = "journey-ID";
    public static final String CONTEXTDATA_VALUE_JOURNEY_ID_LOGIN = "LoginFlow";
    public static final String CONTEXTDATA_VALUE_JOURNEY_ID_PUSHNOTIFICATIONS = "pushNotifications";
    public static final String CONTEXTDATA_VALUE_JOURNEY_ID_STEPUP_AUTHENTICATION = "StepupAuthenticationFlow";
    public static final String CONTEXTDATA_VALUE_JOURNEY_ID_SESSION_EXPIRED = "SessionExpiredFlow";

    /**
     * Link-name values are lower case with no separators, for example "remembermetoggleon". Some
     * constants spell "REMEMBER_ME" and others "REMEMBERME", but the values stay joined.
     */
    public static final String CONTEXTDATA_VALUE_LINK_NAME_LOGIN = "login";
    public static final String CONTEXTDATA_VALUE_LINK_NAME_REGISTER = "register";
    /**
     * "close" is also the value of
     * CONTEXTDATA_VALUE_BILLING_REMOVE_DIRECT_DEBIT_ERROR_LINK_NAME_NO and of
     * CONTEXTDATA_VALUE_BILLING_REMOVE_DIRECT_DEBIT_SUCCESS_LINK_NAME_YES. A switch on strings
     * cannot list more than one of them as a case label.
     */
    public static final String CONTEXTDATA_VALUE_LINK_NAME_CLOSE = "close";
    public static final String CONTEXTDATA_VALUE_LINK_NAME_REMEMBER_ME_TOGGLE_ON = "remembermetoggleon";
    public static final String CONTEXTDATA_VALUE_LINK_NAME_REMEMBERME_TOGGLE_OFF = "remembermetoggleoff";
    public static final String CONTEXTDATA_VALUE_LINK_NAME_FORGOT_PWD = "forgotpassword";
    public static final String CONTEXTDATA_VALUE_LINK_NAME_FORGOT_UNAME = "forgotusername";
    public static final String CONTEXTDATA_VALUE_LINK_NAME_CHECK_MY_IDENTITY = "checkmyidentity";
    public static final String CONTEXTDATA_VALUE_LINK_NAME_FINGERPRINT_LOGIN = "loginusingfingerprint";

    /**
     * "Login" is the success event. The error events below are camel-case words, each naming one
     * failure reason.
     */
    public static final String CONTEXTDATA_VALUE_EVENT_NAME_LOGIN = "Login";
    public static final String CONTEXTDATA_VALUE_EVENT_NAME_ERROR_INVALID_CREDENTIALS = "invalidCredentials";
    public static final String CONTEXTDATA_VALUE_EVENT_NAME_ERROR_EMPTY_FIELDS = "emptyFields";
    public static final String CONTEXTDATA_VALUE_EVENT_NAME_ERROR_NO_INTERNET_CONNECTION = "noInternetConnection";
    public static final String CONTEXTDATA_VALUE_EVENT_NAME_ERROR_GEO_BLOCKED = "geoBlocked";
    public static final String CONTEXTDATA_VALUE_EVENT_NAME_ERROR_GUEST_USER_RESTRICTION = "guestUserRestriction";
    public static final String CONTEXTDATA_VALUE_EVENT_NAME_ERROR_SERVICE_UNAVAILABLE = "serviceUnavailable";
    public static final String CONTEXTDATA_VALUE_EVENT_NAME_ERROR_SESSION_EXPIRED = "sessionExpired";

    // ---------------- Stepup Authentication ------------------------------------------
    public static final String CONTEXTDATA_VALUE_EVENT_NAME_STEPUP_AUTHENTICATION = "StepupAuthentication";
    /**
     * Capitalised event name. The error value CONTEXTDATA_VALUE_EVENT_NAME_ERROR_SESSION_EXPIRED
     * is "sessionExpired" with a lower-case s, so the two are distinct strings.
     */
    public static final String CONTEXTDATA_VALUE_EVENT_NAME_SESSION_EXPIRED = "SessionExpired";
    /**
     * Lower-case phrase with a space, unlike the boolean-style "loggedIn" key above.
     */
    public static final String CONTEXTDATA_VALUE_LOGGED_IN = "logged in";


    // ----------------------------------------------------------------------------------
    public static final String TRACK_STATE_KEY_SCREEN_NAME = "screenName";
    /**
     * Screen-name values for the three authentication screens, each ending in " Screen". The
     * matching URL screen names further down use snake case instead.
     */
    public static final String TRACK_STATE_VALUE_SCREEN_NAME_LOGIN = "Login Screen";
    public static final String TRACK_STATE_VALUE_SCREEN_NAME_STEPUP_AUTHENTICATION = "Stepup Authentication Screen";
    public static final String TRACK_STATE_VALUE_SCREEN_NAME_SESSION_EXPIRED = "Session Expired Screen";



    //--------Billing Section -------
    public static final String BILLING_LANDING_VIEW = "Billing - Landing view";
    /**
     * "MP" sub-views of billing. The one-click titles extend "Billing - MP - OneClickPayment" with
     * " view", " - Saved Card view" or " - Outcome view".
     */
    public static final String BILLING_MP_OUTCOME_VIEW = "Billing - MP - Outcome view";
    public static final String BILLING_MP_ONECLICK_PAYMENT_VIEW = "Billing - MP - OneClickPayment view";
    public static final String BILLING_MP_ONECLICK_PAYMENT_SAVED_CARD_VIEW = "Billing - MP - OneClickPayment - Saved Card view";
    public static final String BILLING_MP_ONECLICKPAYMENT_OUTCOME_VIEW = "Billing - MP - OneClickPayment - Outcome view";
    /**
     * Dotted result value. It is paired by name with the outcome views above.
     */
    public static final String CONTEXTDATA_BILLING_MP_SUCCESS = "billing.mp.success";
    //------------//----------------


    //--------Direct Debit Section -------
    public static final String BILLING_MANAGE_DD_LANDING_VIEW = "Billing - Manage DD - Landing view";
    /**
     * Activation titles share "Billing - Activate DD - " and split into "Account" and "Card"
     * paths.
     */
    public static final String BILLING_ACTIVATE_DD_LANDING_VIEW = "Billing - Activate DD - Landing view";
    public static final String BILLING_ACTIVATE_DD_ACCOUNT_DETAILS_VIEW = "Billing - Activate DD - Account - Details view";
    /**
     * The only title in this group that ends in "Screen" instead of "view".
     */
    public static final String BILLING_ACTIVATE_DD_ACCOUNT_CONFIRM_ACTIVATE_DIRECT_DEBIT = "Billing - Activate DD - Account - Confirm Activate Direct Debit Screen";
    public static final String BILLING_ACTIVATE_DD_CARD_DETAILS_VIEW = "Billing - Activate DD - Card - Details view";
    public static final String BILLING_ACTIVATE_DD_CARD_CONFIRMATION_VIEW = "Billing - Activate DD - Card - Confirmation view";
    public static final String BILLING_ACTIVATE_DD_CARD_OUTCOME_VIEW = "Billing - Activate DD - Card - Outcome view";
    /**
     * Four confirm values: a failure and a success, each with a "-response" variant. The exact
     * strings matter to any reader matching them.
     */
    public static final String BILLING_ACTIVATE_DD_ACCOUNT_CONFIRM_FAILED_RESPONSE = "confirm-failed-response";
    public static final String BILLING_ACTIVATE_DD_ACCOUNT_CONFIRM_FAILED = "confirm-failed";
    public static final String BILLING_ACTIVATE_DD_ACCOUNT_CONFIRM_SUCCESS = "confirm-success";
    public static final String BILLING_ACTIVATE_DD_ACCOUNT_CONFIRM_SUCCESS_RESPONSE = "confirm-success-response";
    /**
     * Dotted success and failure results for activation. They differ only in their last segment.
     */
    public static final String BILLING_ACTIVATE_DD_SUCCESS = "billing.activate.dd.success";
    public static final String BILLING_ACTIVATE_DD_FAILURE = "billing.activate.dd.failure";

    /**
     * Manage titles mirror the activate titles with "Manage DD" in place of "Activate DD".
     */
    public static final String BILLING_MANAGE_DD_ACCOUNT_DETAILS_VIEW = "Billing - Manage DD - Account - Details view";
    public static final String BILLING_MANAGE_DD_CARD_DETAILS_VIEW = "Billing - Manage DD - Card - Details view";
    public static final String BILLING_MANAGE_DD_CARD_CONFIRMATION_VIEW = "Billing - Manage DD - Card - Confirmation view";
    public static final String BILLING_MANAGE_DD_CARD_OUTCOME_VIEW = "Billing - Manage DD - Card - Outcome view";

    //--------Direct Debit Section -------


    //------Setting Section---//----


    /************************* Setting module states **************************/
    public static final String SETTING_BILLING_NOTIFICATION = "Billing notifications";
    /**
     * Titled "Settings - Edit Set Top Box view". The three values below are its context results.
     */
    public static final String Settings_EDIT_SET_TOP_BOX_VIEW = "Settings - Edit Set Top Box view";
    /**
     * Rename results, plus "default-switch", all in hyphenated lower case.
     */
    public static final String CONTEXT_RENAME_SUCCESS = "rename-success";
    public static final String CONTEXT_RENAME_FAILURE = "rename-failure";
    public static final String CONTEXT_DEFAULT_SWITCH = "default-switch";


    /************************* Broadband Module states **************************/

    public static final String TRACK_BROADBAND_LIMITED_VIEW = "Broadband - Limited view";
    /**
     * The three broadband titles differ only in their middle word: Limited, Unlimited or No
     * Package.
     */
    public static final String TRACK_BROADBAND_UNLIMITED_VIEW = "Broadband - Unlimited view";
    public static final String TRACK_BROADBAND_NO_PACKAGE_VIEW = "Broadband - No Package view";


    /**
     * Plain "error" action key. Callers add the details, for example under the "errorMessage" key.
     */
    public static final String TRACK_ACTION_KEY_ERROR = "error";


    /************************* Shop module states **************************/
    public static final String SHOP_LANDING_PAGE = "Shop - Landing view";

    /**
     * The key "userStatus". The store values below are sent under it, such as "ineligibleUser" or
     * "storeofflinemode".
     */
    public static final String CONTEXTDATA_USERSTATUS = "userStatus";

    public static final String CONTEXTDATA_INELIGIBLEUSER = "ineligibleUser";


    //---------   Personalised Offer Screen, ineligible --------
    public static final String CONTEXTDATA_STORE_OFFLINE_MODE = "storeofflinemode";

    //---------Store Launch Early Bird type User---------
    public static final String CONTEXTDATA_USER_TELSTRA = "Telstra";
    /**
     * User-type values. "primary" and "secondary" are lower case, while the other account-type
     * values are capitalised brand words.
     */
    public static final String CONTEXTDATA_USER_PRIMARY = "primary";
    public static final String CONTEXTDATA_USER_SECONDARY = "secondary";
    public static final String CONTEXTDATA_USER_FOXTELPLAY = "GarvotroPlay";
    public static final String CONTEXTDATA_STORE_EARLY_BIRD = "storeearlybird";
    /**
     * Key "userPackage". Its value is supplied by the caller.
     */
    public static final String CONTEXTDATA_USER_PACKAGE = "userPackage";
    //---------Store Launch Early Bird type User---------//-----------------

    //------Payment Security -----
    public static final String CONTEXTDATA_TRANSACTION_TYPE_KEY = "&&DDtransactiontype";
    /**
     * The value sent under the "&&DDtransactiontype" key.
     */
    public static final String CONTEXTDATA_TRANSACTION_TYPE_VALUE = "DD Activation - Success";
    public static final String CONTEXTDATA_DD_METHOD = "&&DDmethod";
    /**
     * "button" is the value paired with the "&&DDmethod" key on the line above.
     */
    public static final String CONTEXTDATA_DD_BUTTON = "button";
    /**
     * Class-style landing names sent as context data. They are not spaced view titles.
     */
    public static final String CONTEXTDATA_DIRECTDEBIT_LANDING = "DirectDebitActivity";
    public static final String CONTEXTDATA_MAKE_PAYMENT_RESULT_LANDING = "MakePaymentResultActivity";
    public static final String CONTEXTDATA_DEBITCARD_TRANSLUCENT_ACTIVITY = "DebitCardTranslucentActivity";
    public static final String CONTEXTDATA_BILLINGFRAGMENT_LANDING = "BillingMainFragment";

    /**
     * The value's prefix "shop." differs from the "store." prefix used by the main-events actions.
     */
    public static final String MULTISCREEN_UPGRADE_BUTTON_CLICK = "shop.multiscreen.upgrade.button.click";

    /**
     * Key with the "a." prefix. Its value comes from the caller.
     */
    public static final String CONTEXTDATA_BILLING_MAKEPAYMENT_ACTIVATE_DD = "a.billing.make.payment.activatedirectdebit";

    /**************************** Main Events Section ****************************/
    public static final String MAINEVENTS_SELECTED_PACK_NAME = "mainevents.selected.mainevent.click";
    /**
     * Store main-events views. The "ME", "AO" and "BO" purchase titles share the pattern "Store -
     * X - Purchase Confirmation view", and the cancel variants insert "Cancel " before "Purchase".
     */
    public static final String MAINEVENTS_LANDING_PAGE = "Store - Main Events";
    public static final String MAINEVENT_DETAIL_VIEW_BUY_NOW = "Store - ME - Title Detail view";
    public static final String STORE_ME_PURCHASE_CONFIRMATION_VIEW = "Store - ME - Purchase Confirmation view";
    public static final String STORE_ME_CANCEL_PURCHASE_CONFIRMATION_VIEW = "Store - ME - Cancel Purchase Confirmation view";
    /**
     * Ends in "Cancel Purchase view", not "Confirmation view", so it is a different screen from
     * STORE_ME_CANCEL_PURCHASE_CONFIRMATION_VIEW.
     */
    public static final String MAINEVENT_DETAIL_VIEW_CANCEL_PURCHASED = "Store - ME - Cancel Purchase view";
    public static final String STORE_AO_PURCHASE_CONFIRMATION_VIEW = "Store - AO - Purchase Confirmation view";
    public static final String STORE_AO_CANCEL_PURCHASE_CONFIRMATION_VIEW = "Store - AO - Cancel Purchase Confirmation view";
    public static final String STORE_BO_PURCHASE_CONFIRMATION_VIEW = "Store - BO - Purchase Confirmation view";
    public static final String STORE_BO_CANCEL_PURCHASE_CONFIRMATION_VIEW = "Store - BO - Cancel Purchase Confirmation view";

    /**************************** Buy Now Section ****************************/
    public static final String IQBOX_UPGRADE_LANDING_PAGE = "IQBox Upgrade view";
    /**
     * Complete store view title.
     */
    public static final String STORE_RECENTLY_PURCHASE_VIEW = "Store - Recently Purchased view";
    /**
     * The key contains a space, "Screen name". The next two values are the alternatives sent under
     * it: "Set Top Boxes" for the button path and "Store" for the tile path.
     */
    public static final String CONTEXT_DATA_KEY_IQBOX_UPGRADE_SCREEN_NAME = "Screen name";
    public static final String CONTEXT_DATA_VALUE_IQBOX_BUTTON_UPGRADE_SCREEN_NAME = "Set Top Boxes";
    public static final String CONTEXT_DATA_VALUE_IQBOX_TILE_UPGRADE_SCREEN_NAME = "Store";
    /**************************** Buy Now Section ****************************/


    /**
     * Guide Search
     */
    public static final String SEARCH_SUGGESTIONS_LANDING_PAGE = "Guide - Search - Suggestions view";
    /**
     * The "keyword selected" title appends " - Keyword Selected" to the suggestions title. The two
     * dotted action names that follow are a separate, lower-case form.
     */
    public static final String SEARCH_SUGGESTIONS_VIEW_KEYWORD_SELECTED = "Guide - Search - Suggestions view - Keyword Selected";
    public static final String SEARCH_SUGGESTIONS_KEYWORD_ENTERED = "guide.search.suggestions.view.keyword.entered";
    public static final String SEARCH_SUGGESTIONS_KEYWORD_SELECTED = "guide.search.suggestions.view.keyword.selected";
    public static final String SEARCH_RESULTS_VIEW = "Guide - Search - Results view";
    /**
     * The results views extend "Guide - Search - Results" in two ways. One appends " view -
     * Filter". The other appends " - Filter view - Clear", with "view" in a different position.
     */
    public static final String SEARCH_RESULTS_FILTER_VIEW = "Guide - Search - Results view - Filter";
    public static final String SEARCH_RESULTS_FLITER_CLEAR_VIEW = "Guide - Search - Results - Filter view - Clear";
    /**
     * Filter sub-views insert their topic after "Filter - ". Each ends in " view".
     */
    public static final String SEARCH_FILTER_LANDING_PAGE = "Guide - Search - Filter view";
    public static final String SEARCH_FILTER_CHANNEL_GENRE_VIEW = "Guide - Search - Filter - Channel Genres view";
    public static final String SEARCH_FILTER_CLASSIFICATIONS_VIEW = "Guide - Search - Filter - Classifications view";


    /***
     * Onboarding
     */
    public static final String ONBOARDING_SCREEN_PRIMARY_BUTTON_CLICK = "onboarding.screen.primary.button.click";
    /**
     * Paired with the primary-button action above. The two keys after it carry values supplied by
     * the caller and contain spaces.
     */
    public static final String ONBOARDING_SCREEN_SECONDARY_BUTTON_CLICK = "onboarding.screen.secondary.button.click";
    public static final String ONBAORDING_SCREEN_NAME = "Onboarding screen name";
    public static final String ONBAORDING_SCREEN_BUTTON_TEXT = "Onboarding screen button text";


    /**
     * Home Screen
     */

    public static final String HOMESCREEN_LOGGED_OUT_VIEW = "Home Screen - Logged out view";
    /**
     * Each CTA value ends in ":primary:" or ":secondary:", so the caller appends a label. For
     * example, appending "join" gives "Home Screen - Logged out view:primary:join".
     */
    public static final String HOMESCREEN_LOGGED_OUT_VIEW_PRIMARY_CTA_CLICKED = "Home Screen - Logged out view:primary:";
    public static final String HOMESCREEN_LOGGED_OUT_VIEW_SECONDARY_CTA_CLICKED = "Home Screen - Logged out view:secondary:";
    /**
     * HOMESCREEN_LOGGED_IN_VIEW + CAROUSEL_IMPRESSION gives "Home Screen - Logged in
     * view:carousel-impression", with a lower-case "in". The carousel value below uses "Logged
     * In", so the two strings are not equal.
     */
    public static final String HOMESCREEN_LOGGED_IN_VIEW = "Home Screen - Logged in view";
    public static final String HOMESCREEN_LOGGED_IN_VIEW_PRIMARY_CTA_CLICKED = "Home Screen - Logged in view:primary:";
    public static final String HOMESCREEN_LOGGED_IN_VIEW_SECONDARY_CTA_CLICKED = "Home Screen - Logged in view:secondary:";
    public static final String HOMESCREEN_CAROUSEL_SWIPE_ACTION = "Home Screen - Logged In view:carousel-impression";


    /**
     * Tech Appointment
     */
    public static final String TECH_APPOINTMENT_LANDING_PAGE = "Tech Appointment view";
    /**
     * Shown when there are no appointments. The context values below name pop-up close and
     * message-us choices.
     */
    public static final String TECH_APPOINTMENT_LANDING_PAGE_NO_APPOINTMENTS = "Tech Appointment - No Appointment view";
    public static final String CONTEXT_CLOSE_SCHEDULE_APPOINTMENT_POP_UP = "schedule-appointment-cancel-pop-up";
    public static final String CONTEXT_MESSAGE_US_RESCHEDULE_APPOINTMENT_POP_UP = "reschedule-appointment-message-us-pop-up";

    /**
     * cancel tech appointment
     */

    public static final String APPOINTMENT_CANCEL_CLOSE_BUTTON_CLICK = "cancel-appointment-cancel-pop-up";
    /**
     * Cancel pop-up choices. They follow the same "-cancel-pop-up" and "-message-us-pop-up"
     * endings as the schedule and reschedule values.
     */
    public static final String APPOINTMENT_CANCEL_MESSAGEUS_BUTTON_CLICK = "cancel-appointment-message-us-pop-up";
    public static final String AVAILABLE_TIMESLOTS = "timeslot-selection";
    public static final String CONTEXT_SCHEDULE_APPOINTMENT_MESSAGE_US_POP_UP = "schedule-appointment-message-us-pop-up";
    /**
     * Dotted action name, unlike the hyphenated pop-up values next to it.
     */
    public static final String RESCHEDULE_CONTACT_US_CLICK = "techappt.reschedule.contactus.button.click";
    public static final String CONTEXT_CLOSE_RESCHEDULE_APPOINTMENT_POP_UP = "reschedule-appointment-cancel-pop-up";

    /**
     * Billing main screen
     */
    public static final String TRACK_ACTION_BILLING_MAIN_SCREEN_BUTTON_CLICK = "myaccount.billing.click";
    /**
     * The screen name has a colon inside, "myaccount:billing". The journey value is plain
     * "billing".
     */
    public static final String CONTEXTDATA_VALUE_BILLING_MAIN_SCREEN_NAME = "myaccount:billing";
    /**
     * Each billing menu option below comes as a pair: a hyphenated link name and a camel-case
     * event name. For example, "make-payment-now" goes with "makePaymentNow".
     */
    public static final String CONTEXTDATA_VALUE_BILLING_MAIN_SCREEN_JOURNEY = "billing";
    /**
     * The link name and the event name both contain a literal "&".
     */
    public static final String CONTEXTDATA_VALUE_BILLING_MENU_OPTION_PAYMENT_HISTORY_LINK_NAME = "view-bill-&-payment-history";
    public static final String CONTEXTDATA_VALUE_BILLING_MENU_OPTION_PAYMENT_HISTORY_EVENT_NAME = "viewBill&PaymentHistory";

    public static final String CONTEXTDATA_VALUE_BILLING_MENU_OPTION_MAKE_PAYMENT_LINK_NAME = "make-payment-now";
    public static final String CONTEXTDATA_VALUE_BILLING_MENU_OPTION_MAKE_PAYMENT_EVENT_NAME = "makePaymentNow";
    public static final String CONTEXTDATA_VALUE_BILLING_MENU_OPTION_ACTIVATE_DD_LINK_NAME = "activate-direct-debit";
    public static final String CONTEXTDATA_VALUE_BILLING_MENU_OPTION_ACTIVATE_DD_EVENT_NAME = "activateDirectDebit";

    public static final String CONTEXTDATA_VALUE_BILLING_MANAGE_DIRECT_DEBIT_SCREEN_NAME = "manage-direct-debit";
    /**
     * Prefixes the manage screen name on the previous line with "billing-".
     */
    public static final String CONTEXTDATA_VALUE_BILLING_MANAGE_DIRECT_DEBIT = "billing-manage-direct-debit";

    /**
     * Click action for the manage-direct-debit entry. The link-name and event-name values come on
     * the following lines.
     */
    public static final String TRACK_ACTION_BILLING_REMOVE_DD_BUTTON_CLICK = "manage.direct.debit.click";
    public static final String CONTEXTDATA_VALUE_BILLING_MENU_OPTION_MANAGE_DD_LINK_NAME = "manage-direct debit";
    public static final String CONTEXTDATA_VALUE_BILLING_MENU_OPTION_MANAGE_DD_EVENT_NAME = "manageDirectDebit";

    public static final String CONTEXTDATA_VALUE_BILLING_MENU_OPTION_CHANGE_BILLING_LINK_NAME = "change-billing-date";
    /**
     * Event name paired with the "change-billing-date" link name.
     */
    public static final String CONTEXTDATA_VALUE_BILLING_MENU_OPTION_CHANGE_BILLING_EVENT_NAME = "changeBillingDate";

    public static final String CONTEXTDATA_VALUE_BILLING_MENU_OPTION_BILL_EXTENSION_LINK_NAME = "request-bill-extension";
    /**
     * Event name paired with the "request-bill-extension" link name.
     */
    public static final String CONTEXTDATA_VALUE_BILLING_MENU_OPTION_BILL_EXTENSION_EVENT_NAME = "requestBillExtension";

    /**
     * Remove DD confirmation
     */
    //Click Event and Screen Names
    public static final String CONTEXTDATA_VALUE_BILLING_REMOVE_DD_CONFIRMATION_SCREEN_NAME = "remove-direct-debit-confirmation";
    /**
     * Dotted click action for the removal confirmation screen. The link names below tell which of
     * its options was chosen.
     */
    public static final String TRACK_ACTION_BILLING_REMOVE_DD_CONFIRMATION_BUTTON_CLICK = "remove.direct.debit.confirmation.click";
    //Context Data
    public static final String CONTEXTDATA_VALUE_BILLING_REMOVE_DIRECT_DEBIT_CONFIRMATION_LINK_NAME_YES = "yes-remove-direct-debit";
    /**
     * The three confirmation link names mix case: "Info-on-payment-fees" starts with a capital
     * letter.
     */
    public static final String CONTEXTDATA_VALUE_BILLING_REMOVE_DIRECT_DEBIT_CONFIRMATION_LINK_NAME_NO = "no-keep-it";
    public static final String CONTEXTDATA_VALUE_BILLING_REMOVE_DIRECT_DEBIT_CONFIRMATION_LINK_NAME_INFO = "Info-on-payment-fees";
    /**
     * The event sent with any of the three confirmation link names.
     */
    public static final String CONTEXTDATA_VALUE_BILLING_REMOVE_DIRECT_DEBIT_CONFIRMATION_EVENT = "removeDirectDebitConfirmation";

    /**
     * Hamburger menu - Remove DD success / failure
     */
    // Screen names
    public static final String CONTEXTDATA_VALUE_BILLING_REMOVE_DD_ERROR_SCREEN_NAME = "pop-up:direct-debit-not-removed";
    /**
     * Pop-up screen names start with "pop-up:", and the outcome follows the colon.
     */
    public static final String CONTEXTDATA_VALUE_BILLING_REMOVE_DD_SUCCESS_SCREEN_NAME = "pop-up:direct-debit-removed";
    // Click events
    public static final String TRACK_ACTION_BILLING_REMOVE_DD_ERROR_BUTTON_CLICK = "direct.debit.not.removed.click";
    /**
     * Success-side click action. Its error counterpart is "direct.debit.not.removed.click".
     */
    public static final String TRACK_ACTION_BILLING_REMOVE_DD_SUCCESS_BUTTON_CLICK = "direct.debit.removed.click";
    // Context data
    public static final String CONTEXTDATA_VALUE_BILLING_REMOVE_DIRECT_DEBIT_ERROR_LINK_NAME_YES = "retry";
    /**
     * Equal to "close" in CONTEXTDATA_VALUE_LINK_NAME_CLOSE and in the success link name below.
     */
    public static final String CONTEXTDATA_VALUE_BILLING_REMOVE_DIRECT_DEBIT_ERROR_LINK_NAME_NO = "close";
    /**
     * Error event sent with the retry or close link names.
     */
    public static final String CONTEXTDATA_VALUE_BILLING_REMOVE_DIRECT_DEBIT_ERROR_EVENT = "errorRemovingDirectDebit";

    /**
     * A full user-facing sentence sent as a context value. Editing the wording changes the
     * reported value.
     */
    public static final String CONTEXTDATA_VALUE_BILLING_REMOVE_DIRECT_DEBIT_ERROR_MESSAGE = "We are working on getting this fixed. Please try again later.";
    public static final String CONTEXTDATA_VALUE_BILLING_REMOVE_DIRECT_DEBIT_SUCCESS_LINK_NAME_YES = "close";
    /**
     * Same string, "removeDirectDebit", as CONTEXTDATA_VALUE_BILLING_REMOVE_DIRECT_DEBIT_EVENT. A
     * success report and a remove request therefore carry equal event names.
     */
    public static final String CONTEXTDATA_VALUE_BILLING_REMOVE_DIRECT_DEBIT_SUCCESS_EVENT = "removeDirectDebit";

    /**
     * Remove Direct Debit, Remove Direct Debit Success
     */
    public static final String CONTEXTDATA_VALUE_BILLING_REMOVE_DIRECT_DEBIT_SUCCESS_LINK_NAME_INFO = "billing-preference";
    /**
     * Link name for the removal action itself. Its event name is the value on the next line.
     */
    public static final String CONTEXTDATA_VALUE_BILLING_REMOVE_DIRECT_DEBIT_LINK_NAME = "remove-direct-debit";
    /**
     * Event name paired with the "remove-direct-debit" link name.
     */
    public static final String CONTEXTDATA_VALUE_BILLING_REMOVE_DIRECT_DEBIT_EVENT = "removeDirectDebit";

    //Contact us

    public static final String CONTACT_US_MOBIE_NUMBER_NOT_FOUND = "contact-us-mobile-number-not-found";
    /**
     * Hyphenated view names for contact-us failures. The value below is a lower-case phrase with
     * spaces.
     */
    public static final String CONTACT_US_INCORRECT_MFA_CODE_VIEW = "contact-us-incorrect-mfa-code";
    /**
     * A lower-case phrase with spaces, unlike the hyphenated values around it.
     */
    public static final String CONTEXT_CHAT_WITH_US = "chat with us";

    /**
     * Garvotro Wifi 6 Modem
     */

    public static final String GARVOTRO_WIFI_LANDING_PAGE = "Broadband - Garvotro Wifi 6 Modem";

    /**
     * Leading ":" marks a suffix for a screen name. For example, GARVOTRO_WIFI_LANDING_PAGE + this
     * gives "Broadband - Garvotro Wifi 6 Modem:Buy Wifi 6 Modem".
     */
    public static final String BROADBAND_BUY_WIFI_6_MODEM = ":Buy Wifi 6 Modem";
    /**
     * Shop screen name. It equals the tail of GARVOTRO_WIFI_LANDING_PAGE after "Broadband - ".
     */
    public static final String SHOP_SCREEN_GARVOTRO_WIFI = "Garvotro Wifi 6 Modem";

    /**
     * Screen-name fragments meant to follow a query string that ends in "screenname=". For
     * example, UTM_PARAM_BB_ACCOUNT_EXTENSION + this gives "...&screenname=bb_premiumspeed".
     */
    public static final String UTM_APPENDING_SCREENNAME_BB_PREMIUMSPEED = "bb_premiumspeed";
    public static final String UTM_APPENDING_SCREENNAME_BB_PLUSSPEED = "bb_plusspeed";
    /**
     * A complete query string that already ends with its screenname value. Because it starts with
     * "?", appending it assumes the base URL has no query yet.
     */
    public static final String UTM_PARAM_BB_SHOP_EXTENSION = "?icid=maa_app_buywifi6modem&utm_source=maa&utm_medium=app&utm_campaign=bb_brodbandbundle&screenname=shop_buywifi6modem";
    /**
     * A complete query string with no trailing parameter. Like the others, it begins with "?".
     */
    public static final String UTM_PARAM_REQUEST_BILL_EXTENSION = "?icid=maa_requestbillextension&utm_source=maa&utm_medium=app&utm_campaign=requestbillextension";


    /**
     * Equal to UTM_PARAM_BB_SHOP_EXTENSION up to "screenname=". The caller must append the value.
     * With nothing appended, the parameter is sent empty.
     */
    public static final String UTM_PARAM_BB_ACCOUNT_EXTENSION = "?icid=maa_app_buywifi6modem&utm_source=maa&utm_medium=app&utm_campaign=bb_brodbandbundle&screenname=";

    /**
     * Snake-case screen names for query strings. They match the three "... Screen" track-state
     * values above.
     */
    public static final String UTM_SCREEN_NAME_LOGIN = "login_screen";
    public static final String UTM_SCREEN_NAME_STEPUP_AUTHENTICATION = "stepup_authentication_screen";
    public static final String UTM_SCREEN_NAME_SESSION_EXPIRED = "session_expired_screen";

    /**
     * Bottom Nav Bar
     */


    public static final String KEY_ANALYTICS_HOME_SCREEN_ENGAGEMENT = "homescreen.navigation.engagement";
    /**
     * Engagement action names, one for each navigation area. The three keys below carry the
     * element value under the "a." prefix.
     */
    public static final String KEY_ANALYTICS_STORE_ENGAGEMENT = "store.menu.engagement";
    public static final String KEY_ANALYTICS_MY_ACCOUNT_ENGAGEMENT = "myaccount.navigation.engagement";

    /**
     * Element keys. The value sent under each is usually one of the colon-led nav-element suffixes
     * below.
     */
    public static final String KEY_ANALYTICS_HOME_SCREEN_TRACK_ELEMENT = "a.homescreen.navigation.element";
    public static final String KEY_ANALYTICS_STORE_TRACK_ELEMENT = "a.store.navigation.element";
    public static final String KEY_ANALYTICS_MY_ACCOUNT_TRACK_ELEMENT = "a.myaccount.navigation.element";

    /**
     * Colon-led suffixes. For example, HOMESCREEN_LOGGED_IN_VIEW + BOTTOM_NAV_ELEMENT_SHOP gives
     * "Home Screen - Logged in view:nav-element-shop".
     */
    public static final String BOTTOM_NAV_ELEMENT_HOME = ":nav-element-home";
    public static final String BOTTOM_NAV_ELEMENT_GARVOTRO_REWARDS = ":nav-element-garvotro-rewards";
    public static final String BOTTOM_NAV_ELEMENT_SHOP = ":nav-element-shop";
    public static final String BOTTOM_NAV_ELEMENT_TV_GUIDE = ":nav-element-tv-guide";
    public static final String BOTTOM_NAV_ELEMENT_ACCOUNT = ":nav-element-my-account";

    /**
     * Top Nav Bar
     */
    public static final String TOP_NAV_ELEMENT_BACK = ":nav-element-back";
    /**
     * Top-bar suffixes, joined in the same way as the bottom-bar ones.
     */
    public static final String TOP_NAV_ELEMENT_BELL = ":nav-element-notifications";
    public static final String TOP_NAV_ELEMENT_MESSAGE = ":nav-element-message-us";

    /**
     * Billing Notifications
     */

    public static final String BILLING_NOTIFICATOION_OPTION = "BILLING_NOTIFICATION_OPTIONS";
    /**
     * Upper-case values with underscores, unlike the lower-case action names around them.
     */
    public static final String BILLING_NOTIFICATOION_UPDATE = "BILLING_NOTIFICATION_UPDATE";

    /**
     * Billing push-notification action, the context key for the type, and the update action. The
     * next key uses underscores, not dots.
     */
    public static final String BILLING_PUSHNOTIFICATION_CLICK = "billing.pushnotification.click";
    public static final String BILLING_PUSHNOTIFICATION_TYPE_CONTEXTDATA = "billing.pushnotification.type";
    public static final String BILLING_PUSHNOTIFICATION_TYPE_SETTINGS_UPDATE_CLICK = "billing.pushnotification.type.settings.update.click";
    /**
     * Key written with an underscore, "billing_notifications".
     */
    public static final String BILLING_PUSHNOTIFICATION_UPDATE_CONTEXTDATA_KEY = "billing_notifications";

    /**
     * Bill and payment history
     */

    public static final String CONTEXT_PAYMENT_HISTORY_LOAD_MORE = "payment-history-load-more";
    /**
     * Load-more context values for the bill list and the payment list. They differ only in their
     * first word.
     */
    public static final String CONTEXT_BILL_HISTORY_LOAD_MORE = "bill-history-load-more";


    /**
     * Colon-led suffix for a screen name.
     */
    public static final String ORDER_NOW = ":order-now";
    /**
     * A plain hyphenated value, not a suffix.
     */
    public static final String RESCHEDULE_APPOINTMENT_POPUP_CONFIRM_BUTTON = "reschedule-appointment-confirm-pop-up";
    /**
     * No access modifier, so these two are package-private. Only classes in com.garvotro.epg.utils
     * can reference them.
     */
    static final String TOPBAR_MESSAGEUS_CONTEXTDATA = "topbar.messageus.contextdata";
    /**
     * The icon-click action for the top-bar message-us entry. The context-data key is on the line
     * above.
     */
    static final String TOPBAR_MESSAGEUS_ICON_CLICK = "topbar.messageus.icon.click";

    /**
     * Both banner query strings end with "campaign=...options_" or "...screens_", so the caller
     * appends a campaign tail. For example, appending "tv" ends the value in "service_options_tv".
     */
    public static final String HOME_OVERLAYBANNER_TITLE_LINK_QUERYSTRING = "?icid=maa_online_service&utm_source=maa&utm_medium=app&utm_campaign=service_options_";
    public static final String HOMEOVERLAYBANNER_DESCRIPTION_LINK_QUERYSTRING = "?icid=maa_content_screens&utm_source=maa&utm_medium=app&utm_campaign=more_content_screens_";
    /**
     * Ends with "screenname=", so it takes a screen-name fragment in the same way as
     * UTM_PARAM_BB_ACCOUNT_EXTENSION.
     */
    public static final String UTM_PARAM_UNDERSTANDINGNBNSPEED_EXTENSION = "?icid=maa_app_understandingnbnspeeds&utm_source=maa&utm_medium=app&utm_campaign=bb_broadbandbundle&screenname=";

    /**
     * Colon-led outcome suffixes. For example, STORE_ME_PURCHASE_CONFIRMATION_VIEW + this gives
     * "Store - ME - Purchase Confirmation view:purchase-success".
     */
    public static final String PURCHASE_SUCCESS = ":purchase-success";
    public static final String PURCHASE_FAILURE = ":purchase-failure";

    /**
     * Cancel outcome suffixes, built the same way as the purchase pair.
     */
    public static final String CANCEL_SUCCESS = ":cancel-success";
    public static final String CANCEL_FAILURE = ":cancel-failure";
    /**
     * A dotted action for the overdue banner. The next value is a colon-led suffix, so the two
     * take different forms.
     */
    public static final String MAINEVENTS_OVERDUE_BANNER_CLICKED = "store.overdue.bill.select.warning";
    public static final String MAINEVENTS_OVERDUE_BILL_WARNING = ":overdue-bill-warning";


    /**
     * Colon-led suffixes for the cancel and confirm choices on a purchase screen.
     */
    public static final String CANCEL_PURCHASE = ":cancel-purchase";
    public static final String CONFIRM_PURCHASE = ":confirm-purchase";
    /**
     * Dotted action sent when the main-events list loads.
     */
    public static final String MAINEVENTS_LIST_RETRIEVED_SUCCESS = "store.retrieve.success";

    /**
     * Upgrade-related store actions. They use the "shop.iqbox." prefix.
     */
    public static final String IQBOX_CALL_GARVOTRO_BUTTON_CLICK = "shop.iqbox.callfoxtel.button.click";
    public static final String IQBOX_UPGRADE_BUTTON_CLICK = "shop.iqbox.upgrade.button.click";

    /**
     * On and off values for the marketing toggle. The update action and the landing-view title
     * follow.
     */
    public static final String GARVOTRO_MARKETING_ON = "garvotro-marketing-on";
    public static final String GARVOTRO_MARKETING_OFF = "garvotro-marketing-off";
    public static final String MARKETING_PREFERENCES_UPDATE_CLICK = "myaccount.marketing.preferences.update";
    public static final String MARKETING_PREFERENCES_LANDING_VIEW = "Marketing Preference Landing view";
    /**
     * Colon-led suffix. It is appended the same way as the nav-element suffixes.
     */
    public static final String CAROUSEL_IMPRESSION = ":carousel-impression";

    /*********************** MFA **********************///
    public static final String MFA_IDENTIFY_VERIFICATION_VIEW = "mfa-identity-verification";
    /**
     * Appends "-intermediate" to the identity-verification view name on the line above.
     */
    public static final String MFA_IDENTIFY_VERIFICATION_INTERMEDIATE_VIEW = "mfa-identity-verification-intermediate";


    /********** ACTIVATE DIRECT DEBIT ******/
    public static final String ACTIVATE_DIRECT_DEBIT_CARD_DETAILS_CONFIRMATION_PAGE_CANCEL = "activate.direct.debit.card.details.confirmation.page.cancel";
    /**
     * Dotted click names for direct-debit and one-click payment pages. Each ends with the button
     * that was pressed.
     */
    public static final String ACTIVATE_DIRECT_DEBIT_CARD_DETAILS_CONFIRMATION_PAGE_CONFIRM = "activate.direct.debit.card.details.confirmation.page.confirm";
    public static final String ACTIVE_DIRECT_DEBIT_CARD_DETAILS_PAGE_ACTIVATE_DIRECT_DEBIT = "activate.direct.debit.card.details.page.activate.direct.debit";
    public static final String MANAGE_DIRECT_DEBIT_REPLACE_ACCOUNT_CONFIRMATION_PAGE_CONFIRM = "manage.direct.debit.replace.account.confirmation.page.confirm";
    public static final String MAKE_PAYMENT_ONECLICK_PAYMENT_SAVED_CARD_PAGE_PAYNOW = "make.payment.oneclickpayment.saved.card.page.pay.now";
    public static final String MANAGE_DIRECT_DEBIT_REPLACE_ACCOUNT_DETAILS_PAGE_REPLACE_ACCOUNT = "manage.direct.debit.replace.account.details.page.replace.account";
    public static final String MAKE_PAYMENT_ONECLICK_PAYMENT_PAGE_REPLACE_WITH_DIFF_CARD = "make.payment.oneclickpayment.page.replace.with.different.card";
    /**
     * Generic lower-case outcome words that callers can combine with other names.
     */
    public static final String SUCCESS = "success";
    public static final String FAILURE = "failure";


    /**
     * Groups state names, action names and context-data keys in separate nested classes. The
     * private constructors mean no instances exist, so fields are read statically, e.g.
     * AnalyticsConstants.GarvotroFirst.State.GARVOTRO_FIRST_LANDING_PAGE.
     */
    public static final class GarvotroFirst {

        /**
         * Private, so the holder cannot be instantiated from outside. Its members are reached
         * through the nested classes.
         */
        private GarvotroFirst() {}

        /**
         * View titles and enrol results for this feature.
         */
        public static final class State {
            /**
             * Private, so callers read the constants statically, as with the other holders.
             */
            private State() {}

            /**
             * "Onboarding View" has a capital V, while the other titles here end in lower-case
             * "view".
             */
            public static final String GARVOTRO_FIRST_ONBOARDING_PAGE = "Garvotro First - Onboarding View";
            public static final String GARVOTRO_FIRST_INCOLLECTION_PAGE = "Garvotro First - InCollection view";
            public static final String GARVOTRO_FIRST_UNENROL_PAGE = "Garvotro First - Unenrol view";
            public static final String GARVOTRO_FIRST_WELCOME_PAGE = "Garvotro First - Welcome view";
            public static final String GARVOTRO_FIRST_ENROL_PAGE = "Garvotro First - Enrol view";
            public static final String GARVOTRO_FIRST_LANDING_PAGE = "Garvotro First - Landing view";
            /**
             * The constants are named "UNENROLL" but the values read "unenrol-success" and
             * "unenrol-failure". The strings are what gets sent.
             */
            public static final String UNENROLL_SUCCESS = "unenrol-success";
            public static final String UNENROLL_FAILURE = "unenrol-failure";

        }

        /**
         * Dotted action names for this feature. Most share one lower-case prefix.
         */
        public static final class Action {
            /**
             * Private, so callers read the action names statically.
             */
            private Action() {}
            public static final String ONBOARDING_CAROUSEL_VIDEO = "foxtelfirst.onboarding.carousel.video";
            public static final String ONBOARDING_CAROUSEL_SWIPE = "foxtelfirst.onboarding.carousel.swipe";
            public static final String JOIN_BUTTON_CLICK = "foxtelfirst.join.button.click";
            public static final String LEARN_MORE_BUTTON_CLICK = "foxtelfirst.learnmore.button.click";
            public static final String OFFER_HUB_BUTTON_CLICK = "foxtelfirst.offerhub.button.click";
            public static final String ONBOARDING_BACK = "foxtelfirst.onboarding.back";
            /**
             * The value uses the short form "tnc".
             */
            public static final String TERMS_AND_CONDITION_BUTTON_CLICK= "foxtelfirst.tnc.button.click";
            public static final String PRIVACY_POLICY_BUTTON_CLICK = "foxtelfirst.privacypolicy.button.click";
            public static final String MESSAGE_US = "foxtelfirst.incollection.messageus.button.click";

            public static final String PAY_BILL = "foxtelfirst.incollection.paybill.button.click";
            /**
             * Hyphenated result values in this action group. Unlike the dotted actions around
             * them, they do not use the shared prefix.
             */
            public static final String CREATE_PROFILE_SUCCESS = "loyalty-profile-creation-success";
            public static final String CREATE_PROFILE_FAILURE = "loyalty-profile-creation-fail";
            /**
             * In-app notification actions come in select and close pairs, one pair for each
             * notification kind.
             */
            public static final String INAPP_NOTIFICATION_OPTIN_SELECT = "foxtelfirst.notification.optin.select";
            public static final String INAPP_NOTIFICATION_OPTIN_CLOSE = "foxtelfirst.notification.optin.close";
            public static final String INAPP_NOTIFICATION_NEW_REWARD_SELECT = "foxtelfirst.notification.newreward.select";
            public static final String INAPP_NOTIFICATION_NEW_REWARD_CLOSE = "foxtelfirst.notification.newreward.close";
            public static final String INAPP_NOTIFICATION_WELCOME_GIFT_REMINDER_SELECT = "foxtelfirst.notification.welcomegiftreminder.select";
            public static final String INAPP_NOTIFICATION_WELCOME_GIFT_REMINDER_CLOSE = "foxtelfirst.notification.welcomegiftreminder.close";
            /**
             * Enrol and unenrol tiles opened from the profile screen. The values differ only in
             * their first word after the prefix.
             */
            public static final String ENROL_TILE_FROM_PROFILE_CLICK = "foxtelfirst.enrol.tile.from.profile.click";
            public static final String UNENROL_TILE_FROM_PROFILE_CLICK = "foxtelfirst.unenrol.tile.from.profile.click";
        }

        /**
         * Key names whose values are supplied by callers, such as the sub-page name or video
         * state.
         */
        public static final class ContextDataKey {

            /**
             * Private, so callers read the keys statically.
             */
            private ContextDataKey () {}

            /**
             * Keys with capitals and spaces, such as "Video Status". "Duration" is the only one
             * here without the "Video" prefix.
             */
            public static final String SUB_PAGE = "Subpage";
            public static final String VIDEO_STATUS = "Video Status";
            public static final String VIDEO_PROGRESS = "Video Progress";
            public static final String VIDEO_DURATION= "Duration";
        }

    }
}
