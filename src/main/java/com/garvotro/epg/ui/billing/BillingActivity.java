/*
 * Hosts the billing screen, showing the billing fragment to logged-in customers of type 01 and a
 * not-logged-in or content-restricted page otherwise. onCreate chooses between setUpUi and the
 * not-logged-in page, and a successful login result or a retry after an outage runs setUpUi again.
 * initPresenter builds the presenter from the current billingFragment field, and setUpUi
 * reattaches it to each new fragment and hands it over. Resume and pause forward lifecycle events
 * to Adobe MobileCore.
 */
package com.garvotro.epg.ui.billing;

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
import com.garvotro.epg.ui.outage.PlannedOutageFragment;
import com.garvotro.epg.ui.outage.UnplannedOutageFragment;
import com.garvotro.epg.utils.Utility;

public class BillingActivity extends BaseAPIAppCompatActivity implements PlannedOutageFragment.OnFragmentInteractionListener, UnplannedOutageFragment.OnFragmentInteractionListener {
    private BillingMainFragment billingFragment;
    private BillingPresenter presenter;


    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returns empty extras rather than extras built from the intent.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_billing_main;
    }

    @Override
    public void initPresenter() {
        presenter = new BillingPresenter(billingFragment, MyAccountAPIService.getInstance());
        presenter.onAttach(billingFragment);
        mPresenter = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A login success rebuilds the billing UI whatever the request was. Otherwise, the login
        // request closes the screen.
        if(resultCode == MyGarvotroLoginAuthActivity.RESULT_CODE_LOGIN_SUCCESS){
            setUpUi();
        }else if(requestCode == MyGarvotroLoginAuthActivity.REQUEST_CODE_DO_LOGIN){
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar(getResources().getString(R.string.tab_title4));
        boolean isLoggedIn = Utility.isUserLoggedIn(this);
        if (isLoggedIn) {
            setUpUi();
        } else {
            showNotLoggedInFragment(2, 3);
        }
    }

    private void setUpUi() {
        final String customerType = SampleAppStorage.getInstance(this).getCustomerType();
        // Only type 01 sees billing, and the comparison ignores case. getCustomerType must not
        // return null here.
        if(customerType.equalsIgnoreCase("01"))
        {
            billingFragment = BillingMainFragment.newInstance(getIntent().getExtras());
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_container, billingFragment, null);
            transaction.commit();
            // Reattaching is needed because the presenter may have been built for an earlier
            // fragment or for none.
            presenter.onAttach(billingFragment);
            billingFragment.setPresenter(presenter);
        }else {
            String description;
            try {
                String[] contentRestrictedUserTypes = getResources().getStringArray(R.array.content_restricted_usertype_myaccount_copy);
                // Types index the copy array from 1, so type 02 reads index 1. A type past the
                // array's end falls back to the generic message, and the type must be numeric or
                // parseInt throws.
                int customerTypeIndex = Integer.parseInt(customerType) - 1;
                description = contentRestrictedUserTypes[customerTypeIndex];
            } catch(ArrayIndexOutOfBoundsException customerTypeException){
                description = getResources().getString(R.string.content_restricted_generic_error);
            }
            showContentRestrictedFragment(3, description, Integer.parseInt(customerType));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        MobileCore.setApplication(getApplication());
        // Starts a lifecycle session with no extra context data.
        MobileCore.lifecycleStart(null);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobileCore.lifecyclePause();
    }

    @Override
    public void retryAction() {
        // Removes the outage page shown under fragmentTag before rebuilding the screen.
        removeOutageFragment(fragmentTag);

        setUpUi();
    }
}
