/*
 * Runs the direct debit card flow as a chain of instances of this one activity, with the screen
 * chosen by the int extra TATV. Type 2 shows the entered card details from the extras, and
 * confirming starts a new instance as type 3 for result. Type 3 shows a spinning status icon and
 * sends the card details to SetUpDirectDebitCardPresenter; the success and error view callbacks
 * then set the icon, the text and the OK button. Result codes 200 for success and 300 for failure
 * pass back along the chain, and mIsSetupSuccess sets the code on back press.
 */
package com.garvotro.epg.ui.directdebit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.constant.AppConfig;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.model.outage.OutageBody;
import com.garvotro.epg.ui.base.BaseAPIAppCompatActivity;
import com.garvotro.epg.ui.customview.util.EpgTextUtils;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.ErrorType;

import java.util.HashMap;

/**
 * Handles the direct debit card flow. The screen shown depends on the type passed in the extras.
 */
public class DebitCardTranslucentActivity extends BaseAPIAppCompatActivity implements SetUpDirectDebitCardContract.View {

    private RelativeLayout mParent;
    /**
     * Stays 1 when the intent has no extras, and type 1 shows an empty screen.
     */
    private int type = 1;
    private LayoutInflater mInflater;
    /**
     * The launching intent's extras, passed on to the next screen; holds NAME_KEY, CARD_KEY,
     * EXPIRY_KEY, CVC_KEY, DD_EDIT_FLW and TATV.
     */
    private Bundle mPayload;
    private TextView mOkButton;
    private TextView mResultStatusTextView1;
    private TextView mResultStatusTextView2;
    private TextView mResultStatusDate;
    private TableLayout mDateRow;
    private ImageView mResultStatusImageView;
    /**
     * Keeps restarting itself while the setup request is pending, until a result callback stops
     * it.
     */
    private RotateAnimation mRotateAnimation;

    /**
     * Set by the result callbacks and read on back press to choose between 200 and 300.
     */
    private boolean mIsSetupSuccess;

    private SetUpDirectDebitCardPresenter presenter;

    @SuppressLint("InflateParams")
    private void displayViewAsPerType(int type) {
        View view = null;
        // Types 1, 4, 5 and 6 add nothing to the holder; any other unknown type, including 0 from
        // a missing TATV, shows a plain error message.
        switch (type) {
            case 1:
            case 4:
            case 5:
            case 6:
                break;
            case 2: // Confirm Details
                view = mInflater.inflate(R.layout.direct_debit_carddetails_confirm_layout, null);
                handleDirectDebitConfirmScreen(view);
                break;
            case 3: // Final
                view = mInflater.inflate(R.layout.direct_debit_carddetails_success_layout, null);
                handleDirectDebitCompletionScreen(view);
                break;
            default: {
                TextView errorTText = new TextView(this);
                errorTText.setText(getString(R.string.incorrect));
                errorTText.setLayoutParams(
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                view = errorTText;
            }
            break;
        }

        if (view != null) {
            mParent.addView(view);
        }
    }

    /**
     * Opens a new instance of this screen as type 3 with the same payload, card details included.
     * mPayload is changed in place, so this instance's payload also reads 3 afterwards. Its result
     * returns under request code 200. Callers pass 2 from the confirm button and 1 after
     * AppConfig.STEP_UP_ACTIVITY_REQUEST_CODE returns AppConfig.STEP_UP_ACTIVITY_RESULT_CODE.
     */
    private void gotoFinalScreen(int stepUpRequired) {
        Intent intent = new Intent(this, DebitCardTranslucentActivity.class);
        mPayload.putInt("TATV", 3);
        intent.putExtra("st_up_sec_rqd", stepUpRequired);
        intent.putExtras(mPayload);
        startActivityForResult(intent, 200);
    }

    /**
     * True shows OK and returns 200, false shows try again and returns 300; the confirm screen
     * that launched this one reads these in onActivityResult.
     */
    private void handleCompletionOkButton(final boolean status) {
        if (mOkButton != null) {
            mOkButton.setVisibility(View.VISIBLE);
            mOkButton.setText(status ? R.string.ok : R.string.try_again);
            mOkButton.setOnClickListener(new View.OnClickListener() {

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
    }

    private void handleDirectDebitCompletionScreen(View contentView) {

        mResultStatusImageView = contentView.findViewById(R.id.image);
        mResultStatusTextView1 = contentView.findViewById(R.id.msg1);
        mResultStatusTextView2 = contentView.findViewById(R.id.msg2);
        mResultStatusDate = contentView.findViewById(R.id.col2);
        mDateRow = contentView.findViewById(R.id.msg3);
        // Hidden until a success result fills in the date; INVISIBLE keeps its space in the
        // layout.
        mDateRow.setVisibility(View.INVISIBLE);

        TextView mHeader = contentView.findViewById(R.id.header);
        TextView mTitle = contentView.findViewById(R.id.title);
        mOkButton = contentView.findViewById(R.id.ok_button);
        // In the edit flow the header and title both switch to the replace-card wording.
        if (mPayload.containsKey("DD_EDIT_FLW") && mPayload.getBoolean("DD_EDIT_FLW")) {
            mHeader.setText(getString(R.string.replace));
            mTitle.setText(getString(R.string.credit_debit_card));
        }

        // Spins the icon once around its centre every 3000 ms, and the listener restarts it at
        // each end, so it keeps rotating until a result callback removes the listener.
        mRotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setDuration(3000);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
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
        // The request starts as soon as the completion screen is built, so the confirm screen
        // sends nothing itself.
        postDebitCardData();
    }

    private void handleDirectDebitConfirmScreen(View contentView) {
        TextView cardName = contentView.findViewById(R.id.card_name);
        TextView cardNumber = contentView.findViewById(R.id.card_number);
        TextView cardExpiration = contentView.findViewById(R.id.card_expiry);
        TextView cvcNumber = contentView.findViewById(R.id.card_cvc);
        TextView mHeader = contentView.findViewById(R.id.header);
        TextView mTitle = contentView.findViewById(R.id.title);
        TextView urlPDFReader = contentView.findViewById(R.id.agreement2);
        urlPDFReader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the service agreement PDF in whatever app handles ACTION_VIEW for the
                // link.
                Intent servicesIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.tvprovider.example/content/dam/shared/pdf/direct-debit-service-agreement.pdf"));
                startActivity(servicesIntent);
            }
        });
        if (mPayload.containsKey("DD_EDIT_FLW") && mPayload.getBoolean("DD_EDIT_FLW")) {
            mHeader.setText(getString(R.string.replace));
            mTitle.setText(getString(R.string.credit_debit_card));
        }

        if (mPayload.containsKey("NAME_KEY")) {
            cardName.setText(mPayload.getString("NAME_KEY"));
        }

        if (mPayload.containsKey("CARD_KEY")) {
            cardNumber.setText(mPayload.getString("CARD_KEY"));
        }

        if (mPayload.containsKey("EXPIRY_KEY")) {
            cardExpiration.setText(mPayload.getString("EXPIRY_KEY"));
        }

        if (mPayload.containsKey("CVC_KEY")) {
            cvcNumber.setText(mPayload.getString("CVC_KEY"));
        }

        Button mConfirm = (Button) contentView.findViewById(R.id.confirm);
        Button mCancel = (Button) contentView.findViewById(R.id.cancel);

        // A null transformation method turns off any all-caps transform, so the button labels show
        // as written.
        mConfirm.setTransformationMethod(null);
        mCancel.setTransformationMethod(null);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtil.analytics(true, "activate.direct.debit.card.details.confirmation.page.confirm", null);
                proceedConfirmation();
            }
        });

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtil.analytics(true, "activate.direct.debit.card.details.confirmation.page.cancel", null);
                finish();
            }
        });
    }

    private void makeNewPayment(final String cardName, final String cardNumber, final String expirationMonth, final String expirationYear, final String cvcNumber) {
        // Hands the card fields to the presenter attached in initPresenter.
        presenter.setUpCardDirectDebit(cardName, cardNumber, expirationMonth, expirationYear, cvcNumber);
    }

    private void postDebitCardData() {

        if (mPayload != null) {
            String name = "";
            if (mPayload.containsKey("NAME_KEY")) {
                name = mPayload.getString("NAME_KEY");
            }

            String cardNumber = "";
            if (mPayload.containsKey("CARD_KEY")) {
                // Spaces are removed from the card number, so "1234 5678" becomes "12345678".
                cardNumber = mPayload.getString("CARD_KEY").replaceAll(" ", "");
            }

            String expirationDate = "";
            if (mPayload.containsKey("EXPIRY_KEY")) {
                expirationDate = mPayload.getString("EXPIRY_KEY");
            }

            String cvcNumber = "";
            if (mPayload.containsKey("CVC_KEY")) {
                cvcNumber = mPayload.getString("CVC_KEY");
            }

            // EXPIRY_KEY is expected as month/year, so "07/27" gives month "07" and year "27".
            String expirationMonth = expirationDate.split("/")[0];
            String expirationYear = expirationDate.split("/")[1];

            makeNewPayment(name, cardNumber, expirationMonth, expirationYear, cvcNumber);
        }

    }

    private void proceedConfirmation() {
        gotoFinalScreen(2);
    }

    @Override
    public int getLayout() {
        return R.layout.translucent_empty_layout;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void initPresenter() {
        presenter = new SetUpDirectDebitCardPresenter<>(this, MyAccountAPIService.getInstance());
        presenter.onAttach(this);
        // mPresenter is the base class's field, and assigning it gives the base class the same
        // presenter.
        mPresenter = presenter;
    }

    /**
     * Request 200 is the outcome screen started here. Its 200 is passed upward before finishing,
     * and its 300 just finishes this screen. For the step-up request, only the step-up result opens
     * the outcome screen; all other codes leave this screen open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (resultCode == 200) {
                setResult(200);
                finish();
            } else if (resultCode == 300) {
                finish();
            }
        } else if (requestCode == AppConfig.STEP_UP_ACTIVITY_REQUEST_CODE) {
            if (resultCode == AppConfig.STEP_UP_ACTIVITY_RESULT_CODE) {
                gotoFinalScreen(1);
            }
        }
    }

    @Override
    public void onBackPressed() {

        // After a success, back matches the OK button: it returns 200 and finishes. In every other
        // case, including on the confirm screen, back returns 300 and uses normal back handling.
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
        mInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final Bundle extras = getIntent().getExtras();
        mPayload = extras;
        if (extras != null) {
            // Bundle.getInt returns 0 when TATV is absent, which selects the error message.
            type = extras.getInt("TATV");
        }
        displayViewAsPerType(type);
    }

    @Override
    public void onErrorCardDirectDebitSetUp() {
        AnalyticsUtil.buttonClickAnalytics("confirm-failed", "Billing - Activate DD - Account - Confirm Activate Direct Debit Screen");
        handleCompletionOkButton(false);
        // The error and success callbacks use views and the animation set up only on the type 3
        // screen. Each first stops the spin and removes the restart listener, then swaps in the
        // result icon.
        mResultStatusImageView.clearAnimation();
        mRotateAnimation.setAnimationListener(null);

        mResultStatusImageView.setImageDrawable(getResources().getDrawable(R.drawable.trans_fail));
        mResultStatusTextView1.setText(getString(R.string.dd_failure_msg1));
        mResultStatusTextView2.setVisibility(View.INVISIBLE);
        mResultStatusDate.setVisibility(View.INVISIBLE);
        mIsSetupSuccess = false;
    }

    @Override
    public void onPause() {
        MobileCore.lifecyclePause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        HashMap<String, String> map = new HashMap<>();
        map.put("category.android.resume", "DebitCardTranslucentActivity");
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(map);
        // Types 2 and 3 only come from extras, so mPayload is non-null here; without DD_EDIT_FLW
        // no page view is logged.
        switch (type) {
            case 2: // Confirm Details
                if (mPayload.containsKey("DD_EDIT_FLW")) {
                    if (mPayload.getBoolean("DD_EDIT_FLW")) {
                        AnalyticsUtil.analytics(false, "Billing - Manage DD - Card - Confirmation view", null);
                    } else {
                        AnalyticsUtil.analytics(false, "Billing - Activate DD - Card - Confirmation view", null);
                    }
                }
                break;
            case 3: // Final
                if (mPayload.containsKey("DD_EDIT_FLW")) {
                    if (mPayload.getBoolean("DD_EDIT_FLW")) {
                        AnalyticsUtil.analytics(false, "Billing - Manage DD - Card - Outcome view", null);
                    } else {
                        AnalyticsUtil.analytics(false, "Billing - Activate DD - Card - Outcome view", null);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccessCardDirectDebitSetUp() {
        handleCompletionOkButton(true);
        mResultStatusImageView.clearAnimation();
        mRotateAnimation.setAnimationListener(null);

        mResultStatusImageView.setImageDrawable(getResources().getDrawable(R.drawable.trans_success));
        SampleAppStorage sampleAppStorage = SampleAppStorage.getInstance(getApplicationContext());
        String email = sampleAppStorage.getEmail();
        // With no stored email, a single message is shown and the second line is hidden; otherwise
        // the second line names the email. Both cases show today's date from EpgTextUtils.
        if (TextUtils.isEmpty(email)) {
            mResultStatusTextView1.setText(getString(R.string.dd_success_msg3));
            mResultStatusTextView2.setVisibility(View.INVISIBLE);
            mDateRow.setVisibility(View.VISIBLE);
            mResultStatusDate.setText(EpgTextUtils.getFormattedCurrentDate());
        } else {
            mResultStatusTextView1.setText(getString(R.string.dd_success_msg1));
            String result = getString(R.string.dd_success_msg2, email);
            mResultStatusTextView2.setText(result);
            mDateRow.setVisibility(View.VISIBLE);
            mResultStatusDate.setText(EpgTextUtils.getFormattedCurrentDate());
        }

        mIsSetupSuccess = true;
        AnalyticsUtil.buttonClickAnalytics("confirm-success", "Billing - Activate DD - Account - Confirm Activate Direct Debit Screen");
    }

    @Override
    public void showServiceError(ErrorType errorType) {
        // Service errors and outages are shown as a failed setup, with the same icon, text and try
        // again button.
        onErrorCardDirectDebitSetUp();
    }

    @Override
    public void showServiceUnavailable(OutageBody body) {
        onErrorCardDirectDebitSetUp();
    }
}
