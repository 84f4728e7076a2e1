/*
 * Drives the billing landing screen, which shows the account balance, the direct debit state and a
 * set of billing actions. onCreateView reads the launch arguments, binds the views and shows the
 * balance cached in the application's temp object, or a zero balance when nothing is cached.
 * onResume refreshes the direct debit label and asks the presenter for the bill summary. The
 * presenter answers through the BillingContract.View callbacks: showBillSummaryView recomputes the
 * balance, caches it and then requests payment eligibility, whose callback reads the overdue
 * amount just stored. setPresenter must be called before the fragment resumes.
 */
package com.garvotro.epg.ui.billing;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.adobe.marketing.mobile.Identity;
import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.R;
import com.garvotro.epg.constant.Urls;
import com.garvotro.epg.model.accountsummary.AccountSummaryVO;
import com.garvotro.epg.model.directdebit.DirectDebitInitVO;
import com.garvotro.epg.model.outage.OutageBody;
import com.garvotro.epg.ui.billing.history.ViewBillPaymentHistoryActivity;
import com.garvotro.epg.ui.customview.util.EpgTextUtils;
import com.garvotro.epg.ui.directdebit.DirectDebitActivity;
import com.garvotro.epg.ui.directdebit.SetUpDirectDebitBankActivity;
import com.garvotro.epg.ui.directdebit.SetUpDirectDebitCardActivity;
import com.garvotro.epg.ui.helpandsupport.messageus.NotificationUI;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.ErrorType;
import com.garvotro.epg.utils.Utility;

import config.AppConfig;

import java.util.HashMap;

/**
 * Error and session callbacks are forwarded to the host activity, which is cast to
 * BillingActivity, so any other host would throw ClassCastException.
 */
public class BillingMainFragment
        extends Fragment
        implements BillingContract.View, View.OnClickListener {

    private static final String TAG = "BillingMainFragment";

    // values to simulate
    public static final int SIMULATE_CLICK_FOR_VIEW_BILL_PAYMENT_HISTORY = 4;
    /**
     * Like the value above, this is matched against the "simulateAction" argument in
     * performSimulateClick; any other value clicks nothing.
     */
    public static final int SIMULATE_CLICK_FOR_MANAGE_DIRECT_DEBIT = 5;

    /**
     * A notification type that, like PAYMENT_OVER_DUE, makes Make payment open the notification
     * variant of the card payment URL with the type appended.
     */
    public static final String INCOLLECTION_USER = "incollection_user";

    @BindView(R.id.section_label)
    TextView mSectionLabel;
    @BindView(R.id.text_plus_sign)
    TextView mPlusSign;
    @BindView(R.id.amount)
    TextView mAmountDueTv;
    @BindView(R.id.payment_message)
    TextView mPaymentDueTv;
    @BindView(R.id.text_dollar_sign)
    TextView mDollarSignTv;
    @BindView(R.id.layoutLoading)
    LinearLayout mLayoutLoading;
    @BindView(R.id.view_bill_payment_history)
    TextView viewPaymentHistoryLayout;
    @BindView(R.id.make_payment_now)
    TextView makePaymentNowLayout;
    @BindView(R.id.manage_direct_debit)
    TextView manageDirectDebitLayout;
    @BindView(R.id.bill_support)
    TextView txtViewBillSupport;
    @BindView(R.id.change_billing_date)
    TextView txtViewChangeBillingDate;
    @BindView(R.id.request_bill_extension)
    TextView txtViewRequestBillExtension;
    @BindView(R.id.divide_after_bill_support)
    View viewDivideAfterBillSupport;

    /**
     * Set through setPresenter; onResume and the view callbacks dereference it without a null
     * check, so it must be set before the fragment resumes.
     */
    private BillingPresenter presenter;
    private Unbinder unbinder;

    /**
     * Cleared once a matching simulated click fires, so the click happens at most once even though
     * performSimulateClick is called from both onResume and showBillSummaryView.
     */
    private boolean simulateClick;
    private int simulateEvent;

    /**
     * Stays null until showRequestForBillExtensionView stores it; while it is null,
     * getRequestBillExtensionAbsoluteUrl returns an empty string.
     */
    private String requestBillExtensionRelativeUrl = null;
    /**
     * Current balance in cents from the last summary; a negative value means credit, and
     * setUpAccountSummaryView clamps it to zero only after the credit has been displayed.
     */
    private int mTotalAmountDue;
    /**
     * Overdue balance in cents; any value above zero forces the OVERDUE display and decides
     * whether change billing date or request bill extension is offered.
     */
    private int mOverdueAmount;

    /**
     * Type of the push notification that opened the screen; it is reset to null once it has been
     * passed on, so later clicks no longer carry it.
     */
    private String notificationTypeForAnalyticsTracking = null;
    /**
     * Defaults to -1 when the argument is absent, which skips notification dismissal and the
     * notification analytics in onCreateView.
     */
    private int notificationIdToCancelNotification = 0;

    /**
     * Used for the card and bank screens; any result with this code triggers a fresh direct debit
     * fetch, whatever the result code.
     */
    private static final int REQUEST_CODE_DIRECT_DEBIT = 200;

    /**
     * A Bundle is always attached, with an empty one standing in for null, so getArguments() is
     * non-null in onCreateView and the argument defaults apply.
     */
    public static BillingMainFragment newInstance(Bundle args) {
        BillingMainFragment fragment = new BillingMainFragment();

        if (args == null) {
            args = new Bundle();
        }

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (getArguments() != null) {

            simulateClick = getArguments().getBoolean("simulateClick", false);
            simulateEvent = getArguments().getInt("simulateAction", 0);
            notificationIdToCancelNotification = getArguments().getInt("extra_fcm_notification_id_for_billing", -1);
            notificationTypeForAnalyticsTracking = getArguments().getString("extra_notification_type_for_billing_analytics", null);
        }

        View view = inflater.inflate(R.layout.fragment_billing_main, container, false);

        // The binding must come before any view access below; onDestroy releases it through the
        // Unbinder.
        unbinder = ButterKnife.bind(this, view);

        mPaymentDueTv.setText(getString(R.string.you_are_all_paid_up));
        String title = getString(R.string.account_balance);
        String amount = "0";
        String paymentDue = getString(R.string.you_are_all_paid);
        String paymentState = "NO BALANCE";

        // The temp object holds the last balance shown as {title, amount in cents, due text,
        // state}, written by setUpAccountSummaryView, so the screen shows the previous balance
        // until the summary reloads.
        if (((EPGApplication) getActivity().getApplicationContext()).getTempObject() != null) {

            String[] result = (String[]) ((EPGApplication) getActivity().getApplicationContext()).getTempObject();

            title = result[0];
            amount = result[1];
            paymentDue = result[2];
            paymentState = result[3];

        }

        displayAmountDue(title, amount, paymentDue, paymentState);

        //Analytics
        if (notificationIdToCancelNotification != -1) {
            // dismiss notification
            NotificationUI.dismissNotificationView(getActivity(), notificationIdToCancelNotification);

            // The type argument is dereferenced here, so a caller that supplies a notification id
            // must supply the type as well.
            HashMap<String, String> analyticsMap = new HashMap<>();
            analyticsMap.put("billing.pushnotification.type", notificationTypeForAnalyticsTracking.toUpperCase());
            AnalyticsUtil.analytics(true, "billing.pushnotification.click", analyticsMap);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Tags the landing view with whether the user is primary or secondary.
        HashMap<String, String> pageName = new HashMap<>();
        pageName.put("userStatus", Utility.isPrimaryUser(getActivity()) ?
                "primary" : "secondary");

        AnalyticsUtil.analytics(false, "Billing - Landing view", pageName);

        // This runs on every resume, so returning from a direct debit screen refreshes the direct
        // debit label as well as the balance.
        fetchDirectDebitInfo();

        presenter.getBillSummary();

        // Tried here and again after the summary arrives; whichever call runs first while
        // simulateClick is set fires the click and clears the flag.
        performSimulateClick();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {

        // The null checks cover a fragment that is destroyed before its presenter was set or its
        // views were bound.
        if (presenter != null) {
            presenter.onDetach();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }

        super.onDestroy();
    }

    /**
     * Gives ViewModel factories no creation extras, in place of the defaults a Fragment would
     * provide.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    public void setPresenter(BillingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoadingIndicator() {
        // Null-checked because a presenter callback can arrive after onDestroy has unbound the
        // views, and unbinding sets the bound fields to null.
        if (mLayoutLoading != null) mLayoutLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingIndicator() {
        if (mLayoutLoading != null) mLayoutLoading.setVisibility(View.GONE);
    }

    @Override
    public void sessionTokenExpiredRequestLogin() {

        // Each forwarding callback acts only while the fragment is attached; once getActivity()
        // returns null, the callback is dropped.
        if (getActivity() != null) {
            ((BillingActivity) getActivity()).sessionTokenExpiredRequestLogin();
        }
    }

    @Override
    public void showGeoBlockErrorMessage() {
        if (getActivity() != null) {
            ((BillingActivity) getActivity()).showGeoBlockErrorMessage();
        }
    }

    @Override
    public void showNoNetworkConnectivityMessage() {
        if (getActivity() != null) {
            ((BillingActivity) getActivity()).showNoNetworkConnectivityMessage();
        }
    }

    @Override
    public void showServiceError(ErrorType errorType) {
        if (getActivity() != null) {
            ((BillingActivity) getActivity()).showServiceError(errorType);
        }
    }

    @Override
    public void showStepUpAuthentication(int requestCode) {
        if (getActivity() != null) {
            ((BillingActivity) getActivity()).showStepUpAuthentication(requestCode);
        }
    }

    @Override
    public void showServiceUnavailable(OutageBody body) {
        if (getActivity() != null) {
            ((BillingActivity) getActivity()).showServiceUnavailable(body);
        }
    }

    /**
     * Clears the cached direct debit record, so the next onResume fetches it again, then opens the
     * card payment page. For PAYMENT_OVER_DUE or incollection_user notifications, it uses the
     * notification URL with the type appended and then consumes the type.
     */
    public void showLastPaymentProfileView() {

        ((EPGApplication) getActivity().getApplicationContext()).setDirectDebitResponseVo(null);

        if (notificationTypeForAnalyticsTracking != null && (notificationTypeForAnalyticsTracking.equalsIgnoreCase("PAYMENT_OVER_DUE")
                || notificationTypeForAnalyticsTracking.equalsIgnoreCase(INCOLLECTION_USER))) {

            loadUrlWithECID(getResources().getString(R.string.make_payment_page_title), Urls.PCI_BILLING_MAKE_PAYMENT_WITH_CARD_FROM_NOTIFICATION + notificationTypeForAnalyticsTracking);

            resetNotificationTypeForAnalyticsAfterConsuming();

        } else {
            loadUrlWithECID(getResources().getString(R.string.make_payment_page_title), Urls.PCI_BILLING_MAKE_PAYMENT_WITH_CARD);
        }
    }

    /**
     * isAdded guards the getString and application-context calls in setUpAccountSummaryView; the
     * eligibility request comes afterwards so that its callback sees the mOverdueAmount that was
     * just set.
     */
    @Override
    public void showBillSummaryView(AccountSummaryVO accountSummaryVO) {

        if (isAdded()) {
            setUpAccountSummaryView(accountSummaryVO);
        }

        performSimulateClick();

        presenter.getPaymentEligibility();

    }

    /**
     * Caches the response in the application for fetchDirectDebitInfo and directDebitClicked, then
     * relabels the button: a creditCard or bankAccount type gives Manage, any other non-empty type
     * gives Activate, and an empty type leaves the label unchanged.
     */
    @Override
    public void showDirectDebitView(DirectDebitInitVO directDebitVO) {

        if (getActivity().getApplicationContext() != null) {
            ((EPGApplication) getActivity().getApplicationContext()).setDirectDebitResponseVo(directDebitVO);
        }

        if (!TextUtils.isEmpty(directDebitVO.getBody().getType())) {

            if ("creditCard".equalsIgnoreCase(directDebitVO.getBody().getType())
                    || "bankAccount".equalsIgnoreCase(directDebitVO.getBody().getType())) {
                manageDirectDebitLayout.setText(R.string.manage_direct_debit);
            } else {
                manageDirectDebitLayout.setText(R.string.activate_direct_debit);
            }
        }
    }

    /**
     * There are three outcomes: overdue and eligible shows bill support with request extension
     * only; overdue and not eligible hides bill support and both options; not overdue shows bill
     * support with change billing date only. For example, an mOverdueAmount of 1500 with
     * eligibility false hides all four views.
     */
    @Override
    public void showRequestForBillExtensionView(boolean requestBillingExtensionEligibility, String relativeUrl) {

        requestBillExtensionRelativeUrl = relativeUrl;

        if (mOverdueAmount > 0) {
            //Check request bill extension flag
            if (requestBillingExtensionEligibility) {
                //Show Request bill extension and hide change billing date
                setVisibility(true, View.GONE, View.VISIBLE);
            } else {
                setVisibility(false, View.GONE, View.GONE);
            }

        } else {
            setVisibility(true, View.VISIBLE, View.GONE);
        }
    }

    /**
     * Both real taps and the performClick calls in performSimulateClick reach this method; the
     * annotation also wires the hardship policy link, which has no bound field.
     */
    @OnClick({R.id.view_bill_payment_history, R.id.make_payment_now, R.id.manage_direct_debit, R.id.tv_financial_hardship_policy,
            R.id.request_bill_extension, R.id.change_billing_date})
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.view_bill_payment_history:
                AnalyticsUtil.trackBillingMenuOptionClickAction(viewPaymentHistoryLayout.getText().toString(), "viewBill&PaymentHistory");
                Intent intent = new Intent(getActivity(), ViewBillPaymentHistoryActivity.class);
                startActivity(intent);

                resetNotificationTypeForAnalyticsAfterConsuming();

                break;

            case R.id.make_payment_now:
                AnalyticsUtil.trackBillingMenuOptionClickAction(makePaymentNowLayout.getText().toString(), "makePaymentNow");

                // Caches the balance in cents under Pay_Amt_D before the payment page opens; once
                // a summary has been processed, this value is zero or above.
                Utility.writeLocalCache(getActivity(), "Pay_Amt_D", "" + mTotalAmountDue);
                showLastPaymentProfileView();
                break;

            case R.id.manage_direct_debit:
            {
                // The label set by fetchDirectDebitInfo or showDirectDebitView decides which
                // analytics action is sent.
                if (manageDirectDebitLayout.getText().toString().equalsIgnoreCase(getString(R.string.manage_direct_debit))) {
                    AnalyticsUtil.trackBillingMenuOptionClickAction(manageDirectDebitLayout.getText().toString(), "manageDirectDebit");
                } else {
                    AnalyticsUtil.trackBillingMenuOptionClickAction(manageDirectDebitLayout.getText().toString(), "activateDirectDebit");
                }
                directDebitClicked();
            }
            break;

            case R.id.tv_financial_hardship_policy:
                ((BillingActivity) requireActivity()).openUrlInExternalBrowser(Urls.HARDSHIP_POPLICY_LINK);
                break;

            case R.id.request_bill_extension:
            {
                AnalyticsUtil.trackBillingMenuOptionClickAction(txtViewRequestBillExtension.getText().toString(), "requestBillExtension");
                loadUrlWithECID(getResources().getString(R.string.request_bill_extension), getRequestBillExtensionAbsoluteUrl());
                break;
            }
            case R.id.change_billing_date:
            {
                AnalyticsUtil.trackBillingMenuOptionClickAction(txtViewChangeBillingDate.getText().toString(), "changeBillingDate");
                loadUrlWithECID(getResources().getString(R.string.change_billing_date), Urls.BILLING_CHANGE_BILLING_DATE);
                break;
            }
        }
    }

    private void resetNotificationTypeForAnalyticsAfterConsuming() {
        notificationTypeForAnalyticsTracking = null;
    }

    /**
     * The cached record counts as usable only when it has a body with bank or card details;
     * otherwise the button is labelled Activate and a fetch is started, and its answer arrives in
     * showDirectDebitView, which may relabel the button.
     */
    private void fetchDirectDebitInfo() {

        // get record from application
        DirectDebitInitVO directDebitVOFromApplication = ((EPGApplication) getActivity().getApplicationContext()).getDirectDebitResponseVo();

        if (directDebitVOFromApplication == null ||
                directDebitVOFromApplication.getBody() == null ||
                (directDebitVOFromApplication.getBody().getBankAccountInfo() == null &&
                        directDebitVOFromApplication.getBody().getCreditCardInfo() == null)) {
            manageDirectDebitLayout.setText(R.string.activate_direct_debit);
            presenter.getDirectDebitInfo();
        } else {
            manageDirectDebitLayout.setText(R.string.manage_direct_debit);
        }
    }

    /**
     * With nothing cached, a tap only starts a fetch and opens no screen. With a cached record,
     * creditCard goes to the card screen and bankAccount to the bank screen, each with the stored
     * details as extras, while a missing or none type starts the setup flow. Any other set-up type
     * opens nothing.
     */
    private void directDebitClicked() {

        // get record from application
        DirectDebitInitVO directDebitVOFromApplication = ((EPGApplication) getActivity().getApplicationContext()).getDirectDebitResponseVo();

        // if not available at all
        if (directDebitVOFromApplication == null) {

            presenter.getDirectDebitInfo();

        } else {

            if (isDirectDebitSetup(directDebitVOFromApplication)) {

                if ("creditCard".equalsIgnoreCase(directDebitVOFromApplication.getBody().getType())) {

                    // Any exception while reading the card details, such as a null card info,
                    // falls back to the setup flow in place of the card screen.
                    try{
                        String ccType = directDebitVOFromApplication.getBody().getCreditCardInfo().getCardType();
                        String ccMasked = directDebitVOFromApplication.getBody().getCreditCardInfo().getMaskedCardNumber();
                        String ccExprMonth = directDebitVOFromApplication.getBody().getCreditCardInfo().getExpiryMonth();
                        String ccExpYear = directDebitVOFromApplication.getBody().getCreditCardInfo().getExpiryYear();
                        String ccCardName = directDebitVOFromApplication.getBody().getCreditCardInfo().getCardholderName();

                        Bundle directDebitData = new Bundle();
                        directDebitData.putString("respType", directDebitVOFromApplication.getBody().getType());
                        directDebitData.putString("cardType", ccType);
                        directDebitData.putString("maskedCardNumber", ccMasked);
                        directDebitData.putString("expiryMonth", ccExprMonth);
                        directDebitData.putString("expiryYear", ccExpYear);
                        directDebitData.putString("cardName", ccCardName);
                        // The card screen gets four bullet characters as the CVC value rather than
                        // digits.
                        directDebitData.putString("cvc", "\u2022\u2022\u2022\u2022");

                        // Every notification type except PAYMENT_OVER_DUE is passed on to the card
                        // screen and then consumed here.
                        if (notificationTypeForAnalyticsTracking != null && !notificationTypeForAnalyticsTracking.equalsIgnoreCase("PAYMENT_OVER_DUE")) {
                            directDebitData.putString("extra_notification_type_for_billing_analytics", notificationTypeForAnalyticsTracking);
                            // once notif type is passed to directdebit activity then make it null on this screen
                            resetNotificationTypeForAnalyticsAfterConsuming();
                        }

                        Intent intent = new Intent(getActivity(), SetUpDirectDebitCardActivity.class);
                        intent.putExtras(directDebitData);
                        // Started for a result, so onActivityResult refetches the direct debit
                        // info when this screen returns.
                        startActivityForResult(intent, REQUEST_CODE_DIRECT_DEBIT);

                    }catch(Exception e){
                        startSetupDirectDebitFlow();
                    }

                } else if ("bankAccount".equalsIgnoreCase(directDebitVOFromApplication.getBody().getType())) {

                    // Uses the same fallback to the setup flow as the card branch if the bank
                    // details cannot be read.
                    try{
                        String bankAccountName = directDebitVOFromApplication.getBody().getBankAccountInfo().getAccountName();
                        String bankAccBSB = directDebitVOFromApplication.getBody().getBankAccountInfo().getBsbNumber();
                        String bankAccNumber = directDebitVOFromApplication.getBody().getBankAccountInfo().getAccountNumber();

                        Bundle directDebitData = new Bundle();
                        directDebitData.putString("respType", directDebitVOFromApplication.getBody().getType());
                        directDebitData.putString("accountName", bankAccountName);
                        directDebitData.putString("bsbNumber", bankAccBSB);
                        directDebitData.putString("accountNumber", bankAccNumber);

                        if (notificationTypeForAnalyticsTracking != null && !notificationTypeForAnalyticsTracking.equalsIgnoreCase("PAYMENT_OVER_DUE")) {
                            directDebitData.putString("extra_notification_type_for_billing_analytics", notificationTypeForAnalyticsTracking);
                            // once notif type is passed to directdebit activity then make it null on this screen
                            resetNotificationTypeForAnalyticsAfterConsuming();
                        }

                        Intent intent = new Intent(getActivity(), SetUpDirectDebitBankActivity.class);
                        intent.putExtras(directDebitData);
                        startActivityForResult(intent, REQUEST_CODE_DIRECT_DEBIT);
                    }catch(Exception e){
                        startSetupDirectDebitFlow();
                    }
                }

            } else {

                startSetupDirectDebitFlow();
            }
        }
    }

    /**
     * Clears the cached record so the next onResume fetches fresh data, then opens the setup
     * screen at index 0. Only the CREDIT_CARD_EXPIRED and DIRECT_DEBIT_FAILED types are forwarded
     * and consumed. The screen is not started for a result, so the refresh relies on onResume.
     */
    private void startSetupDirectDebitFlow() {

        ((EPGApplication) getActivity().getApplicationContext()).setDirectDebitResponseVo(null);

        Intent intent = new Intent(getActivity(), DirectDebitActivity.class);
        intent.putExtra("index", 0);

        // pass notif data
        if (notificationTypeForAnalyticsTracking != null && (notificationTypeForAnalyticsTracking.equalsIgnoreCase("CREDIT_CARD_EXPIRED")
                || notificationTypeForAnalyticsTracking.equalsIgnoreCase("DIRECT_DEBIT_FAILED"))) {

            intent.putExtra("extra_notification_type_for_billing_analytics", notificationTypeForAnalyticsTracking);
            resetNotificationTypeForAnalyticsAfterConsuming();
        }
        startActivity(intent);
    }

    /**
     * True only for a body with a non-empty type other than "none"; this comparison is
     * case-sensitive, unlike the type checks in directDebitClicked.
     */
    private boolean isDirectDebitSetup(DirectDebitInitVO directDebitVOFromApplication) {
        return directDebitVOFromApplication.getBody() != null
                && directDebitVOFromApplication.getBody().getType() != null
                && !TextUtils.isEmpty(directDebitVOFromApplication.getBody().getType())
                && !directDebitVOFromApplication.getBody().getType().equals("none");
    }

    /**
     * Renders the four values from either the cached array or setUpAccountSummaryView;
     * amountDueValue is in cents and must parse as an int, with an empty string counting as 0.
     */
    private void displayAmountDue(String sectionLabelValue, String amountDueValue, String paymentDueDateValue, String paymentState) {

        String amount = EpgTextUtils.convertCentsToDollars(amountDueValue);
        // The plus sign shows only when the title equals the in_credit string, which is what
        // setUpAccountSummaryView sets for a negative balance.
        if (sectionLabelValue.equalsIgnoreCase(getString(R.string.in_credit))) {
            mPlusSign.setVisibility(View.VISIBLE);
        } else {
            mPlusSign.setVisibility(View.GONE);
        }

        mAmountDueTv.setText(amount);
        mSectionLabel.setText(sectionLabelValue);
        // The due text is parsed as HTML, so markup in the string resources is rendered rather
        // than shown as text.
        mPaymentDueTv.setText(Html.fromHtml(paymentDueDateValue));


        int colorGreen = ContextCompat.getColor(getActivity(), R.color.green_008b00);
        int colorRed = ContextCompat.getColor(getActivity(), R.color.red_cc0000);

        //Condition to change view according to amount due state
        if (!paymentState.contentEquals("IN CREDIT") && !paymentState.contentEquals("NO BALANCE")) {
            // A balance owed is never green: the first display (from no cached balance) may have
            // coloured the views green, so a balance that is due but not overdue resets them.
            int colorOwed = paymentState.contentEquals("OVERDUE") ? colorRed
                    : ContextCompat.getColor(getActivity(), R.color.textDarkGray);
            // For example, state OVERDUE gives red and WITH BALANCE gives dark gray; the plus sign
            // keeps its colour because it is hidden unless the title is in_credit.
            mDollarSignTv.setTextColor(colorOwed);
            mAmountDueTv.setTextColor(colorOwed);
            mPaymentDueTv.setTextColor(colorOwed);
        } else {
            //Change colors here
            mPlusSign.setTextColor(colorGreen);
            // IN CREDIT and NO BALANCE both show in green, including the zero default shown before
            // any summary has loaded.
            mDollarSignTv.setTextColor(colorGreen);
            mAmountDueTv.setTextColor(colorGreen);
            mPaymentDueTv.setTextColor(colorGreen);
        }

        // Formatted string amount
        String formattedString = amountDueValue;

        // if empty, create a fake as "0"
        if (TextUtils.isEmpty(amountDueValue)) formattedString = "0";

        // convert to integer
        int value = Integer.parseInt(formattedString);

        // check is value would result to negative
        if (value < 0) {
            // A negative amount clears both cached payment keys. This can happen when a negative
            // current balance is overdue; in that case setUpAccountSummaryView rewrites both keys
            // right after this call.
            Utility.writeLocalCache(getActivity(), "Pay_Amt_D", "");
            Utility.writeLocalCache(getActivity(), "Pay_Dt_D", "");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_DIRECT_DEBIT) {
            // Refetches whatever the result code; the answer relabels the button through
            // showDirectDebitView.
            presenter.getDirectDebitInfo();
        }
    }

    /**
     * Parses the overdue and current balances as int cents, with a null value counting as 0 and
     * non-numeric text throwing NumberFormatException. It chooses the display by the sign of the
     * current balance, lets any overdue amount override that choice, and stores the result for the
     * next onCreateView and in the local cache.
     */
    private void setUpAccountSummaryView(AccountSummaryVO accountSummaryVO) {
        int totalAmountDue = 0;
        int overdueAmount = 0;

        // Read the balances from the summary
        if (accountSummaryVO.getBody() != null) {
            if (accountSummaryVO.getBody().getOverdueBalance() != null) {
                overdueAmount = Integer.parseInt(accountSummaryVO.getBody().getOverdueBalance());
            }

            if (accountSummaryVO.getBody().getCurrentBalance() != null) {
                totalAmountDue = Integer.parseInt(accountSummaryVO.getBody().getCurrentBalance());
            }
        }

        mTotalAmountDue = totalAmountDue;
        mOverdueAmount = overdueAmount;

        // Getting payment due date
        String payDueDate = accountSummaryVO.getBody() != null ? accountSummaryVO.getBody().getPaymentDue() : null;

        // Keeping stored values
        String storedTitle = "";
        String storedAmount = "";
        String storedPaymentDue = "";
        String storedPaymentState = "";

        // For example, a current balance of 4550 with overdue 0 gives balance_to_pay, amount 4550
        // and state WITH BALANCE, while -1200 gives in_credit, amount 1200 and state IN CREDIT.
        if (mTotalAmountDue > 0) {
            storedTitle = getString(R.string.balance_to_pay);
            storedAmount = "" + mTotalAmountDue;
            storedPaymentDue = getString(R.string.payment_due_by, EpgTextUtils.getFormattedInFullMonth(payDueDate));
            storedPaymentState = "WITH BALANCE";
        }

        if (mTotalAmountDue == 0) {
            storedTitle = getString(R.string.account_balance);
            storedAmount = "" + mTotalAmountDue;
            storedPaymentDue = getString(R.string.you_are_all_paid);
            storedPaymentState = "NO BALANCE";
        }

        if (mTotalAmountDue < 0) {
            storedTitle = getString(R.string.in_credit);
            storedAmount = "" + Math.abs(mTotalAmountDue);
            storedPaymentDue = getString(R.string.your_next_bill_will_be_reduced);
            storedPaymentState = "IN CREDIT";
        }

        // Overdue payment should override
        if (overdueAmount > 0) {
            // For example, a current balance of 3000 with overdue 500 ends as OVERDUE with amount
            // 3000, the whole current balance rather than the overdue part.
            storedTitle = getString(R.string.balance_to_pay);
            storedAmount = "" + mTotalAmountDue;
            storedPaymentDue = getString(R.string.payment_overdue_please_pay);
            storedPaymentState = "OVERDUE";
        }

        ((EPGApplication) getActivity().getApplicationContext()).setTempObject(new String[]{storedTitle, storedAmount, storedPaymentDue, storedPaymentState});

        displayAmountDue(storedTitle, storedAmount, storedPaymentDue, storedPaymentState);

        // Make sure this is never negative for the last payment view
        if (mTotalAmountDue <= 0) {
            // Clamped after display, so the credit amount is still shown while Pay_Amt_D and the
            // make payment path see 0.
            mTotalAmountDue = 0;
        }

        Utility.writeLocalCache(getActivity(), "Pay_Amt_D", "" + mTotalAmountDue);
        // payDueDate is null when the summary has no body.
        Utility.writeLocalCache(getActivity(), "Pay_Dt_D", payDueDate);
    }

    private void setVisibility(boolean isViewBillSupportVisible, int changeBillingVisibility, int requestBillExtensionVisibility) {

        // The bill support label and its divider always share one visibility.
        txtViewBillSupport.setVisibility(isViewBillSupportVisible ? View.VISIBLE : View.GONE);
        viewDivideAfterBillSupport.setVisibility(isViewBillSupportVisible ? View.VISIBLE : View.GONE);
        txtViewChangeBillingDate.setVisibility(changeBillingVisibility);
        txtViewRequestBillExtension.setVisibility(requestBillExtensionVisibility);
    }

    private String getRequestBillExtensionAbsoluteUrl() {
        String absoluteUrl = "";
        if (requestBillExtensionRelativeUrl != null) {
            // For example, a relative path /x gives the base URL, then /x, then the fixed tracking
            // query; with no relative URL the result is empty rather than the base URL alone.
            absoluteUrl = AppConfig.getInstance().baseUrl + requestBillExtensionRelativeUrl +
                    "?icid=maa_requestbillextension&utm_source=maa&utm_medium=app&utm_campaign=requestbillextension";
        }

        return absoluteUrl;
    }

    private void performSimulateClick() {

        if (simulateClick) {

            // performClick runs through onClick, so analytics and navigation match a real tap; a
            // manage direct debit simulation with nothing cached only starts a fetch.
            if (SIMULATE_CLICK_FOR_VIEW_BILL_PAYMENT_HISTORY == simulateEvent) {

                viewPaymentHistoryLayout.performClick();
                simulateClick = false;

            } else if (SIMULATE_CLICK_FOR_MANAGE_DIRECT_DEBIT == simulateEvent) {

                manageDirectDebitLayout.performClick();
                simulateClick = false;
            }
        }
    }

    // Adds the visitor info to the url and opens it in the internal webview
    private void loadUrlWithECID(String pageTitle, String relativePath) {
        // The URL with visitor info arrives through the callback; if the callback runs after the
        // fragment has detached, requireActivity throws IllegalStateException.
        Identity.appendVisitorInfoForURL(relativePath, urlWithVisitorInfo ->
                ((BillingActivity) requireActivity()).openUrlInInternalWebview(pageTitle, urlWithVisitorInfo));
    }

}
