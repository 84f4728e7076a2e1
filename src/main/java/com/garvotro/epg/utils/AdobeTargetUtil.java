/*
 * Prefetches Adobe Target content for the home screen in one batch.
 * prefetchAdobeTargetLocationsForHome fills a shared list with the fixed logged-out locations
 * first, then the indexed carousel locations for the logged-in state. It hands that list to
 * Target.prefetchContent, with onPrefetchResult as the callback. Every request, and the batch
 * itself, gets its own TargetParameters from getTargetParameter, which carries the at_property
 * mbox parameter. The only runtime choice is device form: a tablet gets the portrait tablet
 * background location, anything else gets the portrait phone one.
 */
package com.garvotro.epg.utils;

import android.content.Context;

import com.adobe.marketing.mobile.Target;
import com.adobe.marketing.mobile.TargetParameters;
import com.adobe.marketing.mobile.TargetPrefetch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AdobeTargetUtil {
    private static final String TAG = "AdobeTargetUtil";

    public static final String TARGET_LOCATION_ONBOARDING_CONTENT_MBOX = "mfa-onboarding-content-mbox";

    /**
     * These three names, like the onboarding and shop mbox names around them, are public constants
     * only. No method in this class prefetches them.
     */
    public static final String TARGET_LOCATION_REMOTE_RECORD_MBOX = "mfa-record-voc-mbox";
    public static final String TARGET_LOCATION_REMOTE_RECORD_SEND_MBOX = "mfa-confirm-mbox";
    public static final String TARGET_LOCATION_REMOTE_RECORD_SEND_CLICK_ACTION = "mfaVocRecord";

    public static final String TARGET_LOCATION_SHOP_CAROUSEL_CONTENT_MBOX = "mfa-shop-carousel-content-mbox";

    /**
     * Each %d is filled by String.format with the 1-based carousel index, so item 1 gives
     * "myGarvotro_carousel1Image1". Of the four background variants, prefetching requests only
     * Image2 on tablets and Image1 otherwise.
     */
    public static final String TARGET_LOCATION_HOME_LOGIN_BG_PHONE_PORTRAIT = "myGarvotro_carousel%dImage1";
    public static final String TARGET_LOCATION_HOME_LOGIN_BG_TABLET_PORTRAIT = "myGarvotro_carousel%dImage2";
    public static final String TARGET_LOCATION_HOME_LOGIN_BG_TABLET_LANDSCAPE = "myGarvotro_carousel%dImage3";
    public static final String TARGET_LOCATION_HOME_LOGIN_BG_PHONE_SMALL_PORTRAIT = "myGarvotro_carousel%dImage4";
    public static final String TARGET_LOCATION_HOME_LOGIN_TITLE = "myGarvotro_carousel%dTitle";
    public static final String TARGET_LOCATION_HOME_LOGIN_DESCRIPTION = "myGarvotro_carousel%dDescription";
    public static final String TARGET_LOCATION_HOME_LOGIN_PRIMARY_BUTTON_TEXT = "myGarvotro_carousel%dPrimaryButtonText";
    public static final String TARGET_LOCATION_HOME_LOGIN_PRIMARY_BUTTON_LINK = "myGarvotro_carousel%dPrimaryButtonLink";
    public static final String TARGET_LOCATION_HOME_LOGIN_PRIMARY_BUTTON_IS_INTERNAL = "myGarvotro_carousel%dPrimaryButtonIsInternalLink";
    public static final String TARGET_LOCATION_HOME_LOGIN_PRIMARY_BUTTON_URL = "myGarvotro_carousel%dPrimaryButtonUrl";
    public static final String TARGET_LOCATION_HOME_LOGIN_SECONDARY_BUTTON_TEXT = "myGarvotro_carousel%dSecondaryButtonText";
    public static final String TARGET_LOCATION_HOME_LOGIN_SECONDARY_BUTTON_LINK = "myGarvotro_carousel%dSecondaryButtonLink";
    public static final String TARGET_LOCATION_HOME_LOGIN_SECONDARY_BUTTON_IS_INTERNAL = "myGarvotro_carousel%dSecondaryButtonIsInternalLink";
    public static final String TARGET_LOCATION_HOME_LOGIN_PROGRAM_CONTENT_TEXT = "myGarvotro_carousel%dprogramContentText";
    public static final String TARGET_LOCATION_HOME_LOGIN_PROGRAM_CONTENT_IMAGE = "myGarvotro_carousel%dprogramContentImage";
    public static final String TARGET_LOCATION_HOME_LOGIN_HBO_CONTENT_TEXT = "myGarvotro_carousel%dhboContentText";
    public static final String TARGET_LOCATION_HOME_LOGIN_HBO_CONTENT_IMAGE = "myGarvotro_carousel%dhboContentImage";
    public static final String TARGET_LOCATION_HOME_LOGIN_TERMS = "myGarvotro_carousel%dTerms";

    /**
     * Logged-out names have no index and are passed to TargetPrefetch unchanged. As with the
     * carousel, only the Image2 (tablet) or Image1 (phone) background is prefetched.
     */
    public static final String TARGET_LOCATION_HOME_LOGOUT_BG_PHONE_PORTRAIT = "myGarvotro_homepageScreenImage1";
    public static final String TARGET_LOCATION_HOME_LOGOUT_BG_PHONE_SMALL_PORTRAIT = "myGarvotro_homepageScreenImage4";
    public static final String TARGET_LOCATION_HOME_LOGOUT_BG_TABLET_PORTRAIT = "myGarvotro_homepageScreenImage2";
    public static final String TARGET_LOCATION_HOME_LOGOUT_BG_TABLET_LANDSCAPE = "myGarvotro_homepageScreenImage3";
    public static final String TARGET_LOCATION_HOME_LOGOUT_TITLE = "myGarvotro_homepageScreenTitle";
    public static final String TARGET_LOCATION_HOME_LOGOUT_DESCRIPTION = "myGarvotro_homepageScreenDescription";
    public static final String TARGET_LOCATION_HOME_LOGOUT_PRIMARY_BTN_TEXT = "myGarvotro_homepageScreenPrimaryButtonText";
    public static final String TARGET_LOCATION_HOME_LOGOUT_PRIMARY_BTN_LINK = "myGarvotro_homepageScreenPrimaryButtonLink";
    public static final String TARGET_LOCATION_HOME_LOGOUT_PRIMARY_BTN_IS_INTERNAL_LINK = "myGarvotro_homepageScreenPrimaryButtonIsInternalLink";
    public static final String TARGET_LOCATION_HOME_LOGOUT_PRIMARY_BTN_URL = "myGarvotro_homepageScreenPrimaryButtonUrl";
    public static final String TARGET_LOCATION_HOME_LOGOUT_SECONDARY_BTN_TEXT = "myGarvotro_homepageScreenSecondaryButtonText";
    public static final String TARGET_LOCATION_HOME_LOGOUT_SECONDARY_BTN_LINK = "myGarvotro_homepageScreenSecondaryButtonLink";
    public static final String TARGET_LOCATION_HOME_LOGOUT_SECONDARY_BTN_IS_INTERNAL_LINK = "myGarvotro_homepageScreenSecondaryButtonIsInternalLink";
    public static final String TARGET_LOCATION_HOME_LOGOUT_PROGRAM_CONTENT_TEXT = "myGarvotro_programContentText";
    public static final String TARGET_LOCATION_HOME_LOGOUT_PROGRAM_CONTENT_IMAGE = "myGarvotro_programContentImage";
    public static final String TARGET_LOCATION_HOME_LOGOUT_HBO_CONTENT_TEXT = "myGarvotro_hboContentText";
    public static final String TARGET_LOCATION_HOME_LOGOUT_HBO_CONTENT_IMAGE = "myGarvotro_hboContentImage";
    public static final String TARGET_LOCATION_HOME_LOGOUT_TERMS = "myGarvotro_homepageScreenTerms";

    /**
     * Key under which getMboxParams stores the property token. Target receives it as an mbox
     * parameter with every prefetch built here.
     */
    public static final String MBOX_PARAM_AT_PROPERTY = "at_property";
    public static final String MBOX_PARAM_THIRDPARTY_ID = "thirdPartyId";

    /**
     * Builds a new HashMap on each call, so no two TargetParameters built by getTargetParameter
     * share one map instance.
     */
    private static Map<String, String> getMboxParams() {
        Map<String, String> mboxParams = new HashMap<>();
        mboxParams.put(MBOX_PARAM_AT_PROPERTY, "YOUR_AT_PROPERTY_TOKEN");
        return mboxParams;
    }

    /**
     * Called once per TargetPrefetch and once more for the batch, so every request carries the
     * same at_property parameter. Changing the map in getMboxParams changes all of them.
     */
    public static TargetParameters getTargetParameter() {
        final TargetParameters.Builder builder = new TargetParameters.Builder();
        builder.parameters(getMboxParams());
        return builder.build();
    }

    /**
     * Builds the complete location list before making a single prefetch call. With
     * carouselItemCount 3, the list holds 13 logged-out entries plus 3 × 12 carousel entries, 49
     * in all. A count of zero or less adds no carousel entries, so only the 13 logged-out ones are
     * sent.
     */
    public static void prefetchAdobeTargetLocationsForHome(Context context, int carouselItemCount) {
        final ArrayList<TargetPrefetch> prefetchedMboxes = new ArrayList<>();

        // Both helpers append to the same list, so logged-out entries always come before carousel
        // entries in the request.
        prefetchAdobeTargetLocationsForLogOutStateForHome(prefetchedMboxes, context);
        prefetchAdobeTargetLocationsForLogInStateForHome(prefetchedMboxes, context, carouselItemCount);

        // The method reference matches the callback's single String argument, which
        // onPrefetchResult receives from the library.
        Target.prefetchContent(prefetchedMboxes, getTargetParameter(), AdobeTargetUtil::onPrefetchResult);
    }

    /**
     * Appends twelve TargetPrefetch entries per carousel item, for items 1 through
     * carouselItemCount. That is eleven text, link and image locations plus one device-specific
     * background.
     */
    private static void prefetchAdobeTargetLocationsForLogInStateForHome(List<TargetPrefetch> prefetchedMboxes, Context context, int carouselItemCount) {
        // The index starts at 1 and includes carouselItemCount, matching the 1-based %d names.
        // With a count of 2, it produces the carousel1 and carousel2 sets.
        for (int i = 1; i <= carouselItemCount; i++) {
            // Locale.ENGLISH keeps the index in ASCII digits, so item 2 becomes
            // "myGarvotro_carousel2Title". A default locale with other digit shapes would produce a
            // location name that does not match.
            prefetchedMboxes.add(new TargetPrefetch(String.format(Locale.ENGLISH, AdobeTargetUtil.TARGET_LOCATION_HOME_LOGIN_TITLE, i), getTargetParameter()));
            prefetchedMboxes.add(new TargetPrefetch(String.format(Locale.ENGLISH, AdobeTargetUtil.TARGET_LOCATION_HOME_LOGIN_DESCRIPTION, i), getTargetParameter()));
            prefetchedMboxes.add(new TargetPrefetch(String.format(Locale.ENGLISH, AdobeTargetUtil.TARGET_LOCATION_HOME_LOGIN_PRIMARY_BUTTON_TEXT, i), getTargetParameter()));
            prefetchedMboxes.add(new TargetPrefetch(String.format(Locale.ENGLISH, AdobeTargetUtil.TARGET_LOCATION_HOME_LOGIN_PRIMARY_BUTTON_LINK, i), getTargetParameter()));
            prefetchedMboxes.add(new TargetPrefetch(String.format(Locale.ENGLISH, AdobeTargetUtil.TARGET_LOCATION_HOME_LOGIN_PRIMARY_BUTTON_IS_INTERNAL, i), getTargetParameter()));
            prefetchedMboxes.add(new TargetPrefetch(String.format(Locale.ENGLISH, AdobeTargetUtil.TARGET_LOCATION_HOME_LOGIN_SECONDARY_BUTTON_TEXT, i), getTargetParameter()));
            prefetchedMboxes.add(new TargetPrefetch(String.format(Locale.ENGLISH, AdobeTargetUtil.TARGET_LOCATION_HOME_LOGIN_SECONDARY_BUTTON_LINK, i), getTargetParameter()));
            prefetchedMboxes.add(new TargetPrefetch(String.format(Locale.ENGLISH, AdobeTargetUtil.TARGET_LOCATION_HOME_LOGIN_SECONDARY_BUTTON_IS_INTERNAL, i), getTargetParameter()));
            prefetchedMboxes.add(new TargetPrefetch(String.format(Locale.ENGLISH, AdobeTargetUtil.TARGET_LOCATION_HOME_LOGIN_PROGRAM_CONTENT_TEXT, i), getTargetParameter()));
            prefetchedMboxes.add(new TargetPrefetch(String.format(Locale.ENGLISH, AdobeTargetUtil.TARGET_LOCATION_HOME_LOGIN_PROGRAM_CONTENT_IMAGE, i), getTargetParameter()));
            prefetchedMboxes.add(new TargetPrefetch(String.format(Locale.ENGLISH, AdobeTargetUtil.TARGET_LOCATION_HOME_LOGIN_TERMS, i), getTargetParameter()));

            // Checked on every iteration. Tablets get Image2, others get Image1; the landscape
            // (Image3) and small phone (Image4) variants are never requested here.
            if (ViewUtil.isTablet(context.getResources())) {
                prefetchedMboxes.add(new TargetPrefetch(String.format(Locale.ENGLISH, AdobeTargetUtil.TARGET_LOCATION_HOME_LOGIN_BG_TABLET_PORTRAIT, i), getTargetParameter()));
            } else {
                prefetchedMboxes.add(new TargetPrefetch(String.format(Locale.ENGLISH, AdobeTargetUtil.TARGET_LOCATION_HOME_LOGIN_BG_PHONE_PORTRAIT, i), getTargetParameter()));
            }
        }
    }

    /**
     * Appends thirteen entries to the caller's list: twelve fixed locations, then one
     * device-specific background. The list is only mutated, so the caller owns the order and the
     * final send.
     */
    private static void prefetchAdobeTargetLocationsForLogOutStateForHome(List<TargetPrefetch> prefetchedMboxes, Context context) {
        prefetchedMboxes.add(new TargetPrefetch(TARGET_LOCATION_HOME_LOGOUT_TITLE, getTargetParameter()));
        prefetchedMboxes.add(new TargetPrefetch(TARGET_LOCATION_HOME_LOGOUT_TITLE, getTargetParameter()));
        prefetchedMboxes.add(new TargetPrefetch(TARGET_LOCATION_HOME_LOGOUT_DESCRIPTION, getTargetParameter()));
        prefetchedMboxes.add(new TargetPrefetch(TARGET_LOCATION_HOME_LOGOUT_PRIMARY_BTN_TEXT, getTargetParameter()));
        prefetchedMboxes.add(new TargetPrefetch(TARGET_LOCATION_HOME_LOGOUT_PRIMARY_BTN_LINK, getTargetParameter()));
        prefetchedMboxes.add(new TargetPrefetch(TARGET_LOCATION_HOME_LOGOUT_PRIMARY_BTN_IS_INTERNAL_LINK, getTargetParameter()));
        prefetchedMboxes.add(new TargetPrefetch(TARGET_LOCATION_HOME_LOGOUT_SECONDARY_BTN_TEXT, getTargetParameter()));
        prefetchedMboxes.add(new TargetPrefetch(TARGET_LOCATION_HOME_LOGOUT_SECONDARY_BTN_LINK, getTargetParameter()));
        prefetchedMboxes.add(new TargetPrefetch(TARGET_LOCATION_HOME_LOGOUT_SECONDARY_BTN_IS_INTERNAL_LINK, getTargetParameter()));
        prefetchedMboxes.add(new TargetPrefetch(TARGET_LOCATION_HOME_LOGOUT_PROGRAM_CONTENT_TEXT, getTargetParameter()));
        prefetchedMboxes.add(new TargetPrefetch(TARGET_LOCATION_HOME_LOGOUT_PROGRAM_CONTENT_IMAGE, getTargetParameter()));
        prefetchedMboxes.add(new TargetPrefetch(TARGET_LOCATION_HOME_LOGOUT_TERMS, getTargetParameter()));

        // Same device test as the carousel loop. The tablet portrait name is used on tablets and
        // the phone portrait name otherwise; the landscape and small phone names are left out.
        if (ViewUtil.isTablet(context.getResources())) {
            prefetchedMboxes.add(new TargetPrefetch(TARGET_LOCATION_HOME_LOGOUT_BG_TABLET_PORTRAIT, getTargetParameter()));
        } else {
            prefetchedMboxes.add(new TargetPrefetch(TARGET_LOCATION_HOME_LOGOUT_BG_PHONE_PORTRAIT, getTargetParameter()));
        }
    }

    // The prefetch result is ignored.
    public static void onPrefetchResult(final String error) {
    }
}
