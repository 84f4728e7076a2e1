/*
 * Shows the user's purchased pay-per-view offers as a list of rows, each with a title, a price and
 * the offer's start date. onCreate shows the loading view, takes any cached main-events body from
 * the OnDemandData singleton and requests the ME endpoint. onSuccess stores the parsed response
 * and calls combineResults on the UI thread. combineResults flattens every purchased offer into
 * its own entry, and the inner Adapter builds rows from those entries that are added straight into
 * a LinearLayout. Tapping an ME row opens the detail screen for a result, and a return with
 * RESULT_OK refetches the list when the singleton's refresh flag is set.
 */
package com.garvotro.epg.ui.store.purchases;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a.a.m;
import com.garvotro.epg.R;
import com.garvotro.epg.data.OnDemandData;
import com.garvotro.epg.data.source.remote.HttpClientHelper;
import com.garvotro.epg.data.source.remote.HttpClientResponseListener;
import com.garvotro.epg.model.ondemand.OnDemandBody;
import com.garvotro.epg.model.ondemand.OnDemandMain;
import com.garvotro.epg.model.payperview.PayPerViewOffers;
import com.garvotro.epg.model.payperview.PayPerViewTitles;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;
import com.garvotro.epg.ui.customview.util.EpgTextUtils;
import com.garvotro.epg.ui.outage.PlannedOutageFragment;
import com.garvotro.epg.ui.outage.UnplannedOutageFragment;
import com.garvotro.epg.ui.store.mainevents.MainEventsDetailActivity;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.DateTimeUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.springframework.http.HttpStatus;

public class OnDemandPurchaseHistoryActivity extends BaseAppCompatActivity implements HttpClientResponseListener,
        PlannedOutageFragment.OnFragmentInteractionListener,UnplannedOutageFragment.OnFragmentInteractionListener {

    private static final String TAG = OnDemandPurchaseHistoryActivity.class.getCanonicalName();
    /**
     * Set in onCreate and read by Adapter.getView, so no row can be built before onCreate has run.
     */
    private LayoutInflater mInflater = null;
    /**
     * Plain container that rows are added to by hand; populateList and refreshViews both empty it
     * first so rows never pile up across fetches.
     */
    private LinearLayout mList1Holder = null;
    /**
     * Hidden by refreshViews and shown again once combineResults has rebuilt the list.
     */
    private TextView mMessageTv = null;
    /**
     * Never attached to an AdapterView; populateList calls its getView directly for each position.
     */
    private Adapter mAdapter1 = null;
    /**
     * Used both when launching the detail screen and when matching its result in onActivityResult.
     */
    private static final int REQUEST_CODE = 300;
    /**
     * Body that combineResults reads; seeded from the singleton cache in onCreate and replaced on
     * each successful ME response.
     */
    private OnDemandBody mOnDemandME = null;
    /**
     * Starts true and is cleared once a refresh follows a detail screen; only the AO branch of
     * onSuccess reads it.
     */
    private boolean isFromLandingPage = true;
    private boolean isMEDataSuccess = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ondemand_purchase_history);
        getWindow().setBackgroundDrawable(null);
        mMessageTv = (TextView) findViewById(R.id.msg);
        mList1Holder = (LinearLayout) findViewById(R.id.list_holder);
        mAdapter1 = new Adapter();
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setupActionBar(getResources().getString(R.string.recently_purchased));
        // The loading view stays up until combineResults or the null-response path of onError
        // hides it.
        findViewById(R.id.layoutLoading).setVisibility(View.VISIBLE);
        findViewById(R.id.linear_on_demand_purchase_history_error).setVisibility(View.GONE);
        // Both checks keep a missing cache or a cache without a body from leaving mOnDemandME set
        // to null through a failed lookup.
        if (OnDemandData.getInstance().getODMainEvents() != null && OnDemandData.getInstance().getODMainEvents().getBody() != null) {
            mOnDemandME = OnDemandData.getInstance().getODMainEvents().getBody();
        }
        fetchMainEventsList();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        m.a(this);
        AnalyticsUtil.analytics(false,"Store - Recently Purchased view",null);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // combineResults clears this flag, so a return from the detail screen refetches
                // only if something has set the flag again since the last list build.
                if (OnDemandData.getInstance().isRefreshODData()) {
                    isFromLandingPage = false;
                    isMEDataSuccess = false;
                    // Resets the screen to its loading state and issues a fresh ME request, which
                    // ends in combineResults again.
                    refreshViews();
                }
            }
        }
    }


    @Override
    public void onPause() {
        m.a();
        super.onPause();
    }

    private void fetchMainEventsList() {
        HttpClientHelper.getInstance().makeRequest(this.getApplicationContext(), "/onDemand/payPerView/ME", null, "GET", this);
    }

    private void fetchAdultsOnlyList() {
        HttpClientHelper.getInstance().makeRequest(this.getApplicationContext(), "/onDemand/payPerView/AO", null, "GET", this);
    }

    /**
     * Results can arrive off the main thread, so each branch posts its work through runOnUiThread
     * because combineResults changes views.
     */
    @Override
    public void onSuccess(final String localURL, final Object response, final String userAuthId, boolean needToDeserializeJSon) {
        if ("/onDemand/payPerView/ME".equals(localURL)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Parsed result goes into the singleton too, so the next onCreate finds it as
                    // the cached body.
                    OnDemandMain mOnDemandData = OnDemandData.filterPastSession(response.toString());
                    mOnDemandME = mOnDemandData.getBody();
                    OnDemandData.getInstance().setODMainEvents(mOnDemandData);
                    isMEDataSuccess = true;
                    if(isMEDataSuccess)
                    {
                        combineResults();
                    }
                }
            });
        }    else if ("/onDemand/payPerView/AO".equals(localURL) && isFromLandingPage) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    combineResults();
                }
            });
        } else if ("/onDemand/payPerView/AO".equals(localURL)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    combineResults();
                }
            });
        } else if ("/onDemand/payPerView/BO".equals(localURL)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * Builds one PayPerViewTitles per purchased offer, copying the event's fields and giving it a
     * one-element offer list. For example, an event with offers [purchased, start 1700000000000],
     * [no purchase record] and [purchased, start 0] yields one entry. An event with two purchased
     * offers yields two entries with the same title, which is why getView and the click listener
     * only look at offer index 0.
     */
    private void combineResults() {
        ArrayList<PayPerViewTitles> purchaseHistoryList = new ArrayList<>();
        OnDemandData onDemandData = OnDemandData.getInstance();
        // Marks the cached data as consumed; onActivityResult checks this flag before refetching.
        onDemandData.setRefreshODData(false);
        if (mOnDemandME != null && !mOnDemandME.getPayPerViewEvents().isEmpty()) {
            for (int i = 0, iSize = mOnDemandME.getPayPerViewEvents().size(); i < iSize; i++) {
                if (mOnDemandME.getPayPerViewEvents().get(i).getPayPerViewOffers() != null && !mOnDemandME.getPayPerViewEvents().get(i).getPayPerViewOffers().isEmpty()) {
                    for (int j = 0, jSize = mOnDemandME.getPayPerViewEvents().get(i).getPayPerViewOffers().size(); j < jSize; j++) {
                        // An offer counts as purchased only when it exists, has a purchase record
                        // and that record's start time is above zero.
                        if ((mOnDemandME.getPayPerViewEvents().get(i).getPayPerViewOffers().get(j) != null) && (mOnDemandME.getPayPerViewEvents().get(i).getPayPerViewOffers().get(j).getPurchased() != null
                                && mOnDemandME.getPayPerViewEvents().get(i).getPayPerViewOffers().get(j).getPurchased().getOfferStartDateTime() > 0)) {
                            // one entry per purchased offer
                            ArrayList<PayPerViewOffers> tempList = new ArrayList<>();
                            tempList.add(mOnDemandME.getPayPerViewEvents().get(i).getPayPerViewOffers().get(j));
                            PayPerViewTitles payPerViewTitles = new PayPerViewTitles(mOnDemandME.getPayPerViewEvents().get(i).getType(),
                                    mOnDemandME.getPayPerViewEvents().get(i).getOffline(), mOnDemandME.getPayPerViewEvents().get(i).getTitle(),
                                    mOnDemandME.getPayPerViewEvents().get(i).getRating(), mOnDemandME.getPayPerViewEvents().get(i).getDescription(),
                                    mOnDemandME.getPayPerViewEvents().get(i).getPrice(), mOnDemandME.getPayPerViewEvents().get(i).getImageLink(), tempList,
                                    mOnDemandME.getPayPerViewEvents().get(i).getDiscount());
                            purchaseHistoryList.add(payPerViewTitles);
                        }
                    }
                }
            }
        }
        // The message text is shown in both cases; an empty result swaps in the empty-list text
        // and hides the row container.
        mMessageTv.setVisibility(View.VISIBLE);
        TextView errorMsg = (TextView) findViewById(R.id.txt_purchase_cancel_msg);
        errorMsg.setVisibility(View.VISIBLE);
        if (purchaseHistoryList.isEmpty()) {
            errorMsg.setText(getString(R.string.recently_purchased_empty_list_msg));
            mList1Holder.setVisibility(View.GONE);
        } else {
            errorMsg.setText(getString(R.string.recently_purchased_cancel_msg));
            mList1Holder.setVisibility(View.VISIBLE);
        }
        // setDataList copies the entries into the adapter's own list before the rows are built
        // from it.
        mAdapter1.setDataList(purchaseHistoryList);
        populateList();
        findViewById(R.id.layoutLoading).setVisibility(View.GONE);
    }

    /**
     * Inflates every row anew (convertView is null) with no parent, and removes old rows first so
     * a refetch does not duplicate them.
     */
    private void populateList() {
        mList1Holder.removeAllViews();
        for (int i = 0; i < mAdapter1.getCount(); i++) {
            RelativeLayout item = (RelativeLayout) mAdapter1.getView(i, null, null);
            mList1Holder.addView(item);
        }
    }

    @Override
    public void onError(String localURL, final int errorCode, Object response, String userAuthId) {
        // A non-null response is treated as an outage: 503 and every other code pass opposite flag
        // pairs to isOutage. A null response only hides the loading view and shows the inline
        // error panel.
        if (response != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (errorCode == HttpStatus.SERVICE_UNAVAILABLE.value()) {
                        isOutage(true, false, errorCode);
                    } else {
                        isOutage(false, true, errorCode);
                    }
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.layoutLoading).setVisibility(View.GONE);
                    findViewById(R.id.linear_on_demand_purchase_history_error).setVisibility(View.VISIBLE);;
                }
            });
        }
    }

    /**
     * Holds the flattened purchase entries and turns each one into a row view for populateList.
     */
    private class Adapter extends BaseAdapter {
        ArrayList<PayPerViewTitles> list = new ArrayList<>();

        @Override
        public int getCount() {
            return (list != null) ? list.size() : 0;
        }

        @Override
        public PayPerViewTitles getItem(int position) {
            return (list != null) ? list.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressLint("InflateParams")
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            TextView titleName, time;
            // populateList always passes null here, so every row is inflated fresh.
            if (v == null) {
                // Uses the inflater set in onCreate, which must run before any row is
                // built.
                v = mInflater.inflate(R.layout.purchase_history_list_item, null);
            }

            titleName = (TextView) v.findViewById(R.id.txt_purchase_history_title);
            time = (TextView) v.findViewById(R.id.txt_purchase_history_time);
            PayPerViewTitles data = getItem(position);
            // BO, AO and ME rows get the same text; a row of any other type keeps the layout's own
            // title and time text.
            if (data.getType().equalsIgnoreCase("BO") || data.getType().equalsIgnoreCase("AO")) {
                titleName.setText(concatTitleRatingTxt(data.getTitle(), data.getRating()));
                // Price is in cents. For example, 499 is turned into a dollar string by
                // convertCentsToDollars, then a dollar sign is added and the start date follows. A
                // zero or missing price shows only the date, formatted with the two-format
                // overload.
                long amount = 0;
                if ((data.getPayPerViewOffers() != null) && (data.getPayPerViewOffers().get(0) != null)
                        && (data.getPayPerViewOffers().get(0).getPurchased() != null)) {
                    amount = data.getPayPerViewOffers().get(0).getPurchased().getPurchasedPrice();
                }

                // Reading index 0 assumes the one-element offer list that combineResults builds.
                if ((data.getPayPerViewOffers().get(0) != null) && (data.getPayPerViewOffers().get(0).getPurchased() != null)) {
                    if (amount > 0) {
                        time.setText(getAmountAndDate(EpgTextUtils.appendDollarSignToPrice(OnDemandPurchaseHistoryActivity.this,EpgTextUtils.convertCentsToDollars(String.valueOf(data.getPayPerViewOffers().get(0).getPurchased().getPurchasedPrice()))),data.getPayPerViewOffers().get(0).getPurchased().getOfferStartDateTime()));
                    } else {
                        time.setText(getFormattedDateRating(data.getPayPerViewOffers().get(0).getPurchased().getOfferStartDateTime(),""));
                    }
                }
            } else if (data.getType().equalsIgnoreCase("ME")) {
                titleName.setText(concatTitleRatingTxt(data.getTitle(), data.getRating()));
                long amount = 0;
                if ((data.getPayPerViewOffers() != null) && (data.getPayPerViewOffers().get(0) != null)
                        && (data.getPayPerViewOffers().get(0).getPurchased() != null)) {
                    amount = data.getPayPerViewOffers().get(0).getPurchased().getPurchasedPrice();
                }

                if ((data.getPayPerViewOffers().get(0) != null) && (data.getPayPerViewOffers().get(0).getPurchased() != null)) {
                    if (amount > 0) {
                        time.setText(getAmountAndDate(EpgTextUtils.appendDollarSignToPrice(OnDemandPurchaseHistoryActivity.this,
                                EpgTextUtils.convertCentsToDollars(String.valueOf(data.getPayPerViewOffers().get(0).getPurchased().getPurchasedPrice()))), data.getPayPerViewOffers().get(0).getPurchased().getOfferStartDateTime()));
                    } else {
                        time.setText(getFormattedDateRating(data.getPayPerViewOffers().get(0).getPurchased().getOfferStartDateTime(), ""));
                    }
                }
            }
            // The tag carries the row's entry to mListItemClickListener, which reads the type and
            // offers from it.
            v.setTag(getItem(position));
            v.setOnClickListener(mListItemClickListener);
            return v;
        }

        /**
         * Clears, then copies, so the adapter keeps its own list instead of holding on to the
         * caller's list.
         */
        public void setDataList(ArrayList<PayPerViewTitles> list) {
            this.list.clear();
            this.list.addAll(list);
        }
    }

    /**
     * Date text from the two-format overload, then a space and the formatted rating only when the
     * rating is non-empty; called here with "" so only the date appears.
     */
    private String getFormattedDateRating(long dateTimeInMillis, String rating) {
        StringBuffer strBuf = new StringBuffer(EpgTextUtils.getFormattedDate(DateTimeUtil.DATE_FORMAT_WEEKDAY_DATE_TIME, DateTimeUtil.DATE_FORMAT_WEEKDAY_TIME_TODAY, dateTimeInMillis));
        if (!TextUtils.isEmpty(rating)) {
            strBuf.append(" ");
            strBuf.append(EpgTextUtils.getFormattedRating(rating));
        }
        return strBuf.toString();
    }

    /**
     * An empty title gives "" even when there is a price; otherwise a positive amount is appended
     * as " - " plus the dollar string, with no dollar sign added.
     */
    private String getTitleWithAmount(String title, long amounInCents) {
        String titleStr = "";
        if (TextUtils.isEmpty(title)) {
            titleStr = "";
        } else {
            titleStr = titleStr.concat(title);
            if (amounInCents > 0) {
                // add price
                titleStr = titleStr.concat(" - ").concat(EpgTextUtils.convertCentsToDollars(String.valueOf(amounInCents)));
            }
        }
        return titleStr;
    }

    /**
     * Price text, a space, then the start date in the single weekday-date-time format; for example
     * the dollar text for 499 followed by that date.
     */
    private String getAmountAndDate(String price,long offerStartDateTime)
    {
        String amountAndDate="";
        amountAndDate=amountAndDate.concat(price).concat(" ").concat(EpgTextUtils.getFormattedDate(DateTimeUtil.DATE_FORMAT_WEEKDAY_DATE_TIME,offerStartDateTime));
        return amountAndDate;
    }

    /**
     * Title and a trailing space, then the formatted rating; an empty or null title leaves only
     * the rating.
     */
    private String concatTitleRatingTxt(String title, String rating) {
        String titleStr = "";
        titleStr = (TextUtils.isEmpty(title)) ? "" : titleStr.concat(title).concat(" ");
        titleStr = titleStr.concat(EpgTextUtils.getFormattedRating(rating));
        return titleStr;
    }

    /**
     * Only ME rows react to taps; AO and BO rows carry a tag but start nothing.
     */
    private View.OnClickListener mListItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getTag() != null) {
                PayPerViewTitles movies = (PayPerViewTitles) v.getTag();
                if (movies != null) {
                    if (movies.getType().equalsIgnoreCase("ME")) {
                        Intent mainEventsIntent = new Intent(OnDemandPurchaseHistoryActivity.this, MainEventsDetailActivity.class);
                        mainEventsIntent.putExtra("BOX_OFFICE_DATA", movies);
                        mainEventsIntent.putExtra("IS_FROM_PURCHASE_HISTORY", true);
                        // Passes the row's single purchased offer separately when it exists,
                        // alongside the whole entry and the purchase-history marker.
                        if (!movies.getPayPerViewOffers().isEmpty()) {
                            mainEventsIntent.putExtra("BOX_OFFICE_DATA_PURCHASED_KEY",
                                    (Serializable) movies.getPayPerViewOffers().get(0));
                        }
                        // Started for a result so that onActivityResult can refetch when the
                        // detail screen returns RESULT_OK.
                        startActivityForResult(mainEventsIntent,REQUEST_CODE);
                    }
                }
            }
        }
    };

    /**
     * Puts the screen back in its loading state and clears old rows before issuing the same ME
     * request that fetchMainEventsList sends.
     */
    private void refreshViews() {
        mMessageTv.setVisibility(View.GONE);
        mList1Holder.removeAllViews();
        mList1Holder.invalidate();
        findViewById(R.id.layoutLoading).setVisibility(View.VISIBLE);
        findViewById(R.id.linear_on_demand_purchase_history_error).setVisibility(View.GONE);
        HttpClientHelper.getInstance().makeRequest(this.getApplicationContext(), "/onDemand/payPerView/ME", null, "GET", this);
    }

    @Override
    public void retryAction() {
        removeOutageFragment(fragmentTag);
        fetchMainEventsList();
    }

}
