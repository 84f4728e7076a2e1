package com.garvotro.epg.data.source.local.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvotro.epg.constant.GarvotroFirstConstants;
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstInfoBody;

import java.util.Date;

public class GarvotroFirstPreferenceHelper {
    private static final String TAG = GarvotroFirstPreferenceHelper.class.getName();
    private static final String GARVOTRO_FIRST_PREFERENCE = "foxtelfirst";
    /**
     * Returned when no band id is stored, and also stored when the loyalty profile or its band id
     * is missing.
     */
    public static final int INVALID_BAND_ID = -1;

    private static final String KEY_FF_ACCOUNT_STATUS = "foxtelfirst_account_status";
    private static final String KEY_FF_BAND_ID = "foxtelfirst_band_id";
    private static final String KEY_FF_BAND_LIGHT_COLOR= "foxtelfirst_band_light_color";
    private static final String KEY_FF_BAND_DARK_COLOR= "foxtelfirst_band_dark_color";
    private static final String KEY_FF_OPTIN_NOTIFICATION_LAST_DISPLAY_DATE="foxtelfirst_opt_in_notification_last_display_date";
    private static final String KEY_FF_NEW_REWARD_NOTIFICATION_LAST_DISPLAY_DATE="foxtelfirst_new_reward_notification_last_display_date";
    private static final String KEY_FF_INAPP_NOTIFICATION_API_DATE= "foxtelfirst_inapp_notification_date";
    private static final String KEY_FF_WELCOME_GIT_REMINDER_NOTIFICATION_LAST_DISPLAY_DATE="foxtelfirst_welcome_gift_reminder_notification_last_display_date";

    private GarvotroFirstPreferenceHelper(){

    }

    /**
     * @param context
     * delete all preferences from the pref file.
     */
    public static void deleteLoyaltyProfile(Context context) {
        // Removes the listed keys in a single apply. Any exception is swallowed, leaving the
        // preferences as they were.
        try {
            final SharedPreferences prefs = context.getSharedPreferences(GARVOTRO_FIRST_PREFERENCE,
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = prefs.edit();
            editor.remove(KEY_FF_ACCOUNT_STATUS);
            editor.remove(KEY_FF_BAND_ID);
            editor.remove(KEY_FF_BAND_LIGHT_COLOR);
            editor.remove(KEY_FF_BAND_DARK_COLOR);
            editor.remove(KEY_FF_OPTIN_NOTIFICATION_LAST_DISPLAY_DATE);
            editor.remove(KEY_FF_NEW_REWARD_NOTIFICATION_LAST_DISPLAY_DATE);
            editor.remove(KEY_FF_INAPP_NOTIFICATION_API_DATE);
            editor.remove(KEY_FF_WELCOME_GIT_REMINDER_NOTIFICATION_LAST_DISPLAY_DATE);
            editor.apply();

        } catch (Exception ex) {
        }
    }

    /**
     * @param context
     * @return Garvotro First Band Id, if not stored
     * then return the default values i.e  -1
     */
    public static int getGarvotroFirstBandIdFromPreference(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(GARVOTRO_FIRST_PREFERENCE,
                Context.MODE_PRIVATE);
        final int bandId = prefs.getInt(KEY_FF_BAND_ID, INVALID_BAND_ID);
        return bandId;
    }

    /**
     * @param context
     * @return Garvotro First Band Dark Color, if not stored
     * then return the default values i.e #333333
     */
    public static String getGarvotroFirstBandColorFromPreference(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(GARVOTRO_FIRST_PREFERENCE,
                Context.MODE_PRIVATE);
        // Reads only the dark colour. The light colour is stored by persistLoyaltyProfile but has
        // no getter here.
        final String color = prefs.getString(KEY_FF_BAND_DARK_COLOR, "#333333");
        return color;

    }

    /**
     * @param context
     * @return Garvotro First Accout status, if not stored
     * then return the default values i.e Not Eligible
     */
    public static String getGarvotroFirstAccountStatusFromPreference(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(GARVOTRO_FIRST_PREFERENCE,
                Context.MODE_PRIVATE);
        final String  accountStatus = prefs.getString(KEY_FF_ACCOUNT_STATUS, GarvotroFirstConstants.AccountStatus.NOT_ELIGIBLE);
        return accountStatus;

    }

    /**
     * @param context
     * @return Garvotro First In App Notification Api date
     */

    public static Date getInAppNotificationAPIDate(Context context){
        final SharedPreferences prefs = context.getSharedPreferences(GARVOTRO_FIRST_PREFERENCE,
                Context.MODE_PRIVATE);
        // A missing value reads as 0, the epoch, so any comparison with the current time treats it
        // as long past.
        long dateInMills = prefs.getLong(KEY_FF_INAPP_NOTIFICATION_API_DATE, 0);
        return new Date(dateInMills);
    }
    /**
     * @param context
     * @return Garvotro First  New Reward Notification Last Display Date
     */
    public static Date getNewRewardNotificationLastDisplayDate(Context context){
        final SharedPreferences prefs = context.getSharedPreferences(GARVOTRO_FIRST_PREFERENCE,
                Context.MODE_PRIVATE);
        long dateInMills = prefs.getLong(KEY_FF_NEW_REWARD_NOTIFICATION_LAST_DISPLAY_DATE, 0);
        return new Date(dateInMills);
    }
    /**
     * @param context
     * @return Garvotro First Opt In Notification Last Display Date, or null if never stored
     */
    public static Date getOptInNotificationLastDisplayDate(Context context){
        final SharedPreferences prefs = context.getSharedPreferences(GARVOTRO_FIRST_PREFERENCE,
                Context.MODE_PRIVATE);
        // -1 is the "never stored" sentinel, so a stored value of -1 also comes back as null.
        long dateInMills = prefs.getLong(KEY_FF_OPTIN_NOTIFICATION_LAST_DISPLAY_DATE,-1);
        if(dateInMills != -1)
         return new Date(dateInMills);
        else
            return null;
    }

    /**
     * @param context
     * @return Garvotro First Welcome Gift Reminder Notification Last Display Date
     */
    public static Date getWelcomeGiftReminderNotificationLastDisplayDate(Context context){
        final SharedPreferences prefs = context.getSharedPreferences(GARVOTRO_FIRST_PREFERENCE,
                Context.MODE_PRIVATE);
        long dateInMills = prefs.getLong(KEY_FF_WELCOME_GIT_REMINDER_NOTIFICATION_LAST_DISPLAY_DATE, 0);
        return new Date(dateInMills);
    }

    /**
     * @param context
     * @param infoBody
     * Store the Loyalty account status, Band id,dark color,light color
     */
    public static void persistLoyaltyProfile(Context context, GarvotroFirstInfoBody infoBody) {

        // A null body leaves every stored value unchanged.
        if(infoBody == null){
            return ;
        }
        try {
            final SharedPreferences prefs = context.getSharedPreferences(GARVOTRO_FIRST_PREFERENCE, Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putString(KEY_FF_ACCOUNT_STATUS, infoBody.getAccountStatus());
            // Falls back to INVALID_BAND_ID when either the profile or its band id is null.
            editor.putInt(KEY_FF_BAND_ID, ((infoBody.getLoyaltyProfile() != null) && (infoBody.getLoyaltyProfile().getBandId() != null)) ? infoBody.getLoyaltyProfile().getBandId().intValue() : INVALID_BAND_ID);
            // Both colours default to "#333333", matching the default used by
            // getGarvotroFirstBandColorFromPreference.
            editor.putString(KEY_FF_BAND_LIGHT_COLOR, (infoBody.getBandLightColor() != null) ? infoBody.getBandLightColor() : "#333333");
            editor.putString(KEY_FF_BAND_DARK_COLOR, (infoBody.getBandDarkColor() != null) ? infoBody.getBandDarkColor() : "#333333");
            // All four values are written in one apply, which saves to disk asynchronously.
            editor.apply();

        } catch (Exception e) {

        }
    }

    /**
     * @param context
     * @param date
     * Store the Loyalty Opt In Notification Last Display Date
     */
    public static void setOptInNotificationLastDisplayDate(Context context, long date)
    {
        final SharedPreferences prefs = context.getSharedPreferences(GARVOTRO_FIRST_PREFERENCE,
                Context.MODE_PRIVATE);
        // The getters rebuild the date with new Date(long), so this should be milliseconds since
        // the epoch.
        prefs.edit().putLong(KEY_FF_OPTIN_NOTIFICATION_LAST_DISPLAY_DATE, date).apply();
    }

    /**
     * @param context
     * @param date
     * Store Loyalty New Reward Notification Last Display Date
     */
    public static void setNewRewardNotificationLastDisplayDate(Context context, long date)
    {
        final SharedPreferences prefs = context.getSharedPreferences(GARVOTRO_FIRST_PREFERENCE,
                Context.MODE_PRIVATE);
        prefs.edit().putLong(KEY_FF_NEW_REWARD_NOTIFICATION_LAST_DISPLAY_DATE, date).apply();
    }

    /**
     * @param context
     * @param date
     * Store the In App Notification API Date
     */
    public static void setInAppNotificationAPIDate(Context context, long date)
    {
        final SharedPreferences prefs = context.getSharedPreferences(GARVOTRO_FIRST_PREFERENCE,
                Context.MODE_PRIVATE);
        prefs.edit().putLong(KEY_FF_INAPP_NOTIFICATION_API_DATE, date).apply();
    }

    /**
     * @param context
     * @param date
     * Store the Loyalty Welcome Gift Reminder Last Display Date
     */
   public static void setWelcomeGiftReminderNotificationLastDisplayDate(Context context, long date)
    {
        final SharedPreferences prefs = context.getSharedPreferences(GARVOTRO_FIRST_PREFERENCE,
                Context.MODE_PRIVATE);
        prefs.edit().putLong(KEY_FF_WELCOME_GIT_REMINDER_NOTIFICATION_LAST_DISPLAY_DATE, date).apply();
    }

}
