/*
 * Shows a confirmation screen for a new or replacement direct-debit bank account, built from the
 * intent's extras, and on confirm opens AddPaymentAccountResultActivity with the same extras.
 * onCreate reads the extras into mPayload and inflates the confirm layout into the translucent
 * holder. The confirm button and a matching step-up return both go through gotoFinalScreen and
 * differ only in the step-up value they pass. A result of 200 from the result screen is passed on
 * to this screen's caller, and 300 just closes it. The DD_EDIT_FLW extra switches header text and
 * analytics names between the replace and activate flows.
 */
package com.garvotro.epg.ui.addpaymentaccount;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.constant.AppConfig;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;
import com.garvotro.epg.utils.AnalyticsUtil;

import java.util.HashMap;

public class AddPaymentAccountConfirmActivity extends BaseAppCompatActivity {

    private LayoutInflater mInflater;
    private RelativeLayout mParent;
    private Bundle mPayload;

    /**
     * Static accessor to the private payload; the cancel listener below reads DD_EDIT_FLW through
     * it.
     */
    public static Bundle getPayload(AddPaymentAccountConfirmActivity activity) {
        return activity.mPayload;
    }

    /**
     * Static entry into the same confirm path the confirm button takes, which opens the result
     * screen with step-up value 2.
     */
    public static void triggerProceedConfirmation(AddPaymentAccountConfirmActivity activity) {
        activity.proceedConfirmation();
    }

    @SuppressLint("InflateParams")
    private void displayViewAsPerType() {
        // Inflated with a null root, so the layout's root params only apply once addView attaches
        // it to mParent. The fields and listeners are filled in before it is attached.
        View view = mInflater.inflate(R.layout.direct_debit_accountdetails_confirm_layout, null);
        handleDirectDebitConfirmScreen(view);
        if (view != null) {
            mParent.addView(view);
        }
    }

    /**
     * Writes TATV=3 into mPayload itself, so the bundle this activity holds changes as well. The
     * result screen is awaited under request code 200, the value onActivityResult checks.
     */
    private void gotoFinalScreen(int stepUpRequired) {
        Intent intent = new Intent(this, AddPaymentAccountResultActivity.class);
        mPayload.putInt("TATV", 3);
        intent.putExtras(mPayload);
        intent.putExtra("st_up_sec_rqd", stepUpRequired);
        startActivityForResult(intent, 200);
    }

    private void handleDirectDebitConfirmScreen(View view) {

        TextView accountName = view.findViewById(R.id.card_name);
        TextView bsb = view.findViewById(R.id.bsb_number);
        TextView accountNo = view.findViewById(R.id.account_num);
        TextView header=view.findViewById(R.id.header);
        TextView title=view.findViewById(R.id.title);

        TextView agreement = view.findViewById(R.id.agreement2);

        agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.tvprovider.example/content/dam/shared/pdf/direct-debit-service-agreement.pdf"));
                startActivity(browserIntent);
            }
        });


        // When DD_EDIT_FLW is present but false, the layout's activate texts stay but the
        // confirmation-page event is still sent. When the key is absent, neither happens.
        if(mPayload.containsKey("DD_EDIT_FLW")){
            if(mPayload.getBoolean("DD_EDIT_FLW")){
                header.setText(getString(R.string.replace));
                title.setText(getString(R.string.bank_account_small_a));
            }
            AnalyticsUtil.analytics(true,"manage.direct.debit.replace.card.confirmation.page.confirm",null);
        }

        // Each field is set only when its key is present; otherwise the layout's own text stays.
        // The account number is read from the EXPIRY_KEY entry.
        if (mPayload.containsKey("ACC_NAME_KEY")) {
            accountName.setText(mPayload.getString("ACC_NAME_KEY"));
        }
        if (mPayload.containsKey("BSB_KEY")) {
            bsb.setText(mPayload.getString("BSB_KEY"));
        }
        if (mPayload.containsKey("EXPIRY_KEY")) {
            accountNo.setText(mPayload.getString("EXPIRY_KEY"));
        }

        Button proceed = view.findViewById(R.id.confirm);
        Button cancel = view.findViewById(R.id.cancel);
        // Clearing the transformation method keeps any all-caps transform from the button style
        // from applying, so the labels show as written. The same text is then sent as the
        // analytics button name.
        proceed.setTransformationMethod(null);
        cancel.setTransformationMethod(null);


        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtil.buttonClickAnalytics(proceed.getText().toString(), "Billing - Activate DD - Account - Confirm Activate Direct Debit Screen");
                proceedConfirmation();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtil.buttonClickAnalytics(cancel.getText().toString(), "Billing - Activate DD - Account - Confirm Activate Direct Debit Screen");
                // getBoolean returns false when DD_EDIT_FLW is missing, so a payload without the
                // key sends the second event name. finish then closes the screen without setting a
                // result.
                if (getPayload(AddPaymentAccountConfirmActivity.this).getBoolean("DD_EDIT_FLW")) {
                    AnalyticsUtil.analytics(true, "manage.direct.debit.replace.account.confirmation.page.cancel", null);
                } else {
                    AnalyticsUtil.analytics(true, "manage.direct.debit.replace.card.confirmation.page.cancel", null);
                }
                finish();
            }
        });
    }

    /**
     * Step-up value 2 marks the direct proceed path. A return from the step-up request with the
     * step-up result uses 1 instead.
     */
    private void proceedConfirmation() {
        gotoFinalScreen(2);
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Hands view model factories an empty extras set instead of the activity's default ones.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public int getLayout() {
        return R.layout.translucent_empty_layout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A result of 200 is set again and passed up to this screen's caller, and 300 closes this
        // screen with no result. Any other result code under request 200 leaves the screen open so
        // the user can act again.
        if (requestCode == 200) {
            if (resultCode == 200) {
                setResult(200);
                finish();
            }
            if (resultCode == 300) {
                finish();
            }
        } else if (requestCode == AppConfig.STEP_UP_ACTIVITY_REQUEST_CODE && resultCode == AppConfig.STEP_UP_ACTIVITY_RESULT_CODE) {
            gotoFinalScreen(1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: mParent, mInflater and mPayload must all be set before
        // displayViewAsPerType, which uses all three. The intent must carry extras, because
        // mPayload is used later without a null check.
        mParent = findViewById(R.id.transluscent_holder);
        mInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPayload = getIntent().getExtras();
        displayViewAsPerType();
    }

    @Override
    public void onPause() {
        // The lifecycle pause is reported before the base class pauses. It pairs with
        // lifecycleStart in onResume.
        MobileCore.lifecyclePause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts a lifecycle session tagged with this class name. The screen-view
        // event is sent only when DD_EDIT_FLW is present, and its true or false value picks the
        // manage or activate name.
        HashMap<String, String> contextData = new HashMap<>();
        contextData.put("category.android.resume", "AddPaymentAccountConfirmActivity");
        MobileCore.setApplication(this.getApplication());
        MobileCore.lifecycleStart(contextData);
        if(mPayload.containsKey("DD_EDIT_FLW")) {
            if (mPayload.getBoolean("DD_EDIT_FLW")) {
                AnalyticsUtil.analytics(false, "Billing - Manage DD - Account - Confirmation view", null);
            } else {
                AnalyticsUtil.analytics(false, "Billing - Activate DD - Account - Confirm Activate Direct Debit Screen", null);
            }
        }
    }

    @Override
    public boolean useFrameAsWindow() {
        return false;
    }
}
