/*
 * Runs the login/logout settings screen. One button either sends a login command built from the
 * trimmed username and password, or a logout command, depending on mIsLoggedIn. The two inner
 * handlers receive the SOAP replies. A successful login stores and persists the credentials,
 * reloads the guide and keeps the progress dialog open until onNewEpgData cancels it. Logout
 * clears the stored auth data and persisted credentials, then reloads. onResume rebuilds the
 * logged-in state from EPGData or from the persisted user. A logged-out phone with its hard
 * keyboard hidden is sent on to LoginActivity.
 */
package com.garvotro.epg.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.flurry.android.FlurryAgent;
import com.garvotro.epg.EPGController;
import com.garvotro.epg.EPGDataObserver;
import com.garvotro.epg.EPGErrorHandler;
import com.garvotro.epg.EPGViewSwitcher;
import com.garvotro.epg.R;
import com.garvotro.epg.data.AuthDataHelper;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.dialog.EPGProgressDialog;
import com.garvotro.epg.soap.EPGResponseHandler;
import com.garvotro.epg.soap.SoapRequester;
import com.garvotro.epg.soap.model.auth.AuthenticateUserResponse;
import com.garvotro.epg.soap.model.auth.AuthenticateUserResultCodeEnum;
import com.garvotro.epg.soap.model.auth.Credentials;
import com.garvotro.epg.soap.model.auth.LogoutUserResponse;
import com.garvotro.epg.soap.model.auth.LogoutUserResultCodeEnum;
import com.garvotro.epg.utils.CommandHelper;
import com.zallevo.soap.command.Command;
import com.zallevo.utils.Logger;

public class SettingsActivity extends BaseActivity implements EPGDataObserver, SoapRequester {
    /**
     * Wraps the layout's flipper: child 0 is the settings form, later children are reached through
     * help-and-legals, and the back key walks back toward child 0.
     */
    protected EPGViewSwitcher mViewSwitcher;
    private LoginHandler mLoginHandler;
    private LogoutHandler mLogoutHandler;

    protected EditText mUsername;
    private EditText mPassword;
    private Button mLogin;

    protected EPGProgressDialog mProgressDialog;

    /**
     * Decides both what the button does and how the form looks; onResume resets it to false and
     * then re-derives it from EPGData.
     */
    private boolean mIsLoggedIn;
    /**
     * Credentials of the pending or current login; LoginHandler.onEpgSuccess reads this field, so
     * it must be set before the login command is dispatched, and logout sets it to null.
     */
    private Credentials mCredentials;

    /**
     * Menu item id used to recognise the clear-fields option in onOptionsItemSelected.
     */
    private static final int CLEAR = 1;

    /**
     * Protected factory for the progress dialog, so a subclass can return its own dialog type
     * while every show/cancel path here stays the same.
     */
    protected EPGProgressDialog createDialog(Context context, int titleRes, int textRes) {
        return new EPGProgressDialog(context, titleRes, textRes);
    }

    /**
     * Posted through runOnUiThread so the response handlers can call it; it assumes
     * mProgressDialog was already created by the button click.
     */
    private void updateDialogMessage(final int message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressDialog.updateProgress(message);
            }
        });
    }

    /**
     * Layout hook read once in onCreate; a subclass can override it to inflate a different
     * settings layout with the same view ids.
     */
    protected int getContentView() {
        return R.layout.settings_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        // Registration makes onNewEpgData fire after each guide reload, which is what finally
        // closes the login/logout dialog; onDestroy removes it.
        EPGController.getInstance().getEventHandler().registerDataObserver(this);
        ViewFlipper mPortraitPager = (ViewFlipper) findViewById(R.id.flipper);
        mViewSwitcher = new EPGViewSwitcher(mPortraitPager);
        mLoginHandler = new LoginHandler(this);
        mLogoutHandler = new LogoutHandler(this);
        // set version number
        final TextView ver = (TextView) findViewById(R.id.ver);

        final PackageManager pm = getPackageManager();
        try {
            // Looks the version up by a fixed package name; if the lookup fails, the stack trace
            // is printed and the label keeps its layout text.
            final PackageInfo pi = pm.getPackageInfo("com.garvotro.epg", 0);
            final String toShowVersion = "v" + pi.versionName;
            ver.setText(toShowVersion);
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        mLogin = (Button) findViewById(R.id.login);
        mLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A single button toggles: when logged in it logs out without looking at the
                // fields, otherwise it validates the fields and logs in.
                if (mIsLoggedIn) {
                    mProgressDialog = createDialog(SettingsActivity.this, R.string.logout,
                            R.string.logging_out);
                    mProgressDialog.show();
                    CommandHelper.dispatchLogoutCommand(mLogoutHandler);
                } else {
                    // Hides the soft keyboard for both fields before validating, so the toast or
                    // the progress dialog is not covered.
                    final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mUsername.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(mPassword.getWindowToken(), 0);
                    final String username = mUsername.getText().toString().trim();
                    final String password = mPassword.getText().toString().trim();
                    // Input is trimmed first, so a whitespace-only value such as "  " becomes
                    // length 0, shows the invalid-input toast and dispatches nothing.
                    if ((username.length() < 1) || (password.length() < 1)) {
                        Toast.makeText(SettingsActivity.this, R.string.invalid_input,
                                Toast.LENGTH_SHORT).show();
                    } else {
                        mProgressDialog = createDialog(SettingsActivity.this, R.string.login,
                                R.string.logging_in);
                        mProgressDialog.show();
                        // Stored on the field before dispatch because the success handler hands
                        // these exact credentials to EPGData and AuthDataHelper.
                        mCredentials = new Credentials(username, password);
                        CommandHelper.dispatchLoginCommand(mCredentials, mLoginHandler);
                    }
                }
            }
        });
        mUsername = (EditText) findViewById(R.id.username_val);

        mPassword = (EditText) findViewById(R.id.pw_val);
        // Resets the password field's font so it matches the username field instead of the default
        // password typeface.
        mPassword.setTypeface(Typeface.DEFAULT);

        final View helplegals = findViewById(R.id.helplegals);
        helplegals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Advances to the help-and-legals page; onKeyDown later brings the back key to
                // this form instead of leaving the activity.
                mViewSwitcher.showNextView();
                FlurryAgent.onEvent("Settings: Help and legals");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts from the form page and a logged-out flag; the steps below then
        // restore the real state.
        mViewSwitcher.toInitialState();
        mIsLoggedIn = false;
        // Closes any dialog still showing from a request that was running when the activity left
        // the foreground.
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }

        EPGController.getInstance().registerReceivingActivity(this);

        // if the user is already authenticated then update the UI, etc
        if (EPGData.getInstance().isAuthenticated()) {
            mIsLoggedIn = true;
            updateState();
            mUsername.setText(EPGData.getInstance().getAuthUserData().getUsername());
            mPassword.setText(EPGData.getInstance().getAuthUserData().getPassword());
            mCredentials = new Credentials(EPGData.getInstance().getAuthUserData().getUsername(),
                    EPGData.getInstance().getAuthUserData().getPassword());
        } else {
            final Credentials persisted = AuthDataHelper.getPersistedUser(this);
            if (persisted != null) {
                mCredentials = persisted;
                updateState();
                mUsername.setText(mCredentials.getUsername());
                mPassword.setText(mCredentials.getPassword());
            }
        }

        // if activity is running on a small screen and keyboard becomes hidden, switch to login
        if (needActivitySwitch(getResources().getConfiguration())) {
            startLoginActivity();
        }
        FlurryAgent.onEvent("Settings");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EPGController.getInstance().getEventHandler().removeDataObserver(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling here keeps a dialog from outliving the visible activity; a reply that arrives
        // later updates state without a dialog on screen.
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
    }

    private void notifyUser(final String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SettingsActivity.this, result, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The logged-out branch also empties both fields, so any caller that wants prefilled text must
     * set it after this runs.
     */
    private void updateState() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mIsLoggedIn) {
                    mLogin.setBackgroundResource(R.drawable.logout_state_list);
                    mUsername.setFocusable(false);
                    mPassword.setFocusable(false);
                    mUsername.setFocusableInTouchMode(false);
                    mPassword.setFocusableInTouchMode(false);
                } else {
                    mLogin.setBackgroundResource(R.drawable.login_state_list);
                    mUsername.setFocusable(true);
                    mPassword.setFocusable(true);
                    mUsername.setFocusableInTouchMode(true);
                    mPassword.setFocusableInTouchMode(true);
                    mUsername.setText("");
                    mPassword.setText("");
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds a clear option that only empties the two fields; it neither logs out nor deletes
        // persisted credentials.
        menu.add(0, CLEAR, 0, R.string.clear);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean processed = true;
        switch (menuItem.getItemId()) {
            case CLEAR:
                mUsername.setText("");
                mPassword.setText("");
                break;
            default:
                processed = super.onOptionsItemSelected(menuItem);
        }
        return processed;
    }

    @Override
    public void onNewEpgData() {
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
        mIsLoggedIn = EPGData.getInstance().isAuthenticated();
        if (needActivitySwitch(getResources().getConfiguration())) {
            startLoginActivity();
        }
    }

    @Override
    public void onEpgDataInvalidated() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean processed = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back first pops the help page; only from child 0 is the key passed to the
                // superclass.
                if (mViewSwitcher.getDisplayedChild() > 0) {
                    mViewSwitcher.showPreviousView();
                } else {
                    processed = super.onKeyDown(keyCode, event);
                }
                break;
            default:
                processed = super.onKeyDown(keyCode, event);
        }
        return processed;
    }

    private boolean needActivitySwitch(Configuration conf) {
        // True only when all three hold. For example, a logged-out phone with the hard keyboard
        // hidden gives true, while tablet mode or a logged-in user always gives false.
        return (!mIsLoggedIn && !EPGController.getInstance().inTabletMode() && conf.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES);
    }

    private void startLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration conf) {
        super.onConfigurationChanged(conf);
        // Covers the keyboard being closed while this screen is showing, not only at resume.
        if (needActivitySwitch(conf)) {
            startLoginActivity();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onUserCanceledRequest(Command<?> command) {
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
    }

    /*****************************************************************************************
     * INNER CLASSES
     */

    private class LoginHandler extends EPGResponseHandler<AuthenticateUserResponse> {
        public LoginHandler(SoapRequester requester) {
            super(requester);
        }

        @Override
        public void onEpgSuccess(AuthenticateUserResponse response, SoapRequester requester) {
            final AuthenticateUserResultCodeEnum responseCode = response.getAuthenticateUserResult().getResultCode();
            String toastResponse;
            if (responseCode.equals(AuthenticateUserResultCodeEnum.OK)) {
                // Uses the credentials captured when the button was clicked, not whatever is in
                // the fields now.
                EPGData.getInstance().setAuthData(mCredentials, response);

                // persist the user credentials
                AuthDataHelper.persistUser(SettingsActivity.this,
                        mCredentials.getUsername(), mCredentials.getPassword());

                mIsLoggedIn = true;
                updateState();
                // Starts the guide reload that will eventually call onNewEpgData; the dialog text
                // is switched to updating-guide to cover that wait.
                mEpgController.reloadEpg(true);
                updateDialogMessage(R.string.updating_guide);
                toastResponse = getResources().getString(R.string.login_success);
            } else {
                mProgressDialog.cancel();
                toastResponse = getResources().getString(R.string.login_failed);
            }
            notifyUser(toastResponse);
        }

        @Override
        public void onEpgFailure(Throwable t, final Command<?> command, final SoapRequester requester) {
            // A transport or server failure shows the shared error dialog with the failed command
            // and requester; this handler does not close the progress dialog.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EPGErrorHandler.getInstance().showDialog(
                            R.string.server_error, R.string.login_error, command, requester);
                }
            });
        }
    }

    private class LogoutHandler extends EPGResponseHandler<LogoutUserResponse> {
        public LogoutHandler(SoapRequester requester) {
            super(requester);
        }

        @Override
        public void onEpgSuccess(LogoutUserResponse response, SoapRequester requester) {
            // Reload EPG without the user's authentication data
            final LogoutUserResultCodeEnum resultCode = response.getLogoutUserResult().getResultCode();
            // Local logout happens whatever the server's result code is: state, stored auth data,
            // record details and persisted credentials are all cleared, and a non-OK code is only
            // logged.
            mIsLoggedIn = false;
            updateState();
            EPGData.getInstance().setAuthUserData(null);
            EPGData.getInstance().setRecordDetails(null);

            // clear out the persisted credentials
            AuthDataHelper.deletePersistedCredentials(SettingsActivity.this);

            // As with login, the dialog stays open showing updating-guide until onNewEpgData
            // cancels it.
            mEpgController.reloadEpg(false);
            updateDialogMessage(R.string.updating_guide);
            notifyUser(getResources().getString(R.string.logout_success));
            mCredentials = null;

            if (!resultCode.equals(LogoutUserResultCodeEnum.OK)) {
                Logger.log(getClass(), "Warning: Failed to log out");
            }
        }

        @Override
        public void onEpgFailure(Throwable t, final Command<?> command, final SoapRequester requester) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EPGErrorHandler.getInstance().showDialog(
                            R.string.server_error, R.string.logout_error, command, requester);
                }
            });
        }
    }
}
