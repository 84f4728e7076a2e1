/*
 * Runs the login screen: it validates the username and password fields, hands them to a
 * LoginAuthPresenter, and reacts to the presenter's success and failure callbacks by updating the
 * error text, field borders and a loading overlay. The "CalledFrom" intent extra switches the
 * screen into a credential-encryption mode. In that mode the username is locked, the fingerprint
 * option is hidden, and a successful login only stores the encrypted credentials and finishes.
 * Otherwise a success either stores credentials for fingerprint login, when that is enabled and
 * the same user logged in again, or goes on to onboarding or returns RESULT_CODE_LOGIN_SUCCESS
 * before finishing. Screen text is first filled from resources and later replaced by login content
 * fetched through the presenter.
 */
package com.garvotro.epg.ui.authentication.login;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.R;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.data.source.remote.service.AuthenticationAPIService;
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.foxtelfirst.utils.GarvotroFirstHelper;
import com.garvotro.epg.model.auth.login.LoginContentResponseBody;
import com.garvotro.epg.model.auth.login.LoginData;
import com.garvotro.epg.model.auth.login.RegistrationData;
import com.garvotro.epg.ui.authentication.login.fingerprint.BiometricUtilsKt;
import com.garvotro.epg.ui.base.BaseAPIAppCompatActivity;
import com.garvotro.epg.ui.common.WebviewInAppActivity;
import com.garvotro.epg.ui.mfa.MFASingleton;
import com.garvotro.epg.ui.onboarding.OnBoardingActivity;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.ErrorType;
import com.garvotro.epg.utils.LoginInputFieldOnTouchListener;
import com.garvotro.epg.utils.LoginInputFieldTextWatcher;
import com.garvotro.epg.utils.Utility;
import com.garvotro.epg.utils.ViewUtil;
import com.garvotro.epg.utils.WorkManagerCalls;

import java.util.Arrays;
import java.util.List;
import org.apache.commons.lang3.StringUtils;
import androidx.core.content.ContextCompat;

/**
 * Acts as the presenter's view, as the click listener ButterKnife binds to six controls, and as
 * the callback target of mAuthUIDelegate, which is built with this activity as both arguments
 * during field initialisation.
 */
public class MyGarvotroLoginAuthActivity extends BaseAPIAppCompatActivity implements LoginAuthContract.View, View.OnClickListener, AuthUIDelegate.Callback {

    /**
     * Keystore alias passed to BiometricUtilsKt.encrypt when the JSON credential is stored for
     * fingerprint login.
     */
    public static final String KEY_ALIAS_USER_CREDENTIAL = "KEY_ALIAS_USER_CREDENTIAL";
    /**
     * Request codes exposed for callers that start this screen; onActivityResult here does not
     * look at the request code.
     */
    public static final int REQUEST_CODE_DO_LOGIN = 2222;
    public static final int REQUEST_CODE_DO_LOGIN_DEEPLINK_MESSAGE = 3333;
    public static final int REQUEST_CODE_ENCRYPT_CREDENTIALS = 3334;
    public static final int REQUEST_CODE_DO_LOGIN_DEEPLINK_GARVOTRO_FIRST = 3335;
    public static final int REQUEST_CODE_DO_LOGIN_BROADBAND = 3336;
    /**
     * Set as the result on success, either directly or after credentials are stored; when
     * onboarding is started instead, the result comes from that activity through the forwarded
     * result.
     */
    public static final int RESULT_CODE_LOGIN_SUCCESS = 1111;
    private static final String TAG = "MyGarvotroLoginAuthActivity";
    @BindView(R.id.inputLoginEmail)
    EditText email;
    @BindView(R.id.inputLoginPassword)
    EditText password;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.btn_register_cta)
    Button btn_register;
    @BindView(R.id.tv_forgot_username)
    TextView tv_forgot_username;
    @BindView(R.id.tv_forgot_password)
    TextView tv_forgot_password;
    @BindView(R.id.img_cross_button)
    ImageView img_cross_button;
    @BindView(R.id.tv_fingerprint_description)
    TextView tvFingerPrintdescription;
    @BindView(R.id.tv_login_label)
    TextView tv_login_label;
    @BindView(R.id.tv_register_header)
    TextView tv_register_header;
    @BindView(R.id.tv_username_label)
    TextView tv_username_label;
    @BindView(R.id.tv_password_label)
    TextView tv_password_label;
    @BindView(R.id.tv_register_title)
    TextView tv_register_title;
    @BindView(R.id.ll_registration_container)
    LinearLayout registrationLinearLayout;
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

    @BindView(R.id.layoutLoading)
    LinearLayout mLayoutLoading;

    @BindView(R.id.tv_errorMessage)
    TextView mTxtViewError;

    private LoginAuthPresenter loginAuthPresenter;
    /**
     * Username known before this login attempt, read in setEmail; loggedInUserChanged compares it
     * with the stored name after a successful login.
     */
    private String cachedUserName;
    /**
     * Value of the "CalledFrom" extra; equal to "EXTRA_CALLED_TO_ENCRYPT_CREDENTIALS" it selects
     * encryption mode, and null when the extra is absent, which every check here treats as normal
     * mode.
     */
    private String calledToEncryptCredentials;
    /**
     * Subtitles loaded from resources; its size is later used to remove those rows when fetched
     * subtitles replace them.
     */
    private List<String> mRegistrationSubtitlesList;
    private LoginData mLoginData;
    private RegistrationData mRegistrationData;
    private LoginHelper mLoginHelper;
    private final AuthUIDelegate mAuthUIDelegate = new AuthUIDelegate(this, this);
    private CountDownTimer fpUnlockTimer;
    /**
     * Set true only after the login button starts a login; read on success to choose the analytics
     * flag and never reset afterwards.
     */
    private boolean isLoginBtnClicked = false;

    /**
     * Returns empty extras, so view models created through the default factory receive no intent
     * or saved-state extras from this activity.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_login;
    }

    /**
     * Must run after ButterKnife.bind and after calledToEncryptCredentials is read, since setEmail
     * and setFingerPrintView both depend on that mode.
     */
    private void configureViews() {
        // Removes any text transformation, such as a theme's all-caps, from the login button text.
        btn_login.setTransformationMethod(null);
        // Lets links inside the error text be tapped.
        mTxtViewError.setMovementMethod(LinkMovementMethod.getInstance());
        ViewUtil.setUnderlineSpanToView(tv_forgot_username, getString(R.string.forgot_username_string));
        ViewUtil.setUnderlineSpanToView(tv_forgot_password, getString(R.string.forgot_password_string));
        setEmail();
        email.addTextChangedListener(new LoginInputFieldTextWatcher(this, email));
        password.addTextChangedListener(new LoginInputFieldTextWatcher(this, password));
        password.setOnTouchListener(new LoginInputFieldOnTouchListener(this, password));
        setFingerPrintView();

        mRegistrationSubtitlesList = Arrays.asList(getResources().getStringArray(R.array.login_register_subtitle_array));
        populateRegisterSubtitleList(mRegistrationSubtitlesList);
    }

    /**
     * Sets the message and announces it for accessibility; analytics are sent only when a tracking
     * code is given, so form validation errors pass null and are not tracked.
     */
    private void displayError(String errorDescription, String trackingErrorDescription) {
        mTxtViewError.setText(errorDescription);
        mTxtViewError.announceForAccessibility(errorDescription);
        if (trackingErrorDescription != null)
            AnalyticsUtil.trackActionOnErrorOccurred("Login Screen", errorDescription, trackingErrorDescription);
    }

    /**
     * Three outcomes, checked in order: encryption mode stores credentials without the eligibility
     * check; fingerprint enabled with the same user as before stores credentials and starts that
     * check; anything else resets biometrics if the user changed and runs the success flow. Both
     * storing paths finish the activity inside storeCredentialsinKeystoreForLoginUsingFingerprint.
     */
    private void handleLoginSuccessNavigation() {
        // Clears cached EPG data so it is rebuilt for the account that just logged in.
        EPGData.getInstance().clearEpgData();
        Toast.makeText(this, getResources().getString(R.string.login_successful), Toast.LENGTH_LONG).show();
        if (TextUtils.equals(calledToEncryptCredentials, "EXTRA_CALLED_TO_ENCRYPT_CREDENTIALS")) {
            storeCredentialsinKeystoreForLoginUsingFingerprint(false);
        } else if (SampleAppStorage.getInstance(this).isFingerPrintAuthenticationEnabled() && !loggedInUserChanged()) {
            storeCredentialsinKeystoreForLoginUsingFingerprint(true);
            // The analytics flag is true when this login was not started from the login button.
            if(!isLoginBtnClicked){
                AnalyticsUtil.trackActionOnLoginSuccess(this, "Login Screen",
                        "Login",
                        true);
            } else {
                AnalyticsUtil.trackActionOnLoginSuccess(this, "Login Screen",
                        "Login",
                        false);
            }
        } else {
            // A different user would leave stored fingerprint credentials belonging to the
            // previous account, so biometrics are reset before continuing.
            if (loggedInUserChanged()) {
                BiometricUtilsKt.resetBiometrics(this);
            }
            showLoginSuccessScreen();
            AnalyticsUtil.trackActionOnLoginSuccess(this, "Login Screen",
                    "Login",
                    false);
        }
    }

    /**
     * Marks both fields red with the message and removes the loading overlay so the form can be
     * edited again; no analytics are sent here, callers track their own.
     */
    private void handleUserProfileNotFound(String message) {
        mTxtViewError.setVisibility(View.VISIBLE);
        displayError(message, null);
        email.setBackground(ContextCompat.getDrawable(MyGarvotroLoginAuthActivity.this, R.drawable.edittext_border_red_login));
        password.setBackground(ContextCompat.getDrawable(MyGarvotroLoginAuthActivity.this, R.drawable.edittext_border_red_login));
        setLayoutLoading(false);
    }

    /**
     * True when the name in preferences differs from the one captured at startup; TextUtils.equals
     * treats null and empty as different, so a null cached name against an empty stored name
     * counts as a change.
     */
    private boolean loggedInUserChanged() {
        String userName = Inject.getSharedPrefRepo().getUserName();
        boolean sameUser = TextUtils.equals(cachedUserName, userName);
        return !sameUser;
    }

    /**
     * Inflates one row per string into registrationLinearLayout, all sharing one LayoutParams
     * object, and gives only the last row bottom padding. With three strings, rows 0 and 1 get
     * zero padding and row 2 gets registration_bottom_padding. Rows are appended, so callers must
     * remove old rows first.
     */
    private void populateRegisterSubtitleList(List<String> registrationSubtitleList) {
        // The side margins are in raw pixels rather than dp.
        int sideMargin = 5;
        int verticalMargin = 0;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(sideMargin, verticalMargin, sideMargin, verticalMargin);

        for (int i = 0; i < registrationSubtitleList.size(); i++) {
            // Inflated with a null parent, so the row's layout params come from the shared params
            // set below rather than from the XML root.
            View registerSubtitleView = LayoutInflater.from(this).inflate(R.layout.view_registration_subtitle, null);
            final TextView tv_register_subtitle = registerSubtitleView.findViewById(R.id.tv_register_subtitle_item);
            tv_register_subtitle.setText(registrationSubtitleList.get(i));
            int horizontalPadding = 0;
            if (i == registrationSubtitleList.size() - 1) {
                registerSubtitleView.setPadding(horizontalPadding, verticalMargin, horizontalPadding, getResources().getDimensionPixelSize(R.dimen.registration_bottom_padding));
            } else registerSubtitleView.setPadding(horizontalPadding, verticalMargin, horizontalPadding, verticalMargin);

            registerSubtitleView.setLayoutParams(params);
            registrationLinearLayout.addView(registerSubtitleView);
        }
    }

    /**
     * Sent through LocalBroadcastManager on the application context, so only receivers registered
     * in this process get it.
     */
    private void sendLoggedInSuccessBroadcast() {
        Intent intent = new Intent(LOGGED_IN_SUCCESSFUL_BROADCAST);
        LocalBroadcastManager.getInstance(EPGApplication.getContext()).sendBroadcast(intent);
    }

    /**
     * Prefers the username in shared preferences and falls back to the local cache key
     * "profile_user_name" when that is empty.
     */
    private void setEmail() {
        cachedUserName = Inject.getSharedPrefRepo().getUserName();
        if (StringUtils.isEmpty(cachedUserName)) {
            cachedUserName = Utility.readLocalCache(this, "profile_user_name");
        }
        email.setText(cachedUserName);
        // In encryption mode with a known username, the username field is locked and focus moves
        // to the password, so only the password is typed.
        if (calledToEncryptCredentials != null && calledToEncryptCredentials.equalsIgnoreCase("EXTRA_CALLED_TO_ENCRYPT_CREDENTIALS") && cachedUserName != null && !StringUtils.isEmpty(cachedUserName)) {
            email.setEnabled(false);
            password.requestFocus();
        }
    }

    private void setFingerPrintView() {
        // Shown unless shouldHideFingerPrintOption says otherwise; called again after every login
        // error.
        int visibility = shouldHideFingerPrintOption() ? View.GONE : View.VISIBLE;
        fingerPrintContainer.setVisibility(visibility);
    }

    /**
     * bringToFront keeps the overlay above the form; the controls are disabled while it shows and
     * re-enabled when it hides.
     */
    private void setLayoutLoading(boolean layoutLoading) {
        if (layoutLoading) {
            mLayoutLoading.setVisibility(View.VISIBLE);
            mLayoutLoading.bringToFront();
            setViewCapabilityDuringAPICall(false);
        } else {
            mLayoutLoading.setVisibility(View.GONE);
            setViewCapabilityDuringAPICall(true);
        }
    }

    /**
     * Toggles every control that can start another action or leave the screen while a request is
     * running.
     */
    private void setViewCapabilityDuringAPICall(boolean isEnabled) {
        btn_login.setEnabled(isEnabled);
        email.setEnabled(isEnabled);
        password.setEnabled(isEnabled);
        tv_forgot_username.setEnabled(isEnabled);
        tv_forgot_password.setEnabled(isEnabled);
        img_cross_button.setEnabled(isEnabled);
        btn_register.setEnabled(isEnabled);
        tvFingerPrintdescription.setEnabled(isEnabled);
    }

    /**
     * Hidden in encryption mode, or whenever fingerprint authentication is not enabled in
     * SampleAppStorage.
     */
    private boolean shouldHideFingerPrintOption() {
        return TextUtils.equals(calledToEncryptCredentials, "EXTRA_CALLED_TO_ENCRYPT_CREDENTIALS") || !SampleAppStorage.getInstance(this).isFingerPrintAuthenticationEnabled();
    }

    /**
     * Goes to onboarding unless the cache holds "ONBOARDING_COMPLETE" (any case), otherwise sets
     * the success result. Either way it starts the eligibility, MFA and hardship calls, broadcasts
     * the login and finishes three seconds later.
     */
    private void showLoginSuccessScreen() {
        String hasAcceptedOnboarding = Utility.readLocalCache(this, "ONBOARDING_COMPLETE");
        if (StringUtils.isEmpty(hasAcceptedOnboarding) || !hasAcceptedOnboarding.equalsIgnoreCase("ONBOARDING_COMPLETE")) {
            Intent onboardingActivityIntent = new Intent(this, OnBoardingActivity.class);
            // FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result target to onboarding, so
            // onboarding's result reaches whoever started this screen.
            onboardingActivityIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(onboardingActivityIntent);
        } else {
            setResult(RESULT_CODE_LOGIN_SUCCESS);
        }
        GarvotroFirstHelper.startGarvotroFirstCheckEligibilityService(this);
        MFASingleton.INSTANCE.isMFAEligibleApiIntegration(this);
        WorkManagerCalls.INSTANCE.HardshipWorkManagerCall(this);
        sendLoggedInSuccessBroadcast();
        // Finishes after 3000 ms on the main looper rather than at once, so the toast and any
        // started activity are already shown when this screen closes.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(new Runnable() {
            public void run() {
                MyGarvotroLoginAuthActivity.this.finish();
            }
        }, 3000);
    }

    /**
     * Encrypts the current username and password as a JSON credential under
     * KEY_ALIAS_USER_CREDENTIAL and saves it, then enables fingerprint login and returns success.
     * Any exception returns RESULT_CANCELED instead, and the finally block finishes the activity
     * in both cases. The flag adds the eligibility check.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void storeCredentialsinKeystoreForLoginUsingFingerprint(boolean navigateToGarvotroFirst) {
        try {
            BiometricUtilsKt.saveEncryptedData(BiometricUtilsKt.encrypt(KEY_ALIAS_USER_CREDENTIAL, mLoginHelper.buildJsonCredential(this.email.getText().toString(), this.password.getText().toString()), this), this);
            SampleAppStorage.getInstance(this).enabledFingerPrintAuthentication(true);
            setResult(RESULT_CODE_LOGIN_SUCCESS);
            if (navigateToGarvotroFirst) {
                GarvotroFirstHelper.startGarvotroFirstCheckEligibilityService(this);
            }
            sendLoggedInSuccessBroadcast();
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        } finally {
            finish();
        }
    }

    /**
     * Checks emptiness only, with one message for all cases; when both are empty both fields are
     * marked, otherwise only the empty one is marked and focused. Example: a filled username with
     * an empty password fails the third branch, which reds and focuses only the password.
     */
    private boolean verifyForm() {
        if (StringUtils.isEmpty(this.email.getText().toString()) && StringUtils.isEmpty(this.password.getText().toString())) {
            mTxtViewError.setVisibility(View.VISIBLE);
            displayError(getString(R.string.error_login_empty_field), null);
            email.setBackground(ContextCompat.getDrawable(MyGarvotroLoginAuthActivity.this, R.drawable.edittext_border_red_login));
            password.setBackground(ContextCompat.getDrawable(MyGarvotroLoginAuthActivity.this, R.drawable.edittext_border_red_login));
            return false;
        } else if (StringUtils.isEmpty(this.email.getText().toString())) {
            mTxtViewError.setVisibility(View.VISIBLE);
            displayError(getString(R.string.error_login_empty_field), null);
            email.setBackground(ContextCompat.getDrawable(MyGarvotroLoginAuthActivity.this, R.drawable.edittext_border_red_login));
            email.requestFocus();
            return false;
        } else if (StringUtils.isEmpty(this.password.getText().toString())) {
            mTxtViewError.setVisibility(View.VISIBLE);
            displayError(getString(R.string.error_login_empty_field), null);
            password.setBackground(ContextCompat.getDrawable(MyGarvotroLoginAuthActivity.this, R.drawable.edittext_border_red_login));
            password.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void handleDoLogin(String username, String password) {
        this.email.setText(username);
        this.password.setText(password);

        // Encryption mode uses doLogin, normal mode uses doLoginWithCustomerInfo; the overlay is
        // shown after the request is issued.
        if (calledToEncryptCredentials != null && calledToEncryptCredentials.equalsIgnoreCase("EXTRA_CALLED_TO_ENCRYPT_CREDENTIALS")) {
            loginAuthPresenter.doLogin(username, password);
        } else {
            loginAuthPresenter.doLoginWithCustomerInfo(username, password);
        }
        setLayoutLoading(true);
    }

    @Override
    public void initPresenter() {
        // Built with this view, the account and authentication services and the customer
        // repository; onAttach links it to this view and mPresenter hands it to the base class.
        loginAuthPresenter = new LoginAuthPresenter(this, MyAccountAPIService.getInstance(),
                AuthenticationAPIService.getInstance(Inject.getCustomerRepository(this), Inject.getSharedPrefRepo()), Inject.getCustomerRepository(this));
        loginAuthPresenter.onAttach(this);
        mPresenter = loginAuthPresenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        showLoginSuccessScreen();
    }

    @Override
    @OnClick({R.id.img_cross_button, R.id.tv_forgot_username, R.id.tv_forgot_password, R.id.btn_login,
            R.id.tv_fingerprint_description, R.id.btn_register_cta})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                AnalyticsUtil.trackActionOnLinkClicked("Login Screen", "login");
                // Clears an earlier error and restores default borders before validating, so a
                // stale error does not stay up during a new attempt.
                if (mTxtViewError.getVisibility() == View.VISIBLE) {
                    mTxtViewError.setVisibility(View.GONE);
                    email.setBackground(ContextCompat.getDrawable(MyGarvotroLoginAuthActivity.this, R.drawable.edittext_default_border_login));
                    password.setBackground(ContextCompat.getDrawable(MyGarvotroLoginAuthActivity.this, R.drawable.edittext_default_border_login));
                }
                if (!verifyForm()) {
                    return;
                }
                handleDoLogin(email.getText().toString(), password.getText().toString());
                // Marked after the request is issued; success handling reads it to choose the
                // analytics flag.
                isLoginBtnClicked = true;
                break;
            case R.id.img_cross_button:
                AnalyticsUtil.trackActionOnLinkClicked("Login Screen", "close");
                this.finish();
                break;
            case R.id.btn_register_cta:
                AnalyticsUtil.trackActionOnLinkClicked("Login Screen", "register");

                WebviewInAppActivity.startWebViewWithURL(this, getString(R.string.register_account_activity),
                        mLoginHelper.getAbsoluteRegisterUrl(mRegistrationData),
                        "MyAccountRegisterActivity");
                break;
            case R.id.tv_forgot_username:
                AnalyticsUtil.trackActionOnLinkClicked("Login Screen", "forgotusername");
                WebviewInAppActivity.startWebViewWithURL(this, getString(R.string.forgot_username_activity),
                        mLoginHelper.getAbsoluteForgotUnameUrl(mLoginData), "");
                break;
            case R.id.tv_forgot_password:
                AnalyticsUtil.trackActionOnLinkClicked("Login Screen", "forgotpassword");
                WebviewInAppActivity.startWebViewWithURL(this, getString(R.string.forgot_password_activity),
                        mLoginHelper.getAbsoluteForgotPasswordUrl(mLoginData, "login_screen"),
                        "AddRemoveConfirmTVPackTranslucentActivity");
                break;
            case R.id.tv_fingerprint_description:
                AnalyticsUtil.trackActionOnLinkClicked("Login Screen", "loginusingfingerprint");
                // Starts the same biometric flow that onCreate may start on its own.
                mAuthUIDelegate.authenticate();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        this.calledToEncryptCredentials = this.getIntent().getStringExtra("CalledFrom");
        if (ViewUtil.isAppRunningOnTablet(getResources()))
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mLoginHelper = new LoginHelper(this);
        configureViews();

        // Prompts for fingerprint at once only when it is enabled and the device both supports and
        // has enrolled biometrics.
        if (SampleAppStorage.getInstance(this).isFingerPrintAuthenticationEnabled()
                && BiometricUtilsKt.deviceHasBiometricCapability(this)
                && BiometricUtilsKt.deviceHasBiometricEnrolled(this)) {
            mAuthUIDelegate.authenticate();
        }
        // loginAuthPresenter must already be set by initPresenter here; the fetched content later
        // replaces the resource text set in configureViews.
        loginAuthPresenter.fetchLoginContent();
    }

    @Override
    public void onCustomerDetailsFailure() {
        handleUserProfileNotFound(getResources().getString(R.string.error_login_guest_user));
        AnalyticsUtil.trackActionOnErrorOccurred("Login Screen", getString(R.string.service_unavailable), "serviceUnavailable");
    }

    @Override
    public void onDestroy() {
        if (loginAuthPresenter != null)
            loginAuthPresenter.onDetach();
        if (fpUnlockTimer != null) {
            fpUnlockTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onLoginAuthFailure(ErrorType errorType) {
        setLayoutLoading(false);
        mTxtViewError.setVisibility(View.VISIBLE);
        if (errorType == ErrorType.NO_INTERNET_CONNECTION) {
            displayError(getString(R.string.error_login_no_internet_connection), "noInternetConnection");
        } else {
            if (mLoginData != null && !StringUtils.isEmpty(mLoginData.getErrorMessage())) {
                displayError(mLoginData.getErrorMessage(), "invalidCredentials");
            } else {
                displayError(getString(R.string.error_login_incorrect_information), "invalidCredentials");
            }
            email.setBackground(ContextCompat.getDrawable(MyGarvotroLoginAuthActivity.this, R.drawable.edittext_border_red_login));
            password.setBackground(ContextCompat.getDrawable(MyGarvotroLoginAuthActivity.this, R.drawable.edittext_border_red_login));
        }
        SampleAppStorage.getInstance(this).setIsUserLoggedIn(false);
    }

    @Override
    public void onLoginAuthSuccess() {
        setLayoutLoading(false);
        SampleAppStorage.getInstance(this).setIsUserLoggedIn(true);
        handleLoginSuccessNavigation();
    }

    @Override
    public void onLoginContentFetchFailure() {
    }

    @Override
    public void onLoginContentFetchSuccess(LoginContentResponseBody loginContentResponseBody) {
        this.mLoginData = loginContentResponseBody.getLoginData();
        if (mLoginData != null) {
            tv_login_label.setText(mLoginData.getLoginHeader());
            tv_username_label.setText(mLoginData.getUserNameLabel());
            ViewUtil.setUnderlineSpanToView(tv_forgot_username, mLoginData.getForgotUnameCTAText());
            tv_password_label.setText(mLoginData.getPasswordLabel());
            ViewUtil.setUnderlineSpanToView(tv_forgot_password, mLoginData.getForgotPwdCTAText());
            btn_login.setText(mLoginData.getLoginBtnCtaText());
        }
        mRegistrationData = loginContentResponseBody.getRegistration();
        if (mRegistrationData != null) {
            tv_register_header.setText(mRegistrationData.getHeader());
            btn_register.setText(mRegistrationData.getCtaText());
            tv_register_title.setText(mRegistrationData.getTitle());
            // Removes the rows added from resources; index 3 assumes three fixed children come
            // before them, and the count is the resource list size. Example: with 4 resource
            // subtitles, children 3 to 6 are removed before the fetched subtitles are appended.
            registrationLinearLayout.removeViewsInLayout(3, mRegistrationSubtitlesList.size());
            populateRegisterSubtitleList(mRegistrationData.getSubTitles());
        }

        // The MFA block shows when the title or the description is non-empty, and each text view
        // is revealed only for its own non-empty value.
        if (((loginContentResponseBody.getMFADisclaimerTitle() != null && !loginContentResponseBody.getMFADisclaimerTitle().isEmpty()) ||
                (loginContentResponseBody.getMFADisclaimerDescription() != null && !loginContentResponseBody.getMFADisclaimerDescription().isEmpty()))) {

            llMFAView.setVisibility(View.VISIBLE);
            if (loginContentResponseBody.getMFADisclaimerTitle() != null && !loginContentResponseBody.getMFADisclaimerTitle().isEmpty()) {
                tvMfaDisclaimerTitle.setVisibility(View.VISIBLE);
                tvMfaDisclaimerTitle.setText(loginContentResponseBody.getMFADisclaimerTitle());
            }
            if (loginContentResponseBody.getMFADisclaimerDescription() != null && !loginContentResponseBody.getMFADisclaimerDescription().isEmpty()) {
                tvMfaDisclaimerDesc.setVisibility(View.VISIBLE);
                tvMfaDisclaimerDesc.setText(loginContentResponseBody.getMFADisclaimerDescription());
            }
        }
    }

    @Override
    public void onLogoutSuccessOrFail() {
        Toast.makeText(this, "Logout successful !", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPause() {
        MobileCore.lifecyclePause();
        setLayoutLoading(false);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Restarts Adobe lifecycle tracking and records a screen view on every resume, pairing
        // with lifecyclePause in onPause.
        super.onResume();
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
        AnalyticsUtil.trackStateOnScreenLoad("Login Screen", "LoginFlow", "Login");
    }

    @Override
    public void showLoginError(String errorMessage) {
        if (errorMessage.equalsIgnoreCase(getString(R.string.error_fingerprint_currently_not_available))) {
            mLoginHelper.showHideFingerprintViewOnError(tvFingerprintErrorMessage, tvFingerPrintdescription, true, errorMessage);
            // Hides the fingerprint option for 30 s (30000 ms) and then restores it; the ticks do
            // nothing. A new call replaces the earlier timer, and onDestroy cancels the last one.
            if (fpUnlockTimer != null) {
                fpUnlockTimer.cancel();
            }
            fpUnlockTimer = new CountDownTimer(30000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    mLoginHelper.showHideFingerprintViewOnError(tvFingerprintErrorMessage, tvFingerPrintdescription, false, null);
                }
            };
            fpUnlockTimer.start();
        } else {
            mLoginHelper.showHideFingerprintViewOnError(tvFingerprintErrorMessage, tvFingerPrintdescription, true, errorMessage);
        }
        // Re-applies the container visibility from the current mode and fingerprint setting after
        // the error view changes.
        setFingerPrintView();
    }

    @Override
    public void showNoNetworkConnectivityMessage() {
        Toast.makeText(this, getResources().getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showUserProfileAccessRestrictMessage() {
        handleUserProfileNotFound(getResources().getString(R.string.error_login_guest_user));
        AnalyticsUtil.trackActionOnErrorOccurred("Login Screen", getString(R.string.error_login_guest_user), "guestUserRestriction");
    }

    @Override
    public boolean useFrameAsWindow() {
        return false;
    }
}
