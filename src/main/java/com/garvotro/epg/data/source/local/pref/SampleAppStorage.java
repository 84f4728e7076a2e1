/*
 * Wraps the app's default SharedPreferences in one shared instance. It stores login state, profile
 * fields, set-top-box and filter selections, one-off display flags, an app version code, a
 * notification token hash and a set of recorded ids. getInstance builds the instance on its first
 * call, and each instance method then reads or writes a single key. Writes use apply, so the
 * in-memory value changes at once and the disk write happens in the background. The two static
 * clearing helpers differ: one removes profile keys outright, the other overwrites them with the
 * getters' defaults and also blanks two Utility cache entries.
 */
package com.garvotro.epg.data.source.local.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.garvotro.epg.utils.Utility;

import java.util.HashSet;
import java.util.Set;

public class SampleAppStorage {

    /**
     * Values are reached only through these key strings, so changing a string here leaves values
     * already saved under the old key unreadable.
     */
    private static final String GARVOTRO_ACCOUNT_ID = "garvotro_account_id";
    private static final String CUSTOMER_TYPE = "customer_type";
    private static final String IS_IQ3_USER = "is_iq3_user";
    private static final String IS_IQ3_USER_SHOWED = "is_iq3_user_showed";
    private static final String IS_COUNTDOWN_USER_SHOWED = "is_countdown_user_showed";
    private static final String SHOW_SESSION_EXPIRATION = "show_session_expiration";
    private static final String SHOW_COACH = "show_mark";
    private static final String IS_MYSTAR_USER = "is_mystar_user";
    private static final String HD_STB_AVAILABLE = "hd_stb_available";
    private static final String LAST_NAME = "last_name";
    private static final String CURRENT_APP_VERSION_CODE = "current_app_version_code";
    private static final String EMAIL = "email";
    public static final String APP_USER_NAME = "username";
    private static final String FILTER_ID = "filter_id";
    private static final String FILTER_NAME = "filter_name";
    private static final String SDK_MODE = "sdk_mode";
    private static final String PHONE_NUMBER = "phone_number";
    private static final String PHONE_NUMBER2 = "phone_number2";
    private static final String DONT_SHOW_IQ3_INFO = "dont_show_iq3_info";
    private static final String STB_DEFAULT = "set_top_box_default";
    private static final String STB_NAME = "set_top_box_name";
    private static final String STB_ID = "set_top_box_id";
    private static final String FIRST_NAME = "first_name";
    private static final String TAG = "SampleAppStorage";
    private static final String IS_FILTERED = "is_filtered";
    private static final String ALLOWED_STB_UPGRADE = "allowed_stb_upgrade";
    /**
     * Public like APP_USER_NAME, so other classes can refer to this key by name.
     */
    public static final String IS_USER_LOGGED_IN = "is_user_logged_in";
    private static final String DEVICE_FIREBASE_TOKEN = "device_firebase_token";
    private static final String RECORDED_LIST = "recorded_list";
    private static final String IS_DISPLAY_DEFAULT_REGION_ALERT = "to_display_default_region_alert";
    private static final String IS_DISPLAY_PROFILE_NOT_FOUND_ALERT = "to_display_profile_not_found_alert";
    private static final String SHOULD_RELOAD = "should_reload";
    private static final String IS_PROFILE_API_INSANE_STATE = "profile_api_insane_state";
    private static final String IS_EPG_API_INSANE_STATE = "epg_api_insane_state";

    /**
     * Taken from the application context, so the long-lived singleton does not hold on to an
     * Activity.
     */
    private SharedPreferences mDefaultSharedPreferences;

    /**
     * volatile is what makes the double-checked locking in getInstance work: a thread that sees a
     * non-null value also sees the constructed preferences field.
     */
    private static volatile SampleAppStorage Instance;

    /**
     * Removes nine profile and subscription keys in one editor batch and leaves the customer type,
     * username and login flag in place. It goes straight to the default preferences without
     * creating the singleton. Any exception is swallowed, so a caller cannot tell whether the
     * removal worked.
     */
    @Deprecated
    public static void deleteUserDataPreferences(Context context) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
            editor.remove(FIRST_NAME);
            editor.remove(LAST_NAME);
            editor.remove(EMAIL);
            editor.remove(PHONE_NUMBER);
            editor.remove(PHONE_NUMBER2);
            editor.remove(GARVOTRO_ACCOUNT_ID);
            editor.remove(IS_IQ3_USER);
            editor.remove(IS_MYSTAR_USER);
            editor.remove(HD_STB_AVAILABLE);
            editor.apply();
        } catch (Exception e) {

        }
    }

    @Deprecated
    public static void clearUserSavedData(Context context) {
        // Each value written here equals its getter's default: "" for names and email, "00" for
        // customer type and account id, false for the flags and 0 for the token hash. Reads
        // afterwards therefore look the same as on a fresh install. Every getInstance call returns
        // the same object.
        getInstance(context).setFirstName("");
        getInstance(context).setLastName("");
        getInstance(context).setEmail("");
        getInstance(context).setCustomerType("00");
        getInstance(context).setGarvotroAccountId("00");
        getInstance(context).setIQ3User(false);
        getInstance(context).setMyStarUser(false);
        getInstance(context).setIsHDSubscriber(false);
        getInstance(context).setCanUpgradeSTB(false);
        getInstance(context).setDeviceFireBaseTokenHash(0);
        // These two entries live in Utility's local cache rather than in these preferences, so
        // they are blanked separately.
        Utility.writeLocalCache(context, "profile_user_name", "");
        Utility.writeLocalCache(context, "user_email", "");
    }

    private SampleAppStorage(Context context) {
        mDefaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * Only the first caller's context is used, and later contexts are ignored. The unlocked null
     * check skips the lock once the instance exists. The second check inside the lock stops two
     * racing threads from each creating an instance.
     */
    public static SampleAppStorage getInstance(Context context) {
        if (Instance == null) {
            synchronized (SampleAppStorage.class) {
                if (Instance == null) {
                    Instance = new SampleAppStorage(context);
                }
            }
        }
        return Instance;
    }

    @Deprecated
    public void setUsername(String username) {
        // Stored under APP_USER_NAME; getUserName returns "" when nothing is stored.
        mDefaultSharedPreferences.edit().putString(APP_USER_NAME, username).apply();
    }

    @Deprecated
    public String getUserName() {
        return mDefaultSharedPreferences.getString(APP_USER_NAME, "");
    }

    public void setIsUserLoggedIn(boolean value) {
        mDefaultSharedPreferences.edit().putBoolean(IS_USER_LOGGED_IN, value).apply();
    }

    public boolean isUserLoggedIn() {
        // Reads false until setIsUserLoggedIn has stored a value.
        return mDefaultSharedPreferences.getBoolean(IS_USER_LOGGED_IN, false);
    }

    @Deprecated
    public boolean isFiltered() {
        return mDefaultSharedPreferences.getBoolean(IS_FILTERED, false);
    }

    @Deprecated
    public void setIsFiltered(boolean value) {
        mDefaultSharedPreferences.edit().putBoolean(IS_FILTERED, value).apply();
    }

    @Deprecated
    public String getFilterName() {
        // "All Channels" is returned before any filter name is saved; the matching filter id
        // default is 0.
        return mDefaultSharedPreferences.getString(FILTER_NAME, "All Channels");
    }

    @Deprecated
    public void setFilterName(String name) {
        mDefaultSharedPreferences.edit().putString(FILTER_NAME, name).apply();
    }

    @Deprecated
    public long getFilterId() {
        return mDefaultSharedPreferences.getLong(FILTER_ID, 0);

    }

    @Deprecated
    public void setFilterId(long id) {
        mDefaultSharedPreferences.edit().putLong(FILTER_ID, id).apply();
    }

    @Deprecated
    public String getStbId() {
        // Set-top-box id and name default to "", and the default-box flag defaults to false.
        return mDefaultSharedPreferences.getString(STB_ID, "");
    }

    @Deprecated
    public void setStbId(String id) {
        mDefaultSharedPreferences.edit().putString(STB_ID, id).apply();
    }

    @Deprecated
    public String getStbName() {
        return mDefaultSharedPreferences.getString(STB_NAME, "");
    }

    @Deprecated
    public void setStbName(String name) {
        mDefaultSharedPreferences.edit().putString(STB_NAME, name).apply();
    }

    @Deprecated
    public boolean getStbDefault() {
        return mDefaultSharedPreferences.getBoolean(STB_DEFAULT, false);
    }

    @Deprecated
    public void setStbDefault(boolean stbDefault) {
        mDefaultSharedPreferences.edit().putBoolean(STB_DEFAULT, stbDefault).apply();
    }

    @Deprecated
    public boolean dontShowIq3Info() {
        return mDefaultSharedPreferences.getBoolean(DONT_SHOW_IQ3_INFO, false);
    }

    @Deprecated
    public void setDontShowIq3Info(boolean dontShow) {
        mDefaultSharedPreferences.edit().putBoolean(DONT_SHOW_IQ3_INFO, dontShow).apply();
    }

    @Deprecated
    public String getEmail() {
        return mDefaultSharedPreferences.getString(EMAIL, "");
    }

    @Deprecated
    public void setEmail(String email) {
        mDefaultSharedPreferences.edit().putString(EMAIL, email).apply();
    }

    public int getCurrentAppVersionCode() {
        return mDefaultSharedPreferences.getInt(CURRENT_APP_VERSION_CODE, 0);
    }

    public void setCurrentAppVersionCode(int versionCode) {
        mDefaultSharedPreferences.edit().putInt(CURRENT_APP_VERSION_CODE, versionCode).apply();
    }

    @Deprecated
    public boolean getShouldReloadCustomerType(){
        // Defaults to true, so a reload is reported until setShouldReloadUserType(false) is
        // stored. Both methods use the same key despite their different names.
        return mDefaultSharedPreferences.getBoolean(SHOULD_RELOAD, true);
    }

    @Deprecated
    public void setShouldReloadUserType(boolean value){
        mDefaultSharedPreferences.edit().putBoolean(SHOULD_RELOAD, value).apply();
    }

    @Deprecated
    public String getFirstName() {
        return mDefaultSharedPreferences.getString(FIRST_NAME, "");
    }

    @Deprecated
    public void setFirstName(String firstName) {
        mDefaultSharedPreferences.edit().putString(FIRST_NAME, firstName).apply();
    }

    @Deprecated
    public String getLastName() {
        return mDefaultSharedPreferences.getString(LAST_NAME, "");
    }

    @Deprecated
    public void setLastName(String lastName) {
        mDefaultSharedPreferences.edit().putString(LAST_NAME, lastName).apply();
    }

    public boolean getHDSubscriberStatus() {
        // HD_STB_AVAILABLE backs both this getter and setIsHDSubscriber.
        return mDefaultSharedPreferences.getBoolean(HD_STB_AVAILABLE, false);
    }

    public void setIsHDSubscriber(boolean value) {
        mDefaultSharedPreferences.edit().putBoolean(HD_STB_AVAILABLE, value).apply();
    }

    public boolean getCanUpgradeSTB(){
        return mDefaultSharedPreferences.getBoolean(ALLOWED_STB_UPGRADE, false);
    }

    public void setCanUpgradeSTB(boolean value){
        mDefaultSharedPreferences.edit().putBoolean(ALLOWED_STB_UPGRADE, value).apply();
    }

    @Deprecated
    public String getGarvotroAccountId() {
        // "00" is the unset value, and clearUserSavedData writes it for both the account id and
        // the customer type.
        return mDefaultSharedPreferences.getString(GARVOTRO_ACCOUNT_ID, "00");
    }

    @Deprecated
    public void setGarvotroAccountId(String garvotroAccountId) {
        mDefaultSharedPreferences.edit().putString(GARVOTRO_ACCOUNT_ID, garvotroAccountId).apply();
    }

    @Deprecated
    public String getCustomerType() {
        return mDefaultSharedPreferences.getString(CUSTOMER_TYPE, "00");
    }

    @Deprecated
    public void setCustomerType(String customerType) {
        mDefaultSharedPreferences.edit().putString(CUSTOMER_TYPE, customerType).apply();
    }

    @Deprecated
    public boolean isIQ3User() {
        // The IQ3 and MyStar flags default to false, and clearUserSavedData resets both to false.
        return mDefaultSharedPreferences.getBoolean(IS_IQ3_USER, false);
    }

    @Deprecated
    public void setIQ3User(boolean iQ3User) {
        mDefaultSharedPreferences.edit().putBoolean(IS_IQ3_USER, iQ3User).apply();
    }

    @Deprecated
    public boolean showIQ3User() {
        // Defaults to true, unlike most flags here, so the info counts as showable until false is
        // stored.
        return mDefaultSharedPreferences.getBoolean(IS_IQ3_USER_SHOWED, true);
    }

    @Deprecated
    public void setShowIQ3User(boolean showIQ3User) {
        mDefaultSharedPreferences.edit().putBoolean(IS_IQ3_USER_SHOWED, showIQ3User).apply();
    }

    @Deprecated
    public boolean showCountDownUser() {
        return mDefaultSharedPreferences.getBoolean(IS_COUNTDOWN_USER_SHOWED, false);
    }

    @Deprecated
    public void setShowCountDownUser(boolean showCountDownUser) {
        mDefaultSharedPreferences.edit().putBoolean(IS_COUNTDOWN_USER_SHOWED, showCountDownUser).apply();
    }

    @Deprecated
    public boolean showMark() {
        // The constant is named SHOW_COACH but the stored key is "show_mark"; the value defaults
        // to true.
        return mDefaultSharedPreferences.getBoolean(SHOW_COACH, true);
    }

    public void setShowMark(boolean showMark) {
        mDefaultSharedPreferences.edit().putBoolean(SHOW_COACH, showMark).apply();
    }

    public void setSessionExpirationTag(boolean tag) {
        mDefaultSharedPreferences.edit().putBoolean(SHOW_SESSION_EXPIRATION, tag).apply();
    }

    @Deprecated
    public boolean isMyStarUser() {
        return mDefaultSharedPreferences.getBoolean(IS_MYSTAR_USER, false);
    }

    @Deprecated
    public void setMyStarUser(boolean myStarUser) {
        mDefaultSharedPreferences.edit().putBoolean(IS_MYSTAR_USER, myStarUser).apply();
    }

    @Deprecated
    public String getPhoneNumber() {
        return mDefaultSharedPreferences.getString(PHONE_NUMBER, "");
    }

    @Deprecated
    public void setPhoneNumber(String phoneNumber) {
        mDefaultSharedPreferences.edit().putString(PHONE_NUMBER, phoneNumber).apply();
    }

    @Deprecated
    public String getPhoneNumber2() {
        return mDefaultSharedPreferences.getString(PHONE_NUMBER2, "");
    }

    @Deprecated
    public void setPhoneNumber2(String phoneNumber2) {
        mDefaultSharedPreferences.edit().putString(PHONE_NUMBER2, phoneNumber2).apply();
    }

    public int getDeviceFirebaseTokenHash(){
        // Returns 0 when no hash is stored, and 0 is also the value clearUserSavedData writes.
        return mDefaultSharedPreferences.getInt(DEVICE_FIREBASE_TOKEN, 0);
    }

    public void setDeviceFireBaseTokenHash(int value){
        mDefaultSharedPreferences.edit().putInt(DEVICE_FIREBASE_TOKEN, value).apply();
    }

    public enum SDKMode {
        ACTIVITY,
        FRAGMENT
    }

    @Deprecated
    public void setSDKMode(SDKMode sdkMode) {
        // Only the ordinal is stored, so ACTIVITY saves as 0 and FRAGMENT as 1. Reordering the
        // enum constants would change what saved values mean.
        mDefaultSharedPreferences.edit().putInt(SDK_MODE, sdkMode.ordinal()).apply();
    }

    public void enabledFingerPrintAuthentication(boolean enabled) {
        // The key is a literal shared with isFingerPrintAuthenticationEnabled, so both must keep
        // the same spelling; the read defaults to false.
        mDefaultSharedPreferences.edit().putBoolean("enabled_fingerprint_auth", enabled).apply();
    }

    public boolean isFingerPrintAuthenticationEnabled() {
        return mDefaultSharedPreferences.getBoolean("enabled_fingerprint_auth", false);
    }

    /**
     * Never returns null. With no saved set it returns a new empty HashSet, otherwise a new
     * HashSet copied from the stored set. Callers can therefore add or remove ids in the result
     * without altering the set instance SharedPreferences holds.
     */
    public Set<String> getRecordedList() {
        Set<String> mRecordedIds = mDefaultSharedPreferences.getStringSet(RECORDED_LIST, null);
        if(mRecordedIds == null) {
            return new HashSet<>();
        }
        return new HashSet<String>(mDefaultSharedPreferences.getStringSet(RECORDED_LIST, null));
    }

    public void setRecordedList(Set<String> recordedList) {
        // Replaces the whole stored set with the given one; no method here adds or removes a
        // single id.
        mDefaultSharedPreferences.edit().putStringSet(RECORDED_LIST, recordedList).apply();
    }

    public boolean getToDisplayProfileNotFoundMessage() {
        return mDefaultSharedPreferences.getBoolean(IS_DISPLAY_PROFILE_NOT_FOUND_ALERT, false);
    }

    @Deprecated
    public void setToDisplayProfileNotFoundMessage(boolean value) {
        mDefaultSharedPreferences.edit().putBoolean(IS_DISPLAY_PROFILE_NOT_FOUND_ALERT, value).apply();
    }

    /**
     * This and the API state flags below all read false until a setter stores true.
     */
    @Deprecated
    public boolean getToDisplayDefaultRegionAlert() {
        return mDefaultSharedPreferences.getBoolean(IS_DISPLAY_DEFAULT_REGION_ALERT, false);
    }

    @Deprecated
    public void setToDisplayDefaultRegionAlert(boolean value) {
        mDefaultSharedPreferences.edit().putBoolean(IS_DISPLAY_DEFAULT_REGION_ALERT, value).apply();
    }

    @Deprecated
    public boolean getProfileApiInsaneState() {
        return mDefaultSharedPreferences.getBoolean(IS_PROFILE_API_INSANE_STATE, false);
    }

    @Deprecated
    public void setProfileApiInsaneState(boolean value) {
        mDefaultSharedPreferences.edit().putBoolean(IS_PROFILE_API_INSANE_STATE, value).apply();
    }

    @Deprecated
    public boolean getEpgApiInsaneState() {
        return mDefaultSharedPreferences.getBoolean(IS_EPG_API_INSANE_STATE, false);
    }

    @Deprecated
    public void setEpgApiInsaneState(boolean value) {
        mDefaultSharedPreferences.edit().putBoolean(IS_EPG_API_INSANE_STATE, value).apply();
    }
}
