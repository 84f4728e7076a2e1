/*
 * Shows the outcome of a card payment on a translucent screen. It spins a progress image and asks
 * the presenter to pay, either with the saved profile passed under the "vo" extra or with card
 * details from the other intent extras. It then swaps in a success receipt or a failure message.
 * The presenter reports back through onSuccessPayment or onErrorPayment, and service errors and
 * outages are sent down the same failure path. isTransactionSuccess, set by those two paths,
 * decides whether the OK button and the back press return RESULT_CODE_PAYMENT_SUCCESS to the
 * caller. The extras must be read in onCreate before initialize, because setting up the views
 * starts the payment at once.
 */
package com.garvotro.epg.ui.makepayment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.R;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.model.outage.OutageBody;
import com.garvotro.epg.model.payment.PaymentSuccessResponse;
import com.garvotro.epg.model.payment.lastprofile.LastPaymentProfile;
import com.garvotro.epg.ui.base.BaseAPIAppCompatActivity;
import com.garvotro.epg.ui.customview.util.EpgTextUtils;
import com.garvotro.epg.ui.outage.PlannedOutageFragment;
import com.garvotro.epg.ui.outage.UnplannedOutageFragment;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.ErrorType;
import com.garvotro.epg.utils.Utility;

import java.util.HashMap;
import java.util.Map;

public class MakePaymentResultActivity extends BaseAPIAppCompatActivity implements MakePaymentResultContract.View, PlannedOutageFragment.OnFragmentInteractionListener,UnplannedOutageFragment.OnFragmentInteractionListener {

    public static final int REQUEST_CODE_PAYMENT = 100;
    /**
     * Result code set when the user leaves after a successful payment, through either the OK
     * button or the back press.
     */
    public static final int RESULT_CODE_PAYMENT_SUCCESS = 100;

    private RotateAnimation rotate;
    private ImageView iView;
    private TextView tView;

    private Bundle mBundlePayload;
    /**
     * Saved profile read from the "vo" extra; it is non-null only in the one-click flow.
     */
    private LastPaymentProfile mPaymentProfileVo = null;

    private LayoutInflater mInflater;
    private RelativeLayout mParent;

    // receipt details table
    private TableLayout mTable;
    private TextView mDate;
    private TextView mReceiptNo;
    private TextView mAmount;
    private TextView mAccountNo;
    private TextView mOkButton;

    private MakePaymentResultPresenter presenter;

    /**
     * Fixed in onCreate by whether the "vo" extra is present; it picks which payment call is made
     * at start, on retry and after a returning activity result.
     */
    private boolean isOneClickPayFlow;
    /**
     * False until the success path runs; the failure path sets it back to false.
     */
    private boolean isTransactionSuccess;

    /**
     * Read from the "ENABLE_DD" extra in makeNewPayment and used only to pick the success message
     * and the analytics flag, so it stays false in the one-click flow.
     */
    private boolean isDirectDebitSet;

    /**
     * Notification type that opened the billing flow, if any; only two of its values change the
     * success analytics data.
     */
    private String notificationTypeForAnalyticsTracking = null;

    @Override
    public int getLayout() {
        return R.layout.translucent_empty_layout;
    }

    @Override
    public boolean useFrameAsWindow() {
        return false;
    }

    @Override
    public void initPresenter() {
        // The presenter gets this activity twice: as its constructor view, which it uses for early
        // errors, and through onAttach, which it uses for network results. Storing it in
        // mPresenter hands it to the base class.
        presenter = new MakePaymentResultPresenter<>(this, MyAccountAPIService.getInstance());
        presenter.onAttach(this);
        mPresenter = presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mParent = findViewById(R.id.transluscent_holder);
        mInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // retrieve payload
        isOneClickPayFlow = false;
        // Read before initialize, because handle branches on isOneClickPayFlow and starts the
        // payment immediately.
        mBundlePayload = getIntent().getExtras();
        if (mBundlePayload != null) {
            if (mBundlePayload.containsKey("vo")) {
                mPaymentProfileVo = (LastPaymentProfile) mBundlePayload.getSerializable("vo");
                isOneClickPayFlow = true;
            }

            if (mBundlePayload.containsKey("extra_notification_type_for_billing_analytics")) {
                notificationTypeForAnalyticsTracking =
                        mBundlePayload.getString("extra_notification_type_for_billing_analytics", null);
            }
        }

        initialize();

        //track outcome screen view
        trackPageViewForAnalytics();
    }

    @Override
    public void onResume() {
        // Reports the resume to Adobe Mobile Core lifecycle tracking, with a context key naming
        // this screen; onPause sends the matching pause.
        super.onResume();
        HashMap<String, String> contextData = new HashMap<>();
        contextData.put("category.android.resume", "MakePaymentResultActivity");
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(contextData);
    }

    @Override
    public void onPause() {
        MobileCore.lifecyclePause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Detaches the presenter that was attached in initPresenter.
            presenter.onDetach();
        }
        super.onDestroy();
    }

    @SuppressLint("InflateParams")
    private void initialize() {
        // Inflated with no parent, so handle can find the views and start the payment before the
        // layout is added to the translucent holder.
        View makePaymentViewLayout = mInflater.inflate(R.layout.make_payment_success_layout, null);
        handle(makePaymentViewLayout);
        if (makePaymentViewLayout != null) {
            mParent.addView(makePaymentViewLayout);
        }
    }

    private void handle(View makePaymentViewLayout) {
        iView = makePaymentViewLayout.findViewById(R.id.image);
        tView = makePaymentViewLayout.findViewById(R.id.msg);

        // receipt details table
        mTable = makePaymentViewLayout.findViewById(R.id.table);
        mDate = makePaymentViewLayout.findViewById(R.id.date);
        mReceiptNo = makePaymentViewLayout.findViewById(R.id.receipt_no);
        mAmount = makePaymentViewLayout.findViewById(R.id.amount);
        mAccountNo = makePaymentViewLayout.findViewById(R.id.account_no);
        mOkButton = makePaymentViewLayout.findViewById(R.id.ok_button);

        // The receipt table and the OK button stay hidden while the payment runs; only the result
        // paths reveal them.
        mTable.setVisibility(View.GONE);
        mOkButton.setVisibility(View.GONE);

        // One full turn about the image centre every 3000 ms at a constant speed, which is 120
        // degrees per second.
        rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(3000);
        rotate.setInterpolator(new LinearInterpolator());

        // keep the progress image spinning until a result arrives
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restarting at the end makes the spin loop until a result path removes this
                // listener.
                iView.startAnimation(rotate);
            }
        });
        iView.startAnimation(rotate);

        // The payment request goes out here, still within onCreate.
        if (isOneClickPayFlow) {
            makeOneClickPayment();
        } else {
            makeNewPayment();
        }
    }

    private void makeNewPayment() {
        if (mBundlePayload != null) {
            // The direct debit choice is kept because the success path picks its message from it.
            // With no extras at all, no request is sent.
            if (mBundlePayload.containsKey("ENABLE_DD")) {
                isDirectDebitSet = mBundlePayload.getBoolean("ENABLE_DD");
            }
            presenter.makeNewPayment(getMakeNewPaymentRequestDTO());
        }
    }

    private void makeOneClickPayment() {
        // Nothing is sent without a profile body and id, because the one-click request carries
        // only the profile id.
        if (mPaymentProfileVo != null && mPaymentProfileVo.getBody() != null
                && (mPaymentProfileVo.getBody().getPaymentProfileId() != null)) {
            presenter.makeOneClickPayment(mPaymentProfileVo);
        }
    }

    /**
     * Copies only the extras that are present, so absent keys leave the DTO fields at their
     * defaults. Spaces are stripped from the card number, so "1234 5678" becomes "12345678".
     */
    private MakeNewPaymentRequestDTO getMakeNewPaymentRequestDTO() {
        MakeNewPaymentRequestDTO makeNewPaymentRequestDTO = new MakeNewPaymentRequestDTO();
        if (mBundlePayload.containsKey("ACC_NAME_KEY")) {
            makeNewPaymentRequestDTO.setName(mBundlePayload.getString("ACC_NAME_KEY"));
        }
        if (mBundlePayload.containsKey("CARD_NUM")) {
            makeNewPaymentRequestDTO.setCardNumber(mBundlePayload.getString("CARD_NUM").replaceAll(" ", ""));
        }
        if (mBundlePayload.containsKey("EXPIRY_KEY")) {
            makeNewPaymentRequestDTO.setExpiryDate(mBundlePayload.getString("EXPIRY_KEY"));
        }
        if (mBundlePayload.containsKey("CVC")) {
            makeNewPaymentRequestDTO.setCvcNumber(mBundlePayload.getString("CVC"));
        }
        if (mBundlePayload.containsKey("ENABLE_DD")) {
            makeNewPaymentRequestDTO.setDirectDebitSet(mBundlePayload.getBoolean("ENABLE_DD"));
        }
        if (mBundlePayload.containsKey("EMAIL")) {
            makeNewPaymentRequestDTO.setAddEmail(mBundlePayload.getString("EMAIL"));
        }
        if (mBundlePayload.containsKey("SAVE_PROFILE")) {
            makeNewPaymentRequestDTO.setSaveSecureEnabled(mBundlePayload.getBoolean("SAVE_PROFILE"));
        }
        return makeNewPaymentRequestDTO;
    }


    @Override
    public void onBackPressed() {
        // After a success, back acts like the OK button and returns the success code; otherwise
        // the default back handling runs and no result is set here.
        if (isTransactionSuccess) {
            setResult(RESULT_CODE_PAYMENT_SUCCESS);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private void processMakePaymentResponse(final PaymentSuccessResponse paySuccessResponse) {
        // On success the button is labelled OK and returns the success result when tapped.
        handleOkButton(true);
        iView.clearAnimation();
        // Removing the listener stops onAnimationEnd from restarting the spin.
        rotate.setAnimationListener(null);

        iView.setImageDrawable(getResources().getDrawable(R.drawable.trans_success));

        final String email = SampleAppStorage.getInstance(getApplicationContext()).getEmail();

        Map<String, String> newDirectDebitEnabledFlag = new HashMap<>();

        // Picks one of four messages from the direct debit choice and whether a stored email
        // exists; the analytics flag records the direct debit choice as "true" or "false".
        if (isDirectDebitSet) {
            if (email != null && !email.isEmpty()) {
                tView.setText(getString(R.string.payment_success_msg_with_directdebit));
            } else {
                tView.setText(getString(R.string.payment_success_msg_no_email_with_directdebit));
            }
            newDirectDebitEnabledFlag.put("a.billing.make.payment.activatedirectdebit", "true");
        } else {
            if (email != null && !email.isEmpty()) {
                tView.setText(getString(R.string.payment_success_msg));
            } else {
                tView.setText(getString(R.string.payment_success_no_email_msg));
            }
            newDirectDebitEnabledFlag.put("a.billing.make.payment.activatedirectdebit", "false");
        }
        //track with analytics now, adding notification data only for overdue or in-collection notifications
        AnalyticsUtil.analytics(true
                , "billing.mp.success"
                , notificationTypeForAnalyticsTracking != null
                        && (notificationTypeForAnalyticsTracking.equalsIgnoreCase("PAYMENT_OVER_DUE")
                        || notificationTypeForAnalyticsTracking.equalsIgnoreCase("incollection_user"))
                        ? AnalyticsUtil.fillContextDataForAnalyticsFromNotification(newDirectDebitEnabledFlag
                        , notificationTypeForAnalyticsTracking)
                        : newDirectDebitEnabledFlag);

        // The receipt shows today's date, the receipt number from the response body, the cached
        // "Pay_Amt_D" amount passed through the cents-to-dollars and dollar-sign helpers, and the
        // stored account id. An empty account id leaves the layout's text in place.
        mTable.setVisibility(View.VISIBLE);
        mDate.setText(EpgTextUtils.getFormattedCurrentDate());
        mReceiptNo.setText(paySuccessResponse.getBody());
        mAmount.setText(EpgTextUtils.appendDollarSignToPrice(this, EpgTextUtils.convertCentsToDollars(Utility.readLocalCache(getApplicationContext(), "Pay_Amt_D"))));
        String accNo = SampleAppStorage.getInstance(getApplicationContext()).getGarvotroAccountId();
        if (!TextUtils.isEmpty(accNo)) {
            mAccountNo.setText(accNo);
        }
        // Set only after the receipt is filled, so from here on the back press returns success.
        isTransactionSuccess = true;

        EPGApplication applicationObject = (EPGApplication) getApplicationContext();
        // Clears the application-wide temporary object once the payment has succeeded.
        applicationObject.setTempObject(null);
    }

    /**
     * Failure path: the button reads try again and finishes without setting a result, so the
     * caller gets the default cancelled result.
     */
    private void processMakePaymentResponse() {
        handleOkButton(false);
        iView.clearAnimation();
        rotate.setAnimationListener(null);
        iView.setImageDrawable(getResources().getDrawable(R.drawable.trans_fail));
        tView.setText(getString(R.string.payment_failure_msg));
        isTransactionSuccess = false;
    }

    private void handleOkButton(final boolean status) {
        if (mOkButton != null) {
            mOkButton.setVisibility(View.VISIBLE);

            mOkButton.setText(status ? R.string.ok : R.string.try_again);
            mOkButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // status is captured when the listener is created, so each result path
                    // installs a listener matching its own outcome.
                    if (status) {
                        setResult(RESULT_CODE_PAYMENT_SUCCESS);
                    }
                    finish();
                }
            });
        }
    }

    private void trackPageViewForAnalytics() {
        // The page view name differs by flow; onCreate calls this after the flow flag is set.
        if (isOneClickPayFlow) {
            AnalyticsUtil.analytics(false
                    , "Billing - MP - OneClickPayment - Outcome view"
                    , null);
        } else {
            AnalyticsUtil.analytics(false
                    , "Billing - MP - Outcome view"
                    , null);
        }
    }

    @Override
    public void onSuccessPayment(PaymentSuccessResponse response) {
        processMakePaymentResponse(response);
    }

    @Override
    public void onErrorPayment() {
        processMakePaymentResponse();
    }

    @Override
    public void retryAction() {
        // Removes the outage fragment shown for the failed call, then repeats the same payment
        // flow with the same extras.
        removeOutageFragment(fragmentTag);
        if (isOneClickPayFlow) {
            makeOneClickPayment();
        } else {
            makeNewPayment();
        }
    }

    @Override
    public void showServiceError(ErrorType errorType) {
        // Service errors and outages both show the payment failure screen.
        onErrorPayment();
    }

    @Override
    public void showServiceUnavailable(OutageBody errorBody) {
        onErrorPayment();
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 90 is the request code handed to the payment call by the presenter
        if (requestCode == 90) {
            // Result 91 repeats the payment for the current flow. Any other result goes through
            // onBackPressed, which finishes with the success code only if a payment has already
            // succeeded.
            if (resultCode == 91) {
                if (isOneClickPayFlow) {
                    makeOneClickPayment();
                } else {
                    makeNewPayment();
                }
            } else {
                onBackPressed();
            }
        }
    }
}
