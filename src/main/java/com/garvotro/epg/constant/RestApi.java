/*
 * Collects the HTTP method names, query-parameter names and the relative paths of the account,
 * payment, content and on-demand endpoints. It then fills a lookup table from some of those paths
 * once, when the class is first initialised. The table maps an exact path string to a key name, so
 * only callers that pass one of the constants unchanged find an entry.
 */
package com.garvotro.epg.constant;

import java.util.HashMap;

public class RestApi {

    /*----------------------------------------------------------------------------------------*/
    /*                                     Primitive Constants                                */
    /*----------------------------------------------------------------------------------------*/

    //The HTTP Method
    public static final String REQUEST_TYPE_GET = "GET";
    public static final String REQUEST_TYPE_POST = "POST";
    public static final String REQUEST_TYPE_PUT = "PUT";

    /*----------------------------------------------------------------------------------------*/
    /*                                    String Constants                                    */
    /*----------------------------------------------------------------------------------------*/

    public static final String SIGNATURE_KEY = "signature=";
    /**
     * Each parameter comes in two forms: one ending in '=', ready for a query string such as
     * signature=abc, and a bare name for use where the name and the value are kept apart.
     */
    public static final String SIGNATURE_KEY1 = "signature";
    public static final String APIKEY_KEY = "apiKey=";
    public static final String APIKEY_KEY1 = "apiKey";

    /**
     * Has no trailing slash, while every endpoint path below starts with one, so joining the root
     * with CUSTOMER_ACCOUNT_DETAILS gives /api-gateway/myaccount/v1.0/customer/account/.
     */
    public static final String API_ROOT_PATH = "/api-gateway/myaccount/v1.0";

    /**
     * Paths ending in '/' leave room for a further segment to be appended; those without one, such
     * as GET_CUSTOMER and LAST_PAYMENT_PROFILE, are complete as they stand.
     */
    public static final String CUSTOMER_ACCOUNT_DETAILS = "/customer/account/";
    public static final String CUSTOMER_ACCOUNT_SET_TOP_BOX = "/customer/account/service/tv/setTopBoxes/";
    public static final String CUSTOMER_ACCOUNT_GARVOTRO_ID = "/customer/account/id/";
    public static final String GET_CUSTOMER = "/customer";
    public static final String LAST_PAYMENT_PROFILE = "/customer/account/payment/lastPaymentProfile";
    public static final String CUSTOMER_DETAILS = "/customer/";
    public static final String BSB_VALIDATION = "/customer/account/payment/bsb/";
    /**
     * These two hold the same string, so the path alone cannot tell them apart and they would
     * collide as map keys.
     */
    public static final String GET_DIRECT_DEBIT_INFO = "/customer/account/payment/directDebit/";
    public static final String SETUP_DIRECT_DEBIT = "/customer/account/payment/directDebit/";
    public static final String CUSTOMER_USER_PROFILE = "/customer/userProfile/";
    public static final String BILLING_HISTORY = "/customer/account/payment/billing/history/";
    public static final String PAYMENT_HISTORY = "/customer/account/payment/history/";
    public static final String BILL_SUMMARY = "/customer/account/summary/";

    public static final String GARVOTRO_CONTACT = "/content/dam/garvotro/myfoxtel/scripts/garvotroContact.json";
    public static final String HOME_SCREEN_TEMPLATE_URL = "/content/homepage/";

    public static final String TV_PACKAGE_DETAILS = "/customer/account/service/tv/packs/";
    public static final String BROADBAND_PACKAGE_DETAILS = "/customer/account/service/broadband/";
    public static final String PHONE_PACKAGE_DETAILS = "/customer/account/service/phone/";

    public static final String ON_DEMAND_BO = "/onDemand/payPerView/BO";
    public static final String ON_DEMAND_AO = "/onDemand/payPerView/AO";
    public static final String ON_DEMAND_ME = "/onDemand/payPerView/ME";

    public static final String STORE_PURCHASE_ONDEMAND = "/customer/account/purchase/onDemand/";
    public static final String STORE_CANCEL_PURCHASE_ONDEMAND = "/customer/account/purchase/onDemand/cancel/";
    public static final String ONE_OFF_PAYMENT = "/customer/account/payment/oneOffPayment";

    /**
     * Each secure path is the matching plain path with /secure in front; for example, "/secure" +
     * ONE_OFF_PAYMENT equals ONE_OFF_PAYMENT_SECURE. None of them is a key in the lookup table
     * below.
     */
    public static final String CUSTOMER_ACCOUNT_DETAILS_SECURE = "/secure/customer/account/";
    public static final String BILLING_HISTORY_SECURE = "/secure/customer/account/payment/billing/history/";
    public static final String LASTPAYMENT_PROFILE_SECURE = "/secure/customer/account/payment/lastPaymentProfile";
    public static final String SETUP_DIRECT_DEBIT_SECURE = "/secure/customer/account/payment/directDebit/";
    public static final String STORE_PURCHASE_ONDEMAND_SECURE = "/secure/customer/account/purchase/onDemand/";
    public static final String STORE_CANCEL_PURCHASE_ONDEMAND_SECURE = "/secure/customer/account/purchase/onDemand/cancel/";
    public static final String ONE_OFF_PAYMENT_SECURE = "/secure/customer/account/payment/oneOffPayment";

    /*----------------------------------------------------------------------------------------*/
    /*                                   Array Constants                                      */
    /*----------------------------------------------------------------------------------------*/
    public static final HashMap<String, String> OFFLINE_ENDPOINT_KEY_MAP = new HashMap<>();

    /**
     * Runs once when the class loads. Lookup uses String equality on the whole key, so
     * BILL_SUMMARY with an account id appended, or any secure path, returns null.
     */
    static
    {
        OFFLINE_ENDPOINT_KEY_MAP.put(BILLING_HISTORY, "BILLING_HISTORY");
        OFFLINE_ENDPOINT_KEY_MAP.put(TV_PACKAGE_DETAILS, "TV_PACKAGE_DETAILS");
        OFFLINE_ENDPOINT_KEY_MAP.put(PAYMENT_HISTORY, "PAYMENT_HISTORY");
        OFFLINE_ENDPOINT_KEY_MAP.put(BROADBAND_PACKAGE_DETAILS, "BROADBAND_PACKAGE_DETAILS");
        OFFLINE_ENDPOINT_KEY_MAP.put(PHONE_PACKAGE_DETAILS, "PHONE_PACKAGE_DETAILS");
        OFFLINE_ENDPOINT_KEY_MAP.put(BILL_SUMMARY, "BILL_SUMMARY");
        // The value LASTPAYMENT_PROFILE is spelled differently from the field name
        // LAST_PAYMENT_PROFILE, so any code matching on these values must use this spelling.
        OFFLINE_ENDPOINT_KEY_MAP.put(LAST_PAYMENT_PROFILE, "LASTPAYMENT_PROFILE");
        OFFLINE_ENDPOINT_KEY_MAP.put(ON_DEMAND_BO, "ON_DEMAND_BO");
        OFFLINE_ENDPOINT_KEY_MAP.put(ON_DEMAND_ME, "ON_DEMAND_ME");
        OFFLINE_ENDPOINT_KEY_MAP.put(ON_DEMAND_AO, "ON_DEMAND_AO");
    }
}
