/*
 * Declares string constants for keys, URL path fragments and field names. These cover screen and
 * preference keys, account summary, on-demand and direct debit paths, field names for the customer
 * account PUT call, Firebase Remote Config parameter names, card type codes and set-top box types.
 * All are public static final literals and are inlined where they are referenced. Like Extras, the
 * class has no private constructor.
 */
package com.garvotro.epg.constant;

public class Keys {

    /**
     * Has no trailing slash, unlike BILL_SUMMARY, so anything appended needs its own separator.
     */
    public static final String ON_DEMAND_ME = "/onDemand/payPerView/ME";
    public static final String TYPE = "type";
    public static final String ROW_KEY = "row_key";
    public static final String DEEPLINK = "deeplink";
    /**
     * Ends with a slash, so appending an id by concatenation gives a full path: BILL_SUMMARY +
     * "123" yields "/customer/account/summary/123".
     */
    public static final String BILL_SUMMARY = "/customer/account/summary/";

    public static final String ACTIVE_TAB_KEY = "MAIN_ACTIVE_TAB";

    /**
     * Also ends with a slash, ready for a segment to be appended.
     */
    public static final String DEEP_LINK_PROGRAM_SHARE = "/share/p/";
    public static final String BROWSER = "browser";
    public static final String WEBVIEW = "webview";
    /**
     * Contains a dot, unlike the other lower-case keys here.
     */
    public static final String WEB_URL = "web.url";

    public static final String ADD_REMOVE_CONFIRM_PACKAGE_DESC_KEY = "ADD_REMOVE_CONFIRM_PACKAGE_DESC_KEY";
    public static final String ADD_REMOVE_CONFIRM_PACKAGE_NAME_KEY = "ADD_REMOVE_CONFIRM_PACKAGE_NAME_KEY";
    public static final String ADD_REMOVE_CONFIRM_PACKAGE_TYPE_KEY = "ADD_REMOVE_CONFIRM_PACKAGE_TYPE_KEY";

    public static final String NOTIFICATION_MESSAGE = "notification_message";

    /**
     * Mixed case "Email_Address"; it does not match Extras.USER_EMAIL or Extras.PROFILE_EMAIL.
     */
    public static final String EMAIL_ADDRESS = "Email_Address";
    public static final String CUSTOMER_TYPE = "customer_type";

    //constants for deep link uri check.
    public static final String DEEPLINK_LOGIN_REQUIRED = "Deep_Link_Login_Required";

    //my account bill promise flow constants.
    public static final String KEY_PAYMENT_DUE_BANNER = "PAYMENT_DUE_BANNER";
    public static final String KEY_PAYMENT_DUE_DATE = "PAYMENT_DUE_DATE";

    public static final String OFFER_ID_KEY = "offerId";
    public static final String TITLE_KEY = "itemName";
    public static final String PRICE_KEY = "price";
    public static final String ORDER_ID_KEY = "orderId";
    public static final String SCREEN = "screen";


    public static final String ARG_SECTION_NUMBER = "section_number";
    public static final String KEY_CALLED_FROM_MYAC_BOTTOM_TAB = "from_my_account_bottom_tab";
    public static final String KEY_CUSTOM_MESSAGE = "custom_message";
    public static final String KEY_CUSTOM_TITLE = "custom_title";
    /**
     * Despite the KEY_ prefix this holds a value, the platform name Android, not a lookup key.
     */
    public static final String KEY_MYACCOUNT_PUSH_NOTIFICATION_OPERATING_SYSTEM = "Android";
    /* My account Billing Popup */
    public static final String KEY_CALLED_FROM = "CalledFrom";
    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_USER_PWD = "user_cpwd";
    public static final String KEY_LOGOUT_USER = "logoutUser";
    public static final String ACCOUNT_NUMBER = "Account_Number";
    //CTA - Related
    public static final String KEY_CTACTION = "ctaction";
    /**
     * The VIEWED and NOT_VIEWED pair are values for a banner state rather than keys.
     */
    public static final String VALUE_BANNER_VIEWED = "VIEWED";
    public static final String VALUE_BANNER_NOT_VIEWED = "NOT_VIEWED";
    public static final String ENABLED_FINGERPRINT_AUTHENTICATION = "enabled_fingerprint_auth";
    public static final String CATEGORY = "category";
    public static final String SIMULATE_REMOTE_RECORDING = "simulateRemoteRecording";
    /**
     * Contains a slash, so it is a single string, not two values.
     */
    public static final String CALL_FROM_RECORDING_TV_CONTROLLER = "RECORDING/TVCONTROLLER";
    public static final String DISCOUNT_AVAILABLE_KEY = "discountAvailable";
    public static final String IS_OPENED_FROM_PN_NOTIFICATION = "is_opened_from_pn_notification";

    //Push Notification extras
    public static final String KEY_IN_COLLECTION = "IN_COLLECTION";
    public static final String SHOW_NOTIFICATION_DETAILS = "showDetails";
    /**
     * showDetails and isShowDetails are distinct keys despite their similar names.
     */
    public static final String IS_SHOW_NOTIFICATION_DETAILS = "isShowDetails";
    public static final String KEY_START_FROM_REMINDER_NOTIFICATION = "startFromReminder";

    //Get Direct Debit Information URL
    public static final String GET_DIRECT_DEBIT_INFO = "/customer/account/payment/directDebit/";
    /**
     * Card type codes are short lower-case strings; exact, case-sensitive matches are needed.
     */
    public static final String CARD_TYPE_VISA = "visa";
    public static final String CARD_TYPE_MASTERCARD = "msc";
    public static final String CARD_TYPE_AMEX = "amex";
    public static final String CARD_TYPE_DINERS = "dine";

    //Direct debit Credit card flow PUT call params
    public static final String CUSTOMER_ACCOUNT_PUT_POSTCODE = "postCode";
    public static final String CUSTOMER_ACCOUNT_PUT_STATE = "state";
    public static final String CUSTOMER_ACCOUNT_PUT_CITY = "city";
    public static final String CUSTOMER_ACCOUNT_PUT_BILLINGADDRESS = "billingAddress";
    /**
     * Per the names, secretQuestions, questions, question and answer form the secret question part
     * of the PUT parameters, one field name per constant.
     */
    public static final String CUSTOMER_ACCOUNT_PUT_SECRET_QUE_ANS = "secretQuestions";
    public static final String CUSTOMER_ACCOUNT_PUT_SECRET_QUESTIONS = "questions";
    public static final String CUSTOMER_ACCOUNT_PUT_EACH_SECRET_QUESTIONS = "question";
    public static final String CUSTOMER_ACCOUNT_PUT_EACH_SECRET_ANSWER = "answer";
    public static final String CUSTOMER_ACCOUNT_PUT_USER_NAME = "username";
    public static final String CUSTOMER_ACCOUNT_PUT_EMAIL = "email";
    public static final String CUSTOMER_ACCOUNT_PUT_PHONE = "phone";
    public static final String CUSTOMER_ACCOUNT_PUT_PHONE2 = "phone2";
    public static final String CUSTOMER_ACCOUNT_PUT_ADDRESSLINE1 = "addressLine1";
    public static final String CUSTOMER_ACCOUNT_PUT_ADDRESSLINE2 = "addressLine2";
    public static final String CUSTOMER_ACCOUNT_PUT_SET_TOP_BOX_NAME = "settopbox_name_tbd";

    /**
     * Firebase Remote Config looks up parameters by exact string, so these values must equal the
     * parameter names configured there.
     */
    public static final String FIREBASE_REMOTE_CONFIG_KEY_ACCESSORIES_EBAY_LINK_ENABLED = "accessories_ebay_button_visible";
    public static final String FIREBASE_REMOTE_CONFIG_KEY_ACCESSORIES_EBAY_DESCRIPTION = "ebay_description";
    public static final String FIREBASE_REMOTE_CONFIG_KEY_ACCESSORIES_DESCRIPTION = "accessories_description";
    public static final String FIREBASE_REMOTE_CONFIG_KEY_ACCESSORIES_WEBSITE_BTN_TEXT = "accessories_website_buttonText";
    public static final String FIREBASE_REMOTE_CONFIG_KEY_ACCESSORIES_WEBSITE_BTN_URL = "accessories_website_url";

    // Set-top box types
    public static final String IQ3_STB_TYPE = "iQ3";
    /**
     * Stored as lower-case "star", while IQ3_STB_TYPE keeps the mixed case "iQ3"; comparisons must
     * keep each casing.
     */
    public static final String MYSTAR_STB_TYPE = "star";


}
