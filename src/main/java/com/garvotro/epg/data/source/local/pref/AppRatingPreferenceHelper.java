package com.garvotro.epg.data.source.local.pref;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.Date;

/*
 Decides when to show the app rating popup: first after the app has been launched
 on five different days, then again every 120 days.
 */
public class AppRatingPreferenceHelper {
    private static final String TAG = AppRatingPreferenceHelper.class.getName();
    private static final String APP_RATING_PREFERENCES = "app_rating_preferences";
    private static final String KEY_APP_LAUNCHED_DATE = "key_app_launched_date";
    private static final String KEY_APP_LAUNCHED_COUNT = "key_app_launched_count";
    private static final String KEY_POPUP_SHOWN_ASPER_FIVE_DAY_RULE_DATE = "key_popup_shown_asper_five_day_rule_date";
    private static final String KEY_IS_POPUP_SHOWN_ASPER_FIVE_DAY_RULE = "key_is_popup_shown_asper_five_day_rule";
    private static final int COUNT_TO_SHOW_FIRST_TIME_POPUP_RULE = 5;
    private static final int NO_OF_DAYS_TO_SHOW_POPUP_AFTER_FIRST_TIME_RULE_IS_DONE = 120;

    private Context mContext;
    private AppRatingHelperInterface mAppRatingHelperInterface;

    /**
     * Called whenever checkForAppRatingPopup decides the popup should appear.
     */
    public interface AppRatingHelperInterface{
        void fetchAppRatingContentAndShowPopup();
    }

    public AppRatingPreferenceHelper(Context context, AppRatingHelperInterface appRatingHelperInterface){
            this.mContext = context;
            this.mAppRatingHelperInterface = appRatingHelperInterface;
    }

    /**
     * @param context
     * delete all preferences from the pref file.
     */
    public static void deleteAppRatingPreferences(Context context) {
        try {
            final SharedPreferences prefs = context.getSharedPreferences(APP_RATING_PREFERENCES,
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = prefs.edit();
            editor.remove(KEY_APP_LAUNCHED_DATE);
            editor.remove(KEY_APP_LAUNCHED_COUNT);
            editor.remove(KEY_IS_POPUP_SHOWN_ASPER_FIVE_DAY_RULE);
            editor.remove(KEY_POPUP_SHOWN_ASPER_FIVE_DAY_RULE_DATE);
            editor.apply();

        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    private int getAppLaunchedCount(Context context){
        final SharedPreferences prefs = context.getSharedPreferences(APP_RATING_PREFERENCES,
                Context.MODE_PRIVATE);
        int appCount = prefs.getInt(KEY_APP_LAUNCHED_COUNT, 0);
        return appCount;
    }

    private Date getAppLaunchedDate(Context context){
        final SharedPreferences prefs = context.getSharedPreferences(APP_RATING_PREFERENCES,
                Context.MODE_PRIVATE);
        // A launch date that was never stored reads as 0, the epoch.
        long dateInMills = prefs.getLong(KEY_APP_LAUNCHED_DATE, 0);
        return new Date(dateInMills);
    }

    private Date getPopupShownAsPerFiveDayRuleDate(Context context){
        final SharedPreferences prefs = context.getSharedPreferences(APP_RATING_PREFERENCES,
                Context.MODE_PRIVATE);
        long dateInMills = prefs.getLong(KEY_POPUP_SHOWN_ASPER_FIVE_DAY_RULE_DATE, 0);
        return new Date(dateInMills);
    }

    private boolean isAppLaunchedToday(Context context){
        return isSameDay(getAppLaunchedDate(context).getTime(), System.currentTimeMillis());
    }

    /**
     * @param currentDateTime
     * @param compareWithThisDateTime
     * @return true if the day of 'compareWithThisDateTime' falls on or after the day of
     * 'currentDateTime', false otherwise
     */
    private boolean isOnOrAfterGivenDate(long currentDateTime, long compareWithThisDateTime){
        Calendar currentTimeCal = Calendar.getInstance();
        Calendar compareWithThisCal = Calendar.getInstance();
        currentTimeCal.setTimeInMillis(currentDateTime);
        compareWithThisCal.setTimeInMillis(compareWithThisDateTime);
        if((currentTimeCal.get(Calendar.YEAR)<compareWithThisCal.get(Calendar.YEAR))
                || ((currentTimeCal.get(Calendar.YEAR)==compareWithThisCal.get(Calendar.YEAR))
                && (currentTimeCal.get(Calendar.DAY_OF_YEAR)<=compareWithThisCal.get(Calendar.DAY_OF_YEAR)))){
            return true;
        } else {
            return false;
        }
    }

    private static boolean isPopupShownAsPerFiveDayRule(Context context){
        final SharedPreferences prefs = context.getSharedPreferences(APP_RATING_PREFERENCES,
                Context.MODE_PRIVATE);
        return prefs.getBoolean(KEY_IS_POPUP_SHOWN_ASPER_FIVE_DAY_RULE, false);
    }

    private static void setIsPopupShownAsPerFiveDayRule(Context context, boolean shown){
        final SharedPreferences prefs = context.getSharedPreferences(APP_RATING_PREFERENCES,
                Context.MODE_PRIVATE);
        prefs.edit().putBoolean(KEY_IS_POPUP_SHOWN_ASPER_FIVE_DAY_RULE, shown).apply();
    }

    private void setAppLaunchedCount(Context context, int launchedCount){
        final SharedPreferences prefs = context.getSharedPreferences(APP_RATING_PREFERENCES,
                Context.MODE_PRIVATE);
        prefs.edit().putInt(KEY_APP_LAUNCHED_COUNT, launchedCount).apply();
    }

    private void setAppLaunchedDate(Context context, long dateTimeInMills){
        final SharedPreferences prefs = context.getSharedPreferences(APP_RATING_PREFERENCES,
                Context.MODE_PRIVATE);
        prefs.edit().putLong(KEY_APP_LAUNCHED_DATE, dateTimeInMills).apply();
    }

    private void setPopupShownAsPerFiveDayRuleDate(Context context, long dateTimeInMills){
        final SharedPreferences prefs = context.getSharedPreferences(APP_RATING_PREFERENCES,
                Context.MODE_PRIVATE);
        prefs.edit().putLong(KEY_POPUP_SHOWN_ASPER_FIVE_DAY_RULE_DATE, dateTimeInMills).apply();
    }

    /**
     * Calendar-day equality in the default time zone. Times an hour apart across midnight are
     * different days.
     */
    private boolean isSameDay(long firstDateTimeInMills, long secondDateTimeInMills){
        Calendar firstCal = Calendar.getInstance();
        Calendar secondCal = Calendar.getInstance();
        firstCal.setTimeInMillis(firstDateTimeInMills);
        secondCal.setTimeInMillis(secondDateTimeInMills);
        if((firstCal.get(Calendar.YEAR)==secondCal.get(Calendar.YEAR))
                && (firstCal.get(Calendar.DAY_OF_YEAR)==secondCal.get(Calendar.DAY_OF_YEAR))){
            return true;
        } else {
            return false;
        }
    }


    /**
     * @param context
     * @return the boolean value true if current date is 120th day after date when pop up is shown first time as
     * per five day rule.
     */
    private boolean isToday120thDayAfterFiveDayRulePopupShown(Context context){
        // A date that was never stored reads as the epoch, and this check then returns true.
        Date lastPopupDate = getPopupShownAsPerFiveDayRuleDate(context);
        Calendar nextPopupCal = Calendar.getInstance();
        nextPopupCal.setTime(lastPopupDate);
        // Calendar arithmetic crosses year ends. A popup on day 300 targets day 55 of the next
        // year (non-leap).
        nextPopupCal.add(Calendar.DAY_OF_YEAR, NO_OF_DAYS_TO_SHOW_POPUP_AFTER_FIRST_TIME_RULE_IS_DONE);

        return isOnOrAfterGivenDate(nextPopupCal.getTimeInMillis(), System.currentTimeMillis());
    }

    /**
     * Counts launches on distinct days. Once the count reaches 5, the next launch, even on the
     * same day, shows the popup. After that, the popup shows on the first launch at least 120 days
     * after the last one.
     */
    public void checkForAppRatingPopup(){
        int launchedCount = getAppLaunchedCount(mContext);
        /**
         * check if pop up is shown according to five day rule: five times app open and each on different day
         */
        if(!isPopupShownAsPerFiveDayRule(mContext)){
            if(launchedCount ==0){//first time app opens
                setAppLaunchedCount(mContext, 1);
                setAppLaunchedDate(mContext, System.currentTimeMillis());
            }else if(launchedCount <=COUNT_TO_SHOW_FIRST_TIME_POPUP_RULE-1 && !isAppLaunchedToday(mContext)){//if launched cound is 1 to 4 and app launched for new day, update launch date and count
                setAppLaunchedCount(mContext, launchedCount+1);
                setAppLaunchedDate(mContext, System.currentTimeMillis());
            }else if(launchedCount ==COUNT_TO_SHOW_FIRST_TIME_POPUP_RULE){//if launched count is five then update the
                // prefs date when pop up is shown and app rating plugin is called
                setIsPopupShownAsPerFiveDayRule(mContext, true);
                // The flag and date are saved before the callback runs, so the popup counts as
                // shown whatever the callback does.
                setPopupShownAsPerFiveDayRuleDate(mContext, System.currentTimeMillis());
                mAppRatingHelperInterface.fetchAppRatingContentAndShowPopup();
            }
        }else{//pop up is shown using five day rule
            //check pop up again after every 120 days
            if(isToday120thDayAfterFiveDayRulePopupShown(mContext)){
                // Resetting the date starts the next 120-day wait from today.
                setPopupShownAsPerFiveDayRuleDate(mContext, System.currentTimeMillis());
                mAppRatingHelperInterface.fetchAppRatingContentAndShowPopup();
            }
        }
    }
}
