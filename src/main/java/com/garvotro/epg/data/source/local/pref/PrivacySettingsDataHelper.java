/*
 * Reads and writes two boolean tweet settings, family-friendly tweets and spoiler alerts, in the
 * "garvotroEpg" SharedPreferences file. Each getter falls back to its default when the key was
 * never written. Each setter writes with commit, so the change reaches storage before the call
 * returns. The class has only static methods and a private constructor.
 */
package com.garvotro.epg.data.source.local.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Helper class for the privacy settings
 */
public final class PrivacySettingsDataHelper {

    /*************************
     * For Twitter
     *************************/
    private static final String KEY_TWITTER_SPOILER_ALERTS = "twitterSpoilerAlerts";

    /**
     * Both defaults are true, so a fresh install, or one whose keys were cleared, reports both
     * settings as enabled.
     */
    private static final boolean DEFAULT_TWITTER_SPOILER_ALERTS = true;
    private static final String KEY_FAMILY_FRIENDLY_TWEETS = "familyFriendlyTweets";
    private static final boolean DEFAULT_FAMILY_FRIENDLY_TWEETS_SETTING = true;

    private PrivacySettingsDataHelper() {}

    public static boolean getFamilyFriendlyTweetsSetting(Context context) {
        // Both settings live in the "garvotroEpg" preference file. Renaming it or the keys loses the
        // stored choices.
        SharedPreferences prefs = context.getSharedPreferences("garvotroEpg",
                Context.MODE_PRIVATE);
        return prefs.getBoolean(KEY_FAMILY_FRIENDLY_TWEETS,
                DEFAULT_FAMILY_FRIENDLY_TWEETS_SETTING);
    }

    public static boolean getSpoilerAlertsEnabledSetting(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("garvotroEpg",
                Context.MODE_PRIVATE);
        return prefs.getBoolean(KEY_TWITTER_SPOILER_ALERTS,
                DEFAULT_TWITTER_SPOILER_ALERTS);
    }

    public static void setFamilyFriendlySetting(Context context,
                                                boolean isFamilyFriendly){
        SharedPreferences prefs = context.getSharedPreferences("garvotroEpg",
                Context.MODE_PRIVATE);
        // commit blocks the calling thread until the write finishes. Its success flag is
        // discarded, so a failed write goes unnoticed here.
        prefs.edit().putBoolean(KEY_FAMILY_FRIENDLY_TWEETS, isFamilyFriendly).commit();
    }

    public static void setSpoilerAlertsEnabledSetting(Context context,
                                                      boolean isSpoilerAlertsEnabled) {
        SharedPreferences prefs = context.getSharedPreferences("garvotroEpg",
                Context.MODE_PRIVATE);
        prefs.edit().putBoolean(KEY_TWITTER_SPOILER_ALERTS,
                isSpoilerAlertsEnabled).commit();
    }
}
