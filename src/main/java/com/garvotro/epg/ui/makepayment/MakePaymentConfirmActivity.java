/*
 * Shows a payment confirmation screen built from the launch extras and hands the confirmed payment
 * on to a result screen. onCreate picks the flow: extras carrying a "vo" profile give the
 * one-click view, filled from that saved profile. Any other extras are kept as mPayload, and the
 * new-card fields are read from them. The amount comes from the local cache under "Pay_Amt_D" and
 * is rendered through EpgTextUtils.convertCentsToDollars. Confirm forwards the original extras
 * plus the direct-debit switch state to MakePaymentResultActivity, and a result code of 100 coming
 * back closes this screen with the same code.
 */
package com.garvotro.epg.ui.makepayment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.model.payment.lastprofile.LastPaymentProfile;
import com.garvotro.epg.ui.customview.util.EpgTextUtils;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.Utility;

import java.util.HashMap;

public class MakePaymentConfirmActivity extends Activity {
	/**
	 * Copied from the switch only when confirm is pressed, then forwarded as the "SAVE_PROFILE"
	 * extra.
	 */
	boolean isSetupDebitChecked;
	private Switch mSetupDebitButton;
	private RelativeLayout mParent;
	private LayoutInflater mInflater;
	/**
	 * Non-null only in the new-payment flow; handleDirectDebitConfirmScreen uses its nullness to
	 * choose the flow.
	 */
	private Bundle mPayload;
	private String mName;
	private String mCardNumber;
	private String mExpiryDate;
	private String mCvcNumber;
	private String mAmountStr;
	private boolean isDirectDebitSet;
	private String mAddEmail;
	/**
	 * Set only when the extras contain "vo"; it stays null in the new-payment flow.
	 */
	private LastPaymentProfile mPaymentProfileVo = null;
	/**
	 * Read from the "fromOneClick" extra, defaulting to false; in the new-payment flow it sets the
	 * switch's initial checked state.
	 */
	boolean isFromOneClick = false;

	/**
	 * Each field is read only when its key is present, so a missing key leaves the layout's
	 * default text and the matching member unset; here the switch is shown and prechecked from
	 * isFromOneClick.
	 */
	private void displayFromNewPaymentFlow(View v) {

		TextView cardName = (TextView) v.findViewById(R.id.card_name);
		TextView cardNumber = (TextView) v.findViewById(R.id.card_number);
		TextView cardExpiry = (TextView) v.findViewById(R.id.card_expiry);
		TextView cardCvc = (TextView) v.findViewById(R.id.card_cvc);
		TextView amount = (TextView) v.findViewById(R.id.amount);
		TextView surchargeTextView = (TextView) v.findViewById(R.id.surcharge_text);
		mSetupDebitButton = (Switch) v.findViewById(R.id.setupDebitOption);
		mSetupDebitButton.setChecked(isFromOneClick);
		mSetupDebitButton.setVisibility(View.VISIBLE);

		if (mPayload.containsKey("ACC_NAME_KEY")) {
			mName = mPayload.getString("ACC_NAME_KEY");
			cardName.setText(mName);
		}

		if (mPayload.containsKey("CARD_NUM")) {
			mCardNumber = mPayload.getString("CARD_NUM");
			cardNumber.setText(mCardNumber);
		}

		if (mPayload.containsKey("EXPIRY_KEY")) {
			mExpiryDate = mPayload.getString("EXPIRY_KEY");
			cardExpiry.setText(mExpiryDate);
		}

		if (mPayload.containsKey("CVC")) {
			mCvcNumber = mPayload.getString("CVC");
			cardCvc.setText(mCvcNumber);
		}

		// The direct-debit flag controls both agreement messages and which surcharge text appears;
		// INVISIBLE rather than GONE keeps their space in the layout.
		if (mPayload.containsKey("ENABLE_DD")) {
			isDirectDebitSet = mPayload.getBoolean("ENABLE_DD");

			if (isDirectDebitSet) {
				v.findViewById(R.id.direct_debit_msg1).setVisibility(View.VISIBLE);
				((TextView) v.findViewById(R.id.direct_debit_msg2)).setVisibility(View.VISIBLE);
			} else {
				v.findViewById(R.id.direct_debit_msg1).setVisibility(View.INVISIBLE);
				((TextView) v.findViewById(R.id.direct_debit_msg2)).setVisibility(View.INVISIBLE);
			}
			if (surchargeTextView != null) {
				surchargeTextView.setText(isDirectDebitSet ? getString(R.string.card_surcharge_message_debit_active)
						: getString(R.string.card_surcharge_message));
			}
		}

		if (mPayload.containsKey("EMAIL")) {
			mAddEmail = mPayload.getString("EMAIL");
		}

		if (mPayload.containsKey("AMOUNT")) {
			mAmountStr = mPayload.getString("AMOUNT");
			// The cached value replaces the "AMOUNT" extra, so the extra only decides whether the
			// amount is shown; the cached string is passed on as a cents value for conversion.
			mAmountStr = Utility.readLocalCache(getApplicationContext(), "Pay_Amt_D");
			amount.setText(EpgTextUtils.convertCentsToDollars(mAmountStr));
		}
	}

	/**
	 * Hides the switch and rows row1 and row4, unchecking the switch, so a confirm in this flow
	 * sends "SAVE_PROFILE" as false; card number, expiry and amount are filled only when the
	 * profile and its body are non-null.
	 */
	private void displayFromOneClickPaymentFlow(View v) {
		TextView cardNumber = (TextView) v.findViewById(R.id.card_number);
		TextView cardExpiry = (TextView) v.findViewById(R.id.card_expiry);
		TextView amount = (TextView) v.findViewById(R.id.amount);
		mSetupDebitButton = (Switch) v.findViewById(R.id.setupDebitOption);
		mSetupDebitButton.setChecked(false);
		mSetupDebitButton.setVisibility(View.GONE);
		v.findViewById(R.id.row1).setVisibility(View.GONE);
		v.findViewById(R.id.row4).setVisibility(View.GONE);

		if (mPaymentProfileVo != null && mPaymentProfileVo.getBody() != null) {

			if (mPaymentProfileVo.getBody().getMaskedCardNumber() != null) {
				mCardNumber = mPaymentProfileVo.getBody().getMaskedCardNumber();
				cardNumber.setText(mCardNumber);
			}
			if (mPaymentProfileVo.getBody().getExpiryDate() != null) {
				mExpiryDate = mPaymentProfileVo.getBody().getExpiryDate();
				cardExpiry.setText(mExpiryDate);
			}
			mAmountStr = Utility.readLocalCache(getApplicationContext(), "Pay_Amt_D");
			amount.setText(EpgTextUtils.convertCentsToDollars(mAmountStr));
		}

	}

	/**
	 * Inflated without a parent, then wired by handleDirectDebitConfirmScreen before being
	 * attached to mParent.
	 */
	@SuppressLint("InflateParams")
	private void displayViewAsPerType() {
		View addView = mInflater.inflate(R.layout.make_payment_confirm_layout, null);

		handleDirectDebitConfirmScreen(addView);
		if (addView != null) {
			mParent.addView(addView);
		}
	}

	/**
	 * Both flows share the same inflated layout, so the agreement link and the two buttons are
	 * wired the same way after either flow fills it.
	 */
	private void handleDirectDebitConfirmScreen(View v) {

		if (mPayload != null) {
			displayFromNewPaymentFlow(v);
		} else {
			displayFromOneClickPaymentFlow(v);
		}

		TextView textView = (TextView) v.findViewById(R.id.direct_debit_msg2);
		if (textView != null) {
			textView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://www.paytv.example/content/dam/shared/pdf/direct-debit-service-agreement.pdf"));
					startActivity(browserIntent);
				}
			});
		}

		final Button okButton = (Button) v.findViewById(R.id.confirm);
		Button cancelButton = (Button) v.findViewById(R.id.cancel);

		// A null transformation shows the button labels exactly as written rather than transformed
		// by the theme.
		okButton.setTransformationMethod(null);
		cancelButton.setTransformationMethod(null);

		okButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AnalyticsUtil.analytics(true, "make.payment.confirmation.page.confirm ", null);
				proceedConfirmation();
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AnalyticsUtil.analytics(true, "make.payment.confirmation.page.cancel", null);
				finish();
			}
		});

	}

	private void proceedConfirmation() {
		startPayment(2);
	}

	/**
	 * Reuses the activity's own launch extras, so the result screen receives everything this
	 * screen received plus "SAVE_PROFILE".
	 */
	private void startPayment(int index) {
		Bundle payload = null;

		// Get all data from intent and store it
		payload = this.getIntent().getExtras();

		// Goto payment result activity
		Intent intent = new Intent(this, MakePaymentResultActivity.class);

		if (mSetupDebitButton != null) {
			isSetupDebitChecked = mSetupDebitButton.isChecked();
			payload.putBoolean("SAVE_PROFILE", isSetupDebitChecked);
		}

		// Added before putExtras, so a key of the same name in the payload would overwrite this
		// value.
		intent.putExtra("st_up_sec_rqd", false);
		intent.putExtras(payload);
		// Request code 100 is the one matched in onActivityResult.
		startActivityForResult(intent, 100);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 100 for request 100 closes this screen, passing 100 up to its caller;
		// any other result leaves the confirmation showing.
		if (requestCode == 100 && resultCode == 100) {
			setResult(100);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The translucent host layout supplies the holder into which the confirm layout is
		// inflated.
		setContentView(R.layout.translucent_empty_layout);
		mParent = (RelativeLayout) findViewById(R.id.transluscent_holder);
		mInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Bundle payload = getIntent().getExtras();
		// A "vo" extra selects the one-click flow and leaves mPayload null; otherwise the whole
		// extras bundle becomes the new-payment payload.
		if (payload != null && payload.containsKey("vo")) {
			mPaymentProfileVo = (LastPaymentProfile) payload.getSerializable("vo");

		} else {
			mPayload = payload;
		}

		isFromOneClick = payload.getBoolean("fromOneClick", false);
		displayViewAsPerType();

	}

	@Override
	public void onPause() {
		MobileCore.lifecyclePause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registers the application with MobileCore again and starts a lifecycle session tagged
		// with this class's simple name; onPause pauses it before the superclass runs.
		MobileCore.setApplication(getApplication());
		HashMap<String,String> map = new HashMap<>();
		map.put("category.android.resume", MakePaymentConfirmActivity.class.getSimpleName());
		MobileCore.lifecycleStart(map);
		AnalyticsUtil.analytics(false, "Billing - MP - Confirmation view", null);
	}

}
