/*
 * Holds static values shared across the app: field-length limits, two-character code strings,
 * analytics and currency settings, web-view cookie scripts, cookie names, app-store links and
 * request, result and screen-type codes. Most fields are static final compile-time constants, so
 * javac copies their values into every class that reads them, and a change needs those classes
 * rebuilt. The non-final fields are read at run time instead, and two of them are built from
 * others when the class is first initialised.
 */
package com.garvotro.epg.constant;

import android.net.Uri;

/**
 * AppConfig: class to store all constant for Application
 */
public class AppConfig {

    /*----------------------------------------------------------------------------------------*/
    /*                                   Primitive Constants                                  */
    /*----------------------------------------------------------------------------------------*/

    public static final int ACCOUNT_BSB_LENGTH = 6;
    /**
     * Only a lower bound, unlike ACCOUNT_BSB_LENGTH, which shares the value 6 but names an exact
     * length.
     */
    public static final int ACCOUNT_NUMBER_MIN_LENGTH = 6;
    /**
     * With CREDIT_CARD_MAX_LENGTH this gives a window of 13 to 19 characters; the minimum must
     * stay below the maximum or no length fits both.
     */
    public static final int CREDIT_CARD_MIN_LENGTH = 13;
    public static final int CREDIT_CARD_MAX_LENGTH = 19;

    /**
     * These codes are two-character, zero-padded strings, so comparing with equals against "1"
     * instead of "01" never matches.
     */
    public static final String ERROR = "00";
    public static final String PRIMARY = "01";
    public static final String SECONDARY = "02";
    public static final String PLAY = "03";
    public static final String TELSTRA = "04";

    /**
     * These match the last path segment of RestApi.ON_DEMAND_BO, ON_DEMAND_ME and ON_DEMAND_AO, so
     * the two sets must change together.
     */
    public static final String BO_TYPE = "BO";
    public static final String ME_TYPE = "ME";
    public static final String AO_TYPE = "AO";

    /**
     * Being a static final boolean, any branch on it in another class is fixed when that class
     * compiles.
     */
    public static final boolean ENABLE_ADOBE_TARGET_AUDIENCE = true;
    /**
     * The Adobe Launch environment the analytics configuration is loaded from.
     */
    public static final String ADOBE_APP_ID = "YOUR_ADOBE_APP_ID";

    public final static String CURRENCY_VALUE = "$";
    public static final String CURRENCY_SEPARATOR = ".";
    /**
     * Held as an int, so the minimum can only be a whole amount; no fraction can be expressed
     * here.
     */
    public static final int MINIMUM_AMOUNT_TO_PAY = 5;


    /*----------------------------------------------------------------------------------------*/
    /*                                    Object Constants                                    */
    /*----------------------------------------------------------------------------------------*/

    public static long TIME_CONVERSION_FACTOR = 1000l;

    /*----------------------------------------------------------------------------------------*/
    /*                                    String Constants                                    */
    /*----------------------------------------------------------------------------------------*/

    /**
     * Script that sets the mobile realm cookie in a web view.
     */
    public static final String REMOVE_NEW_HTML_ELEMENTS = "javascript:(function() { document.cookie='realm=mobile; Path=/;'})()";
    /**
     * Sets the same cookie as REMOVE_NEW_HTML_ELEMENTS, but it starts with a semicolon and has no
     * javascript: wrapper, so it can be appended after an existing script statement.
     */
    public static final String AEM_UI_CUSTOMIZATION_COOKIE = ";document.cookie='realm=mobile; Path=/;'";

    /*----------------------------------------------------------------------------------------*/
    /*                                Application Cookie Constants                            */
    /*----------------------------------------------------------------------------------------*/
    public static final String COOKIE_DPROP_TOKEN_NAME = "DProPCookie";
    public static final String COOKIE_IPLANETDIRECTORY_PRO_TOKEN_NAME = "iPlanetDirectoryPro";


    /*----------------------------------------------------------------------------------------*/
    /*                                 Request/Result Constants                               */
    /*----------------------------------------------------------------------------------------*/

    public static final int DATA_UPDATE_RESULT_CODE = 99;

    /*----------------------------------------------------------------------------------------*/
    /*                                    Application Constants                               */
    /*----------------------------------------------------------------------------------------*/

    public static String GARVOTRO_GO_PACKAGE_ID = "au.com.garvotro.Go";
    /**
     * These fields are built from GARVOTRO_GO_PACKAGE_ID once, at class initialisation. They are not
     * final, so reassigning the package id later leaves both derived URIs pointing at the old id.
     */
    public static Uri GARVOTRO_GO_MARKET_URI = Uri.parse("market://details?id=" + GARVOTRO_GO_PACKAGE_ID);
    /**
     * Deep link into the Go app; the channel tag is appended.
     */
    public static final String GARVOTRO_GO_DEEP_LINK_PREFIX = "garvotrogo://channel/";
    /**
     * PLAY_STORE_URI_FOR_GO_APP is also concatenated once at class initialisation, so reassigning
     * this prefix or the package id afterwards does not update it.
     */
    public static String PLAY_STORE_URI = "https://play.google.com/store/apps/details?id=";
    public static String PLAY_STORE_URI_FOR_GO_APP = PLAY_STORE_URI + GARVOTRO_GO_PACKAGE_ID;


    /*----------------------------------------------------------------------------------------*/
    /*                                    Translucent Constants                                    */
    /*----------------------------------------------------------------------------------------*/

    public static final int TRANSLUCENT_ACTIVITY_TYPE1 = 1;
    public static final int TRANSLUCENT_ACTIVITY_TYPE2 = 2;
    public static final int TRANSLUCENT_ACTIVITY_TYPE3 = 3;
    public static final int TRANSLUCENT_ACTIVITY_TYPE4 = 4;
    public static final int TRANSLUCENT_ACTIVITY_TYPE5 = 5;
    public static final int TRANSLUCENT_ACTIVITY_TYPE6 = 6;
    public static final int TRANSLUCENT_ADD_REMOVE_COMPLETE_PACKAGE_ACTIVITY = 201;

    /*----------------------------------------------------------------------------------------*/
    /*                                    Step-Up Constants                                    */
    /*----------------------------------------------------------------------------------------*/

    public static final int STEP_UP_ACTIVITY_REQUEST_CODE = 90;
    /**
     * The codes 90 and 91 differ from each other and from DATA_UPDATE_RESULT_CODE (99), so a
     * result handler can tell them apart by value alone.
     */
    public static final int STEP_UP_ACTIVITY_RESULT_CODE = 91;

    /**
     * Neither flag is 0, so an int field that was never set, and so defaults to 0, matches neither
     * yes nor no.
     */
    public static final int STEP_UP_SECURITY_REQD_YES = 1;
    public static final int STEP_UP_SECURITY_REQD_NO = 2;
}
