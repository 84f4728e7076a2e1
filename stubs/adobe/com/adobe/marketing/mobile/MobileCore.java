/*
 * Stand-in for the Adobe Experience Platform Mobile SDK 1.x, which no registry here serves.
 * Nothing is sent anywhere: the core keeps the application and the app id, accepts the
 * tracking and lifecycle calls and writes them to the log at DEBUG or VERBOSE.
 */
package com.adobe.marketing.mobile;

import android.app.Application;
import android.util.Log;

import java.util.Map;

public final class MobileCore {
    static final String TAG = "AdobeStandIn";

    private static Application application;
    private static LoggingMode logLevel = LoggingMode.ERROR;
    private static String appId;

    private MobileCore() {
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static void setLogLevel(LoggingMode mode) {
        logLevel = mode;
    }

    public static void configureWithAppID(String id) {
        appId = id;
        log("configured with app id " + id);
    }

    /** Starts the registered extensions: the callback gets the configured app id. */
    public static void start(AdobeCallback callback) {
        if (callback != null) {
            callback.call(appId);
        }
    }

    public static void trackAction(String action, Map<String, String> contextData) {
        log("action " + action + " " + contextData);
    }

    public static void trackState(String state, Map<String, String> contextData) {
        log("state " + state + " " + contextData);
    }

    public static void lifecycleStart(Map<String, String> additionalContextData) {
        log("lifecycle start " + additionalContextData);
    }

    public static void lifecyclePause() {
        log("lifecycle pause");
    }

    static void checkRegistration(String extension) throws InvalidInitException {
        if (application == null) {
            throw new InvalidInitException(extension + " registered before MobileCore.setApplication");
        }
        log(extension + " registered");
    }

    static void log(String message) {
        if (logLevel == LoggingMode.DEBUG || logLevel == LoggingMode.VERBOSE) {
            Log.d(TAG, message);
        }
    }
}
