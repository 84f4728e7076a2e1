/*
 * Builds purchase-history rows for titles, which PurchaseHistoryActivity inflates one by one into
 * a LinearLayout rather than showing through a ListView. setDataList copies titles into the
 * adapter's own list. getView fills a row with the title, rating, purchase price and offer start
 * date from the first offer's purchase record. Each row's click is forwarded to the
 * MEPurchaseHistoryClickListener given at construction.
 */
package com.garvotro.epg.ui.store.purchasehistory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvotro.epg.R;
import com.garvotro.epg.model.payperview.PayPerViewTitles;
import com.garvotro.epg.ui.customview.util.EpgTextUtils;
import com.garvotro.epg.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

public class MEPurchaseHistoryAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Called with no null check in onItemClick, so it must be non-null before any row is clicked.
     */
    private MEPurchaseHistoryAdapter.MEPurchaseHistoryClickListener mePurchaseHistoryClickListener;
    /**
     * The adapter's own list, which starts empty and is only cleared and refilled, never replaced.
     */
    private ArrayList<PayPerViewTitles> list = new ArrayList<>();

    /* -------------------------------------------------------------------------------------------- */
    /* Constructor                                                                                  */
    /* -------------------------------------------------------------------------------------------- */

    /**
     * Constructor.
     *
     * @param mContext Context information
     */
    public MEPurchaseHistoryAdapter(Context mContext, MEPurchaseHistoryAdapter.MEPurchaseHistoryClickListener mePurchaseHistoryClickListener) {
        this.mContext = mContext;
        this.mePurchaseHistoryClickListener = mePurchaseHistoryClickListener;
    }

    private String concatTitleRatingTxt(String title, String rating) {
        // An empty or null title yields the rating text alone; otherwise the title and a space
        // come before it.
        return (TextUtils.isEmpty(title) ? "" : title.concat(" ")).concat(EpgTextUtils.getFormattedRating(rating));
    }

    private String getAmountAndDate(String amount, long date) {
        String amountAndDate;
        // The amount, a space, then the date in the weekday-date-time pattern.
        amountAndDate = amount.concat(" ").concat(EpgTextUtils.getFormattedDate(DateTimeUtil.DATE_FORMAT_WEEKDAY_DATE_TIME, date));
        return amountAndDate;
    }

    /**
     * Formats the date with two patterns. A space and the formatted rating are added only for a
     * non-empty rating; getView passes "" so only the date appears.
     */
    private String getFormattedDateRating(long dateWithTime, String rating) {
        StringBuffer formattedDateWithRating = new StringBuffer();
        formattedDateWithRating.append(EpgTextUtils.getFormattedDate(DateTimeUtil.DATE_FORMAT_WEEKDAY_DATE_TIME,
                DateTimeUtil.DATE_FORMAT_WEEKDAY_TIME_TODAY, dateWithTime));

        if (!TextUtils.isEmpty(rating)) {
            formattedDateWithRating.append(" ");
            formattedDateWithRating.append(EpgTextUtils.getFormattedRating(rating));
        }
        return formattedDateWithRating.toString();
    }

    /**
     * An empty or null title becomes "". A positive amount is appended after " - " in dollar form,
     * and zero or a negative amount leaves the title as it is.
     */
    private String getTitleWithAmount(String title, long amount) {
        if (TextUtils.isEmpty(title)) {
            title = "";
        } else if (amount > 0) {
            title = title.concat(" - ").concat(EpgTextUtils.convertCentsToDollars(String.valueOf(amount)));

        }
        return title;
    }

    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public PayPerViewTitles getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow row order rather than the title.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        // Reuses convertView when given. PurchaseHistoryActivity always passes null, so every call
        // inflates a new row.
        if (rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Inflated with no parent, so the row gets no layout params from a container; the
            // SuppressLint annotation silences the lint warning for this.
            rowView = inflater.inflate(R.layout.purchase_history_list_item, null);
        }

        TextView titleTxt = rowView.findViewById(R.id.txt_purchase_history_title);
        TextView details = rowView.findViewById(R.id.txt_purchase_history_time);

        PayPerViewTitles mePurchasedHistoryData = getItem(position);

        String priceTxt;
        // Text fields are filled only for type "ME", compared without regard to case. Other types
        // keep the layout's default text.
        if (mePurchasedHistoryData.getType().equalsIgnoreCase("ME")) {

            titleTxt.setText(concatTitleRatingTxt(mePurchasedHistoryData.getTitle(), mePurchasedHistoryData.getRating()));

            // Price stays 0 unless the first offer has a purchase record.
            long price = 0;
            if (mePurchasedHistoryData.getPayPerViewOffers() != null
                    && mePurchasedHistoryData.getPayPerViewOffers().get(0) != null
                    && mePurchasedHistoryData.getPayPerViewOffers().get(0).getPurchased() != null) {

                price = mePurchasedHistoryData.getPayPerViewOffers().get(0).getPurchased().getPurchasedPrice();
            }
            if (mePurchasedHistoryData.getPayPerViewOffers() != null
                    && mePurchasedHistoryData.getPayPerViewOffers().get(0) != null
                    && mePurchasedHistoryData.getPayPerViewOffers().get(0).getPurchased() != null) {
                // A positive price shows the dollar amount followed by the date, for example
                // "<price> <date>". Zero shows only the date, through getFormattedDateRating with
                // an empty rating.
                if (price > 0) {
                    priceTxt = EpgTextUtils.appendDollarSignToPrice(mContext, EpgTextUtils.convertCentsToDollars(String.valueOf(price)));
                    details.setText(getAmountAndDate(priceTxt, mePurchasedHistoryData.getPayPerViewOffers().get(0).getPurchased().getOfferStartDateTime()));
                } else {
                    details.setText(getFormattedDateRating(mePurchasedHistoryData.getPayPerViewOffers().get(0).getPurchased().getOfferStartDateTime(), ""));
                }
            }
        }
        // Every row gets the click listener whatever its type. The receiving activity ignores
        // titles that are not "ME".
        rowView.setOnClickListener(v -> onItemClick(mePurchasedHistoryData, v));
        return rowView;
    }

    /**
     * Replaces the adapter's data with the given purchased titles.
     *
     * @param list List of {@link PayPerViewTitles}
     */

    public void setDataList(List<PayPerViewTitles> list) {
        // Clearing and refilling the list doesn't refresh any shown rows; the activity rebuilds
        // them with populateList after this call.
        this.list.clear();
        this.list.addAll(list);
    }

    private void onItemClick(PayPerViewTitles meHistoryData, View view) {
        mePurchaseHistoryClickListener.onPurchasedItemClick(meHistoryData);
    }

    public interface MEPurchaseHistoryClickListener {
        void onPurchasedItemClick(PayPerViewTitles data);
    }
}
