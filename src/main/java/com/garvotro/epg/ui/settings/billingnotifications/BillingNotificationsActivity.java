/*
 * Shows the user's billing notification switches and sends changed choices to the server through
 * the presenter. On create, the stored Firebase token hash picks the path: if it is 0 the activity
 * fetches the messaging token, stores its hash and asks the presenter to register the device and
 * then fetch settings; otherwise it fetches the token and asks only for the settings. The
 * presenter answers through the View callbacks, and the list callback builds the adapter. The
 * update button fetches the token again and sends the adapter's list, but only when its on/off
 * string differs from the last one the server accepted.
 */
package com.garvotro.epg.ui.settings.billingnotifications;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.model.billingnotificationsettings.BillingNotificationSettings;
import com.garvotro.epg.ui.base.BaseAPIAppCompatActivity;
import com.garvotro.epg.ui.outage.PlannedOutageFragment;
import com.garvotro.epg.ui.outage.UnplannedOutageFragment;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.ErrorType;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.List;

public class BillingNotificationsActivity extends BaseAPIAppCompatActivity implements BillingNotificationsContract.View,
        PlannedOutageFragment.OnFragmentInteractionListener, UnplannedOutageFragment.OnFragmentInteractionListener {

    private static final String TAG = BillingNotificationsActivity.class.getSimpleName();
    /**
     * Assigned in initPresenter; each token callback below calls it, so those callbacks depend on
     * initPresenter having run first.
     */
    private BillingNotificationsPresenter presenter;

    @BindView(R.id.layoutLoading)
    LinearLayout mLayoutLoading;
    @BindView(R.id.recycler_view_billing_notifications)
    RecyclerView billingNotificationsRecyclerView;
    @BindView(R.id.btn_update_billing_notification_settings)
    Button btnUpdateBillingNotificationsSettings;

    /**
     * Null until showBillingNotificationSettingsList runs. The update button handler, the
     * update-token handler and the success callback all dereference it, and the update button is
     * made visible only in that same method.
     */
    private BillingNotificationsAdapter billingNotificationSettingsAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_billing_notifications;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes before the fetch starts so that later callbacks find the loading layout,
        // list and button fields set.
        unbinder = ButterKnife.bind(this);
        setupActionBar(getResources().getString(R.string.settings_notifications_billing_header));
        checkRegistrationStateAndThenFetch();
    }

    /**
     * Also used by retryAction, so a retry restarts from the registration check: after
     * deleteCachedFirebaseToken writes 0, a retry registers the device again instead of only
     * fetching.
     */
    private void checkRegistrationStateAndThenFetch() {
        boolean deviceRegistered = deviceWasRegisteredBefore();
        if (!deviceRegistered) {
            registerDeviceForPushNotification();
        } else {
            getBillingNotificationSettings();
        }
    }

    private boolean deviceWasRegisteredBefore(){
        // A stored hash of 0 is the unregistered marker; handleDeviceTokenRegistered writes the
        // token's hash and deleteCachedFirebaseToken writes 0.
        return SampleAppStorage.getInstance(this).getDeviceFirebaseTokenHash() != 0;
    }

    private void getBillingNotificationSettings() {
        // The settings request needs the current token, which arrives asynchronously in
        // handleSettingsTokenFetched.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(this::handleSettingsTokenFetched);
    }

    private void handleSettingsTokenFetched(Task<String> tokenFetchTask){
        // When the token task fails, this method sends nothing to the presenter and shows no error
        // itself.
        if (!tokenFetchTask.isSuccessful()) {
            tokenFetchTask.getException();
            return;
        }
        final String deviceToken = tokenFetchTask.getResult();
        presenter.getBillingNotificationSettingsList(deviceToken);
    }

    private void handleSettingsUpdateTokenFetched(Task<String> tokenFetchTask){
        if (!tokenFetchTask.isSuccessful()) {
            tokenFetchTask.getException();
            return;
        }
        final String deviceToken = tokenFetchTask.getResult();
        // Sends the adapter's own list, whose flags the switch listeners have already changed in
        // place, together with the fixed device type.
        presenter.updateBillingNotificationSettings(deviceToken, "Android", billingNotificationSettingsAdapter.getBillingNotificationSettingsList());
    }

    private void handleDeviceTokenRegistered(Task<String> tokenFetchTask){
        if (!tokenFetchTask.isSuccessful()) {
            tokenFetchTask.getException();
            return;
        }

        final String deviceToken = tokenFetchTask.getResult();
        // Only the hash is saved, and it is saved before the presenter call, so a later onCreate
        // or retry goes straight to fetching settings.
        SampleAppStorage.getInstance(this).setDeviceFireBaseTokenHash(deviceToken.hashCode());
        presenter.registerDeviceTokenForPushNotificationAndFetchSettings(deviceToken, "Android");
    }

    private void registerDeviceForPushNotification() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(this::handleDeviceTokenRegistered);
    }

    @Override
    public void initPresenter() {
        presenter = new BillingNotificationsPresenter<BillingNotificationsActivity>(this, Inject.getBillingNotificationSettingsRepository(), MyAccountAPIService.getInstance());
        presenter.onAttach(this);
        mPresenter = presenter;
    }

    @Override
    public void showBillingNotificationSettingsList(List<BillingNotificationSettings> billingNotificationSettingsList) {
        // Each call builds a new adapter, whose constructor takes serverSelection from this list's
        // flags.
        btnUpdateBillingNotificationsSettings.setVisibility(View.VISIBLE);
        billingNotificationsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        billingNotificationSettingsAdapter = new BillingNotificationsAdapter(billingNotificationSettingsList, this);
        billingNotificationsRecyclerView.setAdapter(billingNotificationSettingsAdapter);
    }

    @Override
    public void deleteCachedFirebaseToken() {
        // Resetting to 0 makes deviceWasRegisteredBefore false, so the next check registers the
        // device again.
        SampleAppStorage.getInstance(this).setDeviceFireBaseTokenHash(0);
    }

    @Override
    public void onErrorReceivingNotificationSettingsList() {
        showServiceError(ErrorType.SERVICE_ERROR);
    }

    @Override
    public void onFailureBillingNotificationSettingsUpdated() {
        Toast toast = Toast.makeText(this, getResources().getString(R.string.billing_notification_settings_error_in_updating), Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onSuccessBillingNotificationSettingsUpdated() {
        // The accepted state becomes the baseline, so pressing update again without toggling
        // anything returns early.
        billingNotificationSettingsAdapter.serverSelection = billingNotificationSettingsAdapter.getCurrentSelection();
        Toast toast = Toast.makeText(this, getResources().getString(R.string.billing_notification_settings_updated_successfully), Toast.LENGTH_SHORT);
        toast.show();
        triggerAnalyticsOnSettingsUpdated();
    }

    @Override
    public void showLoadingIndicator() {
        // Skips the work when the overlay is already up; bringToFront keeps it drawn above the
        // list.
        if (mLayoutLoading.getVisibility() != View.VISIBLE) {
            mLayoutLoading.bringToFront();
            mLayoutLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingIndicator() {
        // The field is null after the binding's unbind, so hiding is skipped in that case.
        if (mLayoutLoading != null && mLayoutLoading.getVisibility() == View.VISIBLE) {
            mLayoutLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        MobileCore.lifecyclePause();
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();

        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
        AnalyticsUtil.analytics(false, "Billing notifications", null);
    }
    @Override
    public void retryAction() {
        // Removes the fragment recorded under fragmentTag, then runs the whole registration check
        // and fetch again.
        removeOutageFragment(fragmentTag);
        checkRegistrationStateAndThenFetch();
    }
    /**
     * Builds "name:on|name:off" pairs in list order with "|" only between items; for example,
     * settings "Due" on and "Paid" off give "Due:on|Paid:off".
     */
    private void triggerAnalyticsOnSettingsUpdated(){
        HashMap<String, String> data = new HashMap<>();
        StringBuilder stringBuilder = new StringBuilder(billingNotificationSettingsAdapter.getBillingNotificationSettingsList().size());
        for (int i = 0 ;  i < billingNotificationSettingsAdapter.getBillingNotificationSettingsList().size(); i++){
            BillingNotificationSettings billingNotificationSettings = billingNotificationSettingsAdapter.getBillingNotificationSettingsList().get(i);
            stringBuilder.append(billingNotificationSettings.getNotificationName());
            stringBuilder.append(":");
            stringBuilder.append(billingNotificationSettings.isNotificationFlag() ? "on" : "off");
            if(i < billingNotificationSettingsAdapter.getBillingNotificationSettingsList().size() - 1){
                stringBuilder.append("|");
            }
        }
        String settingsString = stringBuilder.toString();
        data.put("BILLING_NOTIFICATION_OPTIONS", settingsString);
        String eventName = "Billing notifications:BILLING_NOTIFICATION_UPDATE";
        data.put("linkName", eventName);
        data.put("screenname", "Billing notifications");
        AnalyticsUtil.analytics(true, eventName, data);
    }
    @OnClick(R.id.btn_update_billing_notification_settings)
    public void onUpdateBillingNotificationSettings() {
        // Compares digit strings: with serverSelection "10", toggling the second switch gives "11"
        // and an update is sent, while toggling it back to "10" returns without a request.
        if(billingNotificationSettingsAdapter.serverSelection.equals(billingNotificationSettingsAdapter.getCurrentSelection())){
            return;
        }
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(this::handleSettingsUpdateTokenFetched);
    }
}
