/*
 * Holds the web addresses the app opens as string constants, fixed once when the class is first
 * loaded. Most join the configured web content host from AppConfig with a path and tracking query;
 * the rest are full addresses or a bare path. Static initializers run at class load, so
 * AppConfig.getInstance() has to return a configured host before any member here is first read. A
 * later change to that host does not reach these values.
 */
package com.garvotro.epg.constant;

import config.AppConfig;

/**
 * All members are static; the class keeps no instance state, and every constant is built in
 * declaration order during class initialization.
 */
public class Urls {

    /**
     * Host-based constants are built by string concatenation, so a null webContentHost gives an
     * address starting with the text "null" rather than an exception at this point.
     */
    public static final String URL_HELP_SUPPORT_CONTACT_US_URL = getWebContentHost() + "/about/contact.html";
    public static final String URL_DOMESTIC_FAMILY_VIOLANCE_URL = getWebContentHost() + "/about/domestic-family-violence.html";
    /**
     * These help-site addresses are complete on their own and do not depend on the configured
     * host; each keeps the isWrapper=true query.
     */
    public static final String SUPPORT_PRODUCT_N_FEATURES_WEBPAGE = "https://help.company.example/sub-section/32662084976285/32662100883101/creating-a-company-id?isWrapper=true";
    public static final String SUPPORT_TV_APP_EXTRAS_WEBPAGE = "https://help.company.example/sub-section/32662084976285/32662093638173/mycompany-app?isWrapper=true";
    public static final String SUPPORT_BILLING_PAYMENTS = "https://help.company.example/sub-section/32662131418781/32662099911709/payment-options?isWrapper=true";

    /**
     * Carries registration tracking parameters; GARVOTRO_ID_REGISTER_GARVOTRO_WEBPAGE further down
     * points at the same path without them, and the two forgotten-credential links below pair up
     * the same way.
     */
    public static final String REGISTER_GARVOTRO_WEBPAGE = getWebContentHost() + "/register.html?icid=maa_garvotro_id_registration&utm_source=maa&utm_medium=app&utm_campaign=register";
    public static final String FORGET_PASSWORD_WEBPAGE = getWebContentHost() + "/login/forgot/forgot-password-email-check.html?icid=quicklinks_forgot_password_email_check";
    public static final String FORGET_USERNAME_WEBPAGE = getWebContentHost() + "/login/forgot/forgot-username.html?icid=maa_forgot_username&utm_source=maa&utm_medium=app&utm_campaign=forgot_username";
    public static final String URL_SEARCH_HELP = "https://help.company.example/?isWrapper=true";


    public static final String URL_CHECK_SIGNAL = "https://help.company.example/sub-section/32662120238365/32662163007005/outages-and-no-signal-errors?isWrapper=true";

    public static final String ACTIVE_USER_NO_BROADBAND_BUNDLE_LINK =
            getWebContentHost() + "/my-account/my-package/broadband/bundles.html?icid=maa_app_broadbandbundle&utm_source=maa&utm_medium=app&utm_campaign=bb_brodbandbundle";
    public static final String ACTIVE_USER_ACTIVE_BROADBAND_BUNDLE_LINK = getWebContentHost() + "/my-account/my-package/extras/checkout/garvotro-hub.html";
    public static final String NEW_BROADBAND_EXPLORE_BUNDLE_LINK =
            getWebContentHost() + "/shop/upgrade/broadband-bundles/bundles.html?icid=maa_bb_new&utm_source=maa&utm_medium=app&utm_campaign=bb_new";
    public static final String BROADBAND_UPGRADE_LINK =
            getWebContentHost() + "/my-account/my-package/broadband/manage-my-broadband.html?icid=maa_bb_upgrade&utm_source=maa&utm_medium=app&utm_campaign=bb_upgrade";
    public static final String NEW_PHONE_EXPLORE_BUNDLE_LINK =
            getWebContentHost() + "/shop/broadband-bundles.html?icid=maa_phone_bundles&utm_source=maa&utm_medium=app&utm_campaign=phone_bundles";

    /**
     * Three literals joined at compile time, with the part after # kept in the address so the page
     * opens at that section.
     */
    public static final String SMART_CARD_URL =
            "https://help.company.example/sub-section/32662084976285/32662100883101/"
                    + "finding-my-account-details?isWrapper=true"
                    + "#article-how-do-i-find-my-smartcard-or-serial-number";
    /**
     * Only a path, with no host, so a caller has to put a host in front of it before it can be
     * opened.
     */
    public static final String MY_ACCOUNT_BILL_PREFERENCE = "/my-account/profile-settings/bill-preference.html";
    public static final String ACCESSORIES_EBAY_URL = "http://stores.ebay.com.au/companyshop/";

    /**
     * Ends with an empty tvpkg_src= parameter for the caller to fill. Appending "abc" gives
     * "...&tvpkg_src=abc"; used unchanged, the parameter is sent empty.
     */
    public static final String CHANGE_THIS_PACK_HTML_PAGE_URL =
            getWebContentHost() + "/my-account/my-package/tv/change-my-package/check.html?tab=tab1.html&icid=maa_tvpkg_chg_downgrade&utm_source=maa&utm_medium=app&utm_campaign=tvpkg_chg_downgrade&tvpkg_src=";
    /**
     * Same page and trailing tvpkg_src= as CHANGE_THIS_PACK_HTML_PAGE_URL, differing only in the
     * icid and campaign values.
     */
    public static final String ADD_THIS_PACK_HTML_PAGE_URL =
            getWebContentHost() + "/my-account/my-package/tv/change-my-package/check.html?tab=tab1.html&icid=maa_tvpkg_chg&utm_source=maa&utm_medium=app&utm_campaign=tvpkg_chg&tvpkg_src=";


    public static final String URL_HELP_SUPPORT_ACCOUNT_BILLING_URL = "https://help.company.example/sub-section/32662131418781/32662118580893/viewing-my-bill?isWrapper=true";
    public static final String URL_HELP_SUPPORT_MOVING_HOME_URL = "https://help.company.example/sub-section/32662145301917/32952535020957/moving-address?isWrapper=true";

    public static final String ACCESSORIES_IN_APP_URL = getWebContentHost() + "/my-account/my-package/extras/remotes.html?icid=maa_online_accessories&utm_source=maa&utm_medium=app&utm_campaign=accessories";

    /**
     * Opens the same check.html page as the pack links, but without the tab parameter or a
     * trailing value to append.
     */
    public static final String STB_UPGRADE_LINK =
            getWebContentHost() + "/my-account/my-package/tv/change-my-package/check.html?icid=maa_stb_upgrade&utm_source=maa&utm_medium=app&utm_campaign=stb_upgrade";
    public static final String HARDSHIP_POPLICY_LINK = getWebContentHost() + "/about/legal-stuff/financial-hardship-policy.html";

    /*
     * User is able to Make a card payment.
     * */
    public static final String PCI_BILLING_MAKE_PAYMENT_WITH_CARD =
            getWebContentHost() + "/my-account/bills-payments/pay-my-bill.html?icid=maa_pci_billing_MP&utm_source=maa&utm_medium=app&utm_campaign=pci_billing_MP";

    /**
     * Ends with utm_notification_type=, left for the caller to complete with the notification
     * type. Unlike PCI_BILLING_MAKE_PAYMENT_WITH_CARD, it carries no icid.
     */
    public static final String PCI_BILLING_MAKE_PAYMENT_WITH_CARD_FROM_NOTIFICATION = getWebContentHost()
            + "/my-account/bills-payments/pay-my-bill.html?utm_source=maa&utm_medium=app&utm_campaign=myaccount_pushnotification&utm_notification_type=";

    /*
     * User is able to manage direct debit with card.
     * */
    public static final String PCI_BILLING_MANAGE_DIRECT_DEBIT_WITH_CARD =
            getWebContentHost() + "/my-account/bills-payments.html?openDD=true&icid=maa_pci_billing_manage_DD&utm_source=maa&utm_medium=app&utm_campaign=pci_billing_manage_DD";

    /**
     * Keeps openDD=true like the non-notification version, and likewise ends with
     * utm_notification_type= for the caller to complete.
     */
    public static final String PCI_BILLING_MANAGE_DIRECT_DEBIT_WITH_CARD_FROM_NOTIFICATION = getWebContentHost()
            + "/my-account/bills-payments.html?openDD=true&utm_source=maa&utm_medium=app&utm_campaign=myaccount_pushnotification&utm_notification_type=";

    /**
     * URL_CABLE_SIGNAL and URL_LOOK_ERROR_CODE hold the same address; the satellite and
     * subscription links below go to deeper pages under that same path.
     */
    public static final String URL_CABLE_SIGNAL = "https://help.company.example/troubleshooting/on-screen-error-message?isWrapper=true";
    public static final String URL_SATELLITE_SIGNAL = "https://help.company.example/troubleshooting/on-screen-error-message/journey/1?isWrapper=true";
    public static final String URL_PICTURE_UNCLEAR = "https://help.company.example/troubleshooting/picture-issue?isWrapper=true";
    public static final String URL_REMOTE = "https://help.company.example/troubleshooting/remote-control-issue?isWrapper=true";
    public static final String URL_LOOK_ERROR_CODE = "https://help.company.example/troubleshooting/on-screen-error-message?isWrapper=true";
    public static final String URL_UPGRADE_TV_SUBS = "https://help.company.example/troubleshooting/on-screen-error-message/journey/62/article/1?isWrapper=true";

    /**
     * Reads webContentHost from AppConfig directly instead of through getWebContentHost(); both
     * read the same field during class initialization, so the results match.
     */
    public static final String GARVOTRO_FIRST_WELCOME_GIFT_REDEEM_URL =
            AppConfig.getInstance().webContentHost + "/my-account/garvotro-first.html";

    public static final String GARVOTRO_FIRST_OFFER_HUB_URL =
            AppConfig.getInstance().webContentHost + "/my-account/garvotro-first.html?icid=maa_garvotro_first_offer_hub&utm_source=maa&utm_medium=app&utm_campaign=garvotro_first_offer_hub";

    public static final String FB_GARVOTRO_LINK = "https://www.facebook.com/COMPANY";
    public static final String TWITTER_GARVOTRO_LINK = "https://twitter.com/COMPANY_Help";
    public static final String PROVIDE_FEEDBACK_URL = "https://feedback.company.example/cgi-bin/qwebcorporate.dll?idx=DMF328&Interaction_Type=welcome";

    /**
     * Carries only utm parameters and no icid, unlike most host-based links here.
     */
    public static final String MYACCOUNT_MARKETING_PREFERENCES = getWebContentHost()
            + "/my-account/preferences.html?utm_source=maa&utm_medium=app&utm_campaign=marketing_preference";

    public static final String BILLING_CHANGE_BILLING_DATE = getWebContentHost()
            + "/my-account/bills-payments/change-billing-date.html?icid=maa_changebillingdate&utm_source=maa&utm_medium=app&utm_campaign=changebillingdate";

    public static final String GARVOTRO_ID_REGISTER_GARVOTRO_WEBPAGE = getWebContentHost() + "/register.html";
    public static final String GARVOTRO_ID_FORGET_USERNAME_WEBPAGE = getWebContentHost() + "/login/forgot/forgot-username.html";
    public static final String GARVOTRO_ID_FORGET_PASSWORD_WEBPAGE = getWebContentHost() + "/login/forgot/forgot-password-email-check.html";

    public static final String SETTINGS_CONDITIONS_URL = "https://www.company.example/content/dam/company/support/pdf/company-rsta.pdf";
    public static final String SETTINGS_TERMS_URL = "https://www.company.example/content/dam/company/shared/pdf/terms-of-use.pdf";

    /**
     * Ends with a slash, so a relative image path is appended straight after it.
     */
    public static final String SYNOPSIS_PAGE_IMAGES_BASE_URL = "https://images1.resources.company.example/";

    public static final String DIRECT_DEBIT_SERVICE_AGREEMENT_URL = "https://www.company.example/content/dam/company/shared/pdf/direct-debit-service-agreement.pdf";

    public static final String ACCOUNT_DELETION_URL = getWebContentHost() + "/support/delete.html";

    /**
     * Has no trailing slash, unlike SYNOPSIS_PAGE_IMAGES_BASE_URL, so a path joined to it needs
     * its own leading slash.
     */
    public static final String TVGUIDE_CHANNEL_ICON_BASE_URL = "https://www.company.example";

    /**
     * Called by the static initializers above, so it runs once per constant during class loading.
     * Nothing is cached here; each constant keeps whatever host the config singleton held at that
     * moment.
     */
    private static String getWebContentHost(){
        return AppConfig.getInstance().webContentHost;
    }
}
