package com.garvotro.epg.data.source.remote.network;

import android.content.Context;
import android.text.TextUtils;

import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.constant.AppConfig;
import com.garvotro.epg.utils.Utility;

import constants.AppConstants;

/**
 * The signed-in session: the two cookies the sign-in sets (iPlanetDirectoryPro and DProPCookie).
 * Each is kept in the local cache under its own name as "name=value"; the iPlanetDirectoryPro
 * entry is also the login state that Utility.isUserLoggedIn reads. Logout removes both entries.
 */
public class Session {

    private Session() {
    }

    private static Context getContext() {
        return EPGApplication.getContext();
    }

    /**
     * "iPlanetDirectoryPro=&lt;token&gt;", or null when there is no session.
     */
    public static String getIPlanetDirectoryProCookie() {
        return Utility.readLocalCache(getContext(), AppConstants.LOCAL_CACHE_KEY);
    }

    /**
     * "DProPCookie=&lt;token&gt;", or null when there is no session.
     */
    public static String getDpropCookie() {
        return Utility.readLocalCache(getContext(), AppConfig.COOKIE_DPROP_TOKEN_NAME);
    }

    /**
     * Keeps a session cookie ("name=value") received from the server; other cookies are ignored.
     */
    static void saveCookie(String name, String cookie) {
        if (AppConfig.COOKIE_IPLANETDIRECTORY_PRO_TOKEN_NAME.equals(name)) {
            Utility.writeLocalCache(getContext(), AppConstants.LOCAL_CACHE_KEY, cookie);
        } else if (AppConfig.COOKIE_DPROP_TOKEN_NAME.equals(name)) {
            Utility.writeLocalCache(getContext(), AppConfig.COOKIE_DPROP_TOKEN_NAME, cookie);
        }
    }

    /**
     * The Cookie header value for a request: the session cookies joined by "; ", or null.
     */
    static String getCookieHeader() {
        String iPlanetDirectoryPro = getIPlanetDirectoryProCookie();
        String dprop = getDpropCookie();
        if (TextUtils.isEmpty(iPlanetDirectoryPro) && TextUtils.isEmpty(dprop)) {
            return null;
        }
        StringBuilder cookies = new StringBuilder();
        if (!TextUtils.isEmpty(iPlanetDirectoryPro)) {
            cookies.append(iPlanetDirectoryPro);
        }
        if (!TextUtils.isEmpty(dprop)) {
            if (cookies.length() > 0) {
                cookies.append("; ");
            }
            cookies.append(dprop);
        }
        return cookies.toString();
    }
}
