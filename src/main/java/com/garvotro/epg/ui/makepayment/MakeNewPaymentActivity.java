/*
 * Runs a one-off card payment screen: an amount that is prefilled from the local cache in cents,
 * shown in dollars and editable by tapping, plus cardholder name, card number, expiry, CVC, an
 * optional email and a switch to set up direct debit. Tapping submit checks the amount first, then
 * runs the field validators in a short-circuit chain, and each validator copies its field's text
 * into a member string. Only when every check passes does submitData cache the amount back in
 * cents and open the confirm screen for a result. A result of 100 from that screen is passed back
 * and this screen finishes. The direct-debit setup panel is hidden when the application's stored
 * direct-debit response reports a credit card or bank account type.
 */
package com.garvotro.epg.ui.makepayment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.Unbinder;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.R;
import com.garvotro.epg.model.directdebit.DirectDebitInitVO;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;
import com.garvotro.epg.ui.customview.EpgEditText;
import com.garvotro.epg.ui.customview.EpgTextview;
import com.garvotro.epg.ui.customview.util.EpgTextUtils;
import com.garvotro.epg.ui.directdebit.CardTypeInfoTranslucentActivity;
import com.garvotro.epg.ui.directdebit.CvcTranslucentActivity;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.Utility;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class MakeNewPaymentActivity extends BaseAppCompatActivity {

    /**
     * Keys under which submitData puts the entered values into the extras sent to the confirm
     * screen; IS_FROM_ONE_CLICK is also read from this screen's own incoming intent in onCreate.
     */
    private final static String CARD_NUM = "CARD_NUM";
    private final static String EXPIRY_KEY = "EXPIRY_KEY";
    private final static String CVC = "CVC";
    private final static String AMOUNT = "AMOUNT";
    private final static String ENABLE_DD = "ENABLE_DD";
    private final static String ACC_NAME_KEY = "ACC_NAME_KEY";
    private final static String EMAIL = "EMAIL";
    private final static String IS_FROM_ONE_CLICK = "fromOneClick";
    private EditText mCardNumberET;
    private EditText mNameET;
    private EditText mExpiryDateET;
    private EditText mCvcNumberET;
    /**
     * Snapshots of field text taken by the validators; submitData sends whatever these hold, so
     * they are only current after a complete passing validation run.
     */
    private String mName;
    private String mCardNumber;
    private String mExpiryDate;
    private String mCvcNumber;
    /**
     * Amount in dollars without "$", possibly with comma grouping; seeded from the cache in
     * onCreate and replaced by the formatted edit text in setDisplayAmountDueValue.
     */
    private String mAmountStr;
    private String mAddEmail;
    private Switch mSetupDebitOption;
    private ImageView mEmailClearIcon;
    private EpgEditText mAmountEditText;
    private TextView mAmountTextView;
    private TextView mDollarSign;
    private ImageView mEditPencilIv;
    private TextView mEditMsgTv;
    private EditText mInputAddEmail;
    private ScrollView mScrollBlock;
    /**
     * Taken from the launching intent and forwarded unchanged to the confirm screen.
     */
    private boolean isFromOneClick = false;
    private Unbinder unbinder;
    private View.OnClickListener mSubmitButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //same for 1 click and normal scenario
            validateAndSubmit();
            // Fires on every tap, including taps where validation fails and nothing is submitted.
            AnalyticsUtil.analytics(true, "make.payment.now.page.pay.now", null);
        }
    };

    private View.OnClickListener mCvcInfoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            displayCvcInfoScreen();
        }
    };

    private View.OnClickListener mCardTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            displayCardTypeInfoScreen();
        }
    };

    /**
     * Filled by the generated binding and set back to null by unbind, which is why the switch
     * handler checks it before use.
     */
    @BindView(R.id.surcharge_text)
    TextView surchargeTextView;

    private void displayCardTypeInfoScreen() {
        Intent addCardTypeInfoDialogIntent = new Intent(this, CardTypeInfoTranslucentActivity.class);
        startActivity(addCardTypeInfoDialogIntent);
    }

    private void displayCvcInfoScreen() {
        Intent addCvcDialogIntent = new Intent(this, CvcTranslucentActivity.class);
        startActivity(addCvcDialogIntent);
    }

    /**
     * Strips grouping commas and formats with a dot decimal separator and comma grouping to exactly
     * two decimals and at least one integer digit. For example, "1,234.5" becomes "1,234.50", and
     * ".5" becomes "0.50". Empty or non-numeric input becomes 0 and formats as "0.00".
     */
    private String getLocallyFormattedAmount(String amount) {
        if (!TextUtils.isEmpty(amount)) {
            amount = amount.replaceAll(",", "");
        }
        // A null or empty amount fails isNumeric-style parsing here and becomes 0, so the result
        // is always a valid formatted string.
        double numberString = EpgTextUtils.isNumeric(amount) ? Double.parseDouble(amount) : 0;

        NumberFormat df = DecimalFormat.getInstance(Locale.US);
        // DecimalFormat rounds half-even by default, so 1.125, which is exact in binary, formats
        // as "1.12" and not "1.13".
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
        df.setMinimumIntegerDigits(1);

        String decimalString = df.format(numberString);

        return decimalString;
    }

    /**
     * Turns the amount, its labels and the dollar sign red, shows the orange pencil and the
     * minimum-amount message; setAmountValidUi undoes exactly these changes.
     */
    private void setAmountErrorUi() {
        mEditPencilIv.setVisibility(View.VISIBLE);
        mEditPencilIv.setImageResource(R.drawable.edit_orange);
        mEditMsgTv.setTextColor(getResources().getColor(R.color.red_error_payments));
        mAmountEditText.setTextColor(getResources().getColor(R.color.red_error_payments));
        mAmountTextView.setTextColor(getResources().getColor(R.color.red_error_payments));
        mDollarSign.setTextColor(getResources().getColor(R.color.red_error_payments));
        mEditMsgTv.setText(R.string.min_amount_err);
    }

    private void setAmountValidUi() {
        mEditPencilIv.setVisibility(View.VISIBLE);
        mEditPencilIv.setImageResource(R.drawable.edit);
        mEditMsgTv.setTextColor(getResources().getColor(R.color.textDarkGray));
        mAmountTextView.setTextColor(getResources().getColor(R.color.textDarkGray));
        mAmountEditText.setTextColor(getResources().getColor(R.color.textDarkGray));
        mDollarSign.setTextColor(getResources().getColor(R.color.textDarkGray));
        mEditMsgTv.setText(R.string.edit_amount);
    }

    /**
     * Called when the amount edit text loses focus: it commits the typed text into mAmountStr, so
     * "12" becomes "12.00", swaps back to the read-only text view and then validates the new
     * value.
     */
    private void setDisplayAmountDueValue() {

        mAmountStr = mAmountEditText.getText().toString();
        mAmountStr = getLocallyFormattedAmount(mAmountStr);
        mAmountTextView.setText(mAmountStr);
        mAmountEditText.setVisibility(View.GONE);
        mAmountTextView.setVisibility(View.VISIBLE);

        if (validateAmount()) {
            setAmountValidUi();
        } else {
            setAmountErrorUi();
        }
    }

    /**
     * The amount is cached in cents so that onCreate's cents-to-dollars conversion restores it
     * when the screen is opened again.
     */
    private void submitData() {
        Utility.writeLocalCache(MakeNewPaymentActivity.this, "Pay_Amt_D",
                EpgTextUtils.convertDollarsToCents(mAmountStr));
        Intent confirm = new Intent(getApplicationContext(), MakePaymentConfirmActivity.class);

        Bundle b = new Bundle();
        b.putString(ACC_NAME_KEY, mName);
        b.putString(CARD_NUM, mCardNumber);
        b.putString(EXPIRY_KEY, mExpiryDate);
        b.putString(CVC, mCvcNumber);
        b.putString(AMOUNT, mAmountStr);
        b.putBoolean(ENABLE_DD, mSetupDebitOption.isChecked());
        b.putString(EMAIL, mAddEmail);
        b.putBoolean(IS_FROM_ONE_CLICK, isFromOneClick);
        confirm.putExtras(b);
        // Request code 100 is the one onActivityResult matches.
        startActivityForResult(confirm, 100);
    }

    /**
     * Checks mAmountStr, not the edit text, so typed changes count only after
     * setDisplayAmountDueValue has copied them. "1,234.50" becomes 1234.5 and passes, while an
     * empty string or null makes parseFloat throw and the catch returns false.
     */
    private boolean validateAmount() {
        boolean success = false;
        try {
            String amount = mAmountStr;

            if (!TextUtils.isEmpty(amount)) {
                amount = amount.replaceAll(",", "");
            }

            float amountFloat = Float.parseFloat(amount);

            // The minimum is inclusive: 5.00 passes and 4.99 fails.
            if (amountFloat < 5.00) {
                success = false;
                return success;
            } else {
                success = true;
            }

        } catch (Exception e) {
            success = false;
        }

        return success;
    }

    /**
     * The amount is checked before any card field and returns early on failure, so card-field
     * errors are not shown until the amount is valid.
     */
    private void validateAndSubmit() {

        if (mAmountEditText.getVisibility() == View.VISIBLE) {
            mAmountEditText.setVisibility(View.GONE);
        }

        if (!validateAmount()) {
            setAmountErrorUi();
            mAmountEditText.requestFocus();

            InputMethodManager imm = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mAmountEditText, InputMethodManager.SHOW_IMPLICIT);

            // Posted so the scroll to the top runs after the pending layout and keyboard changes
            // rather than being overridden by them.
            mScrollBlock.post(new Runnable() {
                @Override
                public void run() {
                    mScrollBlock.fullScroll(ScrollView.FOCUS_UP);
                }
            });
            return;
        }

        // The && chain stops at the first failing field, so only one field error is shown at a
        // time and the member strings of later fields keep their old values.
        if (validateCardName() && validateCardNumber() && validateExpiryDate() && validateCvv() && validateEmail()) {
            submitData();
        }
    }

    private boolean validateCardName() {
        boolean success = true;

        mName = mNameET.getText().toString();
        if (TextUtils.isEmpty(mName)) {
            success = false;
            mNameET.requestFocus();
            mNameET.setError(getString(R.string.card_name_error_msg));
        }

        return success;
    }

    private boolean validateCardNumber() {
        boolean success = true;

        mCardNumber = mCardNumberET.getText().toString();
        // Spaces inserted by the card number formatter are removed before counting digits;
        // mCardNumber itself keeps them and is sent that way.
        String mCardNumberTemp = mCardNumber.replaceAll(" ", "");
        if (TextUtils.isEmpty(mCardNumberTemp)) {
            success = false;
            mCardNumberET.requestFocus();
            mCardNumberET.setError(getString(R.string.card_number_error_msg));
        } else if (mCardNumberTemp.length() < 13) {
            success = false;
            mCardNumberET.requestFocus();
            mCardNumberET.setError(getString(R.string.card_number_invalid_msg));
        }

        return success;
    }

    private boolean validateCvv() {
        boolean success = true;

        mCvcNumber = mCvcNumberET.getText().toString();

        if (TextUtils.isEmpty(mCvcNumber)) {
            success = false;
            mCvcNumberET.requestFocus();
            mCvcNumberET.setError(getString(R.string.card_cvc_error_msg));
        } else if (mCvcNumber.length() < 3) {
            success = false;
            mCvcNumberET.requestFocus();
            mCvcNumberET.setError(getString(R.string.card_cvc_invalid_msg));
        }

        return success;
    }

    private boolean validateEmail() {
        boolean success = true;

        mAddEmail = mInputAddEmail.getText().toString();

        // The email is optional: an empty field passes, and any other text must match
        // Patterns.EMAIL_ADDRESS.
        if (!TextUtils.isEmpty(mAddEmail) && !Patterns.EMAIL_ADDRESS.matcher(mAddEmail).matches()) {
            success = false;
            mInputAddEmail.requestFocus();
            mInputAddEmail.setError(getString(R.string.email_invalid));
        }

        return success;
    }

    /**
     * Expects "MM/YY" as produced by the expiry formatter, reading the year as two digits after
     * 2000. "12/27" is treated as December 2027.
     */
    private boolean validateExpiryDate() {
        boolean success = true;

        mExpiryDate = mExpiryDateET.getText().toString();

        if (TextUtils.isEmpty(mExpiryDate)) {
            success = false;
            mExpiryDateET.requestFocus();
            mExpiryDateET.setError(getString(R.string.card_expiry_date_error_msg));
        } else {
            // Input without a slash, such as "1227", splits into one part and is rejected as
            // invalid.
            String[] dateArr = mExpiryDate.split("/");
            if (dateArr.length < 2) {
                success = false;
                mExpiryDateET.requestFocus();
                mExpiryDateET.setError(getString(R.string.card_expiry_date_invalid_msg));
            } else {
                int mm = Integer.parseInt(dateArr[0]);
                int yyyy = Integer.parseInt(dateArr[1]);

                // Month must be 1 to 12 and year above 0, so "00/27" and "13/27" are both
                // rejected.
                if (mm > 0 && yyyy > 0 && mm <= 12) {
                    Calendar currentDate = Calendar.getInstance();
                    // cardExpiry starts from the current moment and only its month and year are
                    // replaced, so its day and time equal today's. Because currentDate is created
                    // first, an expiry in the current month compares equal or later and passes,
                    // while any earlier month compares as past and fails.
                    Calendar cardExpiry = Calendar.getInstance();
                    cardExpiry.set(Calendar.MONTH, mm - 1);
                    cardExpiry.set(Calendar.YEAR, 2000 + yyyy);

                    int res = currentDate.compareTo(cardExpiry);
                    if (res > 0) {
                        success = false;
                        mExpiryDateET.requestFocus();
                        mExpiryDateET.setError(getString(R.string.card_expiry_date_invalid_msg));
                    }
                } else {
                    success = false;
                    mExpiryDateET.requestFocus();
                    mExpiryDateET.setError(getString(R.string.card_expiry_date_invalid_msg));
                }
            }

        }

        return success;
    }

    /**
     * Shows the direct-debit variant of the surcharge message while the switch is on, and the
     * plain message otherwise.
     */
    @OnCheckedChanged(R.id.setupDebitOption)
    public void checksetUpDebitToggled(boolean checked) {
        if (surchargeTextView != null) {
            surchargeTextView.setText(checked ? getString(R.string.card_surcharge_message_debit_active) : getString(R.string.card_surcharge_message));
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_make_new_payment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result of 100 from the confirm screen closes this screen; other results leave the
        // form as it was.
        if (requestCode == 100 && resultCode == 100) {
            // Pass the result back and close this screen.
            setResult(100);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, because the binding looks up its
        // required views in the window's decor view.
        setContentView(R.layout.fragment_make_new_payment);
        unbinder = ButterKnife.bind(this);

        isFromOneClick = getIntent().getBooleanExtra(IS_FROM_ONE_CLICK, false);

        mNameET = (EditText) findViewById(R.id.inputDirectDebitCardDetailsName);
        mCardNumberET = (EditText) findViewById(R.id.inputDirectDebitCardNumber);
        mExpiryDateET = (EditText) findViewById(R.id.inputDirectDebitCardExpiryDate);
        mCvcNumberET = (EditText) findViewById(R.id.inputDirectDebitCardCVVNumber);
        mInputAddEmail = (EditText) findViewById(R.id.inputAddEmail);

        TextView customersEmailTv = (TextView) findViewById(R.id.emailValue);
        // The stored customer email is shown only when the cache returns a value; it is read again
        // in onResume.
        String customerEmail = Utility.readLocalCache(getApplicationContext(), "user_email");
        if (customerEmail != null) {
            customersEmailTv.setText(customerEmail);
        }

        mDollarSign = (TextView) findViewById(R.id.dollar);
        mEditPencilIv = (ImageView) findViewById(R.id.edit_img);
        mEditMsgTv = (TextView) findViewById(R.id.edit_text);

        // Formats expiry input with '/' as separator, which the split in validateExpiryDate relies
        // on.
        mExpiryDateET.addTextChangedListener(EpgTextUtils.getInputNumberCharacterFormatter(5, 4, 3, '/'));

        // Inserts spaces as the card number is typed; validateCardNumber strips them again.
        mCardNumberET.addTextChangedListener(EpgTextUtils.getInputNumberCharacterFormatter(23, 19, 5, ' '));

        final ImageView imgInfo = (ImageView) findViewById(R.id.imgInfoIcon);
        imgInfo.setOnClickListener(mCvcInfoClickListener);

        final ImageView imgCardTypeInfo = (ImageView) findViewById(R.id.imgCardTypeIcon);
        imgCardTypeInfo.setOnClickListener(mCardTypeClickListener);

        mAmountEditText = (EpgEditText) findViewById(R.id.amount_due_edittext);
        mAmountTextView = (EpgTextview) findViewById(R.id.amount_due_textview);
        mSetupDebitOption = (Switch) findViewById(R.id.setupDebitOption);

        mAmountStr = Utility.readLocalCache(getApplicationContext(), "Pay_Amt_D");

        mAmountStr = EpgTextUtils.convertCentsToDollars(mAmountStr);

        // The "$" from the conversion is stripped because the layout shows the dollar sign in its
        // own view.
        mAmountStr = mAmountStr.replace("$", "");
        mAmountTextView.setText(mAmountStr);

        // Tapping the amount area toggles editing: it opens the edit text prefilled with the
        // current amount and shows the keyboard, and a second tap hides the edit text again.
        findViewById(R.id.edit_amount_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAmountEditText.getVisibility() == View.GONE) {
                    mAmountEditText.setVisibility(View.VISIBLE);
                    mAmountTextView.setVisibility(View.GONE);
                    mAmountEditText.setText(mAmountStr);
                    mAmountEditText.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(mAmountEditText, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    mAmountEditText.setVisibility(View.GONE);
                }
            }
        });


        Button makePaymentButton = (Button) findViewById(R.id.btnSetUp);
        // Clearing the transformation method keeps the button label's case as written instead of
        // any all-caps transformation from the theme.
        makePaymentButton.setTransformationMethod(null);
        makePaymentButton.setOnClickListener(mSubmitButtonListener);

        // Losing focus commits and validates the amount; gaining focus shows the minimum-amount
        // hint and hides the pencil while the user types.
        mAmountEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    setDisplayAmountDueValue();
                } else {
                    mEditMsgTv.setText(R.string.min_amount_msg);
                    mEditPencilIv.setVisibility(View.INVISIBLE);
                }

            }
        });

        mEmailClearIcon = (ImageView) findViewById(R.id.imgEmailClearIcon);
        // Clearing the email also restores the plus sign, since the field is now empty.
        mEmailClearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInputAddEmail.setText("");
                findViewById(R.id.plus_sign).setVisibility(View.VISIBLE);
            }
        });

        mScrollBlock = (ScrollView) findViewById(R.id.parent_scrollview);

        // The plus sign is visible only while the email field is both unfocused and empty.
        mInputAddEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    findViewById(R.id.plus_sign).setVisibility(View.GONE);
                } else {
                    if (mInputAddEmail.getText().length() > 0) {
                        findViewById(R.id.plus_sign).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.plus_sign).setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        //Hide the setup panel if the card is already setup for DD.

        DirectDebitInitVO direcDebitVO = ((EPGApplication) getApplicationContext()).getDirectDebitResponseVo();

        // The panel is hidden only when the stored type is "creditCard" or "bankAccount", ignoring
        // case; a missing response, body or type, or any other value, shows it. submitData still
        // sends the switch's checked state either way.
        if ((direcDebitVO != null &&  direcDebitVO.getBody() != null && !TextUtils.isEmpty(direcDebitVO.getBody().getType()))
                && ("creditCard".equalsIgnoreCase(direcDebitVO.getBody().getType()) || "bankAccount".equalsIgnoreCase(direcDebitVO.getBody().getType()))) {
            findViewById(R.id.setup_dd_block).setVisibility(View.GONE);
        } else {
            findViewById(R.id.setup_dd_block).setVisibility(View.VISIBLE);
        }

        setupActionBar(getResources().getString(R.string.make_payment_page_title));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bind may not have run if onCreate failed before it, so a null check guards the call to
        // unbind.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onPause() {
        // The lifecycle pause is recorded before the superclass call; onResume starts it again
        // after the superclass call.
        MobileCore.lifecyclePause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobileCore.setApplication(getApplication());
        HashMap<String, String> stateMap = new HashMap<String, String>();
        // Context data sent with each lifecycle start to identify this screen.
        stateMap.put("category.android.resume", "MakePaymentActivity");
        MobileCore.lifecycleStart(stateMap);

        AnalyticsUtil.analytics(false, "Billing - Make Payment view", null);

        // Refreshes the shown email on every return to the screen, in case the cached value
        // changed while another screen was in front.
        String customerEmail = Utility.readLocalCache(getApplicationContext(), "user_email");
        if (customerEmail != null) {
            ((TextView) findViewById(R.id.emailValue)).setText(customerEmail);
        }
    }
}
