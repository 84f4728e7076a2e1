/*
 * Shows the user's recently purchased main events and opens a chosen one in
 * MainEventsDetailActivity. onCreate binds views with ButterKnife and creates the adapter, and
 * initPresenter attaches a PurchaseHistoryPresenter that reports back through showPurchasedMEView
 * or showEmptyPurchasedMEView. populateList takes each row from MEPurchaseHistoryAdapter and adds
 * it straight into a LinearLayout. When a detail screen started with REQUEST_CODE returns
 * RESULT_OK and OnDemandData reports that a refresh is needed, the views are cleared and the
 * history is fetched again.
 */
package com.garvotro.epg.ui.store.purchasehistory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.viewmodel.CreationExtras;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.data.OnDemandData;
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.model.payperview.PayPerViewTitles;
import com.garvotro.epg.ui.base.BaseAPIAppCompatActivity;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.outage.PlannedOutageFragment;
import com.garvotro.epg.ui.outage.UnplannedOutageFragment;
import com.garvotro.epg.ui.store.mainevents.MainEventsDetailActivity;
import com.garvotro.epg.utils.AnalyticsUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class PurchaseHistoryActivity extends BaseAPIAppCompatActivity implements PlannedOutageFragment.OnFragmentInteractionListener, UnplannedOutageFragment.OnFragmentInteractionListener, PurchaseHistoryContract.View, MEPurchaseHistoryAdapter.MEPurchaseHistoryClickListener {

    /**
     * Used when starting the detail screen and checked in onActivityResult, so both places must
     * keep the same value.
     */
    private static final int REQUEST_CODE = 300;
    private PurchaseHistoryContract.Presenter presenter;
    private MEPurchaseHistoryAdapter mePurchaseHistoryAdapter = null;
    @BindView(R.id.list_holder)
    LinearLayout linearLayoutMEListHolder;
    @BindView(R.id.msg)
    TextView mMessageTv;


    @BindView(R.id.linear_on_demand_purchase_history_error)
    LinearLayout linearLayoutPurchaseHistoryError;

    @BindView(R.id.layoutLoading)
    LinearLayout mLayoutLoading;

    @BindView(R.id.txt_purchase_cancel_msg)
    TextView txtCancelMessage;

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Supplies empty creation extras rather than any built from the activity.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public int getLayout() {
        return R.layout.ondemand_purchase_history;
    }

    @Override
    public void showLoadingIndicator() {
        super.showLoadingIndicator();
        // Keeps the base class's loading behaviour and also shows this screen's own loading
        // layout; hideLoadingIndicator hides it again.
        mLayoutLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingIndicator() {
        super.hideLoadingIndicator();
        mLayoutLoading.setVisibility(View.GONE);
    }

    @Override
    public void retryAction() {
        // Removes the outage fragment tracked by fragmentTag before fetching again, so the list
        // isn't hidden behind it.
        removeOutageFragment(fragmentTag);
        fetchMainEventsList();
    }

    @Override
    public void initPresenter() {
        MyAccountAPIService apiService = MyAccountAPIService.getInstance();
        presenter = new PurchaseHistoryPresenter<>(this, apiService,
                Inject.getResourceProvider());
        // Attaches this activity as the view. It is then also stored as mPresenter, and that cast
        // needs the presenter to be a BasePresenter.
        presenter.onAttach(this);
        mPresenter = (BasePresenter) presenter;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any @BindView field is used, as the error layout is on the next
        // lines. The stored unbinder allows the fields to be cleared later.
        unbinder = ButterKnife.bind(this);
        setupActionBar(getResources().getString(R.string.recently_purchased));

        // The activity acts both as the context and as the row click listener.
        mePurchaseHistoryAdapter = new MEPurchaseHistoryAdapter(this, this);
        linearLayoutPurchaseHistoryError.setVisibility(View.GONE);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the Adobe MobileCore lifecycle here, paired with lifecyclePause in onPause, which
        // runs before super.onPause.
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);

        AnalyticsUtil.analytics(false, "Store - Recently Purchased view", null);
    }

    @Override
    public void onPause() {
        MobileCore.lifecyclePause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Detaches before super.onDestroy so the presenter stops calling back into this view.
            presenter.onDetach();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Refreshes only if the request code matches, the result is OK and the on-demand data is
        // marked for refresh.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (OnDemandData.isRefreshODData()) {
                refreshViews();
            }
        }
    }


    private void refreshViews() {

        // Hides the message, removes the old rows and hides the error layout before fetching, so
        // stale content isn't shown while loading.
        mMessageTv.setVisibility(View.GONE);
        linearLayoutMEListHolder.removeAllViews();
        linearLayoutMEListHolder.invalidate();
        linearLayoutPurchaseHistoryError.setVisibility(View.GONE);
        fetchMainEventsList();
    }

    private void fetchMainEventsList() {
        // Every fetch from this screen passes false as the retry flag, including the one in
        // retryAction.
        presenter.getPurchaseHistory(false);
    }

    @Override
    public void showPurchasedMEView(List<PayPerViewTitles> list) {
        // The message and cancel text show in both cases. An empty list swaps in the empty-list
        // text and hides the row container.
        mMessageTv.setVisibility(View.VISIBLE);
        txtCancelMessage.setVisibility(View.VISIBLE);
        if (list.isEmpty()) {
            txtCancelMessage.setText(getString(R.string.recently_purchased_empty_list_msg));
            linearLayoutMEListHolder.setVisibility(View.GONE);
        } else {
            txtCancelMessage.setText(getString(R.string.recently_purchased_cancel_msg));
            linearLayoutMEListHolder.setVisibility(View.VISIBLE);
        }
        // Data must be set before populateList, because populateList reads its rows from the
        // adapter.
        mePurchaseHistoryAdapter.setDataList(list);
        populateList();
    }

    @Override
    public void showEmptyPurchasedMEView() {
        linearLayoutPurchaseHistoryError.setVisibility(View.VISIBLE);

    }

    /**
     * Old rows are removed first, so calling this again replaces the list rather than appending to
     * it.
     */
    private void populateList() {
        linearLayoutMEListHolder.removeAllViews();
        RelativeLayout listItemView;
        for (int i = 0; i < mePurchaseHistoryAdapter.getCount(); i++) {
            // Passes a null convertView and parent, so each row is newly inflated. The cast needs
            // the row layout's root to be a RelativeLayout.
            listItemView = (RelativeLayout) mePurchaseHistoryAdapter.getView(i, null, null);
            linearLayoutMEListHolder.addView(listItemView);
        }
    }


    @Override
    public void onPurchasedItemClick(PayPerViewTitles data) {
        if (data != null) {
            // Only "ME" titles do anything. Analytics are sent first, then the detail screen opens
            // with IS_FROM_PURCHASE_HISTORY set to true.
            if (data.getType().equalsIgnoreCase("ME")) {
                String title = "Store - Recently Purchased view:" + data.getTitle();
                HashMap<String, String> analyticsMap = new HashMap<>();
                analyticsMap.put("linkName", title);
                analyticsMap.put("screenname", "Store - Recently Purchased view");
                AnalyticsUtil.analytics(true, title, analyticsMap);

                Intent meIntent = new Intent(PurchaseHistoryActivity.this, MainEventsDetailActivity.class);
                meIntent.putExtra("BOX_OFFICE_DATA", data);
                meIntent.putExtra("IS_FROM_PURCHASE_HISTORY", true);
                if (!data.getPayPerViewOffers().isEmpty()) {
                    // The first offer is sent only when the offer list is non-empty. The cast
                    // needs the offer object to be Serializable at runtime.
                    meIntent.putExtra("BOX_OFFICE_DATA_PURCHASED_KEY", (Serializable) data.getPayPerViewOffers().get(0));
                }

                // Started for a result so onActivityResult can refresh the list when the user
                // returns.
                startActivityForResult(meIntent, REQUEST_CODE);

            }
        }
    }
}
