/*
 * Drives the TV packs screen: after checking login and user type, it asks the presenter for pack
 * details and, when they arrive, puts a TVPackageMainFragment holding both lists into the fragment
 * container. A user who is not logged in gets a login prompt, and a successful login result reruns
 * setUpUi. A flagged user type gets a content-restricted fragment instead of the packs. The
 * calling screen decides which tab opens first, and setErrorMessage picks the message that an
 * empty tab will show.
 */
package com.garvotro.epg.ui.tvpacks;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.viewmodel.CreationExtras;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.constant.Extras;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.model.tvpackage.TVPackageMain;
import com.garvotro.epg.model.tvpackage.TVPackagesDetails;
import com.garvotro.epg.ui.authentication.login.MyGarvotroLoginAuthActivity;
import com.garvotro.epg.ui.base.BaseAPIAppCompatActivity;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.outage.ContentRestrictedFragment;
import com.garvotro.epg.ui.outage.PlannedOutageFragment;
import com.garvotro.epg.ui.outage.UnplannedOutageFragment;
import com.garvotro.epg.utils.ErrorType;
import com.garvotro.epg.utils.Utility;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Main activity of tv packs flow which handle UI.
 */
public class TvPacksActivity extends BaseAPIAppCompatActivity implements TVPacksContract.View, UnplannedOutageFragment.OnFragmentInteractionListener,PlannedOutageFragment.OnFragmentInteractionListener {

    private TVPacksContract.Presenter presenter;
    /**
     * Message passed to both tabs for an empty list. setErrorMessage leaves it unchanged when both
     * lists have entries, so in that case it stays null on the first load.
     */
    private String errorMessage;

    @BindView(R.id.layoutLoading)
    LinearLayout mLayoutLoading;
    @BindView(R.id.fragment_container)
    FrameLayout tvPacksLandingLayout;

    /**
     * Set in onCreate before any data arrives and read in showTvPacksDetails.
     */
    private int defaultTab = TVPackageMainFragment.AVAILABLE_TV_PACKS_TAB_POSITION;


    /**
     * For example, 3 other packs and 0 included packs give the not-included-in-plan message, which
     * the purchased tab shows. With 0 other packs and 2 included, the available tab shows the
     * no-other-available message.
     */
    private void setErrorMessage(List<TVPackagesDetails> others, List<TVPackagesDetails> included) {

        if (others.isEmpty() && included.isEmpty()) {
            errorMessage = getResources().getString(R.string.error_scnerio_for_tv_package_list_message);
        }
        else if (others.isEmpty()) {
            errorMessage = getResources().getString(R.string.tv_package_no_other_available_packs);
        }
        else if (included.isEmpty()) {
            errorMessage = getResources().getString(R.string.tv_package_not_included_in_ur_plan);
        }
    }

    private void setUpUi() {

        if (Utility.isTelstraOrPlayUser(this)) {

            // Stays 0 when storage holds no customer type.
            int customerType = 0;

            if(!StringUtils.isEmpty(SampleAppStorage.getInstance(this).getCustomerType())) {
                customerType = Integer.parseInt(SampleAppStorage.getInstance(this).getCustomerType());

            }

            // This local variable is separate from the errorMessage field used for the tabs.
            String errorMessage ="";

            try {
                // Customer types count from 1, so type 2 reads index 1. Type 0 gives index -1, and
                // a type past the array's end also throws; both fall back to the generic message.
                errorMessage = getResources().getStringArray(R.array.content_restricted_usertype_tvpacks_copy)[customerType-1];
            } catch(ArrayIndexOutOfBoundsException e) {
                errorMessage = getResources().getString(R.string.content_restricted_generic_error);
            }

            showContentRestrictedFragment(ContentRestrictedFragment.CALLED_FROM_TVPACKS, errorMessage, customerType);
        }
        else {
            // Only this branch requests the packs; the restricted branch never reaches the
            // presenter.
            getTvPacksDetails();
        }

    }

     @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }


    @Override
    public int getLayout() {
        return R.layout.activity_tv_packs_main;
    }

    public void getTvPacksDetails() {
        presenter.getTvPacksDetails();
    }

    @Override
    public void hideLoadingIndicator() {
        mLayoutLoading.setVisibility(View.GONE);

    }

    @Override
    public void initPresenter() {
        MyAccountAPIService service = MyAccountAPIService.getInstance();
        presenter = new TvPacksPresenter<>(this, service);
        presenter.onAttach(this);
        // The same object serves as presenter for the contract calls and as the inherited
        // mPresenter, so it must also be a BasePresenter or this cast throws ClassCastException.
        mPresenter = (BasePresenter) presenter;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is tested before the request code, so a RESULT_CODE_LOGIN_SUCCESS result
        // reruns setup whatever request produced it.
        if (resultCode == MyGarvotroLoginAuthActivity.RESULT_CODE_LOGIN_SUCCESS) {
                setUpUi();
        } else if(requestCode == MyGarvotroLoginAuthActivity.REQUEST_CODE_DO_LOGIN){
            // A login request that ends without success leaves the screen.
            onBackPressed();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are bound before setUpUi can start the request that shows or hides
        // mLayoutLoading.
        unbinder = ButterKnife.bind(this);
        setupActionBar(getResources().getString(R.string.tab_title3));

        Intent tvPacksIntent = getIntent();
        // Calling equalsIgnoreCase on the constant also covers a missing extra, which selects the
        // available tab.
        if(tvPacksIntent!= null) {
            String calledFrom = tvPacksIntent.getStringExtra(Extras.CALLED_FROM);
            if (Extras.EXTRA_FROM_MYACCOUNT_PAGE.equalsIgnoreCase(calledFrom)) {
                // Opening from the account page starts on the purchased tab; any other caller
                // starts on the available tab.
                defaultTab =  TVPackageMainFragment.PURCHASED_TV_PACKS_TAB_POSITION;
            } else {
                defaultTab =  TVPackageMainFragment.AVAILABLE_TV_PACKS_TAB_POSITION;
            }
        }

        // defaultTab is fixed before this point because showTvPacksDetails reads it when the data
        // arrives.
        if(Utility.isUserLoggedIn(this)) {
            setUpUi();
        }
        else {
            // The login result comes back through onActivityResult.
            showNotLoggedInFragment(1, 2);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with onAttach in initPresenter.
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with lifecycleStart in onResume for MobileCore lifecycle tracking.
        MobileCore.lifecyclePause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The application is set on every resume before lifecycleStart, which is passed no extra
        // context data.
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("userStatus", Utility.isPrimaryUser(this) ? "primary" : "secondary");
    }

    @Override
    public void showLoadingIndicator() {
        mLayoutLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTvPacksDetails(Pair<List<TVPackagesDetails>, List<TVPackagesDetails>> packageDetails, TVPackageMain tvPackageMain) {
        // Both lists empty counts as a service error, so no tabs are built in that case.
        if (packageDetails.first.isEmpty() && packageDetails.second.isEmpty()) {

             showServiceError(ErrorType.SERVICE_ERROR);

        }
        else {
            setErrorMessage(packageDetails.first, packageDetails.second);
            // Using replace rather than add means that a later call, such as one after
            // retryAction, swaps out any fragment already in the container instead of stacking a
            // second one.
            TVPackageMainFragment tvPackageMainFrag = TVPackageMainFragment.newInstance(packageDetails.first, packageDetails.second, errorMessage,defaultTab);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.fragment_container, tvPackageMainFrag);
            ft.commit();
            // The container's content description names the tab that the fragment opens on.
            if(defaultTab ==  TVPackageMainFragment.AVAILABLE_TV_PACKS_TAB_POSITION) {
                tvPacksLandingLayout.setContentDescription(getString(R.string.con_desc_tv_packs_available_tab));
            }
            else {
                tvPacksLandingLayout.setContentDescription(getString(R.string.con_desc_tv_packs_purchased_tab));
            }

        }
    }

    @Override
    public void retryAction() {
        // Removes the outage fragment under the inherited fragmentTag before asking for the
        // details again.
        removeOutageFragment(fragmentTag);
        getTvPacksDetails();
    }
}
