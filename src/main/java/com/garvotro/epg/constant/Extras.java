/*
 * Holds the app's shared string constants. These are names for values passed between screens,
 * action names, storage keys for direct debit details, bill status labels and a few fixed display
 * texts. Every field is a public static final String literal, so each is a compile-time constant
 * copied into the code that references it, and changing one needs that code recompiled. Some
 * values here repeat one another or match values in Keys. Nothing checks that keys are unique, so
 * a new key must be compared against the existing strings by hand.
 */
package com.garvotro.epg.constant;

/**
 * Unlike GarvotroFirstConstants this class has no private constructor, so it can be instantiated
 * or subclassed, though an instance adds nothing because every member is static.
 */
public class Extras {

    public static final String TV_GUIDE = "TV_GUIDE";
    public static final String ON_BOARDING = "OnBoarding";
    public static final String EXPLORE_GARVOTRO = "ExploreGarvotro";
    public static final String HEADER_TILES = "HeaderTiles";
    public static final String MY_ACCOUNT = "MY_ACCOUNT";
    public static final String NOTIFICATION_CENTRE = "NOTIFICATION_CENTRE";
    /**
     * Same string as Keys.KEY_CALLED_FROM, so a value written under either constant is read back
     * under the other.
     */
    public static final String CALLED_FROM = "CalledFrom";
    /**
     * Lower case, unlike most keys near it; lookups by string are case-sensitive, so "OUTAGE"
     * would name a different entry.
     */
    public static final String OUTAGE = "outage";


    public static final String IS_FROM_GUIDE_TAB_KEY = "IS_FROM_GUIDE_TAB_KEY";

    public static final String TITLE_WEBVIEW_ACTIVITY = "TITLE_WEBVIEW_ACTIVITY";

    /**
     * The stored key is a short four-letter string that differs from the field name, so readers
     * must use this constant or copy that string exactly.
     */
    public static final String TRANSLUCENT_ACTIVITY_TYPE_KEY = "TATV";

    /**
     * Title string to be displayed on ChannelList screen
     */

    public static final String CTA_CHANNAL_LIST_TITLE = "CTA_CHANNAL_LIST_TITLE";

    /**
     *
     * This constant is to add packages details when clicked on call to action button and proceeding to add tv package
     */

    public static final String ADD_TV_PACKAGE_DETAILS = "ADD_TV_PACK" ;

    /**
     *
     * This constant is to remove packages details when clicked on call to action button
     */

    public static final String REMOVE_TV_PACKAGE_DETAILS = "REMOVE_TV_PACK" ;

    public static final String GARVOTRO_FIRST_REGISTER = "GARVOTRO_FIRST_REGISTER" ;
    public static final String GARVOTRO_FIRST_REWARDHUB = "GARVOTRO_FIRST_REWARDHUB" ;
    /**
     * for CTA actions
     */
    public static final String EXTRA_CALL_FROM_HME_CTA_ACTION = "homeCTAAction";
    /**
     * Spelled extraprogramId with a lower-case p, while EXTRA_BOUQUET_ID uses camel case; readers
     * must match the exact spelling.
     */
    public static final String EXTRA_PROGRAM_ID = "extraprogramId";

    /**
     * Base url to load in webview.
     */
    public static final String URL_TO_LOAD = "phone_broadband_url";

    public static final String EXTRA_BOUQUET_ID = "extraBouquetId";
    public static final String EXTRA_SUB_BOUQUET_ID = "extraSubBouquetId";
    public static final String CURRENT_VERSION = "CURRENT_VERSION";




    /**
     * These four keys each store the same text as their field name, so a key seen at runtime maps
     * straight back to its constant.
     */
    public static final String REGION_DATA_KEY = "REGION_DATA_KEY";
    public static final String STB_DATA_KEY = "STB_DATA_KEY";
    public static final String STB_BODY = "STB_BODY";
    public static final String LEGACY_USER = "LEGACY_USER";

    /**
     * The field name and the stored string differ, so searching for the stored text will not find
     * this field by name.
     */
    public static final String DIRECT_DEBIT_FROM_REPLACEFLOW = "DD_EDIT_FLW";

    /**
     * These hold status text rather than keys, and WITH BALANCE, NO BALANCE and IN CREDIT contain
     * a space, so String.equals against them needs the exact upper-case spaced form.
     */
    public static final String BILL_OVERDUE = "OVERDUE";
    public static final String BILL_WITH_BALANCE = "WITH BALANCE";
    public static final String BILL_NO_BALANCE = "NO BALANCE";
    public static final String BILL_IN_CREDIT = "IN CREDIT";
    /**
     * The two payment-due keys are short mixed-case strings ending in _D; both must be read
     * through these constants to reach the same entries.
     */
    public static final String PAYMENT_DATE_DUE = "Pay_Dt_D";
    public static final String PAYMENT_AMOUNT_DUE = "Pay_Amt_D";

    // Actions key
    public static final String OPEN_SETTINGS = "openSettings";
    public static final String ONBOARDING_COMPLETE = "ONBOARDING_COMPLETE";
    /**
     * Stored as offline_mode, not OFFLINE, so the field name is not the key.
     */
    public static final String OFFLINE = "offline_mode";
    public static final String STORE_ITEM_SELECTED_DATA_KEY = "STORE_ITEM_SELECTED_DATA_KEY";
    public static final String BOX_OFFICE_DATA_KEY = "BOX_OFFICE_DATA";
    /**
     * Payment keys store bare upper-case words such as CARD_NUM and AMOUNT rather than their field
     * names.
     */
    public static final String MAKE_PAYMENT_CARD_NUM = "CARD_NUM";
    public static final String MAKE_PAYMENT_EXPIRY = "EXPIRY_KEY";
    public static final String MAKE_PAYMENT_CVC = "CVC";
    public static final String MAKE_PAYMENT_ACC_NAME_KEY = "ACC_NAME_KEY";
    public static final String MAKE_PAYMENT_DIRECT_DEBIT = "ENABLE_DD";
    public static final String MAKE_PAYMENT_AMOUNT = "AMOUNT";
    public static final String MAKE_PAYMENT_ADD_EMAIL = "EMAIL";
    public static final String MAKE_PAYMENT_SAVE_PROFILE = "SAVE_PROFILE";

    public static final String FAQ_FORGOT_IS_USER_NAME_KEY = "FAQ_FORGOT_IS_USER_NAME_KEY";

    // Store Item is paid or not data key
    public static final String STORE_ITEM_IS_PURCHASED_KEY = "STORE_ITEM_IS_PURCHASED_KEY";
    public static final String STORE_ITEM_SELECTED_SESSION_DATA_KEY = "STORE_ITEM_SELECTED_SESSION_DATA_KEY";

    /**
     * Stored as a short lower-case string unlike the name, so reads must go through this constant.
     */
    public static final String STEP_UP_SECURITY_REQD = "st_up_sec_rqd";

    public static final String BOX_OFFICE_DATA_PURCHASED_KEY = "BOX_OFFICE_DATA_PURCHASED_KEY";

    /**
     * The PDF file name key is kept separate from the two download keys, so the name and a
     * download value can be stored side by side.
     */
    public static final String PDF_DOWNLOAD = "pdf_download";
    public static final String VIEW_BILL_PDF_DOWNLOAD = "view_bill_pdf_download";
    public static final String VIEW_BILL_PDF_FILE_NAME = "view_bill_pdf_filename";
    public static final String STORE_PAYMENT_OVERDUE_KEY = "STORE_PAYMENT_OVERDUE_KEY";
    public static final String MY_ACCOUNT_TECH_APPOINTMENTS = "MY_ACCOUNT_TECH_APPOINTMENTS";

    //direct debit credit card flow direct debit account flow response identifiers
    public static final String DD_RESPONSE_PARAM_RESPONSE_TYPE = "respType";
    /**
     * These response parameter names are camelCase and compared case-sensitively, so accountName
     * and AccountName would be different parameters.
     */
    public static final String DD_RESPONSE_PARAM_ACC_NAME = "accountName";
    public static final String DD_RESPONSE_PARAM_ACC_NUMBER = "accountNumber";
    public static final String DD_RESPONSE_PARAM_BSB_NUMBER = "bsbNumber";

    public static final String EXTRA_CALLED_TO_ENCRYPT_CREDENTIALS = "EXTRA_CALLED_TO_ENCRYPT_CREDENTIALS";
    public static final String EXTRA_CALLED_TO_REGISTER_FINGERPRINT = "EXTRA_CALLED_TO_REGISTER_FINGERPRINT";

    //direct debit credit card flow direct debit credit card flow response identifiers
    public static final String DD_RESPONSE_PARAM_CARD_TYPE = "cardType";
    public static final String DD_RESPONSE_PARAM_CARD_NAME = "cardName";
    public static final String DD_RESPONSE_PARAM_MASKED_CARD_NUMBER = "maskedCardNumber";
    public static final String DD_RESPONSE_PARAM_EXPIRY_MONTH = "expiryMonth";
    public static final String DD_RESPONSE_PARAM_EXPIRY_YEAR = "expiryYear";
    /**
     * Lower-case cvc differs from MAKE_PAYMENT_CVC ("CVC") and DIRECT_DEBIT_CVC_KEY ("CVC_KEY") in
     * case or suffix, so the three name three separate entries.
     */
    public static final String DD_RESPONSE_PARAM_CVC = "cvc";

    //shared storage identifiers
    public static final String DIRECT_DEBIT_NAME_KEY = "NAME_KEY";
    public static final String DIRECT_DEBIT_CARD_KEY = "CARD_KEY";
    /**
     * Holds "EXPIRY_KEY", the same string as MAKE_PAYMENT_EXPIRY. If both are written into one
     * store they address one entry, and the later write replaces the earlier.
     */
    public static final String DIRECT_DEBIT_EXPIRY_KEY = "EXPIRY_KEY";
    public static final String DIRECT_DEBIT_CVC_KEY = "CVC_KEY";
    /**
     * Holds "ACC_NAME_KEY", the same string as MAKE_PAYMENT_ACC_NAME_KEY, so both names share one
     * entry wherever both are used.
     */
    public static final String DIRECT_DEBIT_ACC_NAME_KEY = "ACC_NAME_KEY";
    public static final String DIRECT_DEBIT_ACC_BSB_KEY = "BSB_KEY";
    public static final String DIRECT_DEBIT_ACC_NUMBER_KEY = "EXPIRY_KEY";

    //response type identifiers from deeplinking flow
    public static final String DD_RESPONSE_TYPE_CREDITCARD = "creditCard";
    public static final String DD_RESPONSE_TYPE_BANKACCOUNT = "bankAccount";

    // Notification Settings
    public static final String MY_ACCOUNT_SETTINGS_PUSH_NOTIFICATIONS = "MY_ACCOUNT_SETTINGS_PUSH_NOTIFICATIONS";
    /**
     * Each My Account key stores exactly its field name, so a value logged at runtime maps
     * straight back to its constant.
     */
    public static final String MY_ACCOUNT_SETTINGS_BILLING_NOTIFICATIONS = "MY_ACCOUNT_SETTINGS_BILLING_NOTIFICATIONS";
    public static final String MY_ACCOUNT_PRIORITY_MESSAGING = "MY_ACCOUNT_PRIORITY_MESSAGING";

    public static final String MY_ACCOUNT_TV_PACKS = "MY_ACCOUNT_TV_PACKS";
    public static final String MY_ACCOUNT_SET_TOP_BOXES = "MY_ACCOUNT_SET_TOP_BOXES";
    public static final String MY_ACCOUNT_BILLING = "MY_ACCOUNT_BILLING";
    public static final String MY_ACCOUNT_BILLING_VIEW_PAYMENT_HISTORY = "MY_ACCOUNT_BILLING_VIEW_PAYMENT_HISTORY";
    public static final String MY_ACCOUNT_BILLING_MAKE_PAYMENT = "MY_ACCOUNT_BILLING_MAKE_PAYMENT";
    public static final String MY_ACCOUNT_BILLING_MANAGE_DIRECT_DEBIT = "MY_ACCOUNT_BILLING_MANAGE_DIRECT_DEBIT";
    public static final String MY_ACCOUNT_PROFILE = "MY_ACCOUNT_PROFILE";
    public static final String MY_ACCOUNT_PROFILE_ACCOUNT_HOLDER_INFORMATION = "MY_ACCOUNT_PROFILE_ACCOUNT_HOLDER_INFORMATION";
    public static final String MY_ACCOUNT_PROFILE_BILLING_ADDRESS = "MY_ACCOUNT_PROFILE_BILLING_ADDRESS";
    public static final String MY_ACCOUNT_PROFILE_MARKETING_PREFERENCE = "MY_ACCOUNT_PROFILE_MARKETING_PREFERENCE";
    public static final String MY_ACCOUNT_PROFILE_UNENROL = "MY_ACCOUNT_PROFILE_UNENROL";
    public static final String MY_ACCOUNT_SUPPORT = "MY_ACCOUNT_SUPPORT";
    public static final String MY_ACCOUNT_SUPPORT_MOVING_HOME = "MY_ACCOUNT_SUPPORT_MOVING_HOME";
    public static final String MY_ACCOUNT_SUPPORT_SEARCH = "MY_ACCOUNT_SUPPORT_SEARCH";
    public static final String MY_ACCOUNT_SUPPORT_CONTACT_US = "MY_ACCOUNT_SUPPORT_CONTACT_US";
    public static final String MY_ACCOUNT_SUPPORT_MY_GARVOTRO_FAQS = "MY_ACCOUNT_SUPPORT_MY_GARVOTRO_FAQS";
    public static final String MY_ACCOUNT_SUPPORT_ACCOUNT_AND_BILLING = "MY_ACCOUNT_SUPPORT_ACCOUNT_AND_BILLING";
    public static final String MY_ACCOUNT_SUPPORT_TROUBLESHOOT = "MY_ACCOUNT_SUPPORT_TROUBLESHOOT";
    public static final String MY_ACCOUNT_SUPPORT_TROUBLESHOOT_OUTAGE_INFORMATION = "MY_ACCOUNT_SUPPORT_TROUBLESHOOT_OUTAGE_INFORMATION";
    public static final String MY_ACCOUNT_SUPPORT_TROUBLESHOOT_UPGRADE_TV_SUBSCRIPTION = "MY_ACCOUNT_SUPPORT_TROUBLESHOOT_UPGRADE_TV_SUBSCRIPTION";
    public static final String MY_ACCOUNT_SUPPORT_TROUBLESHOOT_NO_SATELLITE_SIGNAL = "MY_ACCOUNT_SUPPORT_TROUBLESHOOT_NO_SATELLITE_SIGNAL";
    public static final String MY_ACCOUNT_SUPPORT_TROUBLESHOOT_NO_CABLE_SIGNAL = "MY_ACCOUNT_SUPPORT_TROUBLESHOOT_NO_CABLE_SIGNAL";
    public static final String MY_ACCOUNT_SUPPORT_TROUBLESHOOT_PICTURE_UNCLEAR = "MY_ACCOUNT_SUPPORT_TROUBLESHOOT_PICTURE_UNCLEAR";
    public static final String MY_ACCOUNT_SUPPORT_TROUBLESHOOT_REMOTE_NOT_WORKING = "MY_ACCOUNT_SUPPORT_TROUBLESHOOT_REMOTE_NOT_WORKING" ;
    public static final String MY_ACCOUNT_SUPPORT_TROUBLESHOOT_ERROR_CODE = "MY_ACCOUNT_SUPPORT_TROUBLESHOOT_ERROR_CODE";
    public static final String MY_ACCOUNT_PROVIDE_FEEDBACK = "MY_ACCOUNT_PROVIDE_FEEDBACK";
    public static final String MY_ACCOUNT_SETTINGS = "MY_ACCOUNT_SETTINGS";

    // Shop
    public static final String SHOP_LANDING = "SHOP_LANDING";
    /**
     * Shop keys follow the same rule: each value is its field name.
     */
    public static final String SHOP_MULTISCREEN = "SHOP_MULTISCREEN";
    public static final String SHOP_TV_PACKS = "SHOP_TV_PACKS";
    public static final String SHOP_BROADBAND = "SHOP_BROADBAND";
    public static final String SHOP_UPGRADE_IQ_BOX = "SHOP_UPGRADE_IQ_BOX";
    public static final String SHOP_REMOTES = "SHOP_REMOTES";
    public static final String SHOP_MAIN_EVENT = "SHOP_MAIN_EVENT";

    public static final String FROM_FAQ_ACTIVITY = "from_faq_activity";

    public static final String IS_FROM_PURCHASE_HISTORY = "IS_FROM_PURCHASE_HISTORY";

    public static final String PRIORITY_MESSAGE = "PRIORITY_MESSAGE";

    // Push notification
    public static final String EXTRA_FF_OPTOUT_USER_CONTENT = "extra_ff_optout_user";
    /**
     * Push keys use lower-case snake case with an extra_ prefix, unlike the upper-case keys above.
     */
    public static final String EXTRA_FCM_NOTIFICATION_TOKEN = "extra_fcm_notification_token";

    /**
     * Separate keys for the FCM and SFMC notification ids let both ids sit in one container
     * without overwriting each other.
     */
    public static final String EXTRA_FCM_NOTIFICATION_ID_FOR_CANCEL_ACTION = "extra_fcm_notification_id_for_cancel_action";
    public static final String EXTRA_SFMC_NOTIFICATION_ID_FOR_CANCEL_ACTION = "extra_sfmc_notification_id_for_cancel_action";

    public static final String EXTRA_FCM_NOTIFICATION_ID_FOR_BILLING = "extra_fcm_notification_id_for_billing";
    public static final String EXTRA_NOTIFICATION_TYPE_FOR_BILLING_ANALYTICS = "extra_notification_type_for_billing_analytics";

    public static final String EXTRA_EVENT_ID = "extraEventId";
    /**
     * Stored as called_from_myaccount_page, which is a different key from the "CalledFrom" of
     * CALLED_FROM.
     */
    public static final String EXTRA_FROM_MYACCOUNT_PAGE = "called_from_myaccount_page";

    public static final String EXTRA_ACTION_APP_NOTIFICATION_SETTINGS = "EXTRA_ACTION_APP_NOTIFICATION_SETTINGS";

    /**
     * USERNAME stores profile_user_name, a different key from "user_name" in Keys.KEY_USER_NAME.
     */
    public static final String USERNAME = "profile_user_name";
    public static final String PROFILE_EMAIL = "profile_email";
    public static final String PROFILE_PHONE1 = "profile_phone1";
    public static final String PROFILE_PHONE2 = "profile_phone2";

    /**
     * These four constants are English titles and descriptions, literal display text rather than
     * keys, held in code instead of localized resources.
     */
    public static final String TARGET_OPT_OUT_TITLE = "Targeting Opt-out";
    public static final String TARGET_OPT_OUT_DESC = "Allows you to opt out of receiving notifications tailored to your personal Information";
    public static final String NOTIFICATION_OPT_OUT_TITLE = "Notification Opt-out";
    public static final String NOTIFICATION_OPT_OUT_DESC = "Allows you to opt out of all app messaging";

    // Analytics Param
    public static final String EXTRA_ANALYTICS_KEY_FOR_WEBVIEW_ACTIVITY = "extra_analytics_key_for_webview_activity";

    /**
     * user_email differs from PROFILE_EMAIL and from Keys.EMAIL_ADDRESS ("Email_Address"), so the
     * three email keys do not alias one another.
     */
    public static final String USER_EMAIL = "user_email";
}
