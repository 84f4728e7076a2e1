/*
 * Shows the user's billing history and payment history as two stacked lists. Each list first shows
 * at most three rows, and a load-more control expands it to every entry. onCreate sets up a
 * presenter and asks it for both histories. Results arrive through showPaymentAndBillingHistory or
 * the single-list show methods, which store the response, rebuild the matching LinearLayout from a
 * BillHistoryAdapter, and record the shown row count in a static size field. The loading layout is
 * hidden once both counts are non-negative, or as soon as either list is found empty, when that
 * list's empty-state view is shown instead.
 */
package com.garvotro.epg.ui.billing.history;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;


import butterknife.BindView;
import butterknife.ButterKnife;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.model.billinghistory.BillingHistoryBodyEntriesVO;
import com.garvotro.epg.model.billinghistory.BillingHistoryVO;
import com.garvotro.epg.model.payment.history.PaymentHistoryPaymentEntriesVO;
import com.garvotro.epg.model.payment.history.PaymentHistoryVO;
import com.garvotro.epg.ui.base.BaseAPIAppCompatActivity;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.outage.PlannedOutageFragment;
import com.garvotro.epg.ui.outage.UnplannedOutageFragment;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ViewBillPaymentHistoryActivity extends BaseAPIAppCompatActivity implements ViewBillPaymentContract.View, PlannedOutageFragment.OnFragmentInteractionListener, UnplannedOutageFragment.OnFragmentInteractionListener {

    /**
     * Typed view of the presenter; initPresenter also stores the same object in the inherited
     * mPresenter field as a BasePresenter.
     */
    private ViewBillPaymentContract.Presenter presenter;

    /**
     * Request code matched in onActivityResult; a cancelled result for it prompts the user to
     * enable permissions in system settings.
     */
    static final int REQUEST_DOWNLOAD_AND_VIEW_BILL = 1;

    @BindView(R.id.bill_history_lv)
    LinearLayout mList1Holder;

    @BindView(R.id.payment_history_lv)
    LinearLayout mList2Holder;

    @BindView(R.id.holder1)
    View mLoadMore1;

    @BindView(R.id.holder2)
    View mLoadMore2;

    @BindView(R.id.layoutLoading)
    LinearLayout mlayoutLoading;

    /**
     * Adapters for the billing and payment lists, created in onCreate with second argument 0 and 1
     * respectively.
     */
    private BillHistoryAdapter mAdapter1;
    private BillHistoryAdapter mAdapter2;

    /**
     * Last received responses, kept so the load-more handlers can redraw a full list without
     * another request.
     */
    private BillingHistoryVO mBillingHistoryVO;
    private PaymentHistoryVO mPaymentHistoryVO;
    /**
     * Row counts currently shown, with -1 meaning no data yet. They are static, so the values are
     * shared by every instance of this activity and outlive any one of them.
     */
    private static int billingListSize = 1;
    private static int paymentListSize = 1;
    private static final String TAG = ViewBillPaymentHistoryActivity.class.getSimpleName();

    @Override
    public void initPresenter() {
        // The presenter gets the API service singleton, and onAttach hands it this activity as its
        // view.
        MyAccountAPIService apiService = MyAccountAPIService.getInstance();
        presenter = new ViewBillPaymentPresenter<>(this, apiService);
        presenter.onAttach(ViewBillPaymentHistoryActivity.this);
        mPresenter = (BasePresenter) presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initPresenter();
        // Views must be bound before the holders and load-more controls below are used, otherwise
        // those fields are null.
        unbinder = ButterKnife.bind(this);

        // Both lists start empty; populateData also clears any rows already in the holders.
        mAdapter1 = new BillHistoryAdapter(this, 0);
        mAdapter1.setDataList(new ArrayList<BillingHistoryBodyEntriesVO>());
        populateData(mList1Holder, mAdapter1);

        mAdapter2 = new BillHistoryAdapter(this, 1);
        mAdapter2.setDataList(new ArrayList<PaymentHistoryPaymentEntriesVO>());
        populateData(mList2Holder, mAdapter2);

        mLoadMore1.setOnClickListener(mLoadMoreBilling);
        mLoadMore2.setOnClickListener(mLoadMorePayment);

        setupActionBar(getResources().getString(R.string.billing_payment_history));
        // Both counters are reset to -1 after the request is issued, so
        // showPaymentAndBillingHistory keeps the loading layout visible until each list has
        // reported a count.
        presenter.getPaymentAndBillingHistory();
        billingListSize = -1;
        paymentListSize = -1;
    }

    @Override
    public void showPaymentAndBillingHistory(PaymentHistoryVO payment, BillingHistoryVO bill) {
        // Either argument may be null, which leaves its counter unchanged. Example: a payment
        // response with 5 entries sets paymentListSize to 3, but a null bill leaves
        // billingListSize at -1, so the loading layout stays visible.
        if (payment != null) {
            showPaymentHistory(payment);
        }
        if (bill != null) {
            showBillingHistory(bill);
        }
        if (billingListSize > -1 && paymentListSize > -1) {
            mlayoutLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPaymentHistory(PaymentHistoryVO responseVO) {
        if (responseVO != null) {
            mPaymentHistoryVO = responseVO;
            // Passing true limits the first display to three rows. The result cannot be -1 here
            // because the response was just stored, so 0 means the payment list is empty.
            paymentListSize = setPaymentDownloadData(true);
            if (paymentListSize <= 0) {
                mlayoutLoading.setVisibility(View.GONE);
                // Shown only when there are no payment entries; showBillingHistory does the same
                // with R.id.one.
                View view = findViewById(R.id.two);
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showBillingHistory(BillingHistoryVO responseVO) {
        if (responseVO != null) {
            mBillingHistoryVO = responseVO;
            billingListSize = setBillingDownloadData(true);
            if (billingListSize <= 0) {
                mlayoutLoading.setVisibility(View.GONE);
                View view = findViewById(R.id.one);
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rebuilds the billing list and returns how many rows it shows, or -1 when no response is
     * stored. With min true and more than three entries, only the first three are shown and the
     * load-more control is made visible. Otherwise every entry is shown and the control is hidden.
     * Example: with 5 entries, min true shows 3 rows and returns 3, and min false shows 5. The
     * response body and its entry array must be non-null.
     */
    private int setBillingDownloadData(boolean min) {
        if (mBillingHistoryVO == null) {
            return -1;
        }

        List<BillingHistoryBodyEntriesVO> list;
        if (min && mBillingHistoryVO.getBody().getBillingEntries().length > 3) {
            list = new ArrayList<>(Arrays.asList(Arrays.copyOfRange(this.mBillingHistoryVO.getBody().getBillingEntries(), 0, 3)));
            mLoadMore1.setVisibility(View.VISIBLE);
        } else {
            list = new ArrayList<>(Arrays.asList(mBillingHistoryVO.getBody().getBillingEntries()));
            mLoadMore1.setVisibility(View.GONE);
        }
        // An empty array leaves the adapter and holder untouched and returns 0, which the callers
        // treat as the empty state.
        if (list.size() > 0) {
            mAdapter1.setDataList(new ArrayList<>(list));
            populateData(mList1Holder, mAdapter1);
        }
        return list.size();
    }

    /**
     * Same steps as setBillingDownloadData, applied to the payment entries, the payment adapter
     * and the second load-more control.
     */
    private int setPaymentDownloadData(boolean min) {
        if (mPaymentHistoryVO == null) {
            return -1;
        }

        List<PaymentHistoryPaymentEntriesVO> list;
        if (min && mPaymentHistoryVO.getBody().getPaymentEntries().length > 3) {
            list = new ArrayList<>(Arrays.asList(Arrays.copyOfRange(this.mPaymentHistoryVO.getBody().getPaymentEntries(), 0, 3)));
            mLoadMore2.setVisibility(View.VISIBLE);
        } else {
            list = new ArrayList<>(Arrays.asList(mPaymentHistoryVO.getBody().getPaymentEntries()));
            mLoadMore2.setVisibility(View.GONE);
        }
        if (list.size() > 0) {
            mAdapter2.setDataList(new ArrayList<>(list));
            populateData(mList2Holder, mAdapter2);
        }
        return list.size();
    }

    /**
     * Replaces every child of the holder with one newly created row per adapter item, with no view
     * recycling. Each row returned by getView must be a LinearLayout or the cast throws.
     */
    private void populateData(LinearLayout listHolder, BillHistoryAdapter adapter) {
        listHolder.removeAllViews();

        for (int i = 0; i < adapter.getCount(); i++) {
            LinearLayout row = (LinearLayout) adapter.getView(i, null, null);
            listHolder.addView(row);
        }
    }

    /**
     * Logs the tap, then expands the billing list to all stored entries.
     */
    private View.OnClickListener mLoadMoreBilling = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AnalyticsUtil.buttonClickAnalytics("bill-history-load-more", "Billing - Bill and Payment History view");
            loadMoreBilling();
        }
    };

    private View.OnClickListener mLoadMorePayment = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AnalyticsUtil.buttonClickAnalytics("payment-history-load-more", "Billing - Bill and Payment History view");
            loadMorePayment();
        }
    };

    /**
     * Calls with min false, which also hides the control; the returned count is discarded, so
     * billingListSize is not updated.
     */
    private void loadMoreBilling() {
        setBillingDownloadData(false);
    }

    private void loadMorePayment() {
        setPaymentDownloadData(false);
    }

    @Override
    public int getLayout() {
        return R.layout.view_bill_payment_history;
    }

    @Override
    public void showLoadingIndicator() {
        // Guarded because the bound field can be null, for example after the bindings are cleared.
        if (mlayoutLoading != null) {
            mlayoutLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingIndicator() {
        if (mlayoutLoading != null) {
            mlayoutLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter before the base class runs its own teardown.
        if (presenter != null)
            presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // A result for request code 100 closes this screen whatever the result code.
        if (requestCode == 100) {

            finish();

        } else if (requestCode == REQUEST_DOWNLOAD_AND_VIEW_BILL) {

            // Only a cancelled result shows the prompt; the indefinite snackbar stays until it is
            // dismissed or its action is used.
            if (resultCode == RESULT_CANCELED) {
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
                        "Enable Permissions from settings", Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("ENABLE", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens this app's details page in system settings, in a new task kept out
                        // of history and recents.
                        Intent myIntent = new Intent();
                        myIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        myIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        myIntent.setData(Uri.parse("package:" + getPackageName()));
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        startActivity(myIntent);
                    }
                });
                snackbar.show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Starts an Adobe lifecycle session tagged with this screen name, then records a page
        // view; onPause pauses the session.
        HashMap<String, String> lifeCycleData = new HashMap<>();
        lifeCycleData.put("category.android.resume", "ViewBillPaymentHistoryActivity");

        MobileCore.setApplication(this.getApplication());
        MobileCore.lifecycleStart(lifeCycleData);

        AnalyticsUtil.analytics(false, "Billing - Bill and Payment History view", null);
    }

    @Override
    public void onPause() {
        MobileCore.lifecyclePause();
        super.onPause();
    }

    @Override
    public void retryAction() {
        // Removes the outage fragment named by the inherited fragmentTag, then requests both
        // histories again.
        removeOutageFragment(fragmentTag);
        presenter.getPaymentAndBillingHistory();
    }
}
