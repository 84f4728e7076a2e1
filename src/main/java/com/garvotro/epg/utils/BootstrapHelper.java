/*
 * Reads and writes startup settings in shared preferences and provides version-string helpers used
 * while the app starts. setLastBootstrap saves server bootstrap data under BootstrapKey entries,
 * and getLastBootstrap rebuilds a Bootstrap from the same keys. A start counter advances modulo
 * five on a background thread, and the startup dialog is allowed whenever that counter equals its
 * default. parseVersion turns dotted strings into int arrays, which compareVersion orders position
 * by position. processStartup blocks low-density screens with a non-cancelable dialog and
 * otherwise runs the given startup work.
 */
package com.garvotro.epg.utils;

import static com.garvotro.epg.utils.BootstrapHelper.BootstrapKey.*;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.View;

import com.garvotro.epg.EPGConfig;
import com.garvotro.epg.R;
import com.garvotro.epg.data.source.local.pref.SharedPreferencesHelper;
import com.garvotro.epg.model.startup.Bootstrap;
import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.ui.main.StartupActivity;

public final class BootstrapHelper {

    /**
     * Modulus for the start counter: stored values run 0, 1, 2, 3, 4 and then wrap back to 0, so
     * with the default of 0 the dialog check passes once every five increments.
     */
    private static final int STARTUP_DIALOG_ALLOWED_COUNT = 5;

    private BootstrapHelper() {
    }

    // This method will compare the 2 versions, start from left to right, compare
    // each single values. The side with higher value is the greater one.
    public static int compareVersion(int[] version1, int[] version2) throws NullPointerException {
        if (null == version1) {
            throw new NullPointerException("Version cannot be null");
        }
        if (null == version2) {
            throw new NullPointerException("Version cannot be null");
        }

        // The longer array sets the bound, and the first differing position decides; for example,
        // [1,10] against [1,9,5] returns 1 at index 1, and [1,2] against [1,2,0] returns 0.
        for (int i = 0; i < Math.max(version1.length, version2.length); i++) {
            // If a version has fewer length, assume its respective value as 0
            int version1Value = i < version1.length ? version1[i] : 0;
            int version2Value = i < version2.length ? version2[i] : 0;
            if (version1Value != version2Value) {
                return version1Value < version2Value ? -1 : 1;
            }
        }

        // Reached only when every position is equal, with missing positions counted as 0.
        return 0;
    }

    public static String getAppVersion(Context context, boolean withoutBuildNumber) throws PackageManager.NameNotFoundException {
        PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        // versionName can be null, and it is then returned as null.
        String version = pInfo.versionName;

        // Removes build number, e.g. 1.5.0-007 would become 1.5.0
        if (withoutBuildNumber && null != version) {
            // Cuts at the first hyphen only; a version without a hyphen is returned unchanged.
            int index = version.indexOf('-');
            if (index >= 0) {
                version = version.substring(0, index);
            }
        }

        return version;
    }

    public static int getAppVersionCode(Context context, boolean withoutBuildNumber) throws PackageManager.NameNotFoundException {
        PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        // Returns 0 when no package info is available.
        return null != pInfo ? pInfo.versionCode : 0;
    }

    public static Bootstrap getLastBootstrap(Context context, boolean resetToDefault) {
        SharedPreferences prefs = SharedPreferencesHelper.getSharedPreferences(context);
        Boolean isZeeboxEnabled;
        // resetToDefault affects only the Zeebox flag; the version and custom text values are
        // always read from preferences.
        if (resetToDefault) {
            isZeeboxEnabled = SharedPreferencesHelper.getDefaultBoolean(KEY_APP_ZEEBOX_ENABLED);
        } else {
            isZeeboxEnabled = SharedPreferencesHelper.getBoolean(prefs, KEY_APP_ZEEBOX_ENABLED);
        }

        // Built from the same five keys that setLastBootstrap writes.
        return Bootstrap.newInstance(
                isZeeboxEnabled,
                SharedPreferencesHelper.getString(prefs, KEY_APP_MINIMUM_VERSION),
                SharedPreferencesHelper.getString(prefs, KEY_APP_LATEST_VERSION),
                SharedPreferencesHelper.getString(prefs, KEY_APP_CUSTOM_TITLE),
                SharedPreferencesHelper.getString(prefs, KEY_APP_CUSTOM_MESSAGE));
    }

    /**
     * Each constant pairs a preference key with its default, typed to match how it is read: an
     * Integer for the counter, Booleans for the flags, and Strings for the versions, the custom
     * text and the force-logout id.
     */
    public enum BootstrapKey implements SharedPreferencesHelper.KeyEnum {
        KEY_APP_START_COUNT("app_start_count", 0),
        KEY_APP_ZEEBOX_ENABLED("app_zeebox_enabled", false),
        KEY_APP_MINIMUM_VERSION("app_minimum_version", "0"),
        KEY_APP_LATEST_VERSION("app_latest_version", "0"),
        KEY_APP_CUSTOM_TITLE("custom_title", ""),
        KEY_APP_CUSTOM_MESSAGE("custom_message", ""),

        KEY_WELCOME_PROMPT_SHOWN("welcome_prompt_shown", false),

        KEY_APP_FEATURE_FLAG_FORCE_LOGOUT_ID("feature_flag_force_logout_id", "0");

        private final String mKey;
        private final Object mValue;

        BootstrapKey(String key, Object defaultValue) {
            mKey = key;
            mValue = defaultValue;
        }

        @Override
        public String getKey() {
            return mKey;
        }

        @Override
        public Object getValue() {
            return mValue;
        }

    }

    public static boolean hasWelcomePromptShown(Context context) {
        SharedPreferences prefs = SharedPreferencesHelper.getSharedPreferences(context);
        return SharedPreferencesHelper.getBoolean(prefs, KEY_WELCOME_PROMPT_SHOWN);
    }

    public static void incrementStartupDialogCountAsync(Context context) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... params) {
                // Runs on a background thread; the counter is read, advanced and written back with
                // apply, which persists asynchronously.
                SharedPreferences prefs = context.getSharedPreferences("garvotroEpg", Context.MODE_PRIVATE);
                int currentCount = SharedPreferencesHelper.getInt(prefs, KEY_APP_START_COUNT);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt(KEY_APP_START_COUNT.getKey(),
                        (currentCount + 1) % STARTUP_DIALOG_ALLOWED_COUNT);
                editor.apply();
                return null;
            }
        }.execute();
    }

    public static boolean isForceLogoutRequiredBeforeProceed(Context context, Bootstrap lastBootstrap) {
        // Returns false when the bootstrap has no feature flags or the force-logout flag is off;
        // only otherwise is the stored id checked.
        if (lastBootstrap.getFeatureFlags() == null || !lastBootstrap.getFeatureFlags().getForceLogout().getValue()) {
            return false;
        }
        SharedPreferences prefs = SharedPreferencesHelper.getSharedPreferences(context);
        String forceLogoutId = SharedPreferencesHelper.getString(prefs, KEY_APP_FEATURE_FLAG_FORCE_LOGOUT_ID);
        // Logout is required when the server's id differs, ignoring case, from the stored id,
        // whose default is "0"; for example, server id "3" against the default gives true, and
        // "abc" against a stored "ABC" gives false.
        return !lastBootstrap.getFeatureFlags().getForceLogout().getId().equalsIgnoreCase(forceLogoutId);
    }

    public static boolean isStartupDialogAllowed(Context context) {
        SharedPreferences prefs = SharedPreferencesHelper.getSharedPreferences(context);
        // Allowed only when the counter equals its default, which the enum declares as 0.
        return SharedPreferencesHelper.getInt(prefs, KEY_APP_START_COUNT)
                .equals(SharedPreferencesHelper.getDefaultInt(KEY_APP_START_COUNT));
    }

    public static void openPlayStore(Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(EPGConfig.Preference.GARVOTRO_APP_LINK));
            activity.startActivity(intent);
            // The activity is finished only after the store intent starts; in the fallback path it
            // stays open.
            activity.finish();
        } catch (ActivityNotFoundException e) {
            // Used when no app handles the configured link, so the store listing opens as a web
            // page instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.garvotro.epg")));
        }
    }

    // This method will extract the version string to a array of value. For example,
    // 1.2.10 would be extract into [1,2,10]
    public static int[] parseVersion(String version) throws IllegalArgumentException, NullPointerException {
        if (null == version) {
            throw new NullPointerException("Version cannot be null");
        }

        // Trimming removes outer whitespace, and split drops trailing empty pieces, so "1.2."
        // gives [1,2], while "1..2" or an empty string leaves an empty piece that fails to parse.
        String[] versionStrValues = version.trim().split("\\.");
        int[] versionIntValues = new int[versionStrValues.length];

        for (int i = 0; i < versionStrValues.length; i++) {
            String versionStrValue = versionStrValues[i];
            try {
                // Signs are accepted, so "-1" parses to -1.
                versionIntValues[i] = Integer.parseInt(versionStrValue);
            } catch (NumberFormatException e) {
                // Wraps the parse failure so callers get an IllegalArgumentException that names
                // the bad piece.
                throw new IllegalArgumentException("Version seconds must all be integer: " + versionStrValue);
            }
        }

        return versionIntValues;
    }

    public static void processStartup(final StartupActivity activity, Runnable runnable) {
        // DENSITY_LOW is 120 dpi; screens at or below it get the blocking dialog, and the runnable
        // is not run.
        if (activity.getResources().getDisplayMetrics().densityDpi <= DisplayMetrics.DENSITY_LOW) {
            final EPGAlertDialog dialog = new EPGAlertDialog(activity, R.string.bootstrap_device_support_title, R.string.bootstrap_device_support_text);
            // Not cancelable, so the button is the only way out, and it finishes the activity.
            dialog.setCancelable(false);
            dialog.setButton(0, R.string.bootstrap_device_support_button, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                    activity.finish();
                }
            });
            dialog.show();
        } else {
            // Runs synchronously on the caller's thread.
            runnable.run();
        }
    }

    public static void setLastBootstrap(Context mContext, Bootstrap bootstrap) {
        // Without a bootstrap or its version block nothing is written, so the earlier saved values
        // stay in place.
        if (bootstrap != null && bootstrap.getVersion() != null) {
            SharedPreferences prefs = SharedPreferencesHelper.getSharedPreferences(mContext);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(KEY_APP_ZEEBOX_ENABLED.getKey(), bootstrap.isZeeboxEnabled());
            editor.putString(KEY_APP_MINIMUM_VERSION.getKey(), bootstrap.getVersion().getMinimumVersion());
            editor.putString(KEY_APP_LATEST_VERSION.getKey(), bootstrap.getVersion().getLatestVersion());
            editor.putString(KEY_APP_CUSTOM_TITLE.getKey(), bootstrap.getVersion().getCustomTitle());
            editor.putString(KEY_APP_CUSTOM_MESSAGE.getKey(), bootstrap.getVersion().getCustomMessage());
            // apply updates the in-memory preferences at once and writes to disk asynchronously.
            editor.apply();
        }
    }

    public static void setWelcomePromptShown(Context context, boolean shown) {
        SharedPreferences prefs = SharedPreferencesHelper.getSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // hasWelcomePromptShown reads this same key.
        editor.putBoolean(KEY_WELCOME_PROMPT_SHOWN.getKey(), shown);
        editor.apply();
    }
}
