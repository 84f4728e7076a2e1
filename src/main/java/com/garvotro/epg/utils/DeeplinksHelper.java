/*
 * Routes incoming intents to app screens by the path of their URI. Exact paths either go through
 * NavigationUtil with a destination code converted to a string, or select a bottom navigation tab.
 * The garvotro-first path requires a signed-in user; anyone else is sent to the login screen,
 * started for a result. Other paths fall back to segment checks: a store segment opens a store
 * item named by the last segment, and a stretchRewards segment passes on whatever follows that
 * segment.
 */
package com.garvotro.epg.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.garvotro.epg.ui.authentication.login.MyGarvotroLoginAuthActivity;
import com.garvotro.epg.ui.home.NavigationUtil;
import com.garvotro.epg.ui.main.DirectDeepLinkNavigationbyBottom;
import com.garvotro.epg.ui.main.MainActivity;

import org.apache.commons.lang3.StringUtils;

public class DeeplinksHelper {


    public static final String DEEP_LINK_MESSAGE = "/my-garvotro/message";
    public static final String DEEP_LINK_HOME = "/my-garvotro/home";
    public static final String DEEP_LINK_STORE = "/my-garvotro/store";
    public static final String DEEP_LINK_BILLS = "/my-garvotro/billing";
    public static final String DEEP_LINK_BROADBAND = "/my-garvotro/broadband";
    public static final String DEEP_LINK_TV_PACKS = "/my-garvotro/tv-packs";
    public static final String DEEP_LINK_SETTINGS = "/my-garvotro/settings";
    public static final String DEEP_LINK_SUPPORT = "/my-garvotro/support";
    public static final String DEEP_LINK_TV_GUIDE = "/my-garvotro/tv-guide";
    public static final String DEEP_LINK_REMOTES = "/my-garvotro/remotes";
    public static final String DEEP_LINK_SEGMENT = "/my-garvotro";
    public static final String DEEP_LINK_GARVOTRO_FIRST = "/my-garvotro/garvotro-first";
    public static final String DEEP_LINK_PATH_SEGMENT_STORE = "store";
    public static final String DEEP_LINK_PATH_SEGMENT_FF_STRETCH_REWARDS = "stretchRewards";

    public DeeplinksHelper() {

    }

    /**
     * Does nothing for a null intent, a non-hierarchical URI or a URI with no path. Matching is on
     * the whole path string, so a trailing slash or an extra segment falls through to the default
     * branch.
     */
    public void handleDeeplinkAndAppShortcuts(Intent intent, Activity activity) {
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null && data.isHierarchical() && data.getPath()!=null) {

                switch (data.getPath()) {
                    case DEEP_LINK_MESSAGE:
                        NavigationUtil.handleInternalActivityNavigation(Integer.toString(NavigationUtil.MESSAGE_GARVOTRO), activity, new Bundle());
                        break;
                    // The home path is recognised but triggers no navigation here.
                    case DEEP_LINK_HOME:
                        break;
                    case DEEP_LINK_STORE: {
                        DirectDeepLinkNavigationbyBottom.INSTANCE.bottomNavigationSelection(activity,Integer.toString(NavigationUtil.STORE));
                        break;
                    }
                    case DEEP_LINK_BILLS:
                        NavigationUtil.handleInternalActivityNavigation(Integer.toString(NavigationUtil.BILLING), activity);

                        break;
                    case DEEP_LINK_BROADBAND: {
                        DirectDeepLinkNavigationbyBottom.INSTANCE.bottomNavigationSelection(activity,Integer.toString(NavigationUtil.BROADBAND));
                        // check login
                        ((MainActivity) activity).checkLoginForBroadBand();
                        break;
                    }

                    case DEEP_LINK_TV_PACKS: {
                        DirectDeepLinkNavigationbyBottom.INSTANCE.bottomNavigationSelection(activity,Integer.toString(NavigationUtil.TV_PACKS));
                        break;
                    }
                    case DEEP_LINK_SETTINGS:
                        NavigationUtil.handleInternalActivityNavigation(Integer.toString(NavigationUtil.SETTINGS), activity);
                        break;
                    case DEEP_LINK_SUPPORT:
                        NavigationUtil.handleInternalActivityNavigation(Integer.toString(NavigationUtil.HELP_AND_SUPPORT), activity);
                        break;
                    case DEEP_LINK_TV_GUIDE:
                        NavigationUtil.handleInternalActivityNavigation(Integer.toString(NavigationUtil.TV_GUIDE), activity);
                        break;
                    case DEEP_LINK_REMOTES: {
                        DirectDeepLinkNavigationbyBottom.INSTANCE.bottomNavigationSelection(activity,Integer.toString(NavigationUtil.REMOTES));
                        break;
                    }

                    case DEEP_LINK_GARVOTRO_FIRST:
                        // Signed-in users navigate directly. Others get the login activity under
                        // the garvotro-first request code, so any continuation depends on that
                        // result.
                        if (Utility.isUserLoggedIn((activity))) {
                            NavigationUtil.handleInternalActivityNavigation(Integer.toString(NavigationUtil.GARVOTRO_FIRST), activity);
                        } else {
                            activity.startActivityForResult(new Intent(activity, MyGarvotroLoginAuthActivity.class), MyGarvotroLoginAuthActivity.REQUEST_CODE_DO_LOGIN_DEEPLINK_GARVOTRO_FIRST);
                        }

                        break;

                    default:
                        // Example: /my-garvotro/store/abc matches no case, but it contains the
                        // store segment, so "11:abc" is navigated. /my-garvotro/store itself
                        // matches the exact case above instead.
                        if (data.getPathSegments().contains(DEEP_LINK_PATH_SEGMENT_STORE)) {
                            // Skips navigation when the last segment is empty or missing.
                            if(!StringUtils.isEmpty(data.getLastPathSegment())) {
                                String deeplinkPath = "11:" + data.getLastPathSegment();
                                NavigationUtil.handleInternalActivityNavigation(deeplinkPath, activity);
                            }
                        }else if(data.getPathSegments().contains(DEEP_LINK_PATH_SEGMENT_FF_STRETCH_REWARDS)){
                            // open ff page
                            if (Utility.isUserLoggedIn(activity)) {
                                // Example: a scheme-specific part ending in /stretchRewards/a/b
                                // yields "a/b", so the destination becomes the garvotro-first
                                // code, a colon, then "a/b".
                                NavigationUtil.handleInternalActivityNavigation(NavigationUtil.GARVOTRO_FIRST + ":" + getStretchUrlFromData(data.getSchemeSpecificPart()), activity);
                            } else {
                                activity.startActivityForResult(new Intent(activity, MyGarvotroLoginAuthActivity.class), MyGarvotroLoginAuthActivity.REQUEST_CODE_DO_LOGIN_DEEPLINK_GARVOTRO_FIRST);
                            }
                        }

                }
            }
        }
    }




    /**
     * Returns the text after "stretchRewards/", or null when the path lacks that segment. Any
     * exception, such as a null intent or URI, also yields null.
     */
    public String getStretchRewardsUrl(Intent intent){
        String terms = null;
        try {
            Uri data = intent.getData();
            if(data.getPathSegments().contains(DEEP_LINK_PATH_SEGMENT_FF_STRETCH_REWARDS)){
                terms = getStretchUrlFromData(data.getSchemeSpecificPart());
            }
        }catch (Exception e){/*Do nothing*/}

        return terms;
    }

    /**
     * Splitting with limit 2 keeps everything after the first marker, including further slashes.
     * If the marker is absent, index 1 throws and the empty string is returned.
     */
    private String getStretchUrlFromData(String schemeSpecificPart){
        String terms = "";
        try {
            terms =  schemeSpecificPart.split(DEEP_LINK_PATH_SEGMENT_FF_STRETCH_REWARDS+"/",2)[1];
        }catch (Exception e){}
        return terms;
    }

}
