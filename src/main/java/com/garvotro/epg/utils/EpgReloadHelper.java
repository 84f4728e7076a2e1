package com.garvotro.epg.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.garvotro.epg.EPGController;
import com.garvotro.epg.R;
import com.garvotro.epg.data.event.EPGEventBus;
import com.garvotro.epg.data.event.EpgReloadEvents;
import com.garvotro.epg.data.source.local.pref.SharedPreferencesHelper;
import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.ui.grid.EpgReloadActivity;

import java.util.Calendar;

/**
 * Static helpers for EPG reload timing: a stored data version counter and a last-load timestamp
 * checked against a four-hour interval. The class cannot be instantiated.
 */
public class EpgReloadHelper {

    private static final String TAG = "EpgReloadHelper";

    private static final String KEY_STORE = "epgSession";
    private static final String KEY_EPG_DATA_VERSION = "epgDataVersion";
    //time to load epg : 4 hours
    private static final long LOAD_EPG_TIME_MILLIS = 4 * 60 * 60 * 1000 ;

    private EpgReloadHelper(){

    }

    public enum RefreshEpgKey implements SharedPreferencesHelper.KeyEnum {
        /**
         * The declared default is 0L. A timestamp of 0 makes the delta the whole epoch time, far
         * past four hours, so a reload counts as due.
         */
        KEY_LOAD_EPG_TIMESTAMP("load_epg_timestamp", 0L);

        private final String mKey;
        private final Object mValue;

        RefreshEpgKey(final String key, final Object value) {
            mKey = key;
            mValue = value;
        }

        @Override
        public Object getValue() {
            return mValue;
        }

        @Override
        public String getKey() {
            return mKey;
        }
    }

    /**
     * Verify if the epg is to be reloaded.
     * @param activity The activity
     */
    public static void checkForEpgLoad(Activity activity){
        // Starts the reload screen only when the interval has passed since setEPGLoadTriggerTime
        // last stored a time.
        if (EpgReloadHelper.shouldReloadEpg(activity)){
            EpgReloadActivity.start(activity);
        }
    }

    /**
     * Get the current epg data version
     * @param context the application context
     * @return the current data version
     */
    public static long getEpgDataVersion(Context context) {
        // Returns 0 when the context is null or the read throws, so callers cannot tell either
        // case from a stored 0.
        long epgDataVersion = 0;
        if (context != null) {
            try {
                epgDataVersion = context.getSharedPreferences(KEY_STORE, Context.MODE_PRIVATE).getLong(KEY_EPG_DATA_VERSION, 0);
            } catch (Exception e) {
            }
        }
        return epgDataVersion;
    }

    /**
     * Increment the epg data version
     * @param context the application context
     */
    public static void incrementEpgDataVersion(Context context) {
        try {
            // The new value is the stored one plus one, for example 5 becomes 6. A null context
            // throws in the next line and is swallowed, so nothing is written.
            long epgDataVersion = getEpgDataVersion(context);
            SharedPreferences.Editor editor = context.getSharedPreferences(KEY_STORE, Context.MODE_PRIVATE).edit();
            editor.putLong(KEY_EPG_DATA_VERSION, (epgDataVersion + 1));
            // commit() writes before returning, so a following getEpgDataVersion sees the new
            // value.
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * Check the network and login state after a login failure.
     *
     * @param activity    activity
     * @param isAuthError auth error
     */
    public static void popLoginFailedDialog(Activity activity, boolean isAuthError) {
        // A null activity is ignored.
        if (null == activity) {
            return;
        }
        //Check if network is available
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo aNI = cm.getActiveNetworkInfo();
        // The login state is checked only with a connected active network. Offline, the method
        // does nothing.
        if (aNI != null && aNI.isConnected()) {
            Utility.isUserLoggedIn(activity.getApplicationContext());
        }
    }

    /**
     * set the start when epg data will be loaded
     *
     * @param context the context
     */
    public static void setEPGLoadTriggerTime(Context context) {
        SharedPreferences.Editor editor = SharedPreferencesHelper.getSharedPreferences(context).edit();
        // Stores the wall-clock time now. The next reload falls due four hours after this.
        editor.putLong(RefreshEpgKey.KEY_LOAD_EPG_TIMESTAMP.getKey(), Calendar.getInstance().getTimeInMillis());
        editor.commit();
    }

    /**
     * should epg data to be loaded
     *
     * @param context the context
     * @return true if the last load is older than the reload interval
     */
    public static boolean shouldReloadEpg(Context context) {
        long timestamp = SharedPreferencesHelper.getLong(SharedPreferencesHelper.getSharedPreferences(context), RefreshEpgKey.KEY_LOAD_EPG_TIMESTAMP);
        long delta = Calendar.getInstance().getTimeInMillis() - timestamp;
        // The test is strictly greater, so exactly LOAD_EPG_TIME_MILLIS after the stored time is
        // not yet due. If the clock moves back before the stored time, the delta is negative and no reload
        // is due.
        return delta > LOAD_EPG_TIME_MILLIS;
    }

    /**
     * Show an error dialog.
     *
     * @param activity    The current activity.
     * @param isAuthError whether the second button finishes the activity instead of cancelling the retry.
     * @param title       Error dialog title.
     * @param message     Error dialog message.
     */
    public static void showErrorDialog(final Activity activity, final boolean isAuthError, final int title, final int message) {
        if (activity != null) {
            // Callers may be on any thread, so the dialog is built and shown on the UI thread.
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    final EPGAlertDialog dialog = new EPGAlertDialog(activity, title, message);
                    // The dialog can't be dismissed with back, so the user must pick one of the
                    // two buttons.
                    dialog.setCancelable(false);
                    // Button 0 always closes the dialog and restarts the EPG load.
                    dialog.setButton(0,  R.string.retry, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                            EPGController.getInstance().loadEpg();
                            Toast.makeText(activity, R.string.retrying, Toast.LENGTH_SHORT).show();

                        }
                    });
                    // The second button finishes the activity for auth errors. Otherwise it posts
                    // CancelRetry on the event bus.
                    if(isAuthError){
                        dialog.setButton(1, R.string.exit,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.cancel();
                                        activity.finish();
                                    }
                                });
                    }else{
                        dialog.setButton(1, R.string.cancel,
                                new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        dialog.cancel();
                                        EPGEventBus.post(new EpgReloadEvents.CancelRetry());
                                    }
                                });
                    }
                    // show() can throw if the activity is finishing by the time this runs. Any
                    // throwable is dropped.
                    try {
                        dialog.show();
                    } catch (Throwable e) {
                    }
                }
            });
        }
    }

}
