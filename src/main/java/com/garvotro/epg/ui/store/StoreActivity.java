/*
 * Hosts the store screen. On creation it either shows the not-logged-in screen or calls setUpUi,
 * which shows either the content-restricted screen or a new store home fragment. The presenter is
 * created once, on the first setUpUi that builds the fragment, and is re-attached to each later
 * fragment. Login results and retries run setUpUi again, and resume and pause report the lifecycle
 * to the analytics SDK.
 */
package com.garvotro.epg.ui.store;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.ui.authentication.login.MyGarvotroLoginAuthActivity;
import com.garvotro.epg.ui.base.BaseAPIAppCompatActivity;
import com.garvotro.epg.ui.outage.ContentRestrictedFragment;
import com.garvotro.epg.ui.outage.PlannedOutageFragment;
import com.garvotro.epg.ui.outage.UnplannedOutageFragment;
import com.garvotro.epg.utils.Utility;

import org.apache.commons.lang3.StringUtils;

public class StoreActivity extends BaseAPIAppCompatActivity
        implements PlannedOutageFragment.OnFragmentInteractionListener, UnplannedOutageFragment.OnFragmentInteractionListener {

    /**
     * Replaced on every non-restricted setUpUi. initPresenter reads it, so it must be assigned
     * before the presenter is created.
     */
    private StoreHomeFragment storeHomeFragment;
    /**
     * Created lazily and kept across setUpUi runs, so one presenter serves each fragment that
     * replaces the last.
     */
    private StorePresenter presenter;

    @Override
    public int getLayout() {
        return R.layout.activity_store_main;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Supplies empty creation extras instead of ones built from the intent and arguments.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar(getResources().getString(R.string.tab_title2));

        if (Utility.isUserLoggedIn(this)) {
            setUpUi();
        } else {
            showNotLoggedInFragment(1, 1);
        }
    }

    /**
     * Restricted users get the content-restricted screen. Everyone else gets a new store home
     * fragment with the presenter wired to it. This runs again on retry and on result code
     * RESULT_CODE_LOGIN_SUCCESS, so each run replaces the fragment.
     */
    private void setUpUi() {
        if (Utility.isTelstraOrPlayUser(this)) {
            int userType = 0;
            String errorMessage;
            // An empty customer type leaves userType at 0.
            if (!StringUtils.isEmpty(SampleAppStorage.getInstance(this).getCustomerType())) {
                userType = Integer.parseInt(SampleAppStorage.getInstance(this).getCustomerType());

            }
            try {
                String[] arrayMessage = getResources().getStringArray(R.array.content_restricted_usertype_store_copy);
                // The type is 1-based. Customer type "2" selects arrayMessage[1]. Type 0 asks for
                // index -1, which throws and falls back to the generic message below, as does any
                // type past the array's end.
                errorMessage = arrayMessage[userType - 1];
            } catch (ArrayIndexOutOfBoundsException e) {
                errorMessage = getResources().getString(R.string.content_restricted_generic_error);
            }
            showContentRestrictedFragment(ContentRestrictedFragment.CALLED_FROM_STORE, errorMessage, userType);
        } else {
            storeHomeFragment = StoreHomeFragment.newInstance(getIntent().getExtras());
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, storeHomeFragment, null);
            fragmentTransaction.commit();

            // Only the first build creates the presenter. initPresenter already attaches it to the
            // current fragment, and the onAttach below re-points a reused presenter at the newly
            // created fragment.
            if (presenter == null) {
                initPresenter();
            }

            presenter.onAttach(storeHomeFragment);
            // The fragment needs the presenter before its onStart. The commit above is
            // asynchronous, so the fragment has not started yet when this runs.
            storeHomeFragment.setPresenter(presenter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //Analytics
        MobileCore.lifecyclePause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //Analytics
        MobileCore.setApplication(this.getApplication());
        // Passes no extra context data with the lifecycle start.
        MobileCore.lifecycleStart(null);
    }

    @Override
    public void initPresenter() {
        // Built against the current storeHomeFragment, so this must run after that field is set in
        // setUpUi.
        presenter = new StorePresenter<StoreContract.View>(storeHomeFragment, MyAccountAPIService.getInstance());
        presenter.onAttach(storeHomeFragment);
        // Also hands the presenter to the base activity's field.
        mPresenter = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is checked first, so a RESULT_CODE_LOGIN_SUCCESS result rebuilds the
        // screen even for request REQUEST_CODE_DO_LOGIN.
        if (resultCode == MyGarvotroLoginAuthActivity.RESULT_CODE_LOGIN_SUCCESS) {
            setUpUi();
        } else if (requestCode == MyGarvotroLoginAuthActivity.REQUEST_CODE_DO_LOGIN) {
            onBackPressed();
        }
    }

    @Override
    public void retryAction() {
        // The outage screen is removed before setUpUi replaces the container's fragment.
        removeOutageFragment(fragmentTag);
        setUpUi();
    }
}
