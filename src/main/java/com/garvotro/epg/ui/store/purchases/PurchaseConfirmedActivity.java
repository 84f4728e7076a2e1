/*
 * Shows the outcome screen for buying or cancelling a pay-per-view store title. onCreate reads the
 * title and offer from the launching Intent and uses the is-purchased flag to ask the
 * PurchasePresenter either to purchase or to cancel. The presenter answers through the
 * PurchaseContract.View callbacks. When showLoadingIndicator is called, it spins the image in a
 * self-restarting rotation until its listener is cleared. The success and error callbacks rewrite
 * the header, message, title and email lines, swap the image, set the on-demand refresh flag and
 * send analytics events, and the OK button and the back key both close the screen.
 */
package com.garvotro.epg.ui.store.purchases;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.viewmodel.CreationExtras;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvotro.epg.R;
import com.garvotro.epg.data.OnDemandData;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.model.ondemand.OnDemandSessions;
import com.garvotro.epg.model.payperview.PayPerViewOffers;
import com.garvotro.epg.model.payperview.PayPerViewTitles;
import com.garvotro.epg.ui.base.BaseAPIAppCompatActivity;
import com.garvotro.epg.ui.customview.util.EpgTextUtils;
import com.garvotro.epg.ui.outage.PlannedOutageFragment;
import com.garvotro.epg.ui.outage.UnplannedOutageFragment;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.DateTimeUtil;
import com.garvotro.epg.utils.ErrorType;
import com.garvotro.epg.utils.RxSubscriptionHelper;
import com.garvotro.epg.utils.UUIDHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements the outage fragment listeners so the shared outage screens can call retryAction, and
 * PurchaseContract.View so the presenter can drive the outcome display.
 */
public class PurchaseConfirmedActivity extends BaseAPIAppCompatActivity
        implements View.OnClickListener,
        PlannedOutageFragment.OnFragmentInteractionListener,
        UnplannedOutageFragment.OnFragmentInteractionListener,
        PurchaseContract.View {

    private static final String TAG = "PurchaseConfirmedActivity";

    /**
     * Typed reference to the presenter that initPresenter also stores in the inherited mPresenter
     * field; onDestroy detaches it.
     */
    private PurchasePresenter<PurchaseConfirmedActivity> presenter;

    @BindView(R.id.txt_on_demand_okay_btn)
    TextView mBtnOk = null;

    /**
     * Title being bought or cancelled, taken from the Intent extra; it stays null when that extra
     * is absent, and the text and analytics helpers read it.
     */
    private PayPerViewTitles mPayPerViewTitles = null;
    private ArrayList<OnDemandSessions> mSelectedSessiosnList = null;

    @BindView(R.id.txt_on_demand_purchase_title_channel_info)
    TextView mTxtTitle = null;

    @BindView(R.id.tvPurchaseStatus)
    TextView tvPurchaseStatus = null;

    @BindView(R.id.txt_on_demand_purchase_email)
    TextView mTxtEmail = null;

    @BindView(R.id.txt_od_purchase_confirm_success_msg)
    TextView mTxtPurchaseConfirmMsg = null;

    @BindView(R.id.image_on_demand_purchase)
    ImageView mImgSuccess = null;

    /**
     * Created anew by each showLoadingIndicator call; the error callbacks and hideLoadingIndicator
     * clear its listener to end the restart loop, so they expect it to be non-null by then.
     */
    private RotateAnimation mRotateAnimation = null;
    /**
     * True when the screen was opened to cancel an existing purchase; it selects the cancel or
     * purchase path in onCreate, showServiceError and onActivityResult.
     */
    private boolean isPurchased = false;
    /**
     * Offer passed to the presenter; cancel and purchase read it from different Intent keys, and
     * its first session supplies the date and channel text.
     */
    private PayPerViewOffers mSelectedOffer = null;

    @Override
    public boolean useFrameAsWindow() {
        return false;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_on_demand_purchase_confirmed;
    }

    @Override
    public void initPresenter() {
        MyAccountAPIService dataSourceManager = MyAccountAPIService.getInstance();
        presenter = new PurchasePresenter<>(this, dataSourceManager);
        presenter.onAttach(this);
        // The base class keeps its own reference to the same presenter.
        this.mPresenter = presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before anything touches the annotated views, such as the click
        // listener below; the returned handle goes into the inherited unbinder field.
        unbinder = ButterKnife.bind(this);
        // The presenter must exist before the purchase or cancel request further down.
        initPresenter();

        mBtnOk.setOnClickListener(this);

        // receive passed data
        Serializable bundle = getIntent().getSerializableExtra("STORE_ITEM_SELECTED_DATA_KEY");
        // Without the title extra, no request is made and the layout is shown as it is.
        if (bundle != null) {
            mPayPerViewTitles = (PayPerViewTitles) bundle;
            // A missing flag defaults to false, which means a purchase.
            this.isPurchased = getIntent().getBooleanExtra("STORE_ITEM_IS_PURCHASED_KEY", false);
            // start to cancel purchase
            if (isPurchased) {
                mSelectedOffer = (PayPerViewOffers) getIntent().getSerializableExtra("BOX_OFFICE_DATA_PURCHASED_KEY");
                // The header shows the in-progress cancel wording until a result callback replaces
                // it.
                setCancelScreenTitle(false);
                presenter.doCancelPurchase(mPayPerViewTitles, mSelectedOffer);
            } else {
                if (mPayPerViewTitles.getOffline()) {
                    // The type comparison ignores case, so "bo" also matches; types other than BO
                    // and ME leave the status text unchanged.
                    if (mPayPerViewTitles.getType().equalsIgnoreCase("BO")) {
                        tvPurchaseStatus.setText(getResources().getString(R.string.purchase_bo_has_cannot_be_cancelled));
                    } else if (mPayPerViewTitles.getType().equalsIgnoreCase("ME")) {
                        tvPurchaseStatus.setText(R.string.purchase_me_has_cannot_be_cancelled);
                    }
                    tvPurchaseStatus.setVisibility(View.GONE);
                }
                // start to purchase a title
                setPurchaseScreenTitle(false);
                // A purchase reads its offer from the session key, not from the purchased key that
                // the cancel path uses.
                mSelectedOffer = (PayPerViewOffers) getIntent().getSerializableExtra("STORE_ITEM_SELECTED_SESSION_DATA_KEY");
                presenter.doPurchase(mPayPerViewTitles, mSelectedOffer);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }

    @Override
    public void retryAction() {
        // Closes the outage fragment named by the inherited fragmentTag and reports a generic
        // service error. Through showServiceError below, this shows the purchase or cancel error
        // view instead of repeating the request.
        removeOutageFragment(fragmentTag);
        showServiceError(ErrorType.SERVICE_ERROR);
    }

    /**
     * concat title and rating string
     */
    private String concatTitleRatingTxt(String title, String rating) {
        // Returns the title followed by a space, then the formatted rating of mPayPerViewTitles. A
        // null or empty title leaves only the rating, and "Fight Night" gives "Fight Night " plus
        // the rating text.
        return (TextUtils.isEmpty(title) ? "" : title.concat(" "))
                .concat(EpgTextUtils.getFormattedRating(mPayPerViewTitles.getRating()));
    }

    /**
     * get date & channel messages
     */
    private String getSessionChannelDetails() {

        StringBuilder tempStrBuilder = new StringBuilder();
        // Needs an offer with at least one session and uses only the first one. A session today
        // gets the time-only format; any other day gets the weekday-and-time format.
        if (EpgTextUtils.isDateToday(mSelectedOffer.getSessions().get(0).getDateTime())) {
            tempStrBuilder.append(EpgTextUtils.getFormattedDate(DateTimeUtil.DATE_FORMAT_TIME,
                    mSelectedOffer.getSessions().get(0).getDateTime()));
        } else {
            tempStrBuilder.append(EpgTextUtils.getFormattedDate(DateTimeUtil.DATE_FORMAT_WEEKDAY_TIME,
                    mSelectedOffer.getSessions().get(0).getDateTime()));
        }

        // The result reads as the date, a space, the channel-part-2 string, the channel and a full
        // stop.
        tempStrBuilder.append(" ").append(
                getString(R.string.purchase_od_channel_part2)).append(" ")
                .append(mSelectedOffer.getSessions().get(0).getChannel()).append(".");

        return tempStrBuilder.toString();
    }

    /**
     * set title details
     */
    private void setTitleDetails() {
        // Joins the title with its rating, the channel-part-1 string, and the date and channel
        // text. Because it needs the selected offer's sessions, only the purchase success path
        // calls it.
        StringBuffer tempStrBuffer = new StringBuffer(concatTitleRatingTxt(mPayPerViewTitles.getTitle(),
                mPayPerViewTitles.getRating()))
                .append(" ").append(getString(R.string.purchase_od_channel_part1)).append(" ").append(getSessionChannelDetails());

        mTxtTitle.setVisibility(View.VISIBLE);
        mTxtTitle.setText(tempStrBuffer.toString());
    }

    /**
     * set cancelled title details
     */
    private void setCancelTitleDetails() {
        // The cancel text has no session part, so it does not depend on the offer's sessions.
        StringBuffer tempStrBuffer = new StringBuffer(concatTitleRatingTxt(mPayPerViewTitles.getTitle(),
                mPayPerViewTitles.getRating())).append(" ").append(getString(R.string.cancel_purchase_od_title_msg));

        mTxtTitle.setVisibility(View.VISIBLE);
        mTxtTitle.setText(tempStrBuffer.toString());
    }

    /**
     * set email details
     */
    private void setEmailDetails() {
        String email = SampleAppStorage.getInstance(this).getEmail();
        if (!TextUtils.isEmpty(email)) {
            mTxtEmail.setVisibility(View.VISIBLE);
            mTxtEmail.setText(getString(R.string.purchase_confirm_email_msg) + " " + email);
        } else {
            // INVISIBLE rather than GONE keeps the line's space in the layout.
            mTxtEmail.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * confirm title screen
     *
     * @param isConfirmed whether the purchase has been confirmed
     */
    private void setPurchaseScreenTitle(boolean isConfirmed) {
        // Both header labels are looked up on each call rather than bound, and the cancel helper
        // writes the same two views.
        TextView titleTextview = findViewById(R.id.txt_od_purchase_confirm_label);
        TextView titleSubTextView = findViewById(R.id.txt_od_purchase_confirmed_label);

        // Before confirmation the header pairs confirm with purchase; after it, purchase with
        // confirmed.
        if (isConfirmed) {
            titleTextview.setText(getString(R.string.purchase));
            titleSubTextView.setText(getString(R.string.confirmed));
        } else {
            titleTextview.setText(getString(R.string.button_confirm));
            titleSubTextView.setText(getString(R.string.purchase));
        }
    }

    /**
     * cancel title screen
     *
     * @param isCancelled whether the purchase has been cancelled
     */
    private void setCancelScreenTitle(boolean isCancelled) {
        TextView titleTextview = findViewById(R.id.txt_od_purchase_confirm_label);
        TextView titleSubTextView = findViewById(R.id.txt_od_purchase_confirmed_label);

        // Shares the header views with setPurchaseScreenTitle, so whichever of the two ran last
        // decides the header.
        if (isCancelled) {
            titleTextview.setText(getString(R.string.purchase));
            titleSubTextView.setText(getString(R.string.cancelled));
        } else {
            titleTextview.setText(getString(R.string.cancel));
            titleSubTextView.setText(getString(R.string.purchase));
        }
    }

    /**
     * show the purchase status message
     */
    private void setPurchaseStatusMsg(String msg) {
        // Also makes the line visible, because onSuccessCancelPurchase hides it.
        mTxtPurchaseConfirmMsg.setVisibility(View.VISIBLE);
        mTxtPurchaseConfirmMsg.setText(msg);
    }

    @Override
    public void onSuccessOnDemandPurchase() {

        // show success view
        setPurchaseScreenTitle(true);
        String message = getString(R.string.purchase_success_msg);
        setPurchaseStatusMsg(message);
        setTitleDetails();
        setEmailDetails();
        mBtnOk.setVisibility(View.VISIBLE);
        // Replaces the spinning image with the success drawable.
        mImgSuccess.clearAnimation();
        mImgSuccess.setImageResource(R.drawable.trans_success);
        // Marks the shared OnDemandData for refresh after a success; both error paths set the flag
        // to false.
        OnDemandData.getInstance().setRefreshODData(true);
        // Sends the outcome view event, where true selects the purchase name. It then sends the
        // confirmation action event with isCancelled false and isSucceeded true.
        OmnitureView(true);
        omnitureAction(false, true);

    }

    @Override
    public void onSuccessCancelPurchase() {
        // show success cancel view
        setCancelScreenTitle(true);
        // A successful cancel shows no status message, so the line is hidden.
        mTxtPurchaseConfirmMsg.setVisibility(View.GONE);
        setCancelTitleDetails();
        mBtnOk.setVisibility(View.VISIBLE);
        mImgSuccess.clearAnimation();
        mImgSuccess.setImageResource(R.drawable.trans_success);
        OnDemandData.getInstance().setRefreshODData(true);
        // False selects the cancel variant of the outcome view name.
        OmnitureView(false);
        omnitureAction(true, true);
    }

    @Override
    public void showOnDemandPurchaseError(String msg) {

        // The failure event is sent before any view change; isCancelled false marks it as a
        // purchase failure.
        omnitureAction(false, false);
        // show error view
        setPurchaseScreenTitle(false);

        // The msg text itself is never displayed. Any non-empty msg shows the fixed failure
        // string, and an empty one leaves the message line as it was.
        if (!TextUtils.isEmpty(msg)) {
            setPurchaseStatusMsg(getString(R.string.purchase_failure_msg));
        }
        mBtnOk.setVisibility(View.VISIBLE);
        mImgSuccess.clearAnimation();
        // Removing the listener ends the restart loop from showLoadingIndicator, so the fail
        // drawable is not spun again.
        mRotateAnimation.setAnimationListener(null);
        mImgSuccess.setImageResource(R.drawable.trans_fail);
        OnDemandData.getInstance().setRefreshODData(false);
    }


    @Override
    public void showOnDemandCancelError() {

        omnitureAction(true, false);
        // show error view
        setCancelScreenTitle(false);
        // Unlike the purchase error path, the cancel error path always shows its message.
        String message = getString(R.string.cancel_purchase_failure_msg);
        setPurchaseStatusMsg(message);
        mBtnOk.setVisibility(View.VISIBLE);
        mImgSuccess.clearAnimation();
        mRotateAnimation.setAnimationListener(null);
        mImgSuccess.setImageResource(R.drawable.trans_fail);
        OnDemandData.getInstance().setRefreshODData(false);
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.txt_on_demand_okay_btn) {
            // Every outcome, success or failure, returns RESULT_OK to the caller.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the OK button's listener, so it returns RESULT_OK. performClick calls
        // the listener even while the button is hidden, such as during loading.
        mBtnOk.performClick();
    }

    @Override
    public void showServiceError(ErrorType errorType) {

        // No-connection errors go to the base handling. Any other type becomes the cancel or
        // purchase error view, chosen by isPurchased; the purchase view receives the error type's
        // toString.
        if (errorType == ErrorType.NO_INTERNET_CONNECTION) {
            super.showServiceError(errorType);
        } else if (isPurchased) {
            showOnDemandCancelError();
        } else {
            showOnDemandPurchaseError(errorType.toString());
        }
    }

    @Override
    public void showLoadingIndicator() {
        // Turns one full revolution about the image centre over 3000 ms at a constant speed.
        mRotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setDuration(3000L);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        // Restart-on-end loop: clearing this listener stops it, because the turn in progress then
        // ends without a new one starting.
        mRotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // keep spinning until the listener is removed
                mImgSuccess.startAnimation(mRotateAnimation);
            }
        });


        mImgSuccess.setVisibility(View.VISIBLE);
        mImgSuccess.startAnimation(mRotateAnimation);


        // The wait text shares the status message view, so a later result overwrites or hides it.
        mTxtPurchaseConfirmMsg.setText(getString(R.string.direct_debit_wait_msg));
        mTxtPurchaseConfirmMsg.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingIndicator() {

        // Only stops the restart loop; the image keeps its drawable and finishes the current turn.
        mRotateAnimation.setAnimationListener(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 91 repeats the original request with the same title and offer, a purchase or
        // a cancel depending on isPurchased. RESULT_OK closes this screen and reports
        // RESULT_CANCELED, and other codes are ignored.
        if (!isPurchased && resultCode == 91) {
            presenter.doPurchase(mPayPerViewTitles, mSelectedOffer);
        } else if (resultCode == 91) {
            presenter.doCancelPurchase(mPayPerViewTitles, mSelectedOffer);
        } else if (resultCode == RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * tracks the outcome view of a purchase or a cancellation
     */
    private void OmnitureView(boolean isPurchased) {

        String Screen = "";

        // String switch matching is case-sensitive, unlike omnitureAction, and an unmatched type
        // sends an empty name. For example, AO with isPurchased false gives the AO cancel outcome
        // view name, sent with false as the first analytics argument.
        switch (mPayPerViewTitles.getType()) {
            case "ME":
                Screen = isPurchased ? "Store - ME - Purchase Outcome view" : "Store - ME - Cancel Purchase Outcome view";
                break;
            case "BO":
                Screen = isPurchased ? "Store - BO - Purchase Outcome view" : "Store - BO - Cancel Purchase Outcome view";
                break;
            case "AO":
                Screen = isPurchased ? "Store - AO - Purchase Outcome view" : "Store - AO - Cancel Purchase Outcome view";
                break;
        }
        AnalyticsUtil.analytics(false, Screen, null);
    }

    /**
     * depending on the status purchase , we update the various analytics,
     *
     * @param isCancelled if the user cancelled the purchase
     * @param isSucceeded if the purchase has succeeded
     */
    private void omnitureAction(boolean isCancelled, boolean isSucceeded) {


        // The confirmation view name comes from the type, matched case-insensitively, and the
        // cancel flag; an unknown type leaves it empty.
        String Screen = "";

        if (isCancelled) {

            if (mPayPerViewTitles.getType().equalsIgnoreCase("BO")) {
                Screen = "Store - BO - Cancel Purchase Confirmation view";
            } else if (mPayPerViewTitles.getType().equalsIgnoreCase("ME")) {

                Screen = "Store - ME - Cancel Purchase Confirmation view";

            } else if (mPayPerViewTitles.getType().equalsIgnoreCase("AO")) {

                Screen = "Store - AO - Cancel Purchase Confirmation view";
            }

        } else {

            if (mPayPerViewTitles.getType().equalsIgnoreCase("BO")) {
                Screen = "Store - BO - Purchase Confirmation view";
            } else if (mPayPerViewTitles.getType().equalsIgnoreCase("ME")) {

                Screen = "Store - ME - Purchase Confirmation view";

            } else if (mPayPerViewTitles.getType().equalsIgnoreCase("AO")) {

                Screen = "Store - AO - Purchase Confirmation view";
            }
        }

        String link="";
        HashMap<String,String> map = new HashMap<>();

        // The link name is the screen name plus an outcome suffix. For example, a successful BO
        // cancel gives "Store - BO - Cancel Purchase Confirmation view:cancel-success".
        if (isSucceeded) { // if successful

             if (isCancelled) { // if cancelled
                 link = Screen.concat(":cancel-success");
             } else { // if purchased

                 link = Screen.concat(":purchase-success");
             }

             if (mPayPerViewTitles != null) {

                 String Type = mPayPerViewTitles.getType();

                 String productType = "";

                 // Maps type codes to product names; an unknown type gives an empty name.
                 if (Type.equalsIgnoreCase("ME")) {
                     productType = "Main Event";
                 }
                 if (Type.equalsIgnoreCase("AO")) {
                     productType = "Adults Only";
                 }
                 if (Type.equalsIgnoreCase("BO")) {
                     productType = "Box Office";
                 }

                 // The products value continues the builder that concatToBuilder seeds with the
                 // product type and a semicolon, adding title;1; and the price divided by 100 to
                 // two decimals, so 1499 becomes 14.99. The purchase branch puts a minus before
                 // the price.
                 if (isCancelled) {

                     map.put("&&products", RxSubscriptionHelper.concatToBuilder(productType, ";")
                             .append(mPayPerViewTitles.getTitle()).append(";1;")
                             .append(String.format("%.2f", mPayPerViewTitles.getPrice() / 100.0)).toString());

                 } else {

                     map.put("&&products", RxSubscriptionHelper.concatToBuilder(productType, ";")
                             .append(mPayPerViewTitles.getTitle()).append(";1;-")
                             .append(String.format("%.2f", mPayPerViewTitles.getPrice() / 100.0)).toString());
                 }
             }
             // A missing offer still sends offerID, as an empty string.
             if(mSelectedOffer != null) {
                 map.put("offerID", mSelectedOffer.getID());
             }else{
                 map.put("offerID", "");
             }
             map.put("myfoxtel.purchase", "1");
             map.put("purchaseID", UUIDHelper.getUUID(this));


        } else { // Failure

            if (isCancelled) {
                link = Screen.concat(":cancel-failure");
            } else {
                link = Screen.concat(":purchase-failure");
            }
        }

        // Every event carries linkName and screenname, and only successes add the product, offer
        // and purchase fields.
        map.put("linkName",link);
        map.put("screenname",Screen);
        AnalyticsUtil.analytics(true, link, map);
    }

}
