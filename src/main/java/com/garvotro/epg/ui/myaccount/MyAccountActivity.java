/*
 * Shows the account menu as a vertical list of tiles, and drives login follow-up, logout and
 * push-notification device registration through a MyAccountContract presenter. The presenter
 * answers through the View callbacks, and showMyAccountMenuItems swaps in a fresh MyAccountAdapter
 * for each delivered list. Logout starts at the adapter's logout tile, goes through
 * showLogOutPopUp and confirmLogout to the presenter, and ends in onLogoutSuccessOrFail. After a
 * successful login result, the Firebase token is fetched and sent for registration only when its
 * hash differs from the one stored in SampleAppStorage.
 */
package com.garvotro.epg.ui.myaccount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.R;
import com.garvotro.epg.constant.Extras;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.data.source.remote.service.AuthenticationAPIService;
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.ui.authentication.login.MyGarvotroLoginAuthActivity;
import com.garvotro.epg.ui.base.BaseAPIAppCompatActivity;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.ui.home.NavigationUtil;
import com.garvotro.epg.ui.mfa.MFASingleton;
import com.garvotro.epg.ui.outage.PlannedOutageFragment;
import com.garvotro.epg.ui.outage.UnplannedOutageFragment;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.Utility;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import com.garvotro.epg.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAccountActivity extends BaseAPIAppCompatActivity implements MyAccountContract.View,
        PlannedOutageFragment.OnFragmentInteractionListener,
        UnplannedOutageFragment.OnFragmentInteractionListener{

    private static final String TAG = MyAccountActivity.class.getSimpleName();
    private MyAccountAdapter myAccountTilesAdapter;
    private RecyclerView myAccountTilesRecyclerView;
    private LinearLayout mLayoutLoading;
    private MyAccountContract.Presenter presenter;

    @Override
    public int getLayout() {
        return R.layout.activity_my_account;
    }

    @Override
    public void initPresenter() {
        MyAccountAPIService myAccountAPIService = MyAccountAPIService.getInstance();
        // The authentication service is obtained with the injected customer repository and
        // shared-preference repository.
        presenter = new MyAccountPresenter<>(this, myAccountAPIService, AuthenticationAPIService.getInstance(Inject.getCustomerRepository(this), Inject.getSharedPrefRepo()));
        presenter.onAttach(this);
        mPresenter = (BasePresenter) presenter;

    }

    @Override
    public String getTabSelectionIndex() {
        String selectedTab = "Account\n";
        return selectedTab;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A finished login rebuilds the menu, and push registration runs only if the user is now
        // logged in.
        if (resultCode == MyGarvotroLoginAuthActivity.RESULT_CODE_LOGIN_SUCCESS) {
            presenter.buildMyAccountMenuItems();
            AnalyticsUtil.trackAnalyticsForLogin();
            if(Utility.isUserLoggedIn(this)&&presenter!=null)
            {
                registerDeviceForBillingPushNotification();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActionBar(getResources().getString(R.string.slidingmenu_title_account));

        mLayoutLoading = findViewById(R.id.layoutLoading);
        myAccountTilesRecyclerView = (RecyclerView) findViewById(R.id.listView);
        myAccountTilesRecyclerView.setHasFixedSize(true);
        myAccountTilesRecyclerView.setNestedScrollingEnabled(false);
        myAccountTilesRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        myAccountTilesRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Starts with an empty list so the RecyclerView has a working adapter with zero items
        // until showMyAccountMenuItems replaces it.
        myAccountTilesAdapter = new MyAccountAdapter(new ArrayList<>(), this);
        myAccountTilesRecyclerView.setAdapter(myAccountTilesAdapter);
        // Uses presenter right after super.onCreate, so initPresenter must already have set it by
        // this point.
        presenter.buildMyAccountMenuItems();
    }

    @Override
    public void onDestroy() {
        // The null check covers an activity whose presenter was never created. Detaching happens
        // before super.onDestroy.
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }

    @Override
    public void onLogoutSuccessOrFail() {
        // Runs after both a successful and a failed logout request, so local session data is
        // cleared here in either case before leaving the screen.
        Utility.logOutAndClearCacheData(this);

        AnalyticsUtil.trackAnalyticsForLogout();
        Toast.makeText(getApplicationContext(), R.string.logging_out, Toast.LENGTH_SHORT).show();
        navigateUp();
    }

    @Override
    public void onPause() {
        // Adobe lifecycle tracking is paused here and started again in onResume.
        MobileCore.lifecyclePause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        Map<String, String> data = new HashMap<>();
        final String strAnalyticsData = "MyAccountActivity";
        // Tags the resumed lifecycle session with this screen's name under the
        // category.android.resume key.
        data.put("category.android.resume", strAnalyticsData);
        AnalyticsUtil.analytics(false, "Hamburger Menu view", null);
        MobileCore.setApplication(this.getApplication());
        MobileCore.lifecycleStart(data);
    }


    @Override
    public void showLoadingIndicator() {
        // Only an overlay that is not already visible is shown, and bringToFront draws it above
        // the list.
        if (mLayoutLoading.getVisibility() != View.VISIBLE) {
            mLayoutLoading.setVisibility(View.VISIBLE);
            mLayoutLoading.bringToFront();
        }
    }

    @Override
    public void hideLoadingIndicator() {
        if (mLayoutLoading.getVisibility() == View.VISIBLE)
            mLayoutLoading.setVisibility(View.GONE);
    }

    @Override
    public void retryAction() {

    }

    public void showLogOutPopUp() {
        // Logout needs a connection, so an offline user gets a toast and no dialog.
        if (NetworkUtil.isConnected(this)) {
            final EPGAlertDialog epgAlertDialog = new EPGAlertDialog(this, R.string.logout_prompt);
            // Button index 0 confirms the logout and index 1 cancels it. Each lambda receives the
            // dialog so that it can dismiss it.
            epgAlertDialog.setButton(0, getResources().getString(R.string.button_logout), view -> confirmLogout(epgAlertDialog, view));
            epgAlertDialog.setButton(1, R.string.cancel, view -> dismissDialog(epgAlertDialog, view));
            epgAlertDialog.show();
        } else {
            Toast.makeText(getApplicationContext(), R.string.network_no_internet_connection_lost, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Supplies no creation extras to ViewModel factories for this activity.
        return CreationExtras.Empty.INSTANCE;
    }


    void confirmLogout(EPGAlertDialog dialog,View view) {
        // The dialog is closed first, so it is gone before the cache-clear and logout requests
        // start.
        dialog.dismiss();

        //Clear Radis Cache
        MFASingleton.INSTANCE.clearRadisCaheApiCall(this);
        // call api for log out
        presenter.doLogoutCustomer();
    }


    private void dismissDialog(EPGAlertDialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public void showBroadbandAndPhoneTile() {
        // Redraws the current adapter's existing items; it does not fetch a new list.
        myAccountTilesAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMyAccountMenuItems(List<MyAccountMenuItemDTO> myAccountMenuItems) {
        myAccountTilesAdapter = new MyAccountAdapter(myAccountMenuItems, this);
        // Passing false to swapAdapter keeps the current item views instead of recycling them all
        // before the new adapter binds.
        myAccountTilesRecyclerView.swapAdapter(myAccountTilesAdapter, false);
        // open the priority messages screen when the activity was started for it
        if (getIntent().getBooleanExtra(Extras.PRIORITY_MESSAGE, false)) {
            // This check runs on every menu delivery, including the rebuild after login, as long
            // as the launching intent carries the extra.
            NavigationUtil.handleInternalActivityNavigation(String.valueOf(NavigationUtil.MESSAGE_GARVOTRO), MyAccountActivity.this);
        }
    }

    @Override
    public void onDeRegisterDeviceSuccessOrFail() {
        // Either outcome of deregistration continues into the logout request.
        presenter.doLogoutCustomer();
    }

    private void deRegisterDeviceFromBillingPushNotifications() {
            // Only a primary user, with the feature toggle config present and push notifications
            // enabled, has a token to deregister. Every other user goes straight to logout.
            if(Utility.isPrimaryUser(this)
                    && EPGApplication.getAppInstance().getFeatureToggleConfig()!=null
            && EPGApplication.getAppInstance().getFeatureToggleConfig().isPushNotification()) {
                // The complete listener handles a successful token, and the failure listener falls
                // back to logging out.
                FirebaseMessaging.getInstance().getToken()
                        .addOnCompleteListener(this::onDeregisterComplete)
                        .addOnFailureListener(this::onDeregisterFailed);
            }else{
                presenter.doLogoutCustomer();
            }
    }

    private void onDeregisterComplete(Task<String> task) {
        // A failed task stops here without logging out, because onDeregisterFailed handles the
        // failure path. If getException returns null, the throw raises a NullPointerException,
        // which the same catch absorbs.
        if (!task.isSuccessful()) {
            try {
                throw task.getException();
            } catch (Exception ex) {
                return;
            }
        }
        String token = task.getResult();
        // Logout then continues when the View contract's onDeRegisterDeviceSuccessOrFail is called
        // for this request's outcome.
        presenter.deRegisterDeviceDuringLogout(token);
    }

    private void onDeregisterFailed(Exception ex) {
        presenter.doLogoutCustomer();
    }

    @Override
    public void deleteCachedFirebaseToken() {
           // Resetting the stored hash to 0 means the next onRegisterComplete treats any token
           // whose hashCode is nonzero as changed, and registers it again.
           SampleAppStorage.getInstance(this).setDeviceFireBaseTokenHash(0);
    }

    private void registerDeviceForBillingPushNotification(){

        // Uses the same gate as deregistration, but when the gate fails nothing happens, because
        // there is no logout to continue.
        if(Utility.isPrimaryUser(this)
        && EPGApplication.getAppInstance().getFeatureToggleConfig()!=null
        && EPGApplication.getAppInstance().getFeatureToggleConfig().isPushNotification()){
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(this::onRegisterComplete);
        }
    }


    private void onRegisterComplete(Task<String> task) {
        // Registration has no failure listener, so a failed token task simply ends registration
        // here.
        if (!task.isSuccessful()) {
            try {
                throw task.getException();
            } catch (Exception ex) {
            }
            return;
        }
        final String token = task.getResult();
        SampleAppStorage authStore = SampleAppStorage.getInstance(this);
        // only register again when the token has changed
        if (token.hashCode() != authStore.getDeviceFirebaseTokenHash()) {
            // The hash is saved before the request is sent. Later completions with the same token
            // are therefore skipped, whatever this request's outcome is.
            SampleAppStorage.getInstance(this).setDeviceFireBaseTokenHash(token.hashCode());

            presenter.registerDeviceTokenForPushNotification(token, "Android");
        }
    }
}
