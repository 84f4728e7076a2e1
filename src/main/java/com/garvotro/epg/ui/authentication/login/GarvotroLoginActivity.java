package com.garvotro.epg.ui.authentication.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.a.a.m;
import com.squareup.otto.Subscribe;
import com.garvotro.epg.R;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.event.AuthEvents;
import com.garvotro.epg.data.event.EPGEventBus;
import com.garvotro.epg.data.event.EpgReloadEvents;
import com.garvotro.epg.data.source.local.pref.AuthDataHelper;
import com.garvotro.epg.model.auth.LogoutUserResponse;
import com.garvotro.epg.model.auth.LogoutUserResultCodeEnum;
import com.garvotro.epg.ui.base.BaseDialogActivity;
import com.garvotro.epg.ui.customview.dialog.EPGReloadDialog;
import com.garvotro.epg.ui.grid.EpgReloadActivity;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.CommandHelper;
import com.garvotro.epg.utils.ViewUtil;
import com.zallevo.soap.ResponseHandler;
import com.zallevo.soap.command.Command;

import roboguice.inject.InjectExtra;

/**
 * Main Login Activity
 */
public class GarvotroLoginActivity extends BaseDialogActivity {

    /**
     * Use this value as keys for starting this activity from Direct/InDirect Launch method.
     */
    public static final String KEY_LAUNCH_TYPE = "launchType";

    /**
     * Use this value as keys for starting this activity from Direct Launch method.
     */
    public static final String KEY_LAUNCH_TYPE_DIRECT = "direct";

    /**
     * Use this value as keys for starting this activity from InDirect Launch method.
     */
    public static final String KEY_LAUNCH_TYPE_INDIRECT = "indirect";

    /**
     * Log tag.
     */
    private final static String TAG = "GarvotroLoginActivity";

    /**
     * Injected parameter holding a value indicating this activity is launched as direct/indirect.
     */
    @InjectExtra(KEY_LAUNCH_TYPE)
    private String mLaunchType;

    /**
     * Shows a non-cancelable "logging out" dialog and sends the logout command. On success the
     * local user is cleared, UserLoggedOut is posted and the EPG reload screen starts. On failure
     * only the dialog is dismissed, so local user data stays in place.
     */
    public static void logout(final Activity activity) {
        final EPGReloadDialog epgReloadDialog = new EPGReloadDialog(activity);
        epgReloadDialog.setTitle(R.string.logging_out);
        epgReloadDialog.setCancelable(false);
        epgReloadDialog.setCanceledOnTouchOutside(false);

        // Showing a dialog on an activity that is finishing can throw. This is also why every
        // dismiss below is wrapped in a try.
        if (!activity.isFinishing()) {
            epgReloadDialog.show();
        }
        CommandHelper.dispatchLogoutCommand(new ResponseHandler<LogoutUserResponse>() {

            @Override
            public final void onFailure(Throwable throwable, Command<?> command) {
                // Dismissal is posted to the UI thread because dialogs must be touched there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            epgReloadDialog.dismiss();
                        } catch (Exception e) {
                            /**
                             * Ignore any exception, as the root view might already be changed
                             */
                        }
                    }
                });
            }

            @Override
            public final void onSuccess(LogoutUserResponse response, Command<?> command) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            epgReloadDialog.dismiss();
                        } catch (Exception e) {
                            /**
                             * Ignore any exception, as the root view might already be changed
                             */
                        }

                        // The local user is cleared and UserLoggedOut is posted for every result
                        // code, OK or not.
                        LogoutUserResultCodeEnum resultCode = response.getLogoutUserResult().getResultCode();
                        EPGData.getInstance().setAuthUserData(null);
                        AuthDataHelper.deleteUser(activity);
                        if (resultCode.equals(LogoutUserResultCodeEnum.OK)) {
                            EPGEventBus.post(new AuthEvents.UserLoggedOut());
                        } else {
                            EPGEventBus.post(new AuthEvents.UserLoggedOut());
                        }
                        // The reload screen starts only after the user data has been removed.
                        EpgReloadActivity.start(activity);
                    }
                });
            }
        });
    }

    /**
     * Starts Login Activity for direct launch
     *
     * @param activity: The activity used to start phone related Activity
     */
    public static void startForDirectLaunch(FragmentActivity activity) {
        // Tablets show login as a dialog fragment over the calling activity. Phones open a
        // full-screen activity instead.
        if (ViewUtil.isTablet(activity)) {
            getFragmentInstance(KEY_LAUNCH_TYPE_DIRECT).show(activity.getSupportFragmentManager(), null);
        } else {
            final Intent intent = new Intent(activity, GarvotroLoginActivity.class);
            intent.putExtra(KEY_LAUNCH_TYPE, KEY_LAUNCH_TYPE_DIRECT);
            activity.startActivity(intent);
        }
    }

    /**
     * Starts login for indirect launch
     *
     * @param activity: The activity used to start phone related Activity
     */
    public static void startForIndirectLaunch(FragmentActivity activity) {
        if (ViewUtil.isTablet(activity)) {
            getFragmentInstance(KEY_LAUNCH_TYPE_INDIRECT).show(activity.getSupportFragmentManager(), null);
        } else {
            // A phone indirect launch opens MyAccountLoginActivity rather than this class,
            // carrying the same launch-type extra.
            final Intent intent = new Intent(activity, MyAccountLoginActivity.class);
            intent.putExtra(KEY_LAUNCH_TYPE, KEY_LAUNCH_TYPE_INDIRECT);
            activity.startActivity(intent);
        }
    }

    /**
     * Instance of fragment which holds Login Functionality
     *
     * @param launchType: The launch type passed to the fragment
     */
    private static DialogFragment getFragmentInstance(String launchType) {
        // The launch type travels in the fragment arguments, so it is still there when the
        // fragment is recreated.
        GarvotroLoginFragment fragment = new GarvotroLoginFragment();
        Bundle args = new Bundle();
        args.putString(KEY_LAUNCH_TYPE, launchType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Fragment getFragmentInstance() {
        // Uses the launch type injected from the intent extra that started this activity.
        return getFragmentInstance(mLaunchType);
    }

    /**
     * Returns resource id of the title which will appear in the activity's title bar.
     * {@link R.string#login}
     *
     * @return Title's string resource id.
     */
    @Override
    protected int getTitleId() {
        return R.string.login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so anything the base class does with it during onCreate
        // already sees false.
        mBaseScrollingView = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        /**
         * Notifying analytics that the screen is no longer active on onPause()
         */
        m.a();
        super.onPause();
    }

    /**
     * Passes the login failed dialog event on to this activity
     *
     * @param popLoginFailedDialog
     */
    @Subscribe
    public void onPopLoginFailedDialog(final EpgReloadEvents.PopLoginFailedDialog popLoginFailedDialog) {
        popLoginFailedDialog.propagateEvent(this, true);
    }

    @Override
    public void onResume() {
        super.onResume();

        /**
         * Notifying analytics that the Screen we are seeing is active again on onResume()
         */
        m.a(this);
        // Reports "Login view" on every resume, including returns from other screens.
        AnalyticsUtil.analytics(false, "Login view", null);
    }
}
