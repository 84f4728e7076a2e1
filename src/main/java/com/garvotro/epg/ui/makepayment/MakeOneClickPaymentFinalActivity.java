/*
 * Final step of a one-click payment. It shows the saved card from the "vo" extra and an amount
 * read from the local cache key "Pay_Amt_D", which is stored in cents and shown in dollars without
 * "$". Tapping the amount area swaps the read-only text for an edit field. Losing focus reformats
 * the entry into mAmountStr and colours the UI by validateAmount. buttonClick validates
 * mAmountStr; for an amount of at least 1.00 it writes the amount back in cents and starts
 * MakePaymentResultActivity with the same extras.
 */
package com.garvotro.epg.ui.makepayment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotro.epg.R;
import com.garvotro.epg.model.payment.lastprofile.LastPaymentProfile;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;
import com.garvotro.epg.ui.customview.EpgEditText;
import com.garvotro.epg.ui.customview.EpgTextview;
import com.garvotro.epg.ui.customview.util.EpgTextUtils;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.Utility;

import java.text.NumberFormat;
import java.util.Locale;

import androidx.lifecycle.viewmodel.CreationExtras;

public class MakeOneClickPaymentFinalActivity extends BaseAppCompatActivity {
    private EpgEditText mAmountEditText;
    private TextView mAmountTextView;
    private ImageView mEditPencilIv;
    private TextView mEditMsgTv, mDollarSign;
    /**
     * The amount as displayed, without "$". After an edit it is formatted with comma grouping,
     * e.g. "1,234.50".
     */
    private String mAmountStr;

    @Override
    public int getLayout() {
        return R.layout.fragment_make_one_click_final_payment;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LastPaymentProfile vo = null;
        super.onCreate(savedInstanceState);

        setupActionBar(getResources().getString(R.string.make_payment_page_title));

        attachKeyboardListenerToShowHideBottomStickyNav();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("vo")) {
                vo = (LastPaymentProfile) extras.getSerializable("vo");
            }
        }

        AnalyticsUtil.analytics(false, "Billing - MP - OneClickPayment - Saved Card view", null);

        mAmountEditText = (EpgEditText) findViewById(R.id.amount_due_edittext);
        mAmountTextView = (EpgTextview) findViewById(R.id.amount_due_textview);
        mEditPencilIv = (ImageView) findViewById(R.id.edit_img);
        mEditMsgTv = (TextView) findViewById(R.id.edit_text);

        TextView mCardDetails = (EpgTextview) findViewById(R.id.card_details);
        TextView mExpiry = (EpgTextview) findViewById(R.id.expiry);
        ImageView mIcon = (ImageView) findViewById(R.id.icon);
        // Card label and expiry are built the same way as on the previous one-click screen, so
        // both screens show identical card text.
        if (vo != null) {
            String last4 = vo.getBody().getMaskedCardNumber();
            String cardDetails = "";

            String cardType = "";
            if (!TextUtils.isEmpty(vo.getBody().getCardType())) {
                cardType = vo.getBody().getCardType().trim();
            }

            if ("amex".equalsIgnoreCase(cardType)) {
                mIcon.setImageDrawable(getResources().getDrawable(R.drawable.amex_thumb));
                cardDetails = getString(R.string.american_express);
            } else if ("dine".equalsIgnoreCase(cardType)) {
                mIcon.setImageDrawable(getResources().getDrawable(R.drawable.diners_thumb));
                cardDetails = getString(R.string.diners_club);
            } else if ("msc".equalsIgnoreCase(cardType)) {
                mIcon.setImageDrawable(getResources().getDrawable(R.drawable.mastercard_thumb));
                cardDetails = getString(R.string.mastercard);
            } else if ("visa".equalsIgnoreCase(cardType)) {
                mIcon.setImageDrawable(getResources().getDrawable(R.drawable.visa_thumb));
                cardDetails = getString(R.string.visa);
            }
            if (last4 != null) {
                last4 = last4.substring(last4.length() - 4);
                cardDetails += " " + getString(R.string.credit, last4);
            }
            mCardDetails.setText(cardDetails);

            String expiry = vo.getBody().getExpiryDate();
            if (expiry != null && expiry.length() >= 4){
                expiry = expiry.substring(0, 2) + "/" + expiry.substring(2, 4);
                mExpiry.setText(getString(R.string.expiry, expiry));
            }
        }

        // The cached cents value is converted to a dollar string, and "$" is stripped so the text
        // can be edited and parsed as a plain number.
        mAmountStr = Utility.readLocalCache(getApplicationContext(), "Pay_Amt_D");
        mAmountStr = EpgTextUtils.convertCentsToDollars(mAmountStr);
        mAmountStr = mAmountStr.replace("$", "");

        mAmountTextView.setText(mAmountStr);

        mDollarSign = (TextView) findViewById(R.id.dollar);

        View amountLayout = findViewById(R.id.edit_amount_parent);
        amountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This tap toggles the edit field. When the field is hidden, it is shown, filled
                // with the current amount, focused, and given the soft keyboard. When it is
                // already visible, the tap only hides it.
                if(mAmountEditText.getVisibility() == View.GONE){
                    mAmountEditText.setVisibility(View.VISIBLE);
                    mAmountTextView.setVisibility(View.GONE);
                    mAmountEditText.setText(mAmountStr);
                    mAmountEditText.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(mAmountEditText, InputMethodManager.SHOW_IMPLICIT);
                }else{
                    mAmountEditText.setVisibility(View.GONE);
                }
            }
        });

        mAmountEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus commits and validates the entry. Gaining focus shows the
                // minimum-amount hint and hides the pencil until the next commit makes it visible
                // again.
                if (!hasFocus) {
                    setDisplayAmountDueValue();
                }else{
                    mEditMsgTv.setText(R.string.min_amount_msg);
                    mEditPencilIv.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result 100 from MakePaymentResultActivity is relayed back. The previous screen started
        // this one with request code 100, so it also finishes on this pair.
        if (requestCode == 100 && resultCode == 100) {
            setResult(100);
            finish();
        }

    }

    public void buttonClick(View v) {
        // Validation below reads mAmountStr, which holds the value loaded from the cache or the
        // one last committed on focus loss.
        mAmountEditText.setVisibility(View.GONE);
        mAmountTextView.setVisibility(View.VISIBLE);
        // An invalid amount only restyles the pencil and message and keeps the user on this
        // screen.
        if(!validateAmount()){
            mEditPencilIv.setImageResource(R.drawable.edit_orange);
            mEditMsgTv.setTextColor(getResources().getColor(R.color.garvotro_orange));
        }else{
            mEditPencilIv.setImageResource(R.drawable.edit);
            mEditMsgTv.setTextColor(getResources().getColor(R.color.textDarkGray));
            // Only a valid amount is written back, converted to cents, under the same key that
            // onCreate read.
            Utility.writeLocalCache(this, "Pay_Amt_D", EpgTextUtils.convertDollarsToCents(mAmountStr));
            AnalyticsUtil.analytics(true, "make.payment.oneclickpayment.saved.card.page.pay.now", null);

            Bundle extras = getIntent().getExtras();
            Intent intent = new Intent(MakeOneClickPaymentFinalActivity.this, MakePaymentResultActivity.class);
            intent.putExtras(extras);
            // Request code 100 matches the check in onActivityResult.
            startActivityForResult(intent, 100);
        }
    }

    /**
     * Commits the edit and shows the formatted text. For example, entering "abc" fails isNumeric
     * and becomes "0.00", which is below 1.00, so the error styling is applied.
     */
    private void setDisplayAmountDueValue() {
        mAmountStr = mAmountEditText.getText().toString();
        mAmountStr = getLocallyFormattedAmount(mAmountStr);
        mAmountTextView.setText(mAmountStr);
        mAmountEditText.setVisibility(View.GONE);
        mAmountTextView.setVisibility(View.VISIBLE);

        if(validateAmount()){
            setAmountValidUi();
        }else{
            setAmountErrorUi();
        }
    }

    /**
     * Grouping commas are removed before parsing as a float, and valid means at least 1.0. For
     * example, "1,234.50" passes and "0.99" fails. Null or unparsable text throws inside the try,
     * so the method returns false.
     */
    private boolean validateAmount() {
        boolean isValid = false;
        try{
            String temp = mAmountStr;
            if(!TextUtils.isEmpty(mAmountStr)){
                temp = mAmountStr.replaceAll(",", "");
            }
            Float amountFlaot = Float.parseFloat(temp);
            if(amountFlaot >= 1.0f){
                isValid = true;
            }
        }catch(Exception e){
            // an unparsable amount counts as invalid
        }
        return isValid;
    }

    private void setAmountValidUi(){
        mEditPencilIv.setVisibility(View.VISIBLE);
        mEditPencilIv.setImageResource(R.drawable.edit);
        mEditMsgTv.setTextColor(getResources().getColor(R.color.textDarkGray));
        mAmountTextView.setTextColor(getResources().getColor(R.color.textDarkGray));
        mAmountEditText.setTextColor(getResources().getColor(R.color.textDarkGray));
        mDollarSign.setTextColor(getResources().getColor(R.color.textDarkGray));
        mEditMsgTv.setText(R.string.edit_amount);
    }

    /**
     * Sets the same views as setAmountValidUi but with error colours and the minimum-amount error
     * text, so whichever runs last decides the look.
     */
    private void setAmountErrorUi(){
        mEditPencilIv.setVisibility(View.VISIBLE);
        mEditPencilIv.setImageResource(R.drawable.edit_orange);
        mEditMsgTv.setTextColor(getResources().getColor(R.color.red_error_payments));
        mAmountEditText.setTextColor(getResources().getColor(R.color.red_error_payments));
        mAmountTextView.setTextColor(getResources().getColor(R.color.red_error_payments));
        mDollarSign.setTextColor(getResources().getColor(R.color.red_error_payments));
        mEditMsgTv.setText(R.string.min_amount_err);
    }

    /**
     * Formats with exactly two decimals, dot decimal separator and comma grouping, e.g. "1234.5"
     * becomes "1,234.50". Input that fails EpgTextUtils.isNumeric becomes "0.00".
     */
    private String getLocallyFormattedAmount(String amt) {
        if(!TextUtils.isEmpty(amt)){
            // Stripping commas lets an already formatted value such as "1,234.50" be formatted
            // again without failing isNumeric.
            amt = amt.replaceAll(",", "");
        }
        if(!EpgTextUtils.isNumeric(amt)){
            amt = "0";
        }
        Double amount = Double.parseDouble(amt);
        // Locale.US fixes the separators whatever the device locale is. Two fixed fraction digits
        // pad "12.5" to "12.50", and one minimum integer digit turns 0.5 into "0.50".
        NumberFormat formatter = NumberFormat.getInstance(Locale.US);
        formatter.setMaximumFractionDigits(2);
        formatter.setMinimumFractionDigits(2);
        formatter.setMinimumIntegerDigits(1);
        return formatter.format(amount);
    }
}
