/*
 * Shows a re-authentication screen in one of two modes, chosen by the "index" intent extra:
 * step-up verification, or a session-expired login when the extra equals USER_SESSION_EXPIRED.
 * Credentials, typed in or passed to handleDoLogin, go through doVerify to LoginAuthPresenter. The
 * presenter's callbacks then finish the screen with AppConfig.STEP_UP_ACTIVITY_RESULT_CODE, show
 * an error, or log the user out. Screen text starts from string resources in configureViews and is
 * replaced when login content arrives. mLoginData from that content also feeds the forgot-password
 * link and the credential error text. Closing returns RESULT_OK in step-up mode but logs out in
 * session-expired mode.
 */
package com.garvotro.epg.ui.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.constant.AppConfig;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.data.source.local.pref.SettingsData;
import com.garvotro.epg.data.source.remote.service.AuthenticationAPIService;
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.model.auth.login.LoginContentResponseBody;
import com.garvotro.epg.model.auth.login.LoginData;
import com.garvotro.epg.ui.authentication.login.AuthUIDelegate;
import com.garvotro.epg.ui.authentication.login.LoginAuthContract;
import com.garvotro.epg.ui.authentication.login.LoginAuthPresenter;
import com.garvotro.epg.ui.authentication.login.LoginHelper;
import com.garvotro.epg.ui.authentication.login.MyGarvotroLoginAuthActivity;
import com.garvotro.epg.ui.authentication.login.fingerprint.BiometricUtilsKt;
import com.garvotro.epg.ui.base.BaseAPIAppCompatActivity;
import com.garvotro.epg.ui.common.WebviewInAppActivity;
import com.garvotro.epg.ui.main.MainActivity;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.ErrorType;
import com.garvotro.epg.utils.LoginInputFieldOnTouchListener;
import com.garvotro.epg.utils.LoginInputFieldTextWatcher;
import com.garvotro.epg.utils.Utility;
import com.garvotro.epg.utils.ViewUtil;

import androidx.lifecycle.viewmodel.CreationExtras;
import org.apache.commons.lang3.StringUtils;
import androidx.core.content.ContextCompat;
import com.garvotro.epg.utils.NetworkUtil;

public class StepUpAuthActivity extends BaseAPIAppCompatActivity implements LoginAuthContract.View, View.OnClickListener, AuthUIDelegate.Callback {

    private static final String TAG = StepUpAuthActivity.class.getSimpleName();

    /**
     * Value of the "index" extra that switches the screen into session-expired mode. Any other
     * value, including the default 0, means step-up mode.
     */
    public static final int USER_SESSION_EXPIRED = 5;
    /**
     * Read once in onCreate from the intent. Every mode-specific branch compares it with
     * USER_SESSION_EXPIRED.
     */
    private int screenIdentifier = 0;
    private LoginAuthPresenter loginAuthPresenter;
    /**
     * Built at field initialisation with this activity passed twice to the delegate.
     * authenticate() is called from onCreate and from the fingerprint link.
     */
    private final AuthUIDelegate mAuthUIDelegate = new AuthUIDelegate(this, this);
    @BindView(R.id.inputLoginEmail)
    EditText email;
    @BindView(R.id.inputLoginPassword)
    EditText password;
    @BindView(R.id.layoutLoading)
    RelativeLayout mLayoutLoading;
    @BindView(R.id.tv_forgot_password)
    TextView tv_forgot_password;

    @BindView(R.id.tv_login_label)
    TextView tv_login_label;

    @BindView(R.id.tv_username_label)
    TextView tv_username_label;

    @BindView(R.id.tv_password_label)
    TextView tv_password_label;

    @BindView(R.id.tv_forgot_username)
    TextView tv_forgot_username;

    @BindView(R.id.btn_login)
    Button btn_login;

    @BindView(R.id.tv_errorMessage)
    TextView mTxtViewError;

    @BindView(R.id.img_cross_button)
    ImageView img_cross_button;

    @BindView(R.id.toggle_switch_remember_me)
    SwitchCompat mToggleRememberMe;
    @BindView(R.id.tv_fingerprint_description)
    TextView tvFingerPrintdescription;

    @BindView(R.id.tv_fingerprint_error_msg)
    TextView tvFingerprintErrorMessage;

    @BindView(R.id.ll_fingerprint_container)
    RelativeLayout fingerPrintContainer;

    @BindView(R.id.ll_mfa_view)
    LinearLayout llMFAView;

    @BindView(R.id.tv_mfa_disclaimer_title)
    TextView tvMfaDisclaimerTitle;
    @BindView(R.id.tv_mfa_disclaimer_desc)
    TextView tvMfaDisclaimerDesc;

    private LoginHelper mLoginHelper;
    /**
     * At most one timer runs at a time: showLoginError cancels the old one before starting a new
     * one, and onDestroy cancels it so onFinish cannot run after teardown.
     */
    private CountDownTimer fpUnlockTimer;

    /**
     * Null until onLoginContentFetchSuccess receives content. onLoginAuthFailure checks it and
     * falls back to a string resource.
     */
    private LoginData mLoginData;

    @Override
    public int getLayout() {
        return R.layout.activity_stepup_auth;
    }

    @Override
    public void initPresenter() {
        // The presenter gets the account and authentication services plus the customer repository.
        // It is attached to this view before being stored in mPresenter for the base activity.
        loginAuthPresenter = new LoginAuthPresenter(this,
                MyAccountAPIService.getInstance(),
                AuthenticationAPIService.getInstance(
                        Inject.getCustomerRepository(this),
                        Inject.getSharedPrefRepo()
                ),
                Inject.getCustomerRepository(this));
        loginAuthPresenter.onAttach(this);
        mPresenter = loginAuthPresenter;
    }

    @Override
    public boolean useFrameAsWindow() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the close button, so it follows the same mode-dependent rule in
        // cancelStepUpAuth.
        cancelStepUpAuth();
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Empty extras mean view-model factories get no intent extras or application from this
        // activity.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound here, before configureViews and the presenter callbacks use them; the
        // returned unbinder is kept for the base activity.
        unbinder = ButterKnife.bind(this);

        mLoginHelper = new LoginHelper(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Without an intent the identifier stays 0, which means step-up mode.
        if (getIntent() != null) {
            // Resolve if the StepUpAuth Screen is being launched for an expired session.
            screenIdentifier = getIntent().getIntExtra("index", 0);
        }

        // The mode must be known before configureViews, which picks titles and toggle visibility
        // from it.
        configureViews();

        // With fingerprint login enabled, the biometric prompt opens straight away. The content
        // fetch runs either way and may later overwrite the default labels.
        if (SampleAppStorage.getInstance(this).isFingerPrintAuthenticationEnabled()) {
            mAuthUIDelegate.authenticate();
        }
        loginAuthPresenter.fetchLoginContent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Adobe lifecycle tracking starts on resume and is paused in onPause. The analytics state
        // names the screen by mode.
        MobileCore.setApplication(StepUpAuthActivity.this.getApplication());
        MobileCore.lifecycleStart(null);
        if (screenIdentifier != USER_SESSION_EXPIRED) {
            AnalyticsUtil.trackStateOnScreenLoad("Stepup Authentication Screen", "StepupAuthenticationFlow", "StepupAuthentication");
        } else {
            AnalyticsUtil.trackStateOnScreenLoad("Session Expired Screen", "SessionExpiredFlow", "SessionExpired");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobileCore.lifecyclePause();
    }

    private void configureViews() {

        // Forgot-username is hidden in both modes.
        tv_forgot_username.setVisibility(View.GONE);
        if (screenIdentifier != USER_SESSION_EXPIRED) {
            tv_login_label.setText(getString(R.string.step_up_verify_identity_title));
            btn_login.setText(R.string.step_up_verify_identity_button);
            mToggleRememberMe.setVisibility(View.VISIBLE);
        } else {
            tv_login_label.setText(getString(R.string.step_up_session_expired_title));
            btn_login.setText(R.string.login);
            mToggleRememberMe.setVisibility(View.GONE);
        }

        // Sets remember me toggle state.
        if (!SettingsData.getRememberMeFlagBasedOnStepUpAuthView(getApplicationContext())) {
            // The step-up flag is set to true in onLoginAuthSuccess. While it is false the toggle
            // starts unchecked; once true, the toggle shows the inverse of the stored remember-me
            // setting, the same inversion doVerify writes back.
            mToggleRememberMe.setChecked(false);
        } else {
            mToggleRememberMe.setChecked(!SettingsData.isRememberMeEnable(getApplicationContext()));
        }

        // Link movement lets clickable spans inside error text respond to taps.
        mTxtViewError.setMovementMethod(LinkMovementMethod.getInstance());
        ViewUtil.setUnderlineSpanToView(tv_forgot_password, getString(R.string.forgot_password_string));

        // Prefilling happens before the text watchers are added, so setting the stored username
        // does not fire them.
        setEmail();
        email.addTextChangedListener(new LoginInputFieldTextWatcher(this, email));
        password.addTextChangedListener(new LoginInputFieldTextWatcher(this, password));
        password.setOnTouchListener(new LoginInputFieldOnTouchListener(this, password));

        setFingerPrintView();
    }

    private void setFingerPrintView() {
        tvFingerPrintdescription.setText(R.string.msg_step_up_fingerprint);
        // The fingerprint area is shown only while fingerprint login is enabled in storage.
        fingerPrintContainer.setVisibility(SampleAppStorage.getInstance(this).isFingerPrintAuthenticationEnabled() ? View.VISIBLE : View.GONE);
    }

    private void setEmail() {
        String username = Inject.getSharedPrefRepo().getUserName();
        // A stored non-empty username is prefilled and the field disabled, so only the password
        // can change. With no stored name the field stays editable.
        if (username != null && !StringUtils.isEmpty(username)) {
            email.setText(username);
            email.setEnabled(false);
        }
    }

    @Override
    @OnClick({R.id.img_cross_button, R.id.tv_forgot_password, R.id.btn_login, R.id.tv_fingerprint_description})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_login:
                // Any error from the previous attempt is hidden before the new one.
                if (mTxtViewError.getVisibility() == View.VISIBLE) {
                    mTxtViewError.setVisibility(View.GONE);
                }
                String customEvent;
                String screenName;
                if (screenIdentifier != USER_SESSION_EXPIRED) {
                    screenName = "Stepup Authentication Screen";
                    customEvent = "checkmyidentity";
                    AnalyticsUtil.trackActionOnLinkClicked(screenName, customEvent);
                } else {
                    screenName = "Session Expired Screen";
                    customEvent = "login";
                    AnalyticsUtil.trackActionOnLinkClicked(screenName, customEvent);
                }

                doVerify(email.getText().toString(), password.getText().toString());
                break;
            case R.id.img_cross_button:
                cancelStepUpAuth();
                break;
            case R.id.tv_fingerprint_description:
                if (screenIdentifier != USER_SESSION_EXPIRED) {
                    screenName = "Stepup Authentication Screen";
                    customEvent = "loginusingfingerprint";
                    AnalyticsUtil.trackActionOnLinkClicked(screenName, customEvent);
                } else {
                    screenName = "Session Expired Screen";
                    customEvent = "loginusingfingerprint";
                    AnalyticsUtil.trackActionOnLinkClicked(screenName, customEvent);
                }
                // Reopens the biometric prompt through the delegate.
                mAuthUIDelegate.authenticate();
                break;
            case R.id.tv_forgot_password:
                if (screenIdentifier != USER_SESSION_EXPIRED) {
                    screenName = "Stepup Authentication Screen";
                    customEvent = "forgotpassword";
                    AnalyticsUtil.trackActionOnLinkClicked(screenName, customEvent);
                    // The forgot-password URL is built from the fetched login content plus a
                    // source tag naming the current screen, and opens in the in-app web view.
                    WebviewInAppActivity.startWebViewWithURL(this, getString(R.string.forgot_password_activity)
                            , mLoginHelper.getAbsoluteForgotPasswordUrl(mLoginData, "stepup_authentication_screen")
                            , "AddRemoveConfirmTVPackTranslucentActivity");
                } else {
                    screenName = "Session Expired Screen";
                    customEvent = "forgotpassword";
                    AnalyticsUtil.trackActionOnLinkClicked(screenName, customEvent);

                    WebviewInAppActivity.startWebViewWithURL(this, getString(R.string.forgot_password_activity)
                            , mLoginHelper.getAbsoluteForgotPasswordUrl(mLoginData, "session_expired_screen")
                            , "AddRemoveConfirmTVPackTranslucentActivity");
                }
                break;
        }
    }

    private void doVerify(String username, String password) {
        // The stored flag is the inverse of the toggle. For example, with the toggle on,
        // setRememberMe(false) is saved and the event is remembermetoggleon. setLayoutLoading
        // later reads the flag back and re-checks the toggle to match.
        SettingsData.setRememberMe(getApplicationContext(), !mToggleRememberMe.isChecked());
        String customEvent = mToggleRememberMe.isChecked() ? "remembermetoggleon" : "remembermetoggleoff";
        AnalyticsUtil.trackActionOnLinkClicked("Stepup Authentication Screen", customEvent);
        // Both fields must be non-empty. Otherwise the empty-field error is shown with a null
        // code, so no analytics error is sent, and the password gets a red border and focus.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            loginAuthPresenter.doLogin(username, password);
            // The overlay disables the inputs until a failure callback turns it off; success
            // finishes the screen instead.
            setLayoutLoading(true);
        } else {
            mTxtViewError.setVisibility(View.VISIBLE);
            displayError(getString(R.string.error_login_empty_field), null);
            this.password.setBackground(ContextCompat.getDrawable(this, R.drawable.edittext_border_red_login));
            this.password.requestFocus();
        }
    }

    /**
     * Sets and announces the message. Only calls that pass an error code are reported to
     * analytics, under the current mode's screen name.
     */
    private void displayError(String errorDesc, String errorCode) {
        mTxtViewError.setText(errorDesc);
        mTxtViewError.announceForAccessibility(errorDesc);

        if (errorCode != null) {
            if (screenIdentifier != USER_SESSION_EXPIRED) {
                AnalyticsUtil.trackActionOnErrorOccurred("Stepup Authentication Screen", errorDesc, errorCode);
            } else {
                AnalyticsUtil.trackActionOnErrorOccurred("Session Expired Screen", errorDesc, errorCode);
            }
        }
    }

    @Override
    public void showLoginError(String errorMessage) {
        // The fingerprint-unavailable message is matched ignoring case. It is shown, and a timer
        // of 30000 ms ticking every 1000 ms hides it again in onFinish. Any older timer is
        // cancelled first.
        if (errorMessage.equalsIgnoreCase(getString(R.string.error_fingerprint_currently_not_available))) {
            mLoginHelper.showHideFingerprintViewOnError(tvFingerprintErrorMessage, tvFingerPrintdescription, true, errorMessage);
            if (fpUnlockTimer != null)
                fpUnlockTimer.cancel();
            fpUnlockTimer = new CountDownTimer(30000, 1000) {
                public void onTick(long millisUntilFinished) {

                }

                public void onFinish() {
                    mLoginHelper.showHideFingerprintViewOnError(tvFingerprintErrorMessage, tvFingerPrintdescription, false, null);
                }
            }.start();
        } else {
            mLoginHelper.showHideFingerprintViewOnError(tvFingerprintErrorMessage, tvFingerPrintdescription, true, errorMessage);
        }
        // Resets the description text and re-checks whether the fingerprint container should be
        // visible.
        setFingerPrintView();
    }

    @Override
    public void onCustomerDetailsFailure() {
        // Shows the guest-user message and ends loading, then reports serviceUnavailable to
        // analytics under the current mode's screen name.
        handleUserProfileNotFound(getResources().getString(R.string.error_login_guest_user));
        if (screenIdentifier != USER_SESSION_EXPIRED)
            AnalyticsUtil.trackActionOnErrorOccurred("Stepup Authentication Screen"
                    , getString(R.string.service_unavailable), "serviceUnavailable");
        else
            AnalyticsUtil.trackActionOnErrorOccurred("Session Expired Screen"
                    , getString(R.string.service_unavailable), "serviceUnavailable");
    }

    @Override
    public void onLoginAuthSuccess() {
        // With fingerprint login enabled, the just-verified username and password are built into
        // JSON, encrypted under the key alias defined in MyGarvotroLoginAuthActivity, and saved.
        if (SampleAppStorage.getInstance(this).isFingerPrintAuthenticationEnabled()) {
            String credentialJson = mLoginHelper.buildJsonCredential(email.getText().toString(), password.getText().toString());
            BiometricUtilsKt.saveEncryptedData(BiometricUtilsKt.encrypt(MyGarvotroLoginAuthActivity.KEY_ALIAS_USER_CREDENTIAL, credentialJson, this), this);
        }

        // Marks the user logged in and sets the step-up flag, so configureViews derives the toggle
        // from the stored setting on later openings.
        SampleAppStorage.getInstance(this).setIsUserLoggedIn(true);
        SettingsData.setRememberMeFlagBasedOnStepUpAuthView(getApplicationContext(), true);
        // Success returns AppConfig.STEP_UP_ACTIVITY_RESULT_CODE. Closing in step-up mode returns
        // RESULT_OK, so the caller tells the two apart by code.
        setResult(AppConfig.STEP_UP_ACTIVITY_RESULT_CODE);
        finish();
    }

    @Override
    public void onLoginContentFetchSuccess(LoginContentResponseBody contentResponseBody) {

        mLoginData = contentResponseBody.getLoginData();

        // Without login data, the defaults from configureViews stay in place, including the mode
        // titles.
        if (mLoginData == null) return;

        if (screenIdentifier != USER_SESSION_EXPIRED) {
            // A server title replaces the resource title only when it is non-null.
            tv_login_label.setText((contentResponseBody.getStepupScreenTitle() != null) ? contentResponseBody.getStepupScreenTitle() : getString(R.string.step_up_verify_identity_title));
            btn_login.setText(R.string.step_up_verify_identity_button);
            mToggleRememberMe.setVisibility(View.VISIBLE);
        } else {
            tv_login_label.setText((contentResponseBody.getTimeoutScreenTitle() != null) ? contentResponseBody.getTimeoutScreenTitle() : getString(R.string.step_up_session_expired_title));
            btn_login.setText(R.string.login);
            mToggleRememberMe.setVisibility(View.GONE);
        }
        tv_username_label.setText(mLoginData.getUserNameLabel());
        tv_password_label.setText(mLoginData.getPasswordLabel());
        ViewUtil.setUnderlineSpanToView(tv_forgot_password, mLoginData.getForgotPwdCTAText());

        // The MFA block appears if the title or the description is non-empty, and each child view
        // is shown only for its own non-empty text. For example, a null title with description "X"
        // shows the block and the description only.
        if ((contentResponseBody.getMFADisclaimerTitle() != null && !contentResponseBody.getMFADisclaimerTitle().isEmpty()) || (contentResponseBody.getMFADisclaimerDescription() != null && !contentResponseBody.getMFADisclaimerDescription().isEmpty())) {
            llMFAView.setVisibility(View.VISIBLE);

            if (contentResponseBody.getMFADisclaimerTitle() != null && !contentResponseBody.getMFADisclaimerTitle().isEmpty()) {
                tvMfaDisclaimerTitle.setVisibility(View.VISIBLE);
                tvMfaDisclaimerTitle.setText(contentResponseBody.getMFADisclaimerTitle());
            }
            if (contentResponseBody.getMFADisclaimerDescription() != null && !contentResponseBody.getMFADisclaimerDescription().isEmpty()) {
                tvMfaDisclaimerDesc.setVisibility(View.VISIBLE);
                tvMfaDisclaimerDesc.setText(contentResponseBody.getMFADisclaimerDescription());
            }
        }

    }

    @Override
    public void onLoginContentFetchFailure() {

    }

    @Override
    public void onLoginAuthFailure(ErrorType errorType) {
        // Loading is turned off first so the inputs are enabled again.
        setLayoutLoading(false);
        // No connection is reported as noInternetConnection. Any other error uses the content's
        // error message when non-empty, else the default string; it is reported as
        // invalidCredentials and the password is marked red.
        if (errorType == ErrorType.NO_INTERNET_CONNECTION) {
            String connectionDescription = getString(R.string.error_connection_description);
            displayError(connectionDescription, "noInternetConnection");
        } else {
            if (mLoginData != null && !StringUtils.isEmpty(mLoginData.getErrorMessage()))
                displayError(mLoginData.getErrorMessage(), "invalidCredentials");
            else
                displayError(getString(R.string.error_login_incorrect_information), "invalidCredentials");
            this.password.setBackground(ContextCompat.getDrawable(this, R.drawable.edittext_border_red_login));
        }
        mTxtViewError.setVisibility(View.VISIBLE);
        // A failed login leaves the stored logged-in flag false.
        SampleAppStorage.getInstance(this).setIsUserLoggedIn(false);
    }

    @Override
    public void onLogoutSuccessOrFail() {
        // Clears cached data, then starts MainActivity as a new task with the old task cleared and
        // logoutUser set, and finishes this screen.
        Utility.logOutAndClearCacheData(StepUpAuthActivity.this);

        Toast.makeText(this, R.string.logging_out, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("logoutUser", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        // The presenter is detached and the fingerprint timer cancelled before the base teardown.
        if (loginAuthPresenter != null)
            loginAuthPresenter.onDetach();

        if (fpUnlockTimer != null)
            fpUnlockTimer.cancel();

        super.onDestroy();
    }

    @Override
    public void showUserProfileAccessRestrictMessage() {

        // Same handling as a customer-details failure, but reported to analytics as
        // guestUserRestriction.
        handleUserProfileNotFound(getResources().getString(R.string.error_login_guest_user));
        if (screenIdentifier != USER_SESSION_EXPIRED) {
            AnalyticsUtil.trackActionOnErrorOccurred("Stepup Authentication Screen",
                    getString(R.string.error_login_guest_user), "guestUserRestriction");
        } else {
            AnalyticsUtil.trackActionOnErrorOccurred("Session Expired Screen",
                    getString(R.string.error_login_guest_user), "guestUserRestriction");
        }
    }

    /**
     * Either shows the overlay above other views and disables the controls while a call runs, or
     * hides it and re-enables them. In both cases the toggle is re-synced as the inverse of the
     * stored remember-me setting.
     */
    private void setLayoutLoading(boolean isLoadingEnabled) {
        if (isLoadingEnabled) {
            mLayoutLoading.setVisibility(View.VISIBLE);
            mLayoutLoading.bringToFront();
            setViewCapabilityDuringAPICall(false);
        } else {
            mLayoutLoading.setVisibility(View.GONE);
            setViewCapabilityDuringAPICall(true);
        }
        mToggleRememberMe.setChecked(!SettingsData.isRememberMeEnable(getApplicationContext()));
    }

    /**
     * Enables or disables the controls that could start another action while a call is in
     * progress.
     */
    private void setViewCapabilityDuringAPICall(boolean isEnableWidget) {
        password.setEnabled(isEnableWidget);
        btn_login.setEnabled(isEnableWidget);
        tv_forgot_password.setEnabled(isEnableWidget);
        img_cross_button.setEnabled(isEnableWidget);
        mToggleRememberMe.setEnabled(isEnableWidget);
        tvFingerPrintdescription.setEnabled(isEnableWidget);
    }

    /**
     * Shows the message with no analytics code, marks both fields red and ends loading. Callers
     * send their own analytics event.
     */
    private void handleUserProfileNotFound(String errorDesc) {
        mTxtViewError.setVisibility(View.VISIBLE);
        displayError(errorDesc, null);
        this.email.setBackground(ContextCompat.getDrawable(this, R.drawable.edittext_border_red_login));
        this.password.setBackground(ContextCompat.getDrawable(this, R.drawable.edittext_border_red_login));
        setLayoutLoading(false);
    }

    @Override
    public void handleDoLogin(String username, String password) {
        // Display the given username and password on screen before verifying them
        email.setText(username);
        this.password.setText(password);

        doVerify(username, password);
    }

    private void cancelStepUpAuth() {
        String customEvent;
        String screenName;
        // Step-up mode closes at once with RESULT_OK. Session-expired mode logs out through the
        // presenter and needs a connection; offline it only shows a toast and the screen stays
        // open.
        if (screenIdentifier != USER_SESSION_EXPIRED) {
            screenName = "Stepup Authentication Screen";
            customEvent = "close";
            AnalyticsUtil.trackActionOnLinkClicked(screenName, customEvent);
            setResult(RESULT_OK);
            finish();
        } else {
            if (NetworkUtil.isConnected(this)) {
                screenName = "Session Expired Screen";
                customEvent = "close";
                AnalyticsUtil.trackActionOnLinkClicked(screenName, customEvent);
                loginAuthPresenter.doLogout();
            } else {
                Toast.makeText(getApplicationContext(), R.string.network_no_internet_connection_lost, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onStop() {
        // Cancelling is done only through back or the close button, so opening another screen or
        // going to the background keeps this screen and its flow.
        super.onStop();
    }

}
