/*
 * First step of a one-click payment with a saved card. It reads a LastPaymentProfile and an
 * optional notification type from the intent extras, then shows the card's brand icon, label, last
 * four characters and expiry. Row 1 forwards the same extras to MakeOneClickPaymentFinalActivity
 * and waits for a result. Row 2 logs an analytics action and opens the card payment page in the
 * internal web view. When a child returns one of two accepted request and result pairs, this
 * screen sets result 100 and finishes, passing the outcome further back.
 */
package com.garvotro.epg.ui.makepayment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.constant.Urls;
import com.garvotro.epg.model.payment.lastprofile.LastPaymentProfile;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;
import com.garvotro.epg.ui.customview.EpgTextview;
import com.garvotro.epg.utils.AnalyticsUtil;

public class MakeOneClickPaymentActivity extends BaseAppCompatActivity {
    /**
     * Stays null unless the extra is present. row2Clicked checks for null before comparing it.
     */
    private String notificationTypeForAnalyticsTracking = null;

    @Override
    public int getLayout() {
        return R.layout.fragment_make_one_click_payment;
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

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("vo")) {
                vo = (LastPaymentProfile) extras.getSerializable("vo");
            }
            if (extras.containsKey("extra_notification_type_for_billing_analytics")) {
                notificationTypeForAnalyticsTracking = extras.getString("extra_notification_type_for_billing_analytics", null);
            }
        }

        TextView mCardDetails = (EpgTextview) findViewById(R.id.card_details);
        TextView mExpiry = (EpgTextview) findViewById(R.id.expiry);
        ImageView mIcon = (ImageView) findViewById(R.id.icon);
        if (vo != null) {
            String last4 = vo.getBody().getMaskedCardNumber();
            String cardDetails = "";

            String cardType = "";
            // The card type is trimmed and compared without regard to case. An empty or
            // unrecognised type leaves the icon unchanged and the brand label empty, so only the
            // digits text is shown.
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
                // Keeps the final four characters of the masked number; for example, a masked
                // value ending in "1234" gives "1234" for the credit string.
                last4 = last4.substring(last4.length() - 4);
                cardDetails += " " + getString(R.string.credit, last4);
            }
            mCardDetails.setText(cardDetails);

            String expiry = vo.getBody().getExpiryDate();
            // The first two characters and the next two are joined with a slash, so "abcd" becomes
            // "ab/cd". Values shorter than four characters leave the expiry view untouched.
            if (expiry != null && expiry.length() >= 4){
                expiry = expiry.substring(0, 2) + "/" + expiry.substring(2, 4);
                mExpiry.setText(getString(R.string.expiry, expiry));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pair (100, 100) or the pair (1234, 4321) closes this screen with result 100. Any
        // other result leaves it open.
        if ((requestCode == 100 && resultCode == 100)
                ||(requestCode == 1234 && resultCode == 4321) )
        {
            setResult(100);
            finish();
        }

    }

    public void row1Clicked(View v) {
        Bundle bundle = this.getIntent().getExtras();
        Intent temp = new Intent(this, MakeOneClickPaymentFinalActivity.class);
        // Forwards every extra, including "vo", so the next screen receives the same profile
        // without re-reading it.
        temp.putExtras(bundle);
        this.startActivityForResult(temp, 100);
    }

    public void row2Clicked(View v) {
        AnalyticsUtil.analytics(true, "make.payment.oneclickpayment.page.replace.with.different.card", null);

        // The notification type is matched against two values without regard to case. Only those
        // values get the notification URL with the type appended; everything else opens the plain
        // card payment URL.
        if (notificationTypeForAnalyticsTracking != null && (notificationTypeForAnalyticsTracking.equalsIgnoreCase("PAYMENT_OVER_DUE") || notificationTypeForAnalyticsTracking.equalsIgnoreCase("incollection_user"))) {
            openUrlInInternalWebview(getResources().getString(R.string.make_payment_page_title), Urls.PCI_BILLING_MAKE_PAYMENT_WITH_CARD_FROM_NOTIFICATION + notificationTypeForAnalyticsTracking);
        } else {
            openUrlInInternalWebview(getResources().getString(R.string.make_payment_page_title), Urls.PCI_BILLING_MAKE_PAYMENT_WITH_CARD);
        }
    }


    @Override
    public void onResume() {
        // Registers the application and starts an Adobe lifecycle session on each resume. onPause
        // pairs it with lifecyclePause.
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
        AnalyticsUtil.analytics(false, "Billing - MP - OneClickPayment view", null);

        super.onResume();
    }

    @Override
    public void onPause() {
        MobileCore.lifecyclePause();
        super.onPause();
    }

}
