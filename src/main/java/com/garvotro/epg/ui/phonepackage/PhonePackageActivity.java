/*
 * Shows the customer's phone services in one of three layouts. onCreate binds the views and asks
 * the presenter for data without forcing a refresh. The presenter calls back into
 * setPhonePackageDownloadedData. That method picks an expandable list for several services, a
 * single-service panel for one, or a no-package panel with an explore-bundles button when there
 * are none. The loading indicator and retry hooks are driven by the presenter and its base
 * classes.
 */
package com.garvotro.epg.ui.phonepackage;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.constant.Urls;
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.model.phonepackage.PhonePackageMain;
import com.garvotro.epg.model.phonepackage.PhonePackageService;
import com.garvotro.epg.ui.base.BaseAPIAppCompatActivity;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.common.WebviewInAppActivity;
import com.garvotro.epg.ui.customview.util.EpgTextUtils;
import com.garvotro.epg.ui.outage.PlannedOutageFragment;
import com.garvotro.epg.ui.outage.UnplannedOutageFragment;
import com.garvotro.epg.utils.AnalyticsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhonePackageActivity extends BaseAPIAppCompatActivity implements PhoneContract.View, PlannedOutageFragment.OnFragmentInteractionListener,

        UnplannedOutageFragment.OnFragmentInteractionListener {

    /**
     * Stays hidden until setPhonePackageDownloadedData finds more than one service.
     */
    private ExpandableListView mExpListPhonePackage;
    private LinearLayout mLayoutSinglePhonePackage;
    private RelativeLayout mLayoutNoBroadBand;
    private LinearLayout mLayoutLoading;
    private LinearLayout mPhoneHeaderLayout;
    private TextView mPhonePackageTotalValue;
    private TextView mSinglePhonePackagePhoneNumber;
    private TextView mSinglePhonePackageContractEndDate;

    private Button mPhoneExploreBundle;

    /**
     * Group titles, one phone number per service, in server order; rebuilt on each multi-service
     * load.
     */
    private List<String> mListDataHeader;
    /**
     * Maps each phone number to a one-element list holding its service; the adapter reads it by
     * title.
     */
    private HashMap<String, List<PhonePackageService>> mListDataChild;

    /**
     * Raw-typed contract reference; initPresenter also stores it as mPresenter for the base class.
     */
    private PhoneContract.Presenter presenter;



    @Override
    public int getLayout() {
        return R.layout.activity_phone_package_main;
    }

    @Override
    public void initPresenter() {
        MyAccountAPIService mAPIService = MyAccountAPIService.getInstance();
        // The presenter gets this activity both as its constructor view and through onAttach; it
        // calls back through either reference.
        presenter = new PhonePresenter<>(this, mAPIService);
        presenter.onAttach(this);
        mPresenter = (BasePresenter) presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar(getResources().getString(R.string.phone_text));
        mExpListPhonePackage = findViewById(R.id.list_phone_package);
        mLayoutSinglePhonePackage = findViewById(R.id.layout_single_phone_package);
        mPhonePackageTotalValue = findViewById(R.id.txt_phone_package_total_value);
        mSinglePhonePackagePhoneNumber = findViewById(R.id.txt_phone_package_phone_number);
        mSinglePhonePackageContractEndDate = findViewById(R.id.txt_phone_package_contract_end_details);
        mLayoutNoBroadBand = findViewById(R.id.layout_no_broad_band);
        mPhoneExploreBundle = findViewById(R.id.btn_explore_bundles);
        mPhoneExploreBundle.setOnClickListener(mExploreBundleButtonClickListener);
        mLayoutLoading = findViewById(R.id.layoutLoading);
        mPhoneHeaderLayout = findViewById(R.id.phone_header_layout);
        // Must run after the views above are bound, because the presenter's callbacks show the
        // loading layout and fill these fields.
        getPhonePackageData();
    }

    /**
     * Always requests a non-forced load, so a retry goes through the same path as the first load.
     * The null check skips the request if initPresenter has not set the presenter.
     */
    private void getPhonePackageData() {
        if (presenter != null) {
            presenter.getCustomerPhonePackageDetails(false);
        }
    }

    @Override
    public void onPause() {
        // Pauses lifecycle tracking before the base pause, matching the lifecycleStart in
        // onResume.
        MobileCore.lifecyclePause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The context data tags the resumed lifecycle session with this screen's name.
        Map<String, String> contextData = new HashMap<>();
        contextData.put("category.android.resume", "PhonePackageActivity");
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(contextData);
    }

    @Override
    public void showLoadingIndicator() {
        // Only changes visibility when it differs, so repeated calls leave the view untouched.
        if (mLayoutLoading.getVisibility() != View.VISIBLE) {
            mLayoutLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingIndicator() {
        mLayoutLoading.setVisibility(View.GONE);
    }

    @Override
    public void retryAction() {
        getPhonePackageData();
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Builds the adapter data and the combined balance in one pass over the services. Each phone
     * number becomes a header mapped to a list holding only its own service. If a number repeats,
     * the header list keeps both entries but the map keeps only the later service. For example,
     * balances of 1250 and 300 cents sum to 1550, which is passed as "1550" to
     * convertCentsToDollars.
     */
    private void preparePhonePackageListData(PhonePackageMain phonePackageMain) {
        mListDataHeader = new ArrayList<String>();
        mListDataChild = new HashMap<String, List<PhonePackageService>>();

        // An int sum of every service's balance, in cents.
        int balance = 0;
        for (int i = 0; i < phonePackageMain.getBody().getPhoneServices().size(); i++) {
            balance = balance + phonePackageMain.getBody().getPhoneServices().get(i).getPhoneBalance();
            mListDataHeader.add(phonePackageMain.getBody().getPhoneServices().get(i).getPhoneNumber());
            List<PhonePackageService> pphonePackageService = new ArrayList<PhonePackageService>();
            pphonePackageService.add(phonePackageMain.getBody().getPhoneServices().get(i));
            // Uses the header just appended at index i as the key, so headers and map entries stay
            // in step.
            mListDataChild.put(mListDataHeader.get(i), pphonePackageService); // Header, Child data
        }
        mPhonePackageTotalValue.setText(EpgTextUtils.convertCentsToDollars(String.valueOf(balance)));


    }

    /**
     * Opens the explore-bundles page in the in-app web view and logs the tap first.
     */
    private View.OnClickListener mExploreBundleButtonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            AnalyticsUtil.analytics(true, "no.phone.package.explore.bundles", null);
            WebviewInAppActivity.startWebViewWithURL(PhonePackageActivity.this, getString(R.string.broad_band_change_title), Urls.NEW_PHONE_EXPLORE_BUNDLE_LINK, null);
        }
    };


    @Override
    public void setPhonePackageDownloadedData(PhonePackageMain phonePackageMain) {
        // A null or empty service list falls through to the no-package panel; otherwise the count
        // picks the layout.
        if (phonePackageMain.getBody().getPhoneServices() != null && phonePackageMain.getBody().getPhoneServices().size() > 0) {
            // Several services get the expandable list with a summed total. Exactly one service
            // uses the single panel and shows its own balance.
            if (phonePackageMain.getBody().getPhoneServices().size() > 1) {
                mPhoneHeaderLayout.setVisibility(View.VISIBLE);
                mExpListPhonePackage.setVisibility(View.VISIBLE);
                preparePhonePackageListData(phonePackageMain);
                // The adapter reads the header list and map that preparePhonePackageListData just
                // built, so that call must come first.
                PhonePackageListAdapter phonePackageListAdapter = new PhonePackageListAdapter(PhonePackageActivity.this, mListDataHeader, mListDataChild);
                mExpListPhonePackage.setAdapter(phonePackageListAdapter);
                AnalyticsUtil.analytics(false, "Phone - Multiple Line view", null);
            } else {
                mPhoneHeaderLayout.setVisibility(View.VISIBLE);
                mLayoutSinglePhonePackage.setVisibility(View.VISIBLE);
                mSinglePhonePackagePhoneNumber.setText(phonePackageMain.getBody().getPhoneServices().get(0).getPhoneNumber());
                mSinglePhonePackageContractEndDate.setText(EpgTextUtils.getFormattedDate(phonePackageMain.getBody().getPhoneServices().get(0).getContractEndDate()));
                // If the formatted end date is at most one character long, its label (textView8)
                // is hidden as well.
                if (mSinglePhonePackageContractEndDate.getText().length() <= 1) {
                    TextView endContractDetailsTitle = (TextView) findViewById(R.id.textView8);
                    endContractDetailsTitle.setVisibility(View.GONE);
                }
                mPhonePackageTotalValue.setText(EpgTextUtils.convertCentsToDollars(String.valueOf(phonePackageMain.getBody().getPhoneServices().get(0).getPhoneBalance())));
                AnalyticsUtil.analytics(false, "Phone - Single Line view", null);
            }
        } else {
            mLayoutNoBroadBand.setVisibility(View.VISIBLE);
            mPhoneExploreBundle.setVisibility(View.VISIBLE);
            AnalyticsUtil.analytics(false, "Phone - No Package view", null);
        }
    }


}
