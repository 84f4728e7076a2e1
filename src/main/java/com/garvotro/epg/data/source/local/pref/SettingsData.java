package com.garvotro.epg.data.source.local.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvotro.epg.constant.AppConfig;

import java.util.Date;

/**
 * Class provides settings data to calling method
 */
public final class SettingsData {
    public static final String YOUR_REGION_DEFAULT_OPTION = "Sydney";
    static final String TAG = SettingsData.class.getName();
    /**
     * Settings and notification values live in separate files, and deleteUserSettingPreferences
     * touches only the first.
     */
    private static final String SETTINGS_FILE = "userSettings";
    private static final String NOTIFICATION_FILE = "userNotificationSettings";
    private static final String STAY_LOGGED_IN_KEY = "stayLoggedIn";
    private static final String ASK_PWORD_FOR_PAYMENTS_KEY = "askPassword";
    private static final String YOUR_REGION_KEY = "yourRegion";
    private static final String SERIES_LINK_KEY = "seriesLink";
    /**
     * The stored key spelling must stay as it is. Changing it orphans values already saved.
     */
    private static final String SET_ASK_PWORD_BASED_ON_STEP_AUTH = "setAskPasswordBaedOnAuth";
    private static final String PUSH_NOTIFICATION_OPT_OUT = "pushNotificationOptOut";
    private static final String PUSH_NOTIFICATION_TARGET_OPT_OUT = "pushNotificationTargetOptOut";
    private static final String PUSH_NOTIFICATION_DISABLE_TIMESTAMP = "pushNotificationDisableTimestamp";
    private static final String PUSH_NOTIFICATION_ENABLE_REMINDER = "pushNotificationEnableReminder";
    private static final String PUSH_NOTIFICATION_DISABLE_INBOX_MESSAGE_APPEARANCE = "pushNotificationDisableInboxMessageAppearance";
    private static final String SET_PERSONALISED_MARKETING_PREFERENCE = "setPersonalisedMarketing";

    /**
     * Same numbers as SeriesLinkDataHelper, but stored under another file and key. Setting one
     * leaves the other unchanged.
     */
    public static final int SERIES_LINK_ALWAYS = 0;

    public static final int SERIES_LINK_ASK = 1;
    public static final int SERIES_LINK_DEFAULT_OPTION = SERIES_LINK_ASK;

    public static final int SERIES_LINK_NEVER = 2;

    private SettingsData() {

    }

    /**
     * removes user settings data
     *
     * @param context - applications context
     */
    public static void deleteUserSettingPreferences(Context context) {
        // Removes login, password-prompt and series-link settings in one batch. Marketing,
        // step-up-auth and all notification settings stay. Any exception is swallowed before
        // apply(), leaving every key as it was.
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(SETTINGS_FILE, Context.MODE_PRIVATE).edit();
            editor.remove(STAY_LOGGED_IN_KEY);
            editor.remove(ASK_PWORD_FOR_PAYMENTS_KEY);
            editor.remove(SERIES_LINK_KEY);
            // The region survives only for customer type AppConfig.PLAY ("03"). Any other type,
            // including the "00" default when unset, loses it, and the setting then reads back as
            // "Sydney". Because this reads SampleAppStorage, it must run before the customer type
            // is cleared, or the PLAY check can never match.
            if (!SampleAppStorage.getInstance(context).getCustomerType().equalsIgnoreCase(AppConfig.PLAY)) {
                editor.remove(YOUR_REGION_KEY);
            }
            editor.apply();
        } catch (Exception e) {
        }
    }

    /**
     * whether applicated(true) should save user's session or not(false)
     *
     * @param enabled - enable save new session flag
     */
    public static void setStayLoggedInSetting(Context applicationContext, boolean enabled) {

        SharedPreferences sharedUserInfoPreferences = applicationContext.getSharedPreferences(SETTINGS_FILE, Context.MODE_PRIVATE);
        sharedUserInfoPreferences.edit().putBoolean(STAY_LOGGED_IN_KEY, enabled).apply();
    }

    /**
     * whether applicated(true) should save user's session or not(false)
     *
     * @param context - applications context
     */
    public static boolean shouldStayLoggedIn(Context context) {

        SharedPreferences sharedUserInfoPreferences = context.getSharedPreferences(SETTINGS_FILE, Context.MODE_PRIVATE);
        // Defaults to true, so a user who never chose stays logged in.
        boolean stayLoggedIn = sharedUserInfoPreferences.getBoolean(STAY_LOGGED_IN_KEY, true);
        return stayLoggedIn;
    }

    /**
     * sets user's RegionSetting
     *
     * @param context       - applications context
     * @param regionSetting - saved Region Setting
     */
    public static void setRegionSetting(Context context, String regionSetting) {

        SharedPreferences sharedUserInfoPreferences = context.getSharedPreferences(SETTINGS_FILE, Context.MODE_PRIVATE);

        sharedUserInfoPreferences.edit().putString(YOUR_REGION_KEY, regionSetting).apply();
    }

    /**
     * fetches user's RegionSetting
     *
     * @param context - applications context
     */
    public static String getRegionSetting(Context context) {

        SharedPreferences sharedUserInfoPreferences = context.getSharedPreferences(SETTINGS_FILE, Context.MODE_PRIVATE);

        // "Sydney" is returned until a region is saved, and again after
        // deleteUserSettingPreferences removes it. This value is separate from RegionDataHelper's
        // state code.
        String regionSetting = sharedUserInfoPreferences.getString(YOUR_REGION_KEY, YOUR_REGION_DEFAULT_OPTION);
        return regionSetting;
    }

    /**
     * sets flag to indicate user's remember me setting
     *
     * @param context    - applications context
     * @param askForPass - Should ask for password
     */
    public static void setRememberMe(Context context, boolean askForPass) {

        SharedPreferences sharedUserInfoPreferences = context.getSharedPreferences(SETTINGS_FILE, Context.MODE_PRIVATE);
        // Despite the remember-me naming, this writes ASK_PWORD_FOR_PAYMENTS_KEY, and
        // isRememberMeEnable reads the same key.
        sharedUserInfoPreferences.edit().putBoolean(ASK_PWORD_FOR_PAYMENTS_KEY, askForPass).apply();
    }

    /**
     * fetches flag to indicate user's remember me setting
     *
     * @param context - applications context
     */
    public static boolean isRememberMeEnable(Context context) {

        SharedPreferences sharedUserInfoPreferences = context.getSharedPreferences(SETTINGS_FILE, Context.MODE_PRIVATE);

        // Defaults to true when nothing is stored.
        return sharedUserInfoPreferences.getBoolean(ASK_PWORD_FOR_PAYMENTS_KEY, true);

    }

    /**
     * sets flag to indicate remember me setting in the StepUpAuthView
     *
     * @param context    - applications context
     * @param askForPass - Should ask for password
     */
    public static void setRememberMeFlagBasedOnStepUpAuthView(Context context, boolean askForPass) {

        SharedPreferences sharedUserInfoPreferences = context.getSharedPreferences(SETTINGS_FILE, Context.MODE_PRIVATE);
        sharedUserInfoPreferences.edit().putBoolean(SET_ASK_PWORD_BASED_ON_STEP_AUTH, askForPass).apply();
    }

    /**
     * fetches flag to indicate remember me setting in the StepUpAuthView
     *
     * @param context - applications context
     */
    public static boolean getRememberMeFlagBasedOnStepUpAuthView(Context context) {

        SharedPreferences sharedUserInfoPreferences = context.getSharedPreferences(SETTINGS_FILE, Context.MODE_PRIVATE);

        // Defaults to false, unlike isRememberMeEnable, which defaults to true.
        return sharedUserInfoPreferences.getBoolean(SET_ASK_PWORD_BASED_ON_STEP_AUTH, false);

    }

    /**
     * sets setting of the Series Link
     *
     * @param context           - applications context
     * @param seriesLinkSetting - saved Series Link Setting
     */
    public static void setSeriesLinkSetting(Context context, int seriesLinkSetting) {

        SharedPreferences sharedUserInfoPreferences = context.getSharedPreferences(SETTINGS_FILE, Context.MODE_PRIVATE);

        sharedUserInfoPreferences.edit().putInt(SERIES_LINK_KEY, seriesLinkSetting).apply();
    }

    /**
     * fetches setting of the Series Link
     *
     * @param context - applications context
     */
    public static int getSeriesLinkSetting(Context context) {

        SharedPreferences sharedUserInfoPreferences = context.getSharedPreferences(SETTINGS_FILE, Context.MODE_PRIVATE);

        return sharedUserInfoPreferences.getInt(SERIES_LINK_KEY, SERIES_LINK_DEFAULT_OPTION);

    }

    /**
     * sets setting of the Personalised Marketing toggle
     *
     * @param context                      - applications context
     * @param setPersonalisedMarketingFlag - saved Personalised Marketing flag setting
     */
    public static void setPersonalisedMarketingPreference(Context context, boolean setPersonalisedMarketingFlag) {

        SharedPreferences sharedUserInfoPreferences = context.getSharedPreferences(SETTINGS_FILE, Context.MODE_PRIVATE);

        sharedUserInfoPreferences.edit().putBoolean(SET_PERSONALISED_MARKETING_PREFERENCE, setPersonalisedMarketingFlag).apply();
    }

    /**
     * gets setting of the Personalised Marketing toggle
     *
     * @param context - applications context
     */
    public static boolean getPersonalisedMarketingPreference(Context context) {

        SharedPreferences sharedUserInfoPreferences = context.getSharedPreferences(SETTINGS_FILE, Context.MODE_PRIVATE);

        // Defaults to true, so the preference reads as enabled until it is turned off.
        return sharedUserInfoPreferences.getBoolean(SET_PERSONALISED_MARKETING_PREFERENCE, true);

    }

    /**
     * sets setting of the Opt-Out status in push notifications
     *
     * @param context          - applications context
     * @param setOptOutPushNotificationFlagNoFlag - saved Opt-Out flag for push notifications
     */
    public static void setNotificationOptOut(Context context, Boolean setOptOutPushNotificationFlagNoFlag) {

        SharedPreferences sharedUserInfoPreferences = context.getSharedPreferences(NOTIFICATION_FILE, Context.MODE_PRIVATE);

        // The parameter is a boxed Boolean, so passing null throws NullPointerException on
        // unboxing. commit() blocks until the value is on disk.
        sharedUserInfoPreferences.edit().putBoolean(PUSH_NOTIFICATION_OPT_OUT, setOptOutPushNotificationFlagNoFlag).commit();
    }

    /**
     * gets setting of the Opt-Out status in push notifications
     *
     * @param context - applications context
     */
    public static boolean getNotificationOptOut(Context context) {

        SharedPreferences sharedUserInfoPreferences = context.getSharedPreferences(NOTIFICATION_FILE, Context.MODE_PRIVATE);

        // Defaults to true, so a user counts as opted out until a value is stored.
        return sharedUserInfoPreferences.getBoolean(PUSH_NOTIFICATION_OPT_OUT, true);
    }


    /**
     * sets setting of the target Opt-Out status in push notifications
     *
     * @param context           - applications context
     * @param setOptOutTargetFlag - saved target Opt-Out flag for push notifications
     */
    public static void setTargetOptOut(Context context, Boolean setOptOutTargetFlag) {

        SharedPreferences sharedUserInfoPreferences = context.getSharedPreferences(NOTIFICATION_FILE, Context.MODE_PRIVATE);

        // Same null rule and synchronous commit as setNotificationOptOut.
        sharedUserInfoPreferences.edit().putBoolean(PUSH_NOTIFICATION_TARGET_OPT_OUT, setOptOutTargetFlag).commit();
    }

    /**
     * gets setting of the target Opt-Out status in push notifications
     *
     * @param context - application context param
     */
    public static boolean getTargetOptOut(Context context) {

        SharedPreferences sharedUserInfoPreferences = context.getSharedPreferences(NOTIFICATION_FILE, Context.MODE_PRIVATE);

        // Also defaults to true when nothing is stored.
        return sharedUserInfoPreferences.getBoolean(PUSH_NOTIFICATION_TARGET_OPT_OUT, true);
    }

    /**
     * sets setting of the TimeStamp of when the Opt-Out in push notifications was disabled
     *
     * @param context       - applications context
     * @param setOptOutTime - saved TimeStamp for when the Opt-Out in push notifications was disabled
     */
    public static void setNotificationDisableTime(Context context, Long setOptOutTime) {

        SharedPreferences sharedUserInfoPreferences = context.getSharedPreferences(NOTIFICATION_FILE, Context.MODE_PRIVATE);

        // A null Long throws NullPointerException on unboxing. commit() blocks until written.
        sharedUserInfoPreferences.edit().putLong(PUSH_NOTIFICATION_DISABLE_TIMESTAMP, setOptOutTime).commit();
    }

    /**
     * gets setting of the TimeStamp of when the Opt-Out in push notifications was disabled
     *
     * @param context - applications context
     */
    public static Long getNotificationDisableTime(Context context) {

        SharedPreferences sharedUserInfoPreferences = context.getSharedPreferences(NOTIFICATION_FILE, Context.MODE_PRIVATE);

        // With nothing stored, the current time is returned, so time elapsed since the disable
        // reads as about zero. For example, now minus the result gives 0 ms rather than the time
        // since install. getLong returns a primitive, so the boxed result is never null.
        return sharedUserInfoPreferences.getLong(PUSH_NOTIFICATION_DISABLE_TIMESTAMP, new Date().getTime());
    }

    /**
     * sets setting of whether the Reminder on push notifications was enabled
     *
     * @param context           - applications context
     * @param setOptOutReminder - saved Opt-Out flag for when the Reminder on push notifications was enabled
     */
    public static void setNotificationEnableReminder(Context context, Boolean setOptOutReminder) {

        SharedPreferences sharedUserInfoPreferences = context.getSharedPreferences(NOTIFICATION_FILE, Context.MODE_PRIVATE);

        // Same null rule and synchronous commit as setNotificationOptOut.
        sharedUserInfoPreferences.edit().putBoolean(PUSH_NOTIFICATION_ENABLE_REMINDER, setOptOutReminder).commit();
    }

    /**
     * gets setting of whether the Reminder on push notifications was enabled
     *
     * @param context - applications context
     */
    public static boolean getNotificationEnableReminder(Context context) {

        SharedPreferences sharedUserInfoPreferences = context.getSharedPreferences(NOTIFICATION_FILE, Context.MODE_PRIVATE);

        // Defaults to false when nothing is stored.
        return sharedUserInfoPreferences.getBoolean(PUSH_NOTIFICATION_ENABLE_REMINDER, false);
    }

    /**
     * sets setting of whether the inbox message appearance for push notifications is disabled
     *
     * @param context           - applications context
     * @param optOutNotification - saved flag for whether the inbox message appearance is disabled
     */
    public static void setNotificationDisableInboxMessageAppearance(Context context, Boolean optOutNotification) {

        SharedPreferences sharedUserInfoPreferences = context.getSharedPreferences(NOTIFICATION_FILE, Context.MODE_PRIVATE);

        // Same null rule and synchronous commit as setNotificationOptOut.
        sharedUserInfoPreferences.edit().putBoolean(PUSH_NOTIFICATION_DISABLE_INBOX_MESSAGE_APPEARANCE, optOutNotification).commit();
    }

    /**
     * gets setting of whether the inbox message appearance for push notifications is disabled
     *
     * @param context - applications context
     */
    public static boolean getNotificationDisableInboxMessageAppearance(Context context) {

        SharedPreferences sharedUserInfoPreferences = context.getSharedPreferences(NOTIFICATION_FILE, Context.MODE_PRIVATE);

        return sharedUserInfoPreferences.getBoolean(PUSH_NOTIFICATION_DISABLE_INBOX_MESSAGE_APPEARANCE, false);
    }
}
