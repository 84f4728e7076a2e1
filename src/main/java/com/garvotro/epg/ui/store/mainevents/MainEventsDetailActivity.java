/*
 * Shows one pay-per-view title received as a serializable intent extra, either as an offer to buy
 * or, once bought, as a purchase that can be cancelled, and hands the chosen action to
 * ConfirmPurchaseActivity. onCreate decides the mode first, by setting isPurchased from an extra
 * or from the first offer's purchase record, and sets up the discount banner. It then loads the
 * thumbnail, binds the dividers and fills the screen through either the buy or the purchased
 * detail method. Those methods read the shared fields mPayPerViewTitles, mPurchasedOffer and
 * isPurchased, and the dividers, so that order matters. onResume reports an analytics view event
 * for the same mode. A RESULT_OK from the confirm screen closes this screen with RESULT_OK as
 * well.
 */
package com.garvotro.epg.ui.store.mainevents;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.model.ondemand.OnDemandSessions;
import com.garvotro.epg.model.payperview.PayPerViewOffers;
import com.garvotro.epg.model.payperview.PayPerViewTitles;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;
import com.garvotro.epg.ui.customview.util.EpgTextUtils;
import com.garvotro.epg.ui.store.purchases.ConfirmPurchaseActivity;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.CommonFlag;
import com.garvotro.epg.utils.DateTimeUtil;
import com.garvotro.epg.utils.RxSubscriptionHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * This screen is used for buy main event title and box office
 */
public class MainEventsDetailActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * Title being shown, cast from the BOX_OFFICE_DATA extra; every detail, analytics and click
     * path reads it, and it stays null when that extra is missing.
     */
    private PayPerViewTitles mPayPerViewTitles = null;
    private Button mBtnPurchaseNow = null;
    /**
     * Selects cancel mode over buy mode; it starts from the purchase-history extra and onCreate
     * may turn it on when the first offer already carries a purchase.
     */
    private boolean isPurchased = false;
    /**
     * Offer whose purchase record supplies the paid price, cancel deadline, offline flag and
     * replay sessions in cancel mode; it is sent back to the confirm screen when cancelling.
     */
    private PayPerViewOffers mPurchasedOffer = null;
    private TextView secondaryText;

    private RelativeLayout offerContainer;
    private RelativeLayout banner;
    private RelativeLayout ending;
    private TextView offerText;
    private TextView offerTime;
    private TextView offerPrice;
    private TextView offerDate;
    /**
     * Set in onCreate and passed to setMainEventsDetails so the price area shows either the
     * discount text or the plain price.
     */
    private boolean mIsDiscount = false;
    private View dividerTop;
    private View dividerBottom;

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returns empty creation extras, so view models built with the default factory get none of
        // the activity's intent arguments.
        return CreationExtras.Empty.INSTANCE;
    }
    @Override
    public int getLayout() {
        return R.layout.activity_main_events_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        offerContainer = findViewById(R.id.offer_container);
        banner = findViewById(R.id.offer_banner_container);
        ending = findViewById(R.id.offer_timer_container);
        offerText = findViewById(R.id.offer_text);
        offerTime = findViewById(R.id.offer_time);
        offerPrice = findViewById(R.id.txt_me_offer_price_off);
        offerDate = findViewById(R.id.txt_me_offer_end_date);

        // The caller can open the screen straight in cancel mode; the check on the first offer
        // below can still switch buy mode to cancel mode.
        isPurchased = getIntent().getBooleanExtra("IS_FROM_PURCHASE_HISTORY", false);

        if (isPurchased) {
            setupActionBar(getResources().getString(R.string.recently_purchased));
        } else {
            setupActionBar(getResources().getString(R.string.main_events));
        }

        secondaryText = findViewById(R.id.secondary_user_text);
        mBtnPurchaseNow = findViewById(R.id.btn_me_detail_purchase_now);
        // Storage customer type "02" swaps the purchase button for the secondary text;
        // setMainEventsPurchasedDetails repeats this check after restyling the button.
        if (SampleAppStorage.getInstance(this).getCustomerType().equals("02")) {
            secondaryText.setVisibility(View.VISIBLE);
            mBtnPurchaseNow.setVisibility(View.GONE);
        } else {
            secondaryText.setVisibility(View.GONE);
            mBtnPurchaseNow.setVisibility(View.VISIBLE);
        }

        // Without the title extra onCreate returns here, so no details are bound and the views
        // keep their layout defaults.
        Serializable mSerializableData = getIntent().getSerializableExtra("BOX_OFFICE_DATA");
        if (null == mSerializableData) {
            return;
        }
        mPayPerViewTitles = (PayPerViewTitles) mSerializableData;
        // An empty or missing offer list skips all binding below, leaving the screen without
        // title, price or buttons wired.
        if (mPayPerViewTitles.getPayPerViewOffers() != null && !mPayPerViewTitles.getPayPerViewOffers().isEmpty()) {

            // A purchase start time above zero on the first offer counts as bought, and that offer
            // becomes the purchased one; otherwise the purchased offer comes only from the intent
            // and may be null.
            if (!isPurchased && mPayPerViewTitles.getPayPerViewOffers().get(0).getPurchased() != null
                    && mPayPerViewTitles.getPayPerViewOffers().get(0).getPurchased().getOfferStartDateTime() > 0) {
                isPurchased = true;
                mPurchasedOffer = mPayPerViewTitles.getPayPerViewOffers().get(0);
            } else {
                mPurchasedOffer = (PayPerViewOffers) getIntent().getSerializableExtra("BOX_OFFICE_DATA_PURCHASED_KEY");
            }

            // The discount banner shows only in buy mode with a discount price above zero; a
            // discount with price 0 is treated as no discount.
            if (!isPurchased && mPayPerViewTitles.getDiscount() != null && mPayPerViewTitles.getDiscount().getDiscountPrice() > 0L) {
                banner.setVisibility(View.VISIBLE);
                ending.setVisibility(View.VISIBLE);
                offerContainer.setVisibility(View.VISIBLE);
                offerText.setText(mPayPerViewTitles.getDiscount().getDiscountType());
                // The same offer date view is written again by setMainEventsDetails when the
                // discount applies, so its final text is the longer discount line built there.
                offerTime.setText(EpgTextUtils.timeLeft(mPayPerViewTitles.getDiscount().getDiscountEndDate()));
                if (!isPurchased) {
                    offerDate.setText("offer ends " + EpgTextUtils.getFormattedShortDateDAYMONTH(String.valueOf(mPayPerViewTitles.getDiscount().getDiscountEndDate())));
                }
                mIsDiscount = true;
            } else {
                banner.setVisibility(View.INVISIBLE);
                ending.setVisibility(View.INVISIBLE);
                offerContainer.setVisibility(View.GONE);
                mIsDiscount = false;
            }

            // setUpViews must run before setMainEventsDetails, which uses the divider fields it
            // assigns.
            setMainEventsThumbnail();
            setUpViews();
            if (isPurchased) {
                setMainEventsPurchasedDetails();
            } else {
                setMainEventsDetails(mIsDiscount);
                // In buy mode the financial hardship flag hides the purchase button after the
                // details have set it up.
                if (CommonFlag.INSTANCE.getFinancialHardship()) {
                    mBtnPurchaseNow.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Adobe Mobile Core gets the application and starts a lifecycle session on each resume;
        // onPause pauses it, so the two calls stay paired.
        Application application = this.getApplication();
        MobileCore.setApplication(application);
        MobileCore.lifecycleStart(null);
        HashMap<String, String> attributes = new HashMap<String, String>();
        String contentType = "";
        // The type code maps to a readable content label for analytics; any code other than ME, AO
        // or BO leaves the label empty.
        String type = mPayPerViewTitles.getType();

        if (type.equalsIgnoreCase("ME")) {
            contentType = "Main Event";
        }

        if (type.equalsIgnoreCase("AO")) {
            contentType = "Adults Only";
        }

        if (type.equalsIgnoreCase("BO")) {
            contentType = "Box Office";
        }

        // Only the presence of a discount object sets the early-bird attribute, not its price,
        // unlike the banner check in onCreate.
        if (mPayPerViewTitles.getDiscount() != null) {
            attributes.put("storeearlybird", "true");
        } else {
            attributes.put("storeearlybird", "false");
        }

        if (isPurchased) {
            // In cancel mode the products attribute combines the content label and title through
            // the helper with a ";" separator, and the offline flag comes from the first offer's
            // purchase record rather than the title.
            attributes.put("&&products", RxSubscriptionHelper.concatToBuilder(contentType, ";").append(mPayPerViewTitles.getTitle()).toString());
            attributes.put("storeofflinemode", String.valueOf(mPayPerViewTitles.getPayPerViewOffers().get(0).getPurchased().getOfflinePurchase()));
            AnalyticsUtil.analytics(false, "Store - ME - Cancel Purchase view", attributes);
        } else {
            attributes.put("&&products", contentType);
            attributes.put("event", mPayPerViewTitles.getTitle());
            attributes.put("storeofflinemode", String.valueOf(mPayPerViewTitles.getOffline()));
            AnalyticsUtil.analytics(false, "Store - ME - Title Detail view", attributes);
        }
    }

    @Override
    public void onPause() {
        MobileCore.lifecyclePause();
        super.onPause();
    }

    /**
     * this method used for set UI component.
     */
    private void setUpViews() {
        dividerTop = findViewById(R.id.me_divider_top);
        dividerBottom = findViewById(R.id.me_divider_bottom);
    }

    /**
     * this method used for set thumbnail and display purpose only.
     */
    private void setMainEventsThumbnail() {
        ImageView imageView = findViewById(R.id.img_me_detail);
        ProgressBar imgPb = findViewById(R.id.img_me_detail_progress);

        try {
            // An empty or invalid image link shows the failure drawable instead of a network load;
            // the progress bar is hidden on both paths.
            if (TextUtils.isEmpty(mPayPerViewTitles.getImageLink()) || !URLUtil.isValidUrl(mPayPerViewTitles.getImageLink())) {
                imgPb.setVisibility(View.GONE);
                Picasso.get().load(R.drawable.image_failure_alert).into(imageView, null);
                return;
            }

            imgPb.setVisibility(View.GONE);
            // The fallback drawable is shown while Picasso loads the image link.
            RequestCreator request = Picasso.get().load(mPayPerViewTitles.getImageLink());
            request.placeholder(R.drawable.fallback);
            request.into(imageView, null);
        } catch (Exception e) {
            imageView.setImageResource(R.drawable.fallback);
        }
    }

    /**
     * For now only one offer is available so only one offer session time will be displayed. display purpose only.
     *
     * @param isDiscount - flag to check current item is discounted or not
     */
    private void setMainEventsDetails(boolean isDiscount) {
        // These ids are the same views onCreate stored as offerPrice and offerDate, so the
        // discount branch below overwrites the text set there.
        TextView priceOff = findViewById(R.id.txt_me_offer_price_off);
        TextView offerEndDate = findViewById(R.id.txt_me_offer_end_date);

        TextView titleName = findViewById(R.id.txt_me_detail_title_rating);
        titleName.setText(concatTitleRatingTxt(mPayPerViewTitles.getTitle(), mPayPerViewTitles.getRating()));

        TextView replayDate = findViewById(R.id.txt_me_detail_date);
        TextView txtAmount = findViewById(R.id.txt_me_detail_amount);
        TextView txtReplayShow = findViewById(R.id.txt_me_detail_replay_text);
        TextView txtReplayAt = findViewById(R.id.txt_me_detail_replayed_at);
        txtReplayShow.setVisibility(View.GONE);
        final LinearLayout linearReplayDates = findViewById(R.id.linear_cancel_me_detail_replay);


        TextView description = findViewById(R.id.txt_me_detail_desc);
        description.setText(mPayPerViewTitles.getDescription());

        mBtnPurchaseNow = findViewById(R.id.btn_me_detail_purchase_now);
        // The purchase button is enabled only when the first offer has at least one session;
        // otherwise it stays disabled with no click listener.
        if (mPayPerViewTitles.getPayPerViewOffers() == null
                || mPayPerViewTitles.getPayPerViewOffers().isEmpty()
                || mPayPerViewTitles.getPayPerViewOffers().get(0).getSessions().isEmpty()) {
            mBtnPurchaseNow.setEnabled(false);
        } else {
            mBtnPurchaseNow.setOnClickListener(this);
            mBtnPurchaseNow.setEnabled(true);
            // The extra replay list starts collapsed and holds every session after the first,
            // grouped by day, while the first session's date goes in the date line.
            linearReplayDates.setVisibility(View.GONE);
            inflateSessionsView(mPayPerViewTitles.getPayPerViewOffers().get(0).getSessions(), linearReplayDates);

            replayDate.setText(getAmountAndDate(mPayPerViewTitles.getPayPerViewOffers().get(0).getSessions().get(0).getDateTime()));
            if (isDiscount) {
                txtAmount.setVisibility(View.GONE);
                priceOff.setText(EpgTextUtils.convertCentsToDollars(String.valueOf(mPayPerViewTitles.getDiscount().getDiscountPrice())));

                String listPrice = "";
                String validDate = "";
                String discountText = "";
                // Builds the text as "(" plus the discount percentage plus the offer-ends string,
                // followed by the list price and the "from" date.
                discountText = "(" + mPayPerViewTitles.getDiscount().getDiscountPercentage() + getResources().getString(R.string.offer_ends);
                listPrice = EpgTextUtils.convertCentsToDollars(String.valueOf(mPayPerViewTitles.getPrice()));
                // Adds 86400, the number of seconds in a day, so if the end date is held in
                // seconds the "from" date is the day after the discount ends.
                validDate = EpgTextUtils.getFormattedShortDateDAYMONTH(String.valueOf((mPayPerViewTitles.getDiscount().getDiscountEndDate() + 86400L)));

                offerEndDate.setText(discountText + " " + listPrice + " from " + validDate);
            } else {
                txtAmount.setVisibility(View.VISIBLE);
                txtAmount.setTextColor(ContextCompat.getColor(this, R.color.white));
                // The price is held in cents and converted to dollars before the dollar sign is
                // added.
                txtAmount.setText(EpgTextUtils.appendDollarSignToPrice(MainEventsDetailActivity.this, EpgTextUtils.convertCentsToDollars(String.valueOf(mPayPerViewTitles.getPrice()))));
            }
            txtReplayAt.setVisibility(View.VISIBLE);
            txtReplayAt.setClickable(true);
            // Each tap toggles the replay list between GONE and VISIBLE and flips the arrow icon
            // to match.
            txtReplayAt.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (linearReplayDates.getVisibility() == View.GONE) {
                                linearReplayDates.setVisibility(View.VISIBLE);
                                txtReplayAt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_small, 0);
                            } else {
                                linearReplayDates.setVisibility(View.GONE);
                                txtReplayAt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_small, 0);
                            }
                        }
                    }
            );
        }

        // Offline titles, or an offline_mode extra, show the non-cancellable notice and both
        // dividers, but only for stored customer type "01".
        if (mPayPerViewTitles.getOffline() || getIntent().getBooleanExtra("offline_mode", false)) {
            if (SampleAppStorage.getInstance(this).getCustomerType().equalsIgnoreCase("01")) {
                TextView textView = findViewById(R.id.message_non_cancellable);
                textView.setVisibility(View.VISIBLE);
                dividerTop.setVisibility(View.VISIBLE);
                dividerBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns the title and a space followed by the formatted rating of the current title; an
     * empty title gives the rating alone.
     */
    private String concatTitleRatingTxt(String title, String rating) {
        return (TextUtils.isEmpty(title) ? "" : title + " ").concat(EpgTextUtils.getFormattedRating(mPayPerViewTitles.getRating()));
    }

    /**
     * For now only one offer is available so only one offer session time will be displayed. - display purpose only.
     */
    private void setMainEventsPurchasedDetails() {
        TextView priceOff = findViewById(R.id.txt_me_offer_price_off);
        TextView offerEndDate = findViewById(R.id.txt_me_offer_end_date);

        TextView titleName = findViewById(R.id.txt_me_detail_title_rating);
        titleName.setText(concatTitleRatingTxt(mPayPerViewTitles.getTitle(), mPayPerViewTitles.getRating()));

        TextView txtReplayAt = findViewById(R.id.txt_me_detail_replayed_at);
        TextView purchaseDate = findViewById(R.id.txt_me_detail_date);
        TextView txtAmount = findViewById(R.id.txt_me_detail_amount);


        // The date line shows the first session of the title's first offer, not of the purchased
        // offer used for the replay list below.
        purchaseDate.setText(getAmountAndDate(mPayPerViewTitles.getPayPerViewOffers().get(0).getSessions().get(0).getDateTime()));

        TextView cancelByTxt = findViewById(R.id.txt_me_detail_cancel_by);
        cancelByTxt.setVisibility(View.VISIBLE);
        String cancelByText = getString(R.string.cancel_by) + " ";

        TextView description = findViewById(R.id.txt_me_detail_desc);
        description.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.text_font_15));
        description.setTextColor(getResources().getColor(R.color.text_gray_color));
        description.setText(mPayPerViewTitles.getDescription());

        TextView txtReplayShow = findViewById(R.id.txt_me_detail_replay_text);
        txtReplayShow.setVisibility(View.GONE);
        final LinearLayout linearReplayDates = findViewById(R.id.linear_cancel_me_detail_replay);

        // The buy button is restyled as the cancel button; the same color selector is reapplied
        // whenever the button is disabled below.
        mBtnPurchaseNow.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_button_transparent_onboarding));
        mBtnPurchaseNow.setText(getString(R.string.purchase_cancel));
        ColorStateList colorStateList = ContextCompat.getColorStateList(this, R.color.white_light_gray_selector);
        mBtnPurchaseNow.setTextColor(colorStateList);

        if (SampleAppStorage.getInstance(this).getCustomerType().equals("02")) {
            secondaryText.setVisibility(View.VISIBLE);
            mBtnPurchaseNow.setVisibility(View.GONE);
        } else {
            secondaryText.setVisibility(View.GONE);
            mBtnPurchaseNow.setVisibility(View.VISIBLE);
        }

        if (mPayPerViewTitles.getPayPerViewOffers() == null
                || mPayPerViewTitles.getPayPerViewOffers().isEmpty()
                || mPayPerViewTitles.getPayPerViewOffers().get(0).getSessions().isEmpty()) {
            mBtnPurchaseNow.setEnabled(false);
            mBtnPurchaseNow.setTextColor(colorStateList);
        } else {
            // The discount branch mirrors setMainEventsDetails but without the extra day added to
            // the end date; otherwise the paid price from the purchase record is shown when it is
            // above zero.
            if (mPayPerViewTitles.getDiscount() != null && mPayPerViewTitles.getDiscount().getDiscountPrice() > 0 && !isPurchased) {
                txtAmount.setVisibility(View.GONE);
                priceOff.setText(EpgTextUtils.convertCentsToDollars(String.valueOf(mPayPerViewTitles.getDiscount().getDiscountPrice())));

                String listPrice = "";
                String validDate = "";
                String discountText = "";
                discountText = "(" + mPayPerViewTitles.getDiscount().getDiscountPercentage() + getResources().getString(R.string.offer_ends);
                listPrice = EpgTextUtils.convertCentsToDollars(String.valueOf(mPayPerViewTitles.getPrice()));
                validDate = EpgTextUtils.getFormattedShortDateDAYMONTH(String.valueOf((mPayPerViewTitles.getDiscount().getDiscountEndDate())));
                offerEndDate.setText(discountText + " " + listPrice + " from " + validDate);

            } else if (mPurchasedOffer != null && mPurchasedOffer.getPurchased() != null && mPurchasedOffer.getPurchased().getPurchasedPrice() > 0L) {
                txtAmount.setVisibility(View.VISIBLE);
                txtAmount.setTextColor(ContextCompat.getColor(this, R.color.white));
                txtAmount.setText(EpgTextUtils.appendDollarSignToPrice(MainEventsDetailActivity.this, EpgTextUtils.convertCentsToDollars(String.valueOf(mPurchasedOffer.getPurchased().getPurchasedPrice()))));
            }

            // The cancel-by line formats the purchase record's last cancel time with the weekday
            // date time pattern.
            cancelByTxt.setText(cancelByText.concat(EpgTextUtils.getFormattedDate(DateTimeUtil.DATE_FORMAT_WEEKDAY_DATE_TIME, mPurchasedOffer.getPurchased().getLastCancelDateTime())));

            // The cancel time is in seconds and is scaled to milliseconds for the clock
            // comparison: 1,000,000 becomes 1,000,000,000 ms, and cancelling stays enabled only
            // while the current time is earlier than that.
            if (mPurchasedOffer.getPurchased().getLastCancelDateTime() * 1000L > Calendar.getInstance().getTimeInMillis()) {
                mBtnPurchaseNow.setEnabled(true);
                mBtnPurchaseNow.setOnClickListener(this);
            } else {
                mBtnPurchaseNow.setEnabled(false);
                mBtnPurchaseNow.setOnClickListener(null);
                mBtnPurchaseNow.setTextColor(colorStateList);
            }

            linearReplayDates.setVisibility(View.GONE);
            // Replay rows come from the purchased offer's sessions, again skipping the first one.
            inflateSessionsView(mPurchasedOffer.getSessions(), linearReplayDates);
            txtReplayAt.setVisibility(View.VISIBLE);
            txtReplayAt.setClickable(true);
            txtReplayAt.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (linearReplayDates.getVisibility() == View.GONE) {
                                linearReplayDates.setVisibility(View.VISIBLE);
                                txtReplayAt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_small, 0);
                            } else {
                                linearReplayDates.setVisibility(View.GONE);
                                txtReplayAt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_small, 0);
                            }
                        }
                    }
            );
        }

        // An offline title bought offline cannot be cancelled here: the centered notice replaces
        // the cancel line, dividers and button, and the method returns before the visibility check
        // below.
        if (mPayPerViewTitles.getOffline() && mPurchasedOffer != null && mPurchasedOffer.getPurchased() != null && mPurchasedOffer.getPurchased().getOfflinePurchase()) {
            TextView textView = findViewById(R.id.message_non_cancellable);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            textView.setText(getString(R.string.purchase_me_has_cannot_be_cancelled));
            textView.setVisibility(View.VISIBLE);
            findViewById(R.id.me_divider_top).setVisibility(View.GONE);
            findViewById(R.id.me_divider_bottom).setVisibility(View.GONE);
            cancelByTxt.setVisibility(View.GONE);
            mBtnPurchaseNow.setVisibility(View.GONE);
            return;
        }

        // The customer-type visibility rule is applied again only when no non-cancellable notice
        // is showing.
        if (findViewById(R.id.message_non_cancellable).getVisibility() != View.VISIBLE) {
            if (SampleAppStorage.getInstance(this).getCustomerType().equals("02")) {
                mBtnPurchaseNow.setVisibility(View.GONE);
            } else {
                mBtnPurchaseNow.setVisibility(View.VISIBLE);
            }
        }
    }

    private String getCancelAmountAndDate(String amount, long dateTime) {
        return amount + "   " + EpgTextUtils.getFormattedDate(DateTimeUtil.DATE_FORMAT_WEEKDAY_DATE_MONTH_TIME, DateTimeUtil.DATE_FORMAT_WEEKDAY_TIME_TODAY_WITH_AT, dateTime);
    }

    private String getAmountAndDate(long dateTime) {
        // Passes two format constants with the timestamp to EpgTextUtils.getFormattedDate, which
        // decides which one applies.
        return EpgTextUtils.getFormattedDate(DateTimeUtil.DATE_FORMAT_WEEKDAY_DATE_MONTH_TIME, DateTimeUtil.DATE_FORMAT_WEEKDAY_TIME_TODAY_WITH_AT, dateTime);
    }
    /**
     * returns all sessions dates except first index. display only purpose
     *
     * @return - all session dates in formatted
     */
    private String getSessionsList(ArrayList<OnDemandSessions> onDemandSessions) {
        // Joins the dates of every session after the first with ", "; a list of three sessions
        // gives two dates and one separator, and fewer than two sessions give an empty string.
        StringBuffer buffer = new StringBuffer();

        for (int i = 1; i < onDemandSessions.size(); i++) {
            buffer.append(EpgTextUtils.getFormattedDate(DateTimeUtil.DATE_FORMAT_WEEKDAY_DATE_MONTH_TIME, DateTimeUtil.DATE_FORMAT_WEEKDAY_TIME_TODAY_WITH_AT, onDemandSessions.get(i).getDateTime()));
            if (i + 1 < onDemandSessions.size()) {
                buffer.append(", ");
            }
        }
        return buffer.toString();
    }

    /**
     * Groups the sessions after the first into one row per day: a session on the same day as the
     * one just before it adds only its time to the current row, and a new day starts a new row
     * with the full date.
     */
    private void inflateSessionsView(ArrayList<OnDemandSessions> onDemandSessions, LinearLayout containerView) {
        ArrayList<String> dateStringArray = new ArrayList<>();
        String dateTimeStr = "";
        for (int i = 1; i < onDemandSessions.size(); i++) {
            OnDemandSessions session = onDemandSessions.get(i);
            if (i == 1) {
                dateTimeStr = EpgTextUtils.getFormattedDate(DateTimeUtil.DATE_FORMAT_WEEKDAY_DATE_MONTH_TIME, session.getDateTime());
            } else {
                // Only neighbouring sessions are compared, so Fri 7pm, Fri 9pm, Sat 7pm give two
                // rows, while Fri, Sat, Fri gives three rows.
                if (EpgTextUtils.isSameDay(onDemandSessions.get(i - 1).getDateTime(), session.getDateTime())) {
                    dateTimeStr = dateTimeStr.concat(", ").concat(EpgTextUtils.getFormattedDate(DateTimeUtil.DATE_FORMAT_TIME, session.getDateTime()));
                } else {
                    dateStringArray.add(dateTimeStr);
                    dateTimeStr = EpgTextUtils.getFormattedDate(DateTimeUtil.DATE_FORMAT_WEEKDAY_DATE_MONTH_TIME, session.getDateTime());
                }
            }
        }

        // Adds the last open row, which the loop never adds itself; with fewer than two sessions
        // the string stays empty and no row is added.
        if (!TextUtils.isEmpty(dateTimeStr)) {
            dateStringArray.add(dateTimeStr);
        }

        for (String sessionDate : dateStringArray) {
            // Each day string gets a row inflated from the replay item layout, and its text view
            // is added to the container in list order.
            View view = LayoutInflater.from(this).inflate(R.layout.item_cancel_purchase_replay, containerView, false);
            TextView dateTxt = view.findViewById(R.id.txt_cancel_me_detail_replay_text);
            dateTxt.setText(sessionDate);
            containerView.addView(dateTxt);
        }

    }

    @Override
    public void onClick(View v) {
        // Cancel mode sends the purchased flag, the title and the purchased offer with request
        // code 200; buy mode sends the first offer as the selected session with the title and
        // request code 100.
        switch (v.getId()) {
            case R.id.btn_me_detail_purchase_now:
                if (isPurchased) {
                    AnalyticsUtil.trackAnalyticsForMainEvntDetailsPageOrderNowOrCancelClick(":" + mBtnPurchaseNow.getText().toString());
                    Intent intent = new Intent(this, ConfirmPurchaseActivity.class);
                    intent.putExtra("STORE_ITEM_IS_PURCHASED_KEY", isPurchased);
                    intent.putExtra("STORE_ITEM_SELECTED_DATA_KEY", mPayPerViewTitles);
                    intent.putExtra("BOX_OFFICE_DATA_PURCHASED_KEY", mPurchasedOffer);
                    startActivityForResult(intent, 200);
                } else {
                    AnalyticsUtil.trackAnalyticsForMainEvntDetailsPageOrderNowOrCancelClick(":" + mBtnPurchaseNow.getText().toString());
                    Intent intent = new Intent(this, ConfirmPurchaseActivity.class);
                    intent.putExtra("STORE_ITEM_SELECTED_SESSION_DATA_KEY", (Serializable) mPayPerViewTitles.getPayPerViewOffers().get(0));
                    intent.putExtra("STORE_ITEM_SELECTED_DATA_KEY", mPayPerViewTitles);
                    startActivityForResult(intent, 100);
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the screen with RESULT_CANCELED before the default
        // handling runs.
        if (item.getItemId() == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100: purchase confirmed, 200: purchase cancelled
        if (resultCode == RESULT_OK && (requestCode == 100 || requestCode == 200)) {
            // The OK result is passed on to the screen that opened this one, and this screen
            // closes.
            setResult(RESULT_OK);
            finish();
        }
    }
}
