/*
 * Shows a confirmation screen for either buying a pay-per-view title or cancelling an existing
 * purchase, filled from intent extras. onCreate reads the title, the purchased flag and the
 * selected offer, fills the title, price and date text, and for new BO or ME purchases may show a
 * notice that the purchase cannot be cancelled. Confirm opens PurchaseConfirmedActivity with
 * request code 100 for a purchase or 200 for a cancellation. onActivityResult passes RESULT_OK
 * back and finishes, while the cancel button returns RESULT_CANCELED. The isPurchased flag chooses
 * the price wording, labels, extra keys and analytics screen names throughout.
 */
package com.garvotro.epg.ui.store.purchases;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.databinding.ActivityOnDemandConfirmPurchaseBinding;
import com.garvotro.epg.model.ondemand.OnDemandSessions;
import com.garvotro.epg.model.payperview.PayPerViewOffers;
import com.garvotro.epg.model.payperview.PayPerViewTitles;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;
import com.garvotro.epg.ui.customview.util.EpgTextUtils;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.DateTimeUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class ConfirmPurchaseActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * Inflated in onCreate before super.onCreate, so that getViewLayout has a root to return
     * because useViewAsLayout is true.
     */
    private ActivityOnDemandConfirmPurchaseBinding binding;
    private PayPerViewTitles mPayPerViewTitles = null;
    private ArrayList<OnDemandSessions> mSelectedSessiosnList = null;
    /**
     * True when the screen confirms cancelling an existing purchase; false when it confirms a new
     * purchase.
     */
    private boolean isPurchased = false;
    /**
     * Read from BOX_OFFICE_DATA_PURCHASED_KEY in cancel mode and from
     * STORE_ITEM_SELECTED_SESSION_DATA_KEY in purchase mode, and passed on under the same key when
     * confirming.
     */
    private PayPerViewOffers mSelectedOffer = null;


    @Override
    @NonNull
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returns empty creation extras rather than extras built from this activity's intent.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_on_demand_confirm_purchase;
    }

    @Override
    public View getViewLayout() {
        return binding.getRoot();
    }

    @Override
    public boolean useViewAsLayout() {
        return true;
    }

    @Override
    public boolean useFrameAsWindow() {
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is the purchase flow and 200 the cancel flow; both close this screen with
        // RESULT_OK only when the next screen succeeded, and any other result leaves it open.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        } else if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    private String concatTitleRatingTxt(String title, String rating) {
        // A title of "Movie" gives "Movie " followed by the formatted rating; an empty or null
        // title gives the rating alone. The rating is always taken from mPayPerViewTitles.
        title = TextUtils.isEmpty(title) ? "" : title + " ";
        return title + EpgTextUtils.getFormattedRating(mPayPerViewTitles.getRating());
    }

    private String getFormattedPrice(long price) {
        StringBuilder priceString;
        // The type is matched case-insensitively, so "bo" also picks the BO rental wording; every
        // other type gets the ME wording.
        if (mPayPerViewTitles.getType().equalsIgnoreCase("BO")) {
            priceString = new StringBuilder(getString(R.string.purchase_od_rental_part1));
        } else {
            priceString = new StringBuilder(getString(R.string.purchase_me_rental_part1));
        }
        priceString.append(" (");
        // The price is in cents and is converted to dollars before the dollar sign is added,
        // giving text shaped as "<part1> (<price>) <part2>".
        priceString.append(EpgTextUtils.appendDollarSignToPrice(this, EpgTextUtils.convertCentsToDollars(String.valueOf(price))));
        priceString.append(") ");
        if (isPurchased) {
            priceString.append(getString(R.string.purchase_od_rental_cancel_part));
        } else {
            priceString.append(getString(R.string.purchase_od_rental_part2));
        }
        return priceString.toString();
    }



    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.txt_on_demand_purchase_cancel:
                if (isPurchased) {
                    // The analytics label is the button's current text prefixed with a colon.
                    AnalyticsUtil.trackAnalyticsForPurchaseConfirmPageConfirmOrCancelClick(":" + binding.txtOnDemandPurchaseCancel.getText().toString());
                } else {
                    AnalyticsUtil.trackAnalyticsForPurchaseConfirmPageConfirmOrCancelClick(":" + binding.txtOnDemandPurchaseCancel.getText().toString());
                }
                setResult(RESULT_CANCELED);
                finish();
                break;

            case R.id.txt_on_demand_purchase_confirm:
                if (isPurchased) {
                    // Cancel flow: passes the purchased flag and the purchased offer and waits on
                    // code 200.
                    Intent intent = new Intent(this, PurchaseConfirmedActivity.class);
                    intent.putExtra("STORE_ITEM_IS_PURCHASED_KEY", isPurchased);
                    intent.putExtra("STORE_ITEM_SELECTED_DATA_KEY", mPayPerViewTitles);
                    intent.putExtra("BOX_OFFICE_DATA_PURCHASED_KEY", mSelectedOffer);
                    startActivityForResult(intent, 200);
                    AnalyticsUtil.trackAnalyticsForPurchaseConfirmPageConfirmOrCancelClick(":" + binding.txtOnDemandPurchaseConfirm.getText().toString());
                } else {
                    // Purchase flow: passes the chosen offer under the session key and waits on
                    // code 100.
                    Intent intent = new Intent(this, PurchaseConfirmedActivity.class);
                    intent.putExtra("STORE_ITEM_SELECTED_SESSION_DATA_KEY", mSelectedOffer);
                    intent.putExtra("STORE_ITEM_SELECTED_DATA_KEY", mPayPerViewTitles);
                    startActivityForResult(intent, 100);
                    AnalyticsUtil.trackAnalyticsForPurchaseConfirmPageConfirmOrCancelClick(":" + binding.txtOnDemandPurchaseConfirm.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate because the base activity takes its layout from
        // getViewLayout.
        binding = ActivityOnDemandConfirmPurchaseBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // The code after this block and onResume read mPayPerViewTitles without a null check, so
        // the activity needs this extra to be present.
        Serializable value = getIntent().getSerializableExtra("STORE_ITEM_SELECTED_DATA_KEY");
        if (value != null) {
            mPayPerViewTitles = (PayPerViewTitles) value;
            isPurchased = getIntent().getBooleanExtra("STORE_ITEM_IS_PURCHASED_KEY", false);
            // Cancel mode shows the purchase's offer start time; purchase mode shows the first
            // session's date and channel.
            if (isPurchased) {
                mSelectedOffer = (PayPerViewOffers) getIntent().getSerializableExtra("BOX_OFFICE_DATA_PURCHASED_KEY");
                setDetails();
                setPurchaseSessionDetail();
            } else {
                mSelectedOffer = (PayPerViewOffers) getIntent().getSerializableExtra("STORE_ITEM_SELECTED_SESSION_DATA_KEY");
                setDetails();
                setSessionDetails();
            }
        }
        // Removing the transformation method shows the button text exactly as set, without any
        // transformation such as all caps.
        binding.txtOnDemandPurchaseConfirm.setTransformationMethod(null);
        binding.txtOnDemandPurchaseCancel.setTransformationMethod(null);
        binding.txtOnDemandPurchaseConfirm.setOnClickListener(this);
        binding.txtOnDemandPurchaseCancel.setOnClickListener(this);
        TextView canCancel = findViewById(R.id.txt_on_demand_purchase_session_info_cannot_cancel);
        // Hidden by default; INVISIBLE still keeps its space in the layout.
        canCancel.setVisibility(View.INVISIBLE);
        // Compares the short-date strings of the selected offer's first session and of the title's
        // first offer's first session, so both session lists must be non-empty. Equal strings show
        // the same-day notice in white. The offline check runs afterwards, so for an offline event
        // its red text replaces the same-day notice.
        if (mPayPerViewTitles.getType().equalsIgnoreCase("BO") && !isPurchased) {
            // Same-day session cannot be cancelled
            String currentServerDate = EpgTextUtils.getFormattedDate(DateTimeUtil.DATE_FORMAT_SHORT, mSelectedOffer.getSessions().get(0).getDateTime());
            String bookedDate = EpgTextUtils.getFormattedDate(DateTimeUtil.DATE_FORMAT_SHORT,
                    mPayPerViewTitles.getPayPerViewOffers().get(0).getSessions().get(0).getDateTime());
            if (currentServerDate.compareTo(bookedDate) == 0) {
                canCancel.setVisibility(View.VISIBLE);
                canCancel.setText(getResources().getString(R.string.purchase_generic_cannot_be_cancelled));
                canCancel.setTextColor(ContextCompat.getColor(this, R.color.white));
            }
            // offline event cancel option
            if (mPayPerViewTitles.getOffline()) {
                canCancel.setVisibility(View.VISIBLE);
                canCancel.setText(getResources().getString(R.string.purchase_bo_cannot_cancel_once_purchased));
                canCancel.setTextColor(ContextCompat.getColor(this, R.color.red));
            }
        }
        if (mPayPerViewTitles.getType().equalsIgnoreCase("ME") && !isPurchased) {
            // Same-day session cannot be cancelled
            String currentServerDate = EpgTextUtils.getFormattedDate(DateTimeUtil.DATE_FORMAT_SHORT, mSelectedOffer.getSessions().get(0).getDateTime());
            // Unlike the BO branch, ME compares the session date against the device clock,
            // converted from milliseconds to seconds before formatting.
            String bookedDate = EpgTextUtils.getFormattedDate(DateTimeUtil.DATE_FORMAT_SHORT, System.currentTimeMillis() / 1000);
            if (currentServerDate.compareTo(bookedDate) == 0) {
                canCancel.setVisibility(View.VISIBLE);
                canCancel.setText(getResources().getString(R.string.purchase_generic_cannot_be_cancelled));
                canCancel.setTextColor(ContextCompat.getColor(this, R.color.white));

            }
            // offline event cancel option
            if (mPayPerViewTitles.getOffline()) {
                canCancel.setVisibility(View.VISIBLE);
                canCancel.setText(getResources().getString(R.string.purchase_me_cannot_cancel_once_purchased));
                canCancel.setTextColor(ContextCompat.getColor(this, R.color.red));
            }
        }
        // Replaces any session-info text set by setDetails; types other than BO, ME and AO keep
        // the earlier text.
        if (mPayPerViewTitles.getType().equalsIgnoreCase("BO")) {
            if (isPurchased) {
                ((TextView) findViewById(R.id.txt_on_demand_purchase_session_info)).setText(R.string.purchase_od_sessions_cancel_info);
            } else {
                ((TextView) findViewById(R.id.txt_on_demand_purchase_session_info)).setText(R.string.purchase_od_sessions_info);
            }
        } else if (mPayPerViewTitles.getType().equalsIgnoreCase("ME")) {
            if (isPurchased) {
                ((TextView) findViewById(R.id.txt_on_demand_purchase_session_info)).setText(R.string.purchase_od_sessions_cancel_info);
            } else {
                ((TextView) findViewById(R.id.txt_on_demand_purchase_session_info)).setText(R.string.purchase_od_sessions_info_me);
            }
        } else if (mPayPerViewTitles.getType().equalsIgnoreCase("AO")) {
            if (isPurchased) {
                ((TextView) findViewById(R.id.txt_on_demand_purchase_session_info)).setText(R.string.purchase_od_sessions_cancel_info);
            } else {
                ((TextView) findViewById(R.id.txt_on_demand_purchase_session_info)).setText(R.string.purchase_od_sessions_info);
            }
        }
    }

    @Override
    public void onPause() {
        // Reports the pause to the analytics lifecycle before the base activity pauses.
        MobileCore.lifecyclePause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Sets the application and restarts the analytics lifecycle on every resume, pairing with
        // lifecyclePause in onPause.
        MobileCore.setApplication(this.getApplication());
        MobileCore.lifecycleStart(null);
        // The screen name depends on the mode and the type, for example a purchased ME title sends
        // "Store - ME - Cancel Purchase Confirmation view"; other types send nothing.
        if (isPurchased) {
            if (mPayPerViewTitles.getType().equalsIgnoreCase("BO")) {
                AnalyticsUtil.analytics(false, "Store - BO - Cancel Purchase Confirmation view", null);
            } else if (mPayPerViewTitles.getType().equalsIgnoreCase("ME")) {
                AnalyticsUtil.analytics(false, "Store - ME - Cancel Purchase Confirmation view", null);
            } else if (mPayPerViewTitles.getType().equalsIgnoreCase("AO")) {
                AnalyticsUtil.analytics(false, "Store - AO - Cancel Purchase Confirmation view", null);
            }
        } else {
            if (mPayPerViewTitles.getType().equalsIgnoreCase("BO")) {
                AnalyticsUtil.analytics(false, "Store - BO - Purchase Confirmation view", null);
            } else if (mPayPerViewTitles.getType().equalsIgnoreCase("ME")) {
                AnalyticsUtil.analytics(false, "Store - ME - Purchase Confirmation view", null);
            } else if (mPayPerViewTitles.getType().equalsIgnoreCase("AO")) {
                AnalyticsUtil.analytics(false, "Store - AO - Purchase Confirmation view", null);
            }
        }
        super.onResume();
    }

    private void setDetails() {
        TextView titleTv = findViewById(R.id.txt_on_demand_purchase_title);
        TextView rentalAmountTv = findViewById(R.id.txt_on_demand_purchase_rental_amount);
        TextView sessionInfoTv = findViewById(R.id.txt_on_demand_purchase_session_info);
        titleTv.setText(concatTitleRatingTxt(mPayPerViewTitles.getTitle(), mPayPerViewTitles.getRating()));
        // The discount price is used only when it is above zero: a price of 1999 with a discount
        // of 1499 shows 1499, while a discount of 0 falls back to 1999.
        if (mPayPerViewTitles.getDiscount() != null && mPayPerViewTitles.getDiscount().getDiscountPrice() > 0) {
            rentalAmountTv.setText(getFormattedPrice(mPayPerViewTitles.getDiscount().getDiscountPrice()));
        } else {
            rentalAmountTv.setText(getFormattedPrice(mPayPerViewTitles.getPrice()));
        }

        // In cancel mode the confirm label reads cancel. For a new AO purchase the session info is
        // hidden, and it stays hidden when onCreate later sets its text.
        if (isPurchased) {
            ((TextView) findViewById(R.id.txt_od_purchase_confirm_label)).setText(getString(R.string.cancel));
            sessionInfoTv.setText(getString(R.string.purchase_od_sessions_cancel_info));
        } else if (mPayPerViewTitles.getType().equalsIgnoreCase("AO")) {
            sessionInfoTv.setVisibility(View.GONE);
        }
    }

    private void setPurchaseSessionDetail() {
        // Without a purchase record that has a positive start time, the date text is left as it is
        // in the layout.
        if (mSelectedOffer != null && mSelectedOffer.getPurchased() != null &&
                mSelectedOffer.getPurchased().getOfferStartDateTime() > 0) {

            TextView txtDateTime = findViewById(R.id.txt_on_demand_purchase_date_channel);
            txtDateTime.setText(EpgTextUtils.getFormattedDate(DateTimeUtil.DATE_FORMAT_SHORT_WEEKDAY_DATE_MONTH_TIME,
                            DateTimeUtil.DATE_FORMAT_WEEKDAY_TIME_TODAY,
                            mSelectedOffer.getPurchased().getOfferStartDateTime()));
        }
    }


    private void setSessionDetails() {
        TextView txtDateTime = findViewById(R.id.txt_on_demand_purchase_date_channel);
        StringBuilder dateTimeChannel = new StringBuilder();
        OnDemandSessions session = null;
        // An empty session list leaves session null, so the date and channel text is not set.
        if (mSelectedOffer != null && !mSelectedOffer.getSessions().isEmpty()) {
            session = mSelectedOffer.getSessions().get(0);
        }
        if (session != null) {
            // Builds "<date>   <channel label> <channel>", with three spaces between the date and
            // the channel label.
            dateTimeChannel.append(EpgTextUtils.getFormattedDate(DateTimeUtil.DATE_FORMAT_WEEKDAY_MONTH_DATE_TIME,
                            DateTimeUtil.DATE_FORMAT_WEEKDAY_TIME_TODAY, session.getDateTime()))
                    .append("   ").append(getString(R.string.channel)).append(" ");
            dateTimeChannel.append(session.getChannel());
            txtDateTime.setText(dateTimeChannel.toString());
        }
    }


}
