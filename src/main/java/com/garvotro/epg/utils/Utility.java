/*
 * Static helpers shared across the app. They check installed packages and notification settings,
 * delete app data and cache folders recursively, and answer user-state questions from the stored
 * customer type and login state. Login state is kept in two places: a flag in SampleAppStorage and
 * a LOGIN_STATE_KEY string in the SP_FILE preferences, read through readLocalCache. isUserLoggedIn
 * needs both, and the customer-type checks that require login build on it. logOutAndClearCacheData
 * runs the whole logout sequence: it resets preferences through clearLocalPrefData, removes cached
 * keys and clears in-memory singletons. The SP_FILE read, write and remove helpers catch
 * exceptions and fall back to null or to doing nothing.
 */
package com.garvotro.epg.utils;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.StateSet;

import androidx.core.app.NotificationManagerCompat;

import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.EPGController;
import com.garvotro.epg.R;
import com.garvotro.epg.constant.AppConfig;
import com.garvotro.epg.data.GarvotroFirstDataStore;
import com.garvotro.epg.data.source.local.pref.AppRatingPreferenceHelper;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.data.source.local.pref.SettingsData;
import com.garvotro.epg.data.source.local.pref.SharedPreferencesHelper;
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.ui.customview.banner.BannerHandler;
import com.garvotro.epg.ui.helpandsupport.messageus.NotificationUI;
import com.garvotro.epg.ui.mfa.MFASingleton;

import org.apache.commons.lang3.StringUtils;


import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Properties;

import keys.PrefKeys;

import okhttp3.MediaType;

public class Utility {

    private static final String TAG = "Utility";

    /**
     * Name of the preferences file used by readLocalCache, writeLocalCache and
     * removeLocalCacheItem; it is public, so other code can open the same file.
     */
    public static final String SP_FILE = "com.garvotro.epg";
    /**
     * The chosen environment is kept in its own preferences file, apart from SP_FILE, under the
     * ENVIRONMENT_SAVED key.
     */
    private static final String ENVIRONMENT_SP_FILE = "environment_preference";
    private static final String ENVIRONMENT_SAVED = "environment_saved";


    /**
     * Media type for JSON request bodies built with OkHttp.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * The uri argument must be a package name; getPackageInfo throws NameNotFoundException when no
     * such package is installed, and that is the only path that returns false.
     */
    public static boolean appInstalledOrNot(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        boolean appInstalled;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            String error = e.getLocalizedMessage();//Handling this exception with no consequence
            appInstalled = false;
        }
        return appInstalled;
    }

    public static boolean areNotificationsEnabledInDeviceSettings(Context context) {
        // From API 26 the app-wide switch is not enough: a single channel set to IMPORTANCE_NONE
        // also counts as disabled, so three channels with one blocked gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            if (!notificationManager.areNotificationsEnabled()) {
                return false;
            }
            List<NotificationChannel> channels = notificationManager.getNotificationChannels();
            for (NotificationChannel channel : channels) {
                if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                    return false;
                }
            }

            return true;
        }
        // Below API 26 there are no notification channels, so only the app-level setting is
        // checked.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * The app's data directory is taken as the parent of the cache directory; every entry in it
     * except lib goes through deleteFile, which empties folders but keeps the folders themselves.
     */
    public static void clearApplicationData(Context context) {
        File cache = context.getCacheDir();
        File appDir = new File(cache.getParent());
        if (appDir.exists()) {
            String[] children = appDir.list();
            for (String s : children) {
                if (!s.equals("lib")) {
                    deleteFile(new File(appDir, s));
                }
            }
        }
    }

    /**
     * Resets user-specific preferences to logged-out defaults: flags off, STB, email and
     * recordings null, customer type "01", a reload of the user type requested, and the first name
     * and the user_email cache entry set to empty strings.
     */
    public static void clearLocalPrefData(Context context) {
        SettingsData.deleteUserSettingPreferences(context);
        SampleAppStorage.getInstance(context).setShowIQ3User(true);
        SampleAppStorage.getInstance(context).setIQ3User(false);
        SampleAppStorage.getInstance(context).setMyStarUser(false);
        SampleAppStorage.getInstance(context).setEpgApiInsaneState(false);
        SampleAppStorage.getInstance(context).setStbName(null);
        SampleAppStorage.getInstance(context).setStbId(null);
        SampleAppStorage.getInstance(context).setEmail(null);
        SampleAppStorage.getInstance(context).setRecordedList(null);
        SampleAppStorage.getInstance(context).setIsHDSubscriber(false);
        SampleAppStorage.getInstance(context).setCanUpgradeSTB(false);
        // The EPG load timestamp is set to -1 with commit(), which writes synchronously, unlike
        // the apply() used by writeLocalCache.
        SharedPreferencesHelper.getSharedPreferences(context).edit().putLong("load_epg_timestamp", -1).commit();
        SampleAppStorage.getInstance(context).setIsUserLoggedIn(false);
        SampleAppStorage.getInstance(context).setCustomerType("01");
        SampleAppStorage.getInstance(context).setShouldReloadUserType(true);
        writeLocalCache(context, "user_email", "");
        SampleAppStorage.getInstance(context).setFirstName("");
    }

    /**
     * Recurses into directories and deletes each plain file, while directories are left in place,
     * emptied; a null argument returns true. The result is true only if every file delete
     * succeeded.
     */
    private static boolean deleteFile(File dir) {
        boolean success = true;
        if (dir != null) {
            if (dir.isDirectory()) {
                String[] children = dir.list();
                for (String s : children) {
                    File file = new File(dir, s);
                    // The recursive call sits before &&, so later deletions still run after an
                    // earlier failure has set success to false.
                    success = deleteFile(file) && success;
                }
            } else {
                success = dir.delete();
            }
        }
        return success;
    }

    /**
     * Empties the named folder under the cache directory. A missing folder does nothing, and
     * failed deletions are ignored.
     */
    public static void deleteFilesFromAppCache(Context context, String folderName) {
        File cacheFolder = new File(context.getCacheDir(), folderName);

        if (cacheFolder.exists()) {
            String[] children = cacheFolder.list();
            for (String s : children) {
                File file = new File(cacheFolder, s);
                deleteFile(file);
            }
        }
    }

    /**
     * Caps the display name for the UI. A 20-character name becomes its first 12 characters plus
     * the ellipsis string, and null becomes an empty string.
     */
    public static String fetchDisplayName(Context context) {
        return truncateString(context, getDisplayName(context));
    }

    /**
     * Returns null when nothing has been saved or when the read throws.
     */
    public static String getAppEnvironmentFromSP(Context context) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(ENVIRONMENT_SP_FILE, Context.MODE_PRIVATE);
            return sharedPref.getString(ENVIRONMENT_SAVED, null);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * Fetch Display name or username
     *
     * @return String
     */
    public static String getDisplayName(Context context) {
        // The first name wins; when it is null or empty the user name is used instead. If the user
        // name is null too, the original null or empty first name is returned.
        String displayName = Inject.getSharedPrefRepo()
                .getFirstName();
        if (displayName == null || displayName.isEmpty()) {
            final String userName = Inject.getSharedPrefRepo().getUserName();
            if (userName != null) {
                displayName = userName;
            }
        }
        return displayName;
    }

    /**
     * Charset used to read stub.properties; properties files are conventionally encoded in
     * ISO-8859-1.
     */
    public static String ISO_CHARACTER_SET = "ISO-8859-1";

    /**
     * Read the stubbed response stored under the given key in the stub properties file in assets
     */
    public static String getJSONResponseFromAssets(Context context, String data) {
        BufferedReader resultReader = null;
        Properties properties = new Properties();
        String property = null;
        // Returns null when the stub file cannot be opened or the key is absent, because every
        // exception is swallowed.
        try {
            AssetManager manager = context.getAssets();
            final String stubFileName = "stubs/" + "stub.properties";
            InputStream myFile = manager.open(stubFileName);
            resultReader = new BufferedReader(new InputStreamReader(myFile, ISO_CHARACTER_SET));
            properties.load(resultReader);
            property = properties.getProperty(data);
            resultReader.close();
        } catch (Exception e) {
        }
        return property;
    }

    public static StateListDrawable getStateListDrawable(Context context,
                                                         int backgroundColor,
                                                         int pressedBackgroundColor) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable background = new GradientDrawable();

        // Both layers use the same corner radius, so only the colour changes on press.
        background.setCornerRadius
                (context.getResources()
                        .getDimensionPixelSize(R.dimen.ff_join_btn_corner_radius));
        background.setColor(backgroundColor);

        GradientDrawable pressedBackground = new GradientDrawable();

        pressedBackground.setCornerRadius
                (context.getResources().getDimensionPixelSize(R.dimen.ff_join_btn_corner_radius));
        pressedBackground.setColor(pressedBackgroundColor);

        // StateListDrawable uses the first state that matches, so the pressed state must be added
        // before WILD_CARD, which matches every state.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedBackground);
        stateListDrawable.addState(StateSet.WILD_CARD, background);


        return stateListDrawable;
    }

    public static boolean isAppInstalledFreshly(Context context) {
        boolean isNewInstall = false;
        try {
            // Equal install and last-update times mean no update has been applied since install. A
            // package that cannot be found is also treated as a fresh install.
            if ((context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime ==
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime)) {
                isNewInstall = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.getMessage();
            isNewInstall = true;
        }

        return isNewInstall;
    }

    public static boolean isAppUpdated(Context context) {
        boolean isAppUpdated = false;
        // Compares the stored version code with the running one, e.g. stored 41 and current 42
        // gives true. If reading the current code fails it stays 0, which gives false. Once
        // setAppUpdated stores the current code, this returns false until the next upgrade.
        int oldVersionCode = SampleAppStorage.getInstance(context).getCurrentAppVersionCode();
        int currentVersionCode = 0;
        try {
            currentVersionCode = BootstrapHelper.getAppVersionCode(context, false);
        } catch (PackageManager.NameNotFoundException e) {
            e.getMessage();
        }

        if (currentVersionCode > oldVersionCode) {
            isAppUpdated = true;
        }

        return isAppUpdated;
    }

    public static boolean isCallSupportedDevice(Context context) {
        // True when the device reports telephony hardware.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isEvdeDexEnabledUser(Context context) {
        // True only for a logged-in user whose customer type is not PLAY, not TELSTRA and not
        // empty.
        return isUserLoggedIn(context) && !isTelstraOrPlayUser(context);
    }

    public static boolean isPlayUser(Context context) {
        return isUserLoggedIn(context) && SampleAppStorage.getInstance(context).getCustomerType().equalsIgnoreCase(AppConfig.PLAY);
    }

    public static boolean isPrimaryOrSecondryUser(Context context) {
        // This check does not require login. An empty customer type passes both this check and
        // isTelstraOrPlayUser.
        return (SampleAppStorage.getInstance(context).getCustomerType().equalsIgnoreCase(AppConfig.PRIMARY) ||
                SampleAppStorage.getInstance(context).getCustomerType().equalsIgnoreCase(AppConfig.SECONDARY) ||
                SampleAppStorage.getInstance(context).getCustomerType().equalsIgnoreCase(""));
    }

    public static boolean isPrimaryUser(Context context) {
        return isUserLoggedIn(context) && SampleAppStorage.getInstance(context).getCustomerType().equalsIgnoreCase(AppConfig.PRIMARY);
    }

    /**
     * Method for knowing if need to enable multi factor authentication
     */
    public static boolean isStepUpAuthRequired(Context context) {
        // The result is simply the remember-me setting from SettingsData.
        return SettingsData.isRememberMeEnable(context);
    }

    public static boolean isSecondaryUser(Context context) {
        return isUserLoggedIn(context) && SampleAppStorage.getInstance(context).getCustomerType().equalsIgnoreCase(AppConfig.SECONDARY);
    }

    public static boolean isTelstraOrPlayUser(Context context) {
        // Comparisons ignore case, and an empty customer type counts as a match here as well.
        return (SampleAppStorage.getInstance(context).getCustomerType().equalsIgnoreCase(AppConfig.PLAY) ||
                SampleAppStorage.getInstance(context).getCustomerType().equalsIgnoreCase(AppConfig.TELSTRA) ||
                SampleAppStorage.getInstance(context).getCustomerType().equalsIgnoreCase(""));
    }

    /**
     * API to know if user is logged in or not
     *
     * @param context context
     * @return true if user is logged in
     */
    public static boolean isUserLoggedIn(Context context) {
        // Needs both the stored login flag and a LOGIN_STATE_KEY value other than LOGEDOUT,
        // compared ignoring case; any exception counts as logged out.
        boolean isLoggedIn = false;
        try {
            if (SampleAppStorage.getInstance(context).isUserLoggedIn()
                    && readLocalCache(context, PrefKeys.LOGIN_STATE_KEY) != null) {
                //check user logged out case
                if (readLocalCache(context, PrefKeys.LOGIN_STATE_KEY).compareToIgnoreCase("LOGEDOUT") != 0) {
                    isLoggedIn = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            isLoggedIn = false;
        }
        return isLoggedIn;
    }

    public static void logOutAndClearCacheData(Context context) {
        // Resets the chat session marker before the user data is cleared.
        EPGApplication.chatSession = "1";
        clearLocalPrefData(context);
        deleteFilesFromAppCache(context, "bill_receipt");
        // Removing LOGIN_STATE_KEY, together with the flag cleared in clearLocalPrefData, makes
        // isUserLoggedIn return false from now on.
        removeLocalCacheItem(context, PrefKeys.LOGIN_STATE_KEY);
        removeLocalCacheItem(context, AppConfig.COOKIE_DPROP_TOKEN_NAME);
        // The remaining calls clear in-memory state held by the account service, the application,
        // the EPG controller, the data store, the banner, the rating preferences, MFA and the
        // hardship flag.
        MyAccountAPIService.getInstance().removeCache();
        EPGApplication.getAppInstance().setDirectDebitResponseVo(null);
        SampleAppStorage.clearUserSavedData(context);
        NotificationUI.dismissNotificationView(context, NotificationUI.SALESFORCE_IM_CHAT_NOTIFICATION_ID);
        EPGController.getInstance().resetEpgAfterLogout();
        GarvotroFirstDataStore.getInstance().clearGarvotroFirstDataStore();
        BannerHandler.cancel();
        AppRatingPreferenceHelper.deleteAppRatingPreferences(context);
        MFASingleton.INSTANCE.clearMFAOnLogout(context);
        CommonFlag.INSTANCE.clearHardship();
    }

    /**
     * Read value from shared pref with provided key
     */
    public static String readLocalCache(Context context, String key) {
        try {
            // A null or empty key returns null without opening the file, and a key that is missing
            // from the file also gives null.
            if (!TextUtils.isEmpty(key)) {
                SharedPreferences pref = context.getSharedPreferences(SP_FILE, Activity.MODE_PRIVATE);
                return pref.getString(key, null);
            }
        } catch (Exception e) {
            return null;
        }
        return null;

    }

    /**
     * Remove key value from shared pref
     */
    public static void removeLocalCacheItem(Context context, String key) {
        // A null or empty key is ignored. apply() drops the in-memory value at once and writes to
        // disk asynchronously.
        try {
            if (!TextUtils.isEmpty(key)) {
                SharedPreferences pref = context.getSharedPreferences(SP_FILE, Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor;
                editor = pref.edit();
                editor.remove(key);
                editor.apply();
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Stores the environment that getAppEnvironmentFromSP reads back; failures are swallowed.
     */
    public static void saveAppEnvironmentToSP(Context context, String environment) {
        try {
            if (!StringUtils.isEmpty(ENVIRONMENT_SAVED)) {
                SharedPreferences sharedPref = context.getSharedPreferences(ENVIRONMENT_SP_FILE, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString(ENVIRONMENT_SAVED, environment);
                editor.apply();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Records the running version code, so the next isAppUpdated call compares against it; if the
     * code cannot be read, nothing is stored.
     */
    public static void setAppUpdated(Context context) {
        try {
            SampleAppStorage.getInstance(context).setCurrentAppVersionCode(BootstrapHelper.getAppVersionCode(context, false));
        } catch (PackageManager.NameNotFoundException e) {
            e.getMessage();
        }
    }

    private static String truncateString(Context context, String sourceString) {
        StringBuilder filterMsg = new StringBuilder("");
        if (sourceString != null) {
            // Strings over 15 characters are cut to their first 12 before the ellipsis is added,
            // and strings of 15 or fewer are kept whole.
            if (sourceString.length() > 15) {
                filterMsg.append(sourceString.substring(0, 12)).append(context.getString(R.string.ellipsis));
            } else {
                filterMsg.append(sourceString);
            }
        }
        return filterMsg.toString();
    }

    /**
     * write key value to shared pref
     */
    public static void writeLocalCache(Context context, String key, String value) {
        try {
            // A null or empty key writes nothing. A null value is passed to putString as is, and
            // apply() persists the change asynchronously.
            if (!TextUtils.isEmpty(key)) {
                SharedPreferences pref = context.getSharedPreferences(SP_FILE, Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor;
                editor = pref.edit();
                editor.putString(key, value);
                editor.apply();
            }
        } catch (Exception e) {
            return;
        }
    }
}
