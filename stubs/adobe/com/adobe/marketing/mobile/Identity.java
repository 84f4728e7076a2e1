/*
 * Stand-in for the Adobe Experience Platform Mobile SDK 1.x: the Identity extension. It makes one
 * visitor id for the process, keeps the customer ids synced with it, and appends the visitor id to
 * URLs as a query parameter.
 */
package com.adobe.marketing.mobile;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class Identity {
    static final String VISITOR_PARAMETER = "adobe_mc";

    private static String experienceCloudId;
    private static final Map<String, String> syncedIdentifiers = new HashMap<>();

    private Identity() {
    }

    public static void registerExtension() throws InvalidInitException {
        MobileCore.checkRegistration("Identity");
    }

    private static synchronized String visitorId() {
        if (experienceCloudId == null) {
            experienceCloudId = UUID.randomUUID().toString().replace("-", "");
        }
        return experienceCloudId;
    }

    public static void getExperienceCloudId(AdobeCallback<String> callback) {
        if (callback != null) {
            callback.call(visitorId());
        }
    }

    public static void appendVisitorInfoForURL(String baseURL, AdobeCallback<String> callback) {
        if (callback == null) {
            return;
        }
        if (baseURL == null || baseURL.isEmpty()) {
            callback.call(baseURL);
            return;
        }
        String visitorInfo = "MCMID=" + visitorId() + "|TS=" + (System.currentTimeMillis() / 1000);
        callback.call(Uri.parse(baseURL).buildUpon().appendQueryParameter(VISITOR_PARAMETER, visitorInfo).build().toString());
    }

    public static synchronized void syncIdentifier(String identifierType, String identifier, VisitorID.AuthenticationState authenticationState) {
        if (identifierType == null) {
            return;
        }
        syncedIdentifiers.put(identifierType, identifier);
        MobileCore.log("synced " + identifierType + " " + authenticationState);
    }
}
