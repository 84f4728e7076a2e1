/*
 * Builds the store home screen. Its start arguments can ask for a one-time simulated click. Each
 * onStart for a logged-in user asks the presenter for the main events and the overdue balance. The
 * presenter's callbacks fill a sorted event list, show or hide the overdue banner, and then may
 * perform the requested simulated click. Service and login errors are forwarded to the host, which
 * must be a StoreActivity. The presenter must be supplied through setPresenter before onStart.
 */
package com.garvotro.epg.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garvotro.epg.R;
import com.garvotro.epg.constant.Extras;
import com.garvotro.epg.data.OnDemandData;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.model.accountsummary.AccountSummaryVO;
import com.garvotro.epg.model.ondemand.OnDemandMain;
import com.garvotro.epg.model.outage.OutageBody;
import com.garvotro.epg.model.payperview.PayPerViewTitles;
import com.garvotro.epg.ui.home.NavigationUtil;
import com.garvotro.epg.ui.store.mainevents.MainEventsListAdapter;
import com.garvotro.epg.ui.store.purchasehistory.PurchaseHistoryActivity;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.ErrorType;
import com.garvotro.epg.utils.RxSubscriptionHelper;
import com.garvotro.epg.utils.Utility;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class StoreHomeFragment extends androidx.fragment.app.Fragment implements StoreContract.View, View.OnClickListener {

    public static final String TAG = StoreHomeFragment.class.getSimpleName();
    /**
     * Matched against the NavigationUtil.SIMULATE_ACTION argument: 4 opens purchase history once the account
     * summary arrives; 5 opens a main event's detail once the list is shown.
     */
    public static int SIMULATE_CLICK_FOR_SEE_PURCHASE_HISTORY =4;
    public static int SIMULATE_CLICK_FOR_MAIN_EVENT_SYNOPSIS =5;
    /**
     * The bound view fields are package-private so the binding class can assign them and null them
     * on unbind.
     */
    @BindView(R.id.layoutLoading)
    LinearLayout mLayoutLoading;
    @BindView(R.id.recycler_view_store_home_main_events)
    RecyclerView mOnDemandMERecyclerView;
    @BindView(R.id.txt_on_demand_me_error)
    TextView mTxtMEError;
    @BindView(R.id.txt_store_home_purchase_history)
    TextView txtPurchaseHistory;
    @BindView(R.id.layout_store_home_payment_overdue_msg)
    View mOverDuePayment;
    @BindView(R.id.img_view_overdue_payment_msg)
    ImageView mImgDuePayment;
    private Unbinder unbinder;
    private StorePresenter presenter;
    /**
     * A one-time request. It is cleared once the matching simulated click runs, so later onStart
     * refreshes do not repeat it.
     */
    private boolean simulateClick;
    /**
     * The default 0 matches neither 4 nor 5, so no click is simulated.
     */
    private int simulateEvent;
    private int programOrEventId;
    @BindView(R.id.top_divider)
    View topDivider;
    /**
     * A snapshot of the shared main-events data, used only to pass box-office data to purchase
     * history.
     */
    private OnDemandMain mOnDemandME = null;
    /**
     * Set only by showOverDueBanner. While null, the due date is null and the overdue balance is
     * 0.
     */
    private AccountSummaryVO mAccountSummary;

    /**
     * Null arguments become an empty Bundle, so the argument reads below find defaults.
     */
    public static StoreHomeFragment newInstance(Bundle arguments) {
        StoreHomeFragment fragment = new StoreHomeFragment();
        if (arguments == null) {
            arguments = new Bundle();
        }
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            // When NavigationUtil.CTA_ITEM_ID is missing it reads as 0.
            simulateClick = getArguments().getBoolean(NavigationUtil.SIMULATE_CLICK, false);
            simulateEvent = getArguments().getInt(NavigationUtil.SIMULATE_ACTION, 0);
            programOrEventId = getArguments().getInt(NavigationUtil.CTA_ITEM_ID);
        }
        // Only customer type "02" hides the purchase-history link and its divider. Any other value
        // shows them.
        if (SampleAppStorage.getInstance(getContext()).getCustomerType().equals("02")) {
            txtPurchaseHistory.setVisibility(View.GONE);
            topDivider.setVisibility(View.GONE);
        } else {
            txtPurchaseHistory.setVisibility(View.VISIBLE);
            topDivider.setVisibility(View.VISIBLE);
        }

        // The error text stays hidden until noUpcomingEvents reveals it.
        mTxtMEError.setVisibility(View.GONE);
        setUpMainEventsView();
        return view;
    }

    private void setUpMainEventsView() {
        // The list's size does not depend on adapter changes.
        mOnDemandMERecyclerView.setHasFixedSize(true);
        mOnDemandMERecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mOnDemandMERecyclerView.setItemAnimator(new DefaultItemAnimator());
    }


    @Override
    public void onStart() {
        super.onStart();

        // Both requests run on every start, so returning to the screen fetches fresh data. Both
        // dereference the presenter set through setPresenter.
        if (Utility.isUserLoggedIn(getActivity())) {
            getMainEventsList();
            fetchBillingAmount();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //Analytics
        AnalyticsUtil.analytics(false, "Store - Main Events", null);
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    /**
     * The presenter detaches with this screen, the views are unbound with its view, and the
     * shared on-demand data is cleared with this screen.
     */
    @Override
    public void onDestroy() {
        if (null != presenter) {
            presenter.onDetach();
        }
        OnDemandData.removeObject();
        super.onDestroy();
    }

    private void getMainEventsList() {
        // Both the list and the error text are hidden while loading. Only loadOnDemandMEList or
        // noUpcomingEvents shows one again.
        mOnDemandMERecyclerView.setVisibility(View.GONE);
        mTxtMEError.setVisibility(View.GONE);
        presenter.getMainEventList();
    }

    private void findMainEventDetailsAndPerformClick() {
        // The adapter is set in loadOnDemandMEList just before the simulated click that calls
        // this, so it is non-null on that path.
        int index = presenter.findMainEventById(programOrEventId);
        if (index >= 0) {
            MainEventsListAdapter mainEventsListAdapter = (MainEventsListAdapter) mOnDemandMERecyclerView.getAdapter();
            Objects.requireNonNull(mainEventsListAdapter).showEventDetail(index);
        }
    }

    @Override
    public void showMainEventList(List<PayPerViewTitles> pvodMainEventPayPerViewOffers) {
        HashMap<String, String> map = new HashMap<>();
        if (!pvodMainEventPayPerViewOffers.isEmpty()) {
            map.put("storeofflinemode", String.valueOf(pvodMainEventPayPerViewOffers.get(0).getOffline()));
        }
        AnalyticsUtil.analytics(true,"store.retrieve.success",map);
        loadOnDemandMEList(pvodMainEventPayPerViewOffers);
    }

    @Override
    public void showStepUpAuthentication(int resultCode) {
        if (getActivity() != null) {
            ((StoreActivity) getActivity()).showStepUpAuthentication(resultCode);
        }
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void showServiceError(ErrorType errorType) {
        if (getActivity() != null) {
            ((StoreActivity) getActivity()).showServiceError(errorType);
        }
    }

    @Override
    public void sessionTokenExpiredRequestLogin() {
        if (getActivity() != null) {
            ((StoreActivity) getActivity()).sessionTokenExpiredRequestLogin();
        }
    }

    @Override
    public void showNoNetworkConnectivityMessage() {
        if (getActivity() != null) {
            ((StoreActivity) getActivity()).showNoNetworkConnectivityMessage();
        }
    }

    @Override
    public void showServiceUnavailable(OutageBody body) {
        if (getActivity() != null) {
            ((StoreActivity) getActivity()).showServiceUnavailable(body);
        }
    }

    @Override
    public void showGeoBlockErrorMessage() {
        if (getActivity() != null) {
            ((StoreActivity) getActivity()).showGeoBlockErrorMessage();
        }
    }

    @Override
    public void showOverDueBanner(AccountSummaryVO accountSummary) {
        // Both banner callbacks use the account-summary path, so a pending purchase-history click
        // runs after the balance check whichever way it turns out.
        mAccountSummary = accountSummary;
        mOverDuePayment.setVisibility(View.VISIBLE);
        performSimulateClick("/customer/account/summary/");
    }

    @Override
    public void noOverDueBalance() {
        mOverDuePayment.setVisibility(View.GONE);
        performSimulateClick("/customer/account/summary/");
    }

    @Override
    public void noUpcomingEvents() {
        mOnDemandMERecyclerView.setVisibility(View.GONE);
        mTxtMEError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these request and result code pairs hide the banner and check the balance again.
        if ((requestCode == 101 ||

                requestCode == 201) && resultCode == 100) {
            mOverDuePayment.setVisibility(View.GONE);
            fetchBillingAmount();
        }
    }

    /**
     * Clicks arrive here through the binding class's debounced listeners.
     */
    @OnClick({R.id.txt_store_home_purchase_history, R.id.layout_store_home_payment_overdue_msg, R.id.img_view_overdue_payment_msg})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_store_home_purchase_history:
                Intent intent = new Intent(getActivity(), PurchaseHistoryActivity.class);
                // Box-office data is attached only when the first event has offers. If putExtra
                // throws, the exception is ignored and purchase history opens without the data.
                if (mOnDemandME != null && mOnDemandME.getBody() != null && mOnDemandME.getBody().getPayPerViewEvents() != null && !mOnDemandME.getBody().getPayPerViewEvents().isEmpty() && mOnDemandME.getBody().getPayPerViewEvents().get(0).getPayPerViewOffers() != null) {
                    try {
                        intent.putExtra(Extras.BOX_OFFICE_DATA_KEY, mOnDemandME.getBody());
                    } catch (Exception e) {
                        //ignore
                    }
                }
                startActivity(intent);
                break;
            case R.id.img_view_overdue_payment_msg:
                mOverDuePayment.setVisibility(View.GONE);
                String userName = Inject.getSharedPrefRepo().getUserName();
                // Remember that the banner for this due date has been dismissed
                Utility.writeLocalCache(getActivity(),
                        RxSubscriptionHelper.concatToBuilder(userName, "PAYMENT_DUE_BANNER")
                                .append(getPaymentDueDate()).toString(),
                        RxSubscriptionHelper.concatToBuilder(userName, "PAYMENT_DUE_BANNER")
                                .append(getPaymentDueDate()).append("VIEWED").toString());
                break;
            case R.id.layout_store_home_payment_overdue_msg:
                HashMap<String, String> contextData = new HashMap<>();
                contextData.put("linkName", "Store - Main Events:overdue-bill-warning");
                contextData.put("screenname", "Store - Main Events");
                AnalyticsUtil.analytics(true, "Store - Main Events:overdue-bill-warning", contextData);
                // For example, an overdue balance of "1,250" parses to 1250, which is cached as
                // "1250" before the billing screen opens. A zero balance, or no summary, only
                // sends the analytics.
                if (getOverDueBalance() > 0) {
                    Utility.writeLocalCache(getActivity(), "Pay_Amt_D", getOverDueBalance() + "");
                    NavigationUtil.handleInternalActivityNavigation(String.valueOf(NavigationUtil.BILLING), getActivity());
                }
                break;
        }
    }

    /**
     * A null result is appended as the text "null" by the StringBuilder in onClick.
     */
    private String getPaymentDueDate() {
        if (mAccountSummary != null) {
            return mAccountSummary.getBody().getPaymentDue();
        }
        return null;
    }

    /**
     * The overdue balance is a whole number of cents and may contain thousands separators.
     */
    private long getOverDueBalance() {
        if (mAccountSummary != null) {
            // Commas are removed before parsing, so "12,345" gives 12345.
            return Long.parseLong(mAccountSummary.getBody().getOverdueBalance().replaceAll(",", ""));
        }
        return 0;
    }

    /**
     * StoreActivity calls this right after committing the transaction that adds the fragment,
     * before the fragment's onStart uses the presenter.
     */
    public void setPresenter(StorePresenter presenter) {
        this.presenter = presenter;
    }

    private void fetchBillingAmount() {
        presenter.checkOverDueBalance();
    }

    private void loadOnDemandMEList(List<PayPerViewTitles> moviePayPerView) {
        // The passed list is sorted in place, so the caller's list is reordered too. A new adapter
        // is built on each load, and its positions follow this sorted order.
        if (!moviePayPerView.isEmpty() && moviePayPerView.get(0).getPayPerViewOffers() != null) {
            mOnDemandME = OnDemandData.getInstance().getODMainEvents();
            Collections.sort(moviePayPerView, new PPVTitleComparator());
            mOnDemandMERecyclerView.setVisibility(View.VISIBLE);
            MainEventsListAdapter listAdapter = new MainEventsListAdapter(moviePayPerView, getContext());
            mOnDemandMERecyclerView.setAdapter(listAdapter);
            performSimulateClick("/onDemand/payPerView/ME");

        }
    }

    /**
     * The url only tags which callback is calling. With simulateEvent 5, the account-summary
     * callback does nothing, and the later main-events load opens the detail and clears the flag.
     */
    private void performSimulateClick(String url) {
        if (simulateClick) {
            if (url.equalsIgnoreCase("/customer/account/summary/") && SIMULATE_CLICK_FOR_SEE_PURCHASE_HISTORY == simulateEvent) {
                txtPurchaseHistory.performClick();
                simulateClick = false;
            }
            else if (url.equalsIgnoreCase("/onDemand/payPerView/ME") && SIMULATE_CLICK_FOR_MAIN_EVENT_SYNOPSIS == simulateEvent)
            {
                findMainEventDetailsAndPerformClick();
                simulateClick = false;
            }
        }
    }

    private boolean refreshODData() {
        // True when a refresh is flagged or no main events are cached.
        return OnDemandData.isRefreshODData() || OnDemandData.getInstance().getODMainEvents() == null;
    }

    @Override
    public void showLoadingIndicator() {
        // Acts only when the indicator is hidden, and brings it in front of the list. The null
        // check covers calls made after the views are unbound.
        if (mLayoutLoading != null && mLayoutLoading.getVisibility() == View.GONE) {
            mLayoutLoading.setVisibility(View.VISIBLE);
            mLayoutLoading.bringToFront();
        }
    }

    @Override
    public void hideLoadingIndicator() {
        if (mLayoutLoading != null && mLayoutLoading.getVisibility() == View.VISIBLE) {
            mLayoutLoading.setVisibility(View.GONE);
        }
    }
}
