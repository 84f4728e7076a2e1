/*
 * Drives app start-up. onCreate binds views, logs out a user who chose not to stay logged in and
 * enqueues the initial-config work. onResume, on a device that passes the root check and has a
 * network, shows the loading child and asks StartupPresenter for the bootstrap. A success goes
 * through returnBootstrap and onBootstrapReturned, which compare the app version with the
 * bootstrap's version rules and either open UpdateActivity, offer an update dialog or continue.
 * Continuing runs onBootstrapCompleted's force-logout check and then handleWhatsNewAndProceed,
 * which opens MainActivity and finishes this screen; a bootstrap failure jumps straight to that
 * last step.
 */
package com.garvotro.epg.ui.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adobe.marketing.mobile.Identity;
import com.garvotro.epg.ActionDispatcher;
import com.garvotro.epg.R;
import com.garvotro.epg.data.source.local.pref.SettingsData;
import com.garvotro.epg.data.source.local.pref.SharedPreferencesHelper;
import com.garvotro.epg.model.startup.Bootstrap;
import com.garvotro.epg.model.startup.Version;
import com.garvotro.epg.ui.base.BaseAPIAppCompatActivity;
import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.ui.offline.OfflineStartupActivity;
import com.garvotro.epg.ui.outage.PlannedOutageFragment;
import com.garvotro.epg.ui.outage.UnplannedOutageFragment;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.BootstrapHelper;
import com.garvotro.epg.utils.NetworkUtil;
import com.garvotro.epg.utils.Utility;
import com.garvotro.epg.utils.rootclass.Root;

import java.util.Collections;
import java.util.HashMap;

/**
 * Start-up screen: requests the bootstrap configuration and routes to the next screen.
 */
public class StartupActivity extends BaseAPIAppCompatActivity implements StartupContract.View, PlannedOutageFragment.OnFragmentInteractionListener, UnplannedOutageFragment.OnFragmentInteractionListener {

    static final String TAG = StartupActivity.class.getCanonicalName();
    /**
     * Index of the flipper child shown while the bootstrap request runs.
     */
    private static final int FLIPPER_LOADING = 0;
    private static final int FLIPPER_WELCOME = 1;

    @BindView(R.id.imageViewBackground)
    ImageView mImageViewBackground;
    @BindView(R.id.imageViewForeground)
    ImageView mImageViewForeground;
    @BindView(R.id.flipperWelcome)
    ViewFlipper mFlipperWelcome;
    @BindView(R.id.buttonTakeTheTour)
    Button mButtonTakeTheTour;
    @BindView(R.id.buttonSkip)
    Button mButtonSkip;

    private StartupPresenter presenter;

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void retryAction() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_startup;
    }

    @Override
    public void initPresenter() {
        // The presenter is given this activity both when built and through onAttach, and is also
        // stored in the inherited mPresenter field.
        presenter = new StartupPresenter(this);
        presenter.onAttach(this);
        mPresenter = presenter;
    }

    /**
     * Runs StartupLauncher on a new thread, started again on every onResume that passes the root
     * check.
     */
    private void trackAdobeMarketingCloudId() {
        Thread thread = new Thread(new StartupLauncher());
        thread.start();
    }

    public static void trackVisitorId(String visitorId) {
        StartupActivity.trackVisitorIdEvent(visitorId);
    }

    public static void trackSdkInitialised() {
        StartupActivity.trackSdkInitialisedEvent();
    }

    /**
     * Static entry used by the update dialog's later button to continue with the bootstrap.
     */
    public static void proceedAfterBootstrap(StartupActivity startupActivity, Bootstrap bootstrap) {
        startupActivity.onBootstrapCompleted(bootstrap);
    }

    /**
     * Logs a Launch - SDK Initialised analytics event whose context data holds the visitor id
     * under the key visitorid.
     */
    private static void trackVisitorIdEvent(String visitorId) {
        final HashMap<String, String> contextData = new HashMap<>();
        contextData.put("visitorid", visitorId);
        AnalyticsUtil.analytics(false, "Launch - SDK Initialised", contextData);
    }

    private static void trackSdkInitialisedEvent() {
        Identity.getExperienceCloudId(new ActionDispatcher(1));
    }

    /**
     * The force-logout id from the bootstrap is saved with apply before deciding, so it is written
     * even when the user is then sent to log in. A logged-out user goes on to MainActivity as
     * usual.
     */
    private void onBootstrapCompleted(Bootstrap bootstrap) {
        if (bootstrap.isUpdated()) {
            bootstrap.resetUpdated();
        }

        if (BootstrapHelper.isForceLogoutRequiredBeforeProceed(this, bootstrap)) {
            SharedPreferences sharedPreferences = SharedPreferencesHelper.getSharedPreferences(this);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(BootstrapHelper.BootstrapKey.KEY_APP_FEATURE_FLAG_FORCE_LOGOUT_ID.getKey(), bootstrap.getFeatureFlags().getForceLogout().getId());
            editor.apply();

            if (Utility.isUserLoggedIn(this)) {
                sessionTokenExpiredRequestLogin();
            }
            else {
                handleWhatsNewAndProceed();
            }
        }
        else {
            handleWhatsNewAndProceed();
        }
    }

    /**
     * isAppInstalledFreshly is called only for its effect, and its result is discarded. The
     * APP_UPDATED extra is decided before setAppUpdated runs, and finish keeps the user from
     * returning to this screen with Back.
     */
    private void handleWhatsNewAndProceed() {
        if (Utility.isAppUpdated(this)) {
            Utility.isAppInstalledFreshly(this);
        }

        // tell MainActivity whether the app has just been updated
        Intent intent = new Intent(this, MainActivity.class);

        if (Utility.isAppUpdated(this))
            intent.putExtra(MainActivity.APP_UPDATED, true);

        Utility.setAppUpdated(this);

        startActivity(intent);
        finish();

    }

    private void onBootstrapReturned(Bootstrap bootstrap, boolean startupDialogsAllowed) {
        try {
            // A null version fails here and, like any exception below, ends in the catch.
            Version version = bootstrap.getVersion();
            String customTitle = version.getCustomTitle();
            String customMessage = version.getCustomMessage();

            Version.Validity validity = version.checkValidity(BootstrapHelper.getAppVersion(this, true));

            switch (validity) {
                case UPDATE_REQUIRED:
                    // Update required: UpdateActivity gets the custom title and message as extras
                    // and this screen finishes, so start-up goes no further.
                    Intent intent = new Intent(this, UpdateActivity.class);
                    intent.putExtra("custom_title", customTitle);
                    intent.putExtra("custom_message", customMessage);

                    startActivity(intent);
                    finish();
                    break;

                case UPDATE_AVAILABLE:
                    // The startup-dialog count is bumped even when the dialog is then not allowed.
                    BootstrapHelper.incrementStartupDialogCountAsync(this);

                    if (startupDialogsAllowed) {
                        final EPGAlertDialog dialog;

                        // The custom texts are used only when both are non-empty; a custom title
                        // with an empty message falls back to both string resources.
                        if (TextUtils.isEmpty(customTitle) || TextUtils.isEmpty(customMessage)) {
                            dialog = new EPGAlertDialog(this, R.string.bootstrap_update_title, R.string.bootstrap_update_message);
                        } else {
                            dialog = new EPGAlertDialog(this, customTitle, customMessage);
                        }

                        // Not cancelable, so the dialog closes only through one of its two
                        // buttons.
                        dialog.setCancelable(false);

                        dialog.setButton(0,  R.string.bootstrap_update_now, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.cancel();
                                // Update now opens the Play Store without continuing start-up.
                                BootstrapHelper.openPlayStore(StartupActivity.this);
                            }
                        });

                        dialog.setButton(1, R.string.bootstrap_update_later, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.cancel();
                                StartupActivity.proceedAfterBootstrap(StartupActivity.this, bootstrap);
                            }
                        });

                        dialog.show();
                        break;
                    } else {
                        onBootstrapCompleted(bootstrap);
                    }
                    break;
                // Any other validity continues straight to onBootstrapCompleted.
                default:
                    onBootstrapCompleted(bootstrap);
                    break;
            }
        }
        catch (Exception e) {
            // on any failure carry on with the normal start-up
            onBootstrapCompleted(bootstrap);
        }
    }

    private void returnBootstrap(Bootstrap bootstrap) {
        // isStartupDialogAllowed is evaluated here, before onBootstrapReturned calls
        // incrementStartupDialogCountAsync.
        boolean startupDialogsAllowed = BootstrapHelper.isStartupDialogAllowed(this);
        onBootstrapReturned(bootstrap, startupDialogsAllowed);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ButterKnife fills the @BindView fields before anything reads them.
        unbinder = ButterKnife.bind(this);

        if (Utility.isUserLoggedIn(this) && !SettingsData.shouldStayLoggedIn(this))
            Utility.logOutAndClearCacheData(this);

        WorkManager workManager = WorkManager.getInstance(this);

        // With REPLACE, any unfinished work already queued under this unique name is cancelled and
        // replaced by the new request.
        OneTimeWorkRequest request = InitialConfigWorkManger.Companion.buildWorkRequest("");
        // Queued under InitialConfigWorkManger.UNIQUE_WORK_NAME as a one-element list.
        workManager.enqueueUniqueWork(InitialConfigWorkManger.UNIQUE_WORK_NAME, ExistingWorkPolicy.REPLACE, Collections.singletonList(request));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Root check
        Root root = new Root();
        // The body runs when root checking is off or the device is not rooted. On a rooted device
        // with checking on, nothing further happens and the screen stays as it is.
        if (!Root.ROOT_ENABLE || !root.isDeviceRooted()) {
            trackAdobeMarketingCloudId();
            // Without a network the offline start-up screen replaces this one and the bootstrap
            // request is never made.
            if (!NetworkUtil.isConnected(this)) {
                Intent intent = new Intent(this, OfflineStartupActivity.class);
                startActivity(intent);
                finish();
                return;
            }

            mFlipperWelcome.setDisplayedChild(FLIPPER_LOADING);
            presenter.getBootStrapVersionMapping();
        }
    }

    @Override
    public boolean useFrameAsWindow() {
        return false;
    }

    @Override
    public void onBootStrapSuccess(Bootstrap bootstrap) {
        returnBootstrap(bootstrap);
    }

    @Override
    public void onBootStrapFailure() {
        // A failed bootstrap skips the version and force-logout checks and opens MainActivity
        // directly.
        handleWhatsNewAndProceed();
    }

}
