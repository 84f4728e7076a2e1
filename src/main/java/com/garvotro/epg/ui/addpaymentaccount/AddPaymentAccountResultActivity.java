/*
 * Sends the bank account details from the intent extras to the presenter as soon as the screen is
 * built, spins a status icon while waiting, then shows success or failure with an OK or try-again
 * button. The presenter reports back through the contract's success and error methods, and service
 * errors and outages are routed to the same error display. The OK button sets result 200 after
 * success and 300 after failure, which the confirm screen passes up or answers by closing. The
 * DD_EDIT_FLW extra picks replace texts and analytics names, and an optional notification-type
 * extra changes the reported link names.
 */
package com.garvotro.epg.ui.addpaymentaccount;

import android.annotation.SuppressLint;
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
import com.garvotro.epg.R;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.model.outage.OutageBody;
import com.garvotro.epg.ui.base.BaseAPIAppCompatActivity;
import com.garvotro.epg.ui.customview.util.EpgTextUtils;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.ErrorType;

import java.util.HashMap;
import java.util.Map;

public class AddPaymentAccountResultActivity extends BaseAPIAppCompatActivity implements AddPaymentAccountResultContract.View {

    private TextView mResultStatusDate;
    private TextView mResultStatusTextView1;
    private TextView mResultStatusTextView2;
    private ImageView mResultStatusImageView;
    /**
     * One full 3000 ms turn around the icon's centre. The listener restarts it at each end, so it
     * spins until a result handler clears it and removes the listener.
     */
    private RotateAnimation mRotateAnimation;
    private TableLayout mDateRow;
    private LayoutInflater mInflater;
    private RelativeLayout mParent;
    private boolean mIsSetupSuccess;
    private Bundle mPayload;

    /**
     * Set from the intent only when the billing-notification extra is present and null otherwise.
     * While it is null, both result handlers keep the plain confirm link names.
     */
    private String notificationTypeForAnalyticsTracking;

    /**
     * Typed reference used to start the setup request. The same object is also stored in the base
     * class's mPresenter.
     */
    private AddPaymentAccountResultPresenter presenter;

    @SuppressLint("InflateParams")
    private void displayViewAsPerType() {
        // Inflated with a null root and filled in before addView attaches it, the same way as on
        // the confirm screen.
        View view = mInflater.inflate(R.layout.direct_debit_accountdetails_success_layout, null);
        handleDirectDebitCompletionScreen(view);
        if (view != null) {
            this.mParent.addView(view);
        }
    }

    private void handleDirectDebitCompletionScreen(View view) {
        mResultStatusImageView = view.findViewById(R.id.image);
        mResultStatusTextView1 = view.findViewById(R.id.msg1);
        mResultStatusTextView2 = view.findViewById(R.id.msg2);
        mResultStatusDate = view.findViewById(R.id.col2);
        mDateRow = view.findViewById(R.id.msg3);
        // The date row starts invisible and is shown only on success, where it holds the current
        // date.
        mDateRow.setVisibility(View.INVISIBLE);

        TextView headerTextView=view.findViewById(R.id.header);
        TextView titleTextView=view.findViewById(R.id.title);

        // Unlike the confirm screen, the header switch here needs DD_EDIT_FLW to be both present
        // and true.
        if(mPayload.containsKey("DD_EDIT_FLW") && mPayload.getBoolean("DD_EDIT_FLW")){
            headerTextView.setText(getString(R.string.replace));
            titleTextView.setText(getString(R.string.bank_account_small_a));
        }

        // The pivot sits at half the view's own width and height, so the icon turns around its
        // centre. The linear interpolator keeps the speed constant through each turn.
        mRotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setDuration(3000);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        // Restarts the spin after each pass until a result arrives
        mRotateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mResultStatusImageView.startAnimation(mRotateAnimation);
            }
        });

        mResultStatusImageView.startAnimation(mRotateAnimation);

        // The request starts right after the spinner begins. presenter must already be set by
        // initPresenter at this point, since postDebitCardData calls it directly.
        postDebitCardData();
    }

    private void handleOkButton(final boolean status) {

        TextView okButton = findViewById(R.id.ok_button);
        // A true status gives the OK label and result 200, and a false one gives try again and
        // result 300. The button is looked up on the activity, so it must already be in the
        // window.
        okButton.setText(status ? R.string.ok : R.string.try_again);
        okButton.setVisibility(View.VISIBLE);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status) {
                    setResult(200);
                } else {
                    setResult(300);
                }
                finish();
            }
        });

    }

    /**
     * Static accessors expose the status icon and its animation to code outside this class.
     */
    public static ImageView getResultStatusImageView(AddPaymentAccountResultActivity activity) {
        return activity.mResultStatusImageView;
    }

    public static RotateAnimation getRotateAnimation(AddPaymentAccountResultActivity activity) {
        return activity.mRotateAnimation;
    }

    /**
     * Missing keys are sent as empty strings. Dashes are stripped from the BSB, so "123-456" is
     * sent as "123456", and the account number comes from the EXPIRY_KEY entry.
     */
    private void postDebitCardData() {
        if (mPayload != null) {

            String accountName = "";
            String bsb = "";
            String accountNumber = "";

            if (mPayload.containsKey("ACC_NAME_KEY"))
                accountName = mPayload.getString("ACC_NAME_KEY");
            if (mPayload.containsKey("BSB_KEY"))
                bsb = mPayload.getString("BSB_KEY").replaceAll("-", "");
            if (mPayload.containsKey("EXPIRY_KEY")) accountNumber = mPayload.getString("EXPIRY_KEY");

            presenter.setUpBankDirectDebit(accountName, bsb, accountNumber);
        }
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void initPresenter() {

        // The presenter gets this view and the shared API service. Assigning mPresenter as well
        // hands the same object to the base class.
        presenter = new AddPaymentAccountResultPresenter(this, MyAccountAPIService.getInstance());
        presenter.onAttach(this);
        mPresenter = presenter;

    }

    @Override
    public int getLayout() {
        return R.layout.translucent_empty_layout;
    }

    /**
     * After a successful setup, back reports 200 just like the OK button. Otherwise result 300 is
     * set before the default back handling finishes the screen.
     */
    @Override
    public void onBackPressed() {
        if (mIsSetupSuccess) {
            setResult(200);
            finish();
        } else {
            setResult(300);
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mParent = findViewById(R.id.transluscent_holder);
        mInflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        mPayload = getIntent().getExtras();

        // The notification type is read only when its extra exists, and getString then defaults to
        // null.
        if (getIntent().getExtras() != null) {
            if (mPayload.containsKey("extra_notification_type_for_billing_analytics"))
                notificationTypeForAnalyticsTracking = mPayload.getString("extra_notification_type_for_billing_analytics", null);
        }
        displayViewAsPerType();
    }

    @Override
    public void onErrorBankDirectDebitSetUp() {

        Map<String, String> context = new HashMap<>();
        // The link name defaults to the confirm screen name plus ":confirm-failed". A
        // CREDIT_CARD_EXPIRED or DIRECT_DEBIT_FAILED notification type, in any letter case,
        // switches it to ":confirm-failed-response" and replaces the context with one filled from
        // that type.
        String analyticsLinkName = "Billing - Activate DD - Account - Confirm Activate Direct Debit Screen" + ":confirm-failed";
        if (notificationTypeForAnalyticsTracking != null) {
            if (notificationTypeForAnalyticsTracking.equalsIgnoreCase("CREDIT_CARD_EXPIRED") ||
                    notificationTypeForAnalyticsTracking.equalsIgnoreCase("DIRECT_DEBIT_FAILED")) {
                analyticsLinkName = "Billing - Activate DD - Account - Confirm Activate Direct Debit Screen" + ":confirm-failed-response";
                context = AnalyticsUtil.fillContextDataForAnalyticsFromNotification(context, notificationTypeForAnalyticsTracking);
            }
        }

        // In the edit flow a separate event goes out with the current context and the link name is
        // emptied, so the final event carries an empty link name. Otherwise the screen name is
        // added to the context.
        if(mPayload.getBoolean("DD_EDIT_FLW")){
            AnalyticsUtil.analytics(true, "billing.manage.dd.success", context);
            analyticsLinkName = "";
        }else{
            context.put("screenname", "Billing - Activate DD - Account - Confirm Activate Direct Debit Screen");
        }

        context.put("linkName", analyticsLinkName);
        AnalyticsUtil.analytics(true, analyticsLinkName, context);

        // Removing the listener after clearAnimation keeps onAnimationEnd from starting the spin
        // again. The icon then shows the failure image.
        handleOkButton(false);
        mResultStatusImageView.clearAnimation();
        mRotateAnimation.setAnimationListener(null);
        mResultStatusImageView.setImageDrawable(getResources().getDrawable(R.drawable.trans_fail));
        mResultStatusTextView1.setText(getString(R.string.dd_failure_msg1));
        // On failure the second message and the date are hidden, and the date row keeps the
        // invisibility it got at setup.
        mResultStatusTextView2.setVisibility(View.INVISIBLE);
        mResultStatusDate.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPause() {
        MobileCore.lifecyclePause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Starts the same kind of lifecycle session as the confirm screen. The outcome-view event
        // is sent only when DD_EDIT_FLW is present, and its value picks the manage or activate
        // name.
        super.onResume();
        HashMap<String, String> contextData = new HashMap<>();
        contextData.put("category.android.resume", "AddPaymentAccountResultActivity");
        MobileCore.setApplication(this.getApplication());
        MobileCore.lifecycleStart(contextData);

        if (mPayload.containsKey("DD_EDIT_FLW")) {
            if (mPayload.getBoolean("DD_EDIT_FLW")) {
                AnalyticsUtil.analytics(false, "Billing - Manage DD - Account - Outcome view", null);
            } else {
                AnalyticsUtil.analytics(false, "Billing - Activate DD - Account - Outcome view", null);
            }
        }
    }

    @Override
    public void onSuccessBankDirectDebitSetUp() {

        Map<String, String> contextWithPrefilledData = new HashMap<String, String>();
        // Builds its analytics the same way as the error handler, with ":confirm-success" and
        // ":confirm-success-response" as the suffixes.
        String analyticsLinkName = "Billing - Activate DD - Account - Confirm Activate Direct Debit Screen" + ":confirm-success";
        if (notificationTypeForAnalyticsTracking != null) {
            if (notificationTypeForAnalyticsTracking.equalsIgnoreCase("CREDIT_CARD_EXPIRED") ||
                    notificationTypeForAnalyticsTracking.equalsIgnoreCase("DIRECT_DEBIT_FAILED")) {
                analyticsLinkName = "Billing - Activate DD - Account - Confirm Activate Direct Debit Screen" + ":confirm-success-response";
                contextWithPrefilledData = AnalyticsUtil.fillContextDataForAnalyticsFromNotification(contextWithPrefilledData, notificationTypeForAnalyticsTracking);
            }
        }

        if(mPayload.getBoolean("DD_EDIT_FLW")){
            AnalyticsUtil.analytics(true, "billing.manage.dd.success", contextWithPrefilledData);
            analyticsLinkName = "";
        }else{
            contextWithPrefilledData.put("screenname", "Billing - Activate DD - Account - Confirm Activate Direct Debit Screen");
        }

        contextWithPrefilledData.put("linkName", analyticsLinkName);
        AnalyticsUtil.analytics(true, analyticsLinkName, contextWithPrefilledData);

        handleOkButton(true);

        mResultStatusImageView.clearAnimation();
        mRotateAnimation.setAnimationListener(null);
        mResultStatusImageView.setImageDrawable(getResources().getDrawable(R.drawable.trans_success));
        // The stored email picks the message. A null or empty email shows the msg3 text and hides
        // the second line, and any other value shows msg1 plus msg2 formatted with the email. Both
        // cases show the current date.
        String email = SampleAppStorage.getInstance(getApplicationContext()).getEmail();

        if (TextUtils.isEmpty(email)) {
            mResultStatusTextView1.setText(getString(R.string.dd_success_msg3));
            mResultStatusTextView2.setVisibility(View.INVISIBLE);
            mDateRow.setVisibility(View.VISIBLE);

            mResultStatusDate.setText(EpgTextUtils.getFormattedCurrentDate());
        } else {
            mResultStatusTextView1.setText(getString(R.string.dd_success_msg1));
            String msg2 = getString(R.string.dd_success_msg2, email);
            mResultStatusTextView2.setText(msg2);
            mDateRow.setVisibility(View.VISIBLE);

            mResultStatusDate.setText(EpgTextUtils.getFormattedCurrentDate());
        }
    }

    @Override
    public void showServiceError(ErrorType errorType) {
        // Service errors and outages go through the same failure display, analytics and try-again
        // button as a reported setup failure.
        onErrorBankDirectDebitSetUp();
    }

    @Override
    public void showServiceUnavailable(OutageBody outageBody) {
        onErrorBankDirectDebitSetUp();
    }

    @Override
    public boolean useFrameAsWindow() {
        return false;
    }
}
