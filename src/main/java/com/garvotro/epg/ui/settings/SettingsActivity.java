/*
 * Shows the app settings screen and keeps its switches, labels and visible sections in step with
 * stored preferences, login state and the device's biometric and notification status. onStart
 * reloads the stored values and then shows or hides sections for a logged-in or logged-out user.
 * Only the logged-in path asks the presenter for section content, which comes back through the
 * view callback at the end. Taps and switch changes write preferences straight away. Region, login
 * and device-settings screens are opened for a result, and onActivityResult tells them apart by
 * request code. That request code can apply a new region and reload the programme guide, or update
 * the fingerprint switch and dialogs.
 */
package com.garvotro.epg.ui.settings;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.viewmodel.CreationExtras;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.EPGController;
import com.garvotro.epg.R;
import com.garvotro.epg.constant.Extras;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.source.local.pref.RegionDataHelper;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.data.source.local.pref.SettingsData;
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.model.epg.FtaRegion;
import com.garvotro.epg.model.settings.Section;
import com.garvotro.epg.ui.authentication.login.MyGarvotroLoginAuthActivity;
import com.garvotro.epg.ui.authentication.login.fingerprint.BiometricUtilsKt;
import com.garvotro.epg.ui.base.BaseAPIAppCompatActivity;
import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.ui.grid.EpgReloadActivity;
import com.garvotro.epg.ui.settings.billingnotifications.BillingNotificationsActivity;
import com.garvotro.epg.ui.settings.region.SettingsRegionActivity;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.BootstrapHelper;
import com.garvotro.epg.utils.Utility;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.List;

/**
 * {@link SettingsActivity} shows the app settings: region, login, fingerprint, notification
 * and marketing options.
 */
public class SettingsActivity extends BaseAPIAppCompatActivity
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SettingsContract.View {

    private static final String TAG = SettingsActivity.class.getCanonicalName();

    /**
     * Calling-source tag for showFingerprintAlertDialog. Its OK button then only turns the
     * fingerprint switch back off.
     */
    public static final String EXTRA_UNCHECK_FINGERPRINT = "EXTRA_UNCHECK_FINGERPRINT";
    /**
     * Request code for the region picker opened from the region row. Only this code leads to the
     * region-change branch of onActivityResult.
     */
    private static final int REQUEST_CODE = 100;
    /**
     * Request code for the device biometric enrollment screen. A RESULT_CANCELED with this code
     * turns the fingerprint switch off.
     */
    private static final int REQUEST_CODE_DEVICE_SETTINGS_BIOMETRIC_REGISTER = 3354;

    @BindView(R.id.txt_notification_settings_label)
    TextView txtNotificationsSettingsLabel;

    @BindView(R.id.txt_settings_region_label)
    TextView txtViewYourRegion;
    @BindView(R.id.txtview_version_num)
    TextView txtViewVersionNo;
    @BindView(R.id.txtview_open_source_credits)
    TextView txtViewOpenSourceCredits;
    @BindView(R.id.txtview_resi_subs_agreement)
    TextView txtViewResisubsagrrement;
    @BindView(R.id.txtview_terms_n_conditions)
    TextView txtViewTermsncondtions;
    @BindView(R.id.relative_settings_your_region)
    RelativeLayout yourRegionLayout;
    @BindView(R.id.txt_settings_region_name)
    TextView mTxtRegion;
    @BindView(R.id.txt_app_settings_label)
    TextView txtAppSettingsLabel;
    @BindView(R.id.relative_stay_logged_in) ConstraintLayout stayLoggedInLayout;
    @BindView(R.id.relative_settings_remember_me) ConstraintLayout rememberMeLayout;
    @BindView(R.id.relative_settings_fingerprint) ConstraintLayout fingerprintLayout;
    @BindView(R.id.switch_stay_logged_in) SwitchCompat mSwitchStayLoggedIn;
    @BindView(R.id.switch_remember_me) SwitchCompat mSwitchRememberMe;
    @BindView(R.id.switch_settings_fingerprint) SwitchCompat mSwitchFingerPrint;
    @BindView(R.id.txtview_choose_environment)
    TextView layoutChooseEnvironment;
    @BindView(R.id.txtview_token)
    TextView layoutToken;
    @BindView(R.id.relative_push_and_billing_notifications)
    ConstraintLayout pushAndBillingNotificationsLayout;
    @BindView(R.id.relative_notifications_billing)
    RelativeLayout billingNotificationsLayout;
    @BindView(R.id.txt_communication_settings_header)
    TextView txt_communication_settings_header;
    @BindView(R.id.relative_personalised_marketing)
    ConstraintLayout personalisedMarketingLayout;
    @BindView(R.id.switch_personalised_marketing)
    SwitchCompat mSwitchPersonalisedMarketing;
    @BindView(R.id.txt_personalized_marketing_title)
    TextView txt_personalized_marketing_title;
    @BindView(R.id.txt_personalized_marketing_description)
    TextView txt_personalized_marketing_description;
    /**
     * The same object is handed to mPresenter in initPresenter. It must exist before onStart
     * reaches restrictLoggedInSettingOpt, which calls it.
     */
    private SettingsPresenter presenter;

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_settings;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The region branch runs only for the picker's request code, an OK result and a non-empty
        // region name. Any other result from the picker leaves the displayed and stored region
        // unchanged.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK &&
                data != null && !TextUtils.isEmpty(data.getStringExtra(Extras.REGION_DATA_KEY))) {
            String selectedRegionName = data.getStringExtra(Extras.REGION_DATA_KEY);
            long currentRegionId = RegionDataHelper.getRegionId(this.getApplicationContext());
            // Zero stands for "no free-to-air region matched the chosen name"; in that case no
            // reload is started below.
            long newChangeRegionId = 0;
            String newChangeRegionStateCode = "";
            mTxtRegion.setText(selectedRegionName);
            SettingsData.setRegionSetting(SettingsActivity.this, selectedRegionName);

            List<FtaRegion> ftaRegionList = EPGData.getInstance().getListOfFtaRegion();
            if (ftaRegionList != null && !ftaRegionList.isEmpty()) {
                // Names are compared without regard to case, and the loop does not stop at a
                // match. If two regions have the same name, the id and state code of the last one
                // are kept.
                for (FtaRegion region : ftaRegionList) {
                    int value = region.getFtaRegionName().compareToIgnoreCase(selectedRegionName);
                    if (value == 0) {
                        newChangeRegionId = region.getId();
                        newChangeRegionStateCode = region.getStateCode();
                    }
                }
            }
            // Worked case: stored id 5, chosen name matches id 7, so the new id and state code are
            // saved and the guide reloads. If the name matches id 5, or nothing matches, only the
            // label and the region name setting change.
            if (newChangeRegionId != 0 && newChangeRegionId != currentRegionId) {
                RegionDataHelper.setRegionId(this.getApplicationContext(), newChangeRegionId,
                        newChangeRegionStateCode);
                // force reload service by clearing previous cached data
                EPGController.resetInstance();
                EPGData.getInstance().clearEpgData();
                EPGController.initInstance();
                // initiate sync with new region
                EPGController.initController(EPGApplication.getAppInstance());
                EpgReloadActivity.start(this);
            }
        } else if (requestCode == MyGarvotroLoginAuthActivity.REQUEST_CODE_ENCRYPT_CREDENTIALS && resultCode == MyGarvotroLoginAuthActivity.RESULT_CODE_LOGIN_SUCCESS) {
            // User successfully logged in
            AnalyticsUtil.trackAnalyticsForBiometric(true);
            // The empty calling source gives a dialog whose OK button only dismisses it.
            showFingerprintAlertDialog(getResources().getString(R.string
                            .title_fingerprint_successfully_activated),
                    getResources().getString(R.string.message_fingerprint_successfully_activated), "");
        } else if (requestCode == MyGarvotroLoginAuthActivity.REQUEST_CODE_ENCRYPT_CREDENTIALS && resultCode == RESULT_CANCELED) {
            Toast.makeText(this, "Fingerprint registration unsuccessful!", Toast.LENGTH_SHORT).show();

        } else if (requestCode == REQUEST_CODE_DEVICE_SETTINGS_BIOMETRIC_REGISTER && resultCode == RESULT_CANCELED) {
            // The user backed out of device settings without enrolling, so the switch that started
            // the enrollment is turned back off.
            mSwitchFingerPrint.setChecked(false);
        }
    }

    @Override
    public void initPresenter() {
        // The presenter is attached to this view here, so presenter calls made later in onStart
        // have a view to report back to.
        presenter = new SettingsPresenter<>(this, MyAccountAPIService.getInstance());
        presenter.onAttach(this);
        mPresenter = presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding the View and Activity
        unbinder = ButterKnife.bind(this);
        String title = getResources().getString(R.string.settings_text_title);
        setupActionBar(title);
        String version = null;
        try {
            // If the package lookup fails, version stays null and the formatted label shows "null"
            // in place of a number.
            version = BootstrapHelper.getAppVersion(this, false);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        txtViewVersionNo.setText(getString(R.string.settings_version, version));

        Intent intent = getIntent();
        // A launch carrying this extra goes straight to the device notification settings. The
        // settings screen is still built underneath it.
        boolean isToGoToNotificationInDeviceSettings = intent.getBooleanExtra(Extras.EXTRA_ACTION_APP_NOTIFICATION_SETTINGS, false);
        if (isToGoToNotificationInDeviceSettings) {
            gotoDeviceNotificationSettings();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        HashMap<String, String> data = new HashMap<>();
        data.put("category.android.resume", "Settings");
        MobileCore.setApplication(getApplication());
        // Paired with lifecyclePause in onPause, so each visible period of the screen is reported
        // as a start and a pause.
        MobileCore.lifecycleStart(data);
        AnalyticsUtil.analytics(false, "Settings view", null);
        // Runs on every resume, so a biometric enrolled or removed in device settings shows up
        // when the user returns.
        getFingerprintToggleStateSettings();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so switches and section visibility are re-read from storage and
        // login state each time the screen comes back.
        getSettingsDetails();


    }

    @Override
    @OnClick({R.id.txtview_terms_n_conditions, R.id.txtview_open_source_credits, R.id.txtview_choose_environment,
            R.id.relative_settings_your_region, R.id.relative_notifications_billing,
            R.id.relative_push_and_billing_notifications, R.id.txtview_resi_subs_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtview_terms_n_conditions:
                AnalyticsUtil.buttonClickAnalytics(getString(R.string.settings_terms), "Settings view");
                openUrlInExternalBrowser("https://www.tvprovider.example/legal/terms-of-use.pdf");
                break;
            case R.id.txtview_open_source_credits:
                Intent intent = new Intent(this, OssLicensesMenuActivity.class);
                startActivity(intent);
                break;
            case R.id.txtview_choose_environment:
                break;
            case R.id.relative_settings_your_region:
                Intent startRegionFrmSettings = new Intent(SettingsActivity.this, SettingsRegionActivity.class);
                // The current label is passed to the picker. Its answer comes back in
                // onActivityResult under REQUEST_CODE.
                startRegionFrmSettings.putExtra(Extras.REGION_DATA_KEY, mTxtRegion.getText().toString().trim());
                startActivityForResult(startRegionFrmSettings, REQUEST_CODE);
                break;
            case R.id.relative_notifications_billing:
                AnalyticsUtil.buttonClickAnalytics(getString(R.string.settings_notifications_billing_header), "Settings view");
                // Billing notifications open only after the notification and background checks in
                // checkStateAndDecideNotificationsScreen.
                checkStateAndDecideNotificationsScreen();
                break;
            case R.id.relative_push_and_billing_notifications:
                AnalyticsUtil.buttonClickAnalytics(getString(R.string.settings_push_and_billing_notifications_header), "Settings view");
                gotoDeviceNotificationSettings();
                break;
            case R.id.txtview_resi_subs_agreement:
                openUrlInExternalBrowser("https://www.tvprovider.example/legal/rsta.pdf");
                break;
        }
    }

    @Override
    @OnCheckedChanged({R.id.switch_stay_logged_in, R.id.switch_remember_me, R.id.switch_personalised_marketing})
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.switch_stay_logged_in:
                AnalyticsUtil.buttonClickAnalytics(getString(R.string.settings_stay_logged_label), "Settings view");
                SettingsData.setStayLoggedInSetting(SettingsActivity.this, isChecked);
                break;
            // The fingerprint switch is not listed in the annotation above. It reaches this case
            // only through the listener attached in getFingerprintToggleStateSettings.
            case R.id.switch_settings_fingerprint:
                // Switching on does not store anything here. Storing happens only after the
                // dialogs and, for a new setup, the login screen.
                if (isChecked) {
                    AnalyticsUtil.buttonClickAnalytics("biometric-toggle-on", "Settings view");
                    checkFingerPrintSettingsAndShowDialog();
                } else {
                    AnalyticsUtil.buttonClickAnalytics("biometric-toggle-off", "Settings view");
                    // If fingerprint login was active, the stored biometric setup is reset.
                    // Otherwise only the enabled flag is written as false.
                    if (SampleAppStorage.getInstance(SettingsActivity.this).isFingerPrintAuthenticationEnabled()) {
                        AnalyticsUtil.trackAnalyticsForBiometric(false);
                        BiometricUtilsKt.resetBiometrics(SettingsActivity.this);
                    } else {
                        SampleAppStorage.getInstance(SettingsActivity.this).enabledFingerPrintAuthentication(
                                false);
                    }
                }
                break;
            case R.id.switch_remember_me:
                AnalyticsUtil.buttonClickAnalytics(getString(R.string.settings_remember_me_label), "Settings view");
                // The switch shows the opposite of the stored remember-me flag, so the value is
                // inverted on write. getSettingsForUser inverts it the same way on read.
                SettingsData.setRememberMe(SettingsActivity.this, !isChecked);
                break;
            case R.id.switch_personalised_marketing:
                String event = isChecked ? "garvotro-marketing-on" : "garvotro-marketing-off";
                AnalyticsUtil.buttonClickAnalytics(event, "Settings view");
                SettingsData.setPersonalisedMarketingPreference(this, isChecked);
                break;
        }

    }

    private void getSettingsDetails() {
        getSettingsForUser();
        // getSettingsForUser must run first. For a logged-out user the restrict step then hides
        // the notification sections that getSettingsForUser may have made visible.
        if (Utility.isUserLoggedIn(this)) {
            restrictLoggedInSettingOpt();
        } else {
            restrictLoggedOutSettingOpt();
        }

    }

    private void getTokenJustForTesting() {

        if (!Utility.isPrimaryUser(this))
            return;

        FirebaseMessaging.getInstance()
                .getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        task.getException();
                        return;
                    }
                    layoutToken.setText(task.getResult());
                });
    }

    @Override
    public void onPause() {
        MobileCore.lifecyclePause();
        super.onPause();
    }


    private void getSettingsForUser() {
        // ButterKnife attaches the change listener when the views are bound. If a stored value
        // differs from the switch's current state, these calls run onCheckedChanged, which writes
        // the same value back.
        mSwitchStayLoggedIn.setChecked(SettingsData.shouldStayLoggedIn(this));
        // Inverted display of the remember-me flag, matching the inverted write in
        // onCheckedChanged.
        mSwitchRememberMe.setChecked(!SettingsData.isRememberMeEnable(this));

        mSwitchPersonalisedMarketing.setChecked(SettingsData.getPersonalisedMarketingPreference(this));
        // The notification label and billing row are shown only for customer type "01", when a
        // feature toggle config exists and enables push notifications. Otherwise their visibility
        // is left as it was.
        if (SampleAppStorage.getInstance(this)
                .getCustomerType().equalsIgnoreCase("01")) {

            if (EPGApplication.getAppInstance().getFeatureToggleConfig() != null) {
                if (EPGApplication.getAppInstance().getFeatureToggleConfig().isPushNotification()) {
                    txtNotificationsSettingsLabel.setVisibility(View.VISIBLE);
                    billingNotificationsLayout.setVisibility(View.VISIBLE);
                }
            }

        }
        mTxtRegion.setText(SettingsData.getRegionSetting(SettingsActivity.this));
    }

    private void getFingerprintToggleStateSettings() {
        // With a biometric enrolled on the device, the switch mirrors the stored enabled flag.
        // With none enrolled and the flag still set, the stored setup is reset and the switch
        // re-reads the flag. With none enrolled and the flag not set, the switch is left
        // untouched.
        if (BiometricUtilsKt.deviceHasBiometricEnrolled(this)) {
            mSwitchFingerPrint.setChecked(SampleAppStorage.getInstance(this)
                    .isFingerPrintAuthenticationEnabled());
        } else {
            if (SampleAppStorage.getInstance(this)
                    .isFingerPrintAuthenticationEnabled()) {
                BiometricUtilsKt.resetBiometrics(SettingsActivity.this);
                mSwitchFingerPrint.setChecked(SampleAppStorage.getInstance(this)
                        .isFingerPrintAuthenticationEnabled());
            }
        }
        // The listener is attached after the state is restored, so the first restore does not run
        // the toggle logic or its dialogs. On later resumes the listener is already attached.
        mSwitchFingerPrint.setOnCheckedChangeListener(this);


    }

    private void restrictLoggedOutSettingOpt() {
        // A logged-out user sees only the region row; app, notification and marketing sections are
        // hidden.
        yourRegionLayout.setVisibility(View.VISIBLE);
        txtViewYourRegion.setVisibility(View.VISIBLE);
        txtAppSettingsLabel.setVisibility(View.GONE);
        stayLoggedInLayout.setVisibility(View.GONE);
        rememberMeLayout.setVisibility(View.GONE);
        fingerprintLayout.setVisibility(View.GONE);
        txtNotificationsSettingsLabel.setVisibility(View.GONE);
        billingNotificationsLayout.setVisibility(View.GONE);
        pushAndBillingNotificationsLayout.setVisibility(View.GONE);
        txt_communication_settings_header.setVisibility(View.GONE);
        personalisedMarketingLayout.setVisibility(View.GONE);
    }

    private void restrictLoggedInSettingOpt() {
        // A logged-in user does not get the region row. The fingerprint and remember-me rows
        // appear only when the device capability and the stored flag allow them.
        yourRegionLayout.setVisibility(View.GONE);
        txtViewYourRegion.setVisibility(View.GONE);
        txtAppSettingsLabel.setVisibility(View.VISIBLE);
        stayLoggedInLayout.setVisibility(View.VISIBLE);
        if (BiometricUtilsKt.deviceHasBiometricCapability(this)) {
            fingerprintLayout.setVisibility(View.VISIBLE);
        } else {
            fingerprintLayout.setVisibility(View.GONE);
        }
        if (SettingsData.getRememberMeFlagBasedOnStepUpAuthView(this)) {
            rememberMeLayout.setVisibility(View.VISIBLE);
        } else {
            rememberMeLayout.setVisibility(View.GONE);
        }
        layoutChooseEnvironment.setVisibility(View.GONE);
        // Only logged-in users request the section content, which
        // addSettingsSectionsUponContentFetchSuccess uses to fill the marketing header and texts.
        presenter.getSettingsSectionContent();
    }

    private void checkFingerPrintSettingsAndShowDialog() {

        /*
           "1. Fingerprint is supported by OS and hardware"
           "2. fingerprint are stored and usually set in settings"
         */
        if (BiometricUtilsKt.deviceHasBiometricCapability(this) && BiometricUtilsKt.deviceHasBiometricEnrolled(this)) {
            // Capable and enrolled: the terms dialog appears only when fingerprint login is not
            // yet enabled. If it is already enabled, nothing is shown and the switch stays on.
            if (!SampleAppStorage.getInstance(this)
                    .isFingerPrintAuthenticationEnabled()) {
                showFingerprintAlertDialog(getResources().getString(R.string.title_fingerprint_terms_n_conditions),
                        getResources().getString(R.string.message_fingerprint_terms_n_conditions), Extras.EXTRA_CALLED_TO_ENCRYPT_CREDENTIALS);
            }
        } else if (!BiometricUtilsKt.deviceHasBiometricCapability(this)) {
            // No biometric hardware or OS support: the dialog's OK button turns the switch back
            // off.
            showFingerprintAlertDialog(getResources().getString(R.string.title_fingerprint_not_supported),
                    getResources().getString(R.string.message_fingerprint_not_supported), EXTRA_UNCHECK_FINGERPRINT);
        } else if (!BiometricUtilsKt.deviceHasBiometricEnrolled(this)) {
            // Capable but nothing enrolled: the dialog's OK button leads to the device enrollment
            // screen.
            showFingerprintAlertDialog(getResources().getString(R.string.title_enable_fingerprint_from_settings),
                    getResources().getString(R.string.message_enable_fingerprint_from_settings), Extras.EXTRA_CALLED_TO_REGISTER_FINGERPRINT);
        }
    }

    /**
     * Method call for showing fingerprint alert dialog
     *
     * @param title         title of the dialog
     * @param message       message of the dialog
     * @param callingSource specifies source of dialog popup
     */

    private void showFingerprintAlertDialog(String title, String message, String callingSource) {

        final EPGAlertDialog dialog = new EPGAlertDialog(this, title, message);
        // The dialog cannot be cancelled by back press or an outside touch, so the user must
        // choose one of its buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(dismissedDialog -> dismissedDialog.dismiss());

        String positiveText = getResources().getString(R.string.ok);
        // Only the credential-encryption case gets a Cancel button, which turns the switch off.
        // Its OK button reads as an acknowledgement of the fingerprint terms. callingSource must
        // not be null, since it is compared and switched on.
        if (callingSource.equalsIgnoreCase(Extras.EXTRA_CALLED_TO_ENCRYPT_CREDENTIALS)) {
            positiveText = getResources().getString(R.string.msg_understand_fingerprint);
            dialog.setButton(1, R.string.cancel, view -> {
                mSwitchFingerPrint.setChecked(false);
                dialog.dismiss();
            });
        }

        dialog.setButton(0, positiveText, view -> {
            dialog.dismiss();
            // A calling source that matches none of the cases, such as the empty string used for
            // the success dialog, makes OK only dismiss the dialog.
            switch (callingSource) {
                case Extras.EXTRA_CALLED_TO_ENCRYPT_CREDENTIALS:
                    //navigate to login screen, user enter credentials and navigate to fingerprint dialog with proper data.
                    navigateToLoginScreen();
                    break;
                case EXTRA_UNCHECK_FINGERPRINT:
                    mSwitchFingerPrint.setChecked(false);
                    break;
                case Extras.EXTRA_CALLED_TO_REGISTER_FINGERPRINT:
                    //open device settings
                    gotoDeviceSettings();
                    break;
            }
        });
        dialog.show();
    }

    private void gotoDeviceSettings() {
        Intent intent;
        // Provide an implicit Intent to FINGERPRINT_ENROLL
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The fingerprint enroll action is used from API 28 on; older versions open the
            // security settings.
            intent = new Intent(Settings.ACTION_FINGERPRINT_ENROLL);
        } else {
            intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        }

        // If no activity handles the chosen action, the general settings screen is opened instead.
        Intent resolvedIntent = intent.resolveActivity(getPackageManager()) == null ? new Intent(Settings.ACTION_SETTINGS) : intent;
        // Opened for a result, so a RESULT_CANCELED from it can turn the fingerprint switch off in
        // onActivityResult.
        startActivityForResult(resolvedIntent, REQUEST_CODE_DEVICE_SETTINGS_BIOMETRIC_REGISTER);
    }


    /**
     * Method call for navigating to login screen for fingerprint
     */

    private void navigateToLoginScreen() {
        final Intent intent = new Intent(this, MyGarvotroLoginAuthActivity.class);
        // Marks the login as a fingerprint setup and not a normal sign-in.
        intent.putExtra(Extras.CALLED_FROM, Extras.EXTRA_CALLED_TO_ENCRYPT_CREDENTIALS);
        // The result is handled in onActivityResult: RESULT_CODE_LOGIN_SUCCESS reports success, and
        // RESULT_CANCELED shows a toast.
        startActivityForResult(intent, MyGarvotroLoginAuthActivity.REQUEST_CODE_ENCRYPT_CREDENTIALS);
    }

    private void checkStateAndDecideNotificationsScreen() {
        boolean areNotificationsEnabled = NotificationManagerCompat.from(this)
                .areNotificationsEnabled();

        // Checks run in a fixed order: disabled notifications first, then background restriction.
        // The billing notifications screen opens only when both checks pass.
        if (!areNotificationsEnabled) {
            showEnableNotificationAlertDialog();
        } else if (isAppBackgroundRestricted()) {
            showBackgroundRestrictionDialog();
        } else {
            Intent intent = new Intent(this, BillingNotificationsActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onSettingsSectionContentFetchFailure() {

    }

    @Override
    public void addSettingsSectionsUponContentFetchSuccess(List<Section> settingContentSections) {
        // Expects at least one section whose first row exists; an empty sections or rows list
        // makes get(0) throw IndexOutOfBoundsException. Only the first section and its first row
        // are used.
        Section section = settingContentSections.get(0);
        txt_communication_settings_header.setText(section.getHeader());
        txt_personalized_marketing_title.setText(section.getRows().get(0).getTitle());
        txt_personalized_marketing_description.setText(section.getRows().get(0).getDescription());
    }
}
