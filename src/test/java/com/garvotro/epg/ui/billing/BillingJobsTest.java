/*
 * Exercises the billing area through Robolectric against a shared test server. Each test opens the
 * billing screen from the signed-in home, waits for the data that screen loads, and then follows
 * taps into bill history, the bill PDF, web pages and the direct-debit screens. Tests change what
 * the server answers with setAccount, setPayments and setOutage, and the @After step logs out and
 * resets the server after every test. The helpers build on each other: billing waits for the
 * summary, directDebit and directDebitMenu wait for the direct-debit state, popup waits for each
 * new dialog, and remove and setUpBank script whole flows on top of them.
 */
package com.garvotro.epg.ui.billing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.R;
import com.garvotro.epg.TestApp;
import com.garvotro.epg.model.directdebit.DirectDebitPopupContentBody;
import com.garvotro.epg.model.directdebit.RDDCtaButton;
import com.garvotro.epg.model.directdebit.RemoveDirectDebitPopupContentValues;
import com.garvotro.epg.ui.addpaymentaccount.AddPaymentAccountConfirmActivity;
import com.garvotro.epg.ui.addpaymentaccount.AddPaymentAccountResultActivity;
import com.garvotro.epg.ui.billing.history.ViewBillPaymentHistoryActivity;
import com.garvotro.epg.ui.billing.history.ViewBillPaymentPDFDownloadActivity;
import com.garvotro.epg.ui.common.WebviewInAppActivity;
import com.garvotro.epg.ui.directdebit.CardTypeInfoTranslucentActivity;
import com.garvotro.epg.ui.directdebit.CvcTranslucentActivity;
import com.garvotro.epg.ui.directdebit.DirectDebitActivity;
import com.garvotro.epg.ui.directdebit.SetUpDirectDebitBankActivity;
import com.garvotro.epg.ui.directdebit.SetUpDirectDebitCardActivity;
import com.garvotro.epg.ui.main.MainActivity;
import com.garvotro.epg.ui.store.SignedIn;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import standin.StandInServer;

/** Area F: the billing home, bills and payments, the bill PDF and direct debit, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class BillingJobsTest {

    /**
     * Card direct debit passed to setAccount so the billing home finds a card instead of the bank
     * account the server holds when nothing is set. The masked number and the "08"/"29" expiry are
     * what the card tests read back as "************1111" and "08/29".
     */
    private static final String CARD = "{\"type\": \"creditCard\", \"creditCardInfo\": {\"cardType\": \"VISA\", \"cardholderName\": \"A Citizen\","
            + " \"expiryMonth\": \"08\", \"expiryYear\": \"29\", \"maskedCardNumber\": \"************1111\"}}";

    /**
     * Set once per class and shared by every test. Tests change its answers, so the reset in
     * logOut keeps one test's changes from reaching the next.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = TestApp.server();
    }

    @After
    public void logOut() {
        // Runs after every test, including failed ones, so outages and account changes are cleared
        // before the next test.
        SignedIn.logOut(server);
        server.reset();
    }

    /**
     * Casts to TextView, so id must name a TextView or a subclass; EditText qualifies, which is
     * why input fields are read with it too.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Waits until the loading layout is gone and the amount is no longer "0.00". A summary whose
     * amount really is 0.00 would keep this waiting, so these tests rely on a nonzero balance such
     * as 89.00. Calling it again with the same home opens a new billing screen that loads the
     * server's current summary.
     */
    private static BillingActivity billing(MainActivity home) {
        BillingActivity billing = SignedIn.follow("17", home);
        TestApp.idleUntil("the account summary", () -> billing.findViewById(R.id.layoutLoading).getVisibility() == View.GONE
                && !"0.00".equals(text(billing, R.id.amount)));
        return billing;
    }

    /** Opens the bill history from the billing screen, once its bills are shown. */
    private static ViewBillPaymentHistoryActivity billHistory() {
        BillingActivity billing = billing(SignedIn.home(server));
        billing.findViewById(R.id.view_bill_payment_history).performClick();
        ViewBillPaymentHistoryActivity history = SignedIn.next(billing);
        LinearLayout bills = history.findViewById(R.id.bill_history_lv);
        // Returns once at least one bill row is drawn; callers read row 0.
        TestApp.idleUntil("the bills", () -> bills.getChildCount() > 0);
        return history;
    }

    /** Opens the direct debit that the billing home finds on the account. */
    private static <T extends Activity> T directDebit(BillingActivity billing) {
        // Waits until the link reads manage_direct_debit, meaning an existing direct debit was
        // found. The opened screen is cast to whatever T the caller assigns, so a bank account
        // must be taken as SetUpDirectDebitBankActivity and a card as
        // SetUpDirectDebitCardActivity, or the assignment fails.
        TestApp.idleUntil("the direct debit", () -> text(billing, R.id.manage_direct_debit).equals(billing.getString(R.string.manage_direct_debit)));
        billing.findViewById(R.id.manage_direct_debit).performClick();
        return SignedIn.next(billing);
    }

    /** The dialog of the direct-debit popup the screen shows now (a new one after each answer). */
    private static Dialog popup(FragmentActivity screen, Dialog previous) {
        // A one-element array lets the lambda hand the found dialog out, since a lambda can only
        // read effectively final locals.
        Dialog[] shown = new Dialog[1];
        TestApp.idleUntil("a direct-debit popup", () -> {
            DialogFragment popup = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("RemoveDirectDebitDialogFragment");
            shown[0] = popup == null ? null : popup.getDialog();
            // previous is skipped because, just after a button is tapped, the fragment can still
            // hold the old dialog. With null, the first dialog that is showing counts.
            return shown[0] != null && shown[0] != previous && shown[0].isShowing();
        });
        return shown[0];
    }

    private static String title(Dialog popup) {
        return ((TextView) popup.findViewById(R.id.textViewTitle)).getText().toString();
    }

    /** Removes the direct debit from its manage screen: first keeps it, then removes it. */
    private static Dialog remove(FragmentActivity manage) {
        // Taps remove twice: the first question is answered with the negative button to check that
        // keeping the debit works, and the second is accepted. Each popup call passes the dialog
        // before it, so the returned dialog is the outcome of the removal request, success or
        // failure.
        manage.findViewById(R.id.btn_remove_direct_btn).performClick();
        Dialog ask = popup(manage, null);
        assertEquals("Remove direct debit?", title(ask));
        ask.findViewById(R.id.btnNegative).performClick();
        manage.findViewById(R.id.btn_remove_direct_btn).performClick();
        Dialog askAgain = popup(manage, ask);
        askAgain.findViewById(R.id.btnPositive).performClick();
        return popup(manage, askAgain);
    }

    /** Sets up a bank direct debit from the billing home of an account without one, up to the outcome screen. */
    private static AddPaymentAccountResultActivity setUpBank(MainActivity home) {
        // Clears the account's direct debit so the billing home offers activation, which
        // directDebitMenu asserts.
        server.setAccount("directDebit", null);
        DirectDebitActivity menu = directDebitMenu(billing(home));
        ((ListView) menu.findViewById(R.id.menu_list)).performItemClick(null, 1, 1);
        SetUpDirectDebitBankActivity bank = SignedIn.next(menu);
        type(bank, R.id.inputDirectDebitBankDetailsName, "A Citizen");
        type(bank, R.id.inputDirectDebitBsbNumber, "999999");
        // The lookup for "999999" sets an error on the BSB field and leaves submit disabled. A
        // known BSB then enables submit and fills the branch name.
        TestApp.idleUntil("the BSB lookup", () -> ((EditText) bank.findViewById(R.id.inputDirectDebitBsbNumber)).getError() != null);
        assertFalse(bank.findViewById(R.id.btnSetUpDirectDebit).isEnabled());
        type(bank, R.id.inputDirectDebitBsbNumber, "062000");
        TestApp.idleUntil("the branch", () -> bank.findViewById(R.id.btnSetUpDirectDebit).isEnabled());
        assertEquals("CBA", text(bank, R.id.inputDirectDebitBranchName));
        type(bank, R.id.inputDirectDebitCardAccountNumber, "12345678");
        bank.findViewById(R.id.btnSetUpDirectDebit).performClick();

        AddPaymentAccountConfirmActivity confirm = SignedIn.next(bank);
        assertEquals("A Citizen", text(confirm, R.id.card_name));
        assertEquals("12345678", text(confirm, R.id.account_num));
        // Confirming submits the setup. Whether it succeeds depends on server.setPayments, so
        // callers check the outcome screen themselves.
        confirm.findViewById(R.id.confirm).performClick();
        AddPaymentAccountResultActivity result = SignedIn.next(confirm);
        // The OK button only becomes visible once the outcome is known, success or failure.
        TestApp.idleUntil("the outcome", () -> result.findViewById(R.id.ok_button).getVisibility() == View.VISIBLE);
        return result;
    }

    private static DirectDebitActivity directDebitMenu(BillingActivity billing) {
        // Waits until the application holds the direct-debit response, then expects the activate
        // label that is shown when the account has none.
        TestApp.idleUntil("the direct debit", () -> ((EPGApplication) billing.getApplication()).getDirectDebitResponseVo() != null);
        assertEquals(billing.getString(R.string.activate_direct_debit), text(billing, R.id.manage_direct_debit));
        billing.findViewById(R.id.manage_direct_debit).performClick();
        return SignedIn.next(billing);
    }

    @Test
    public void billingHomeShowsTheSummaryDirectDebitAndEligibility() {
        BillingActivity billing = billing(SignedIn.home(server));
        assertEquals(billing.getString(R.string.balance_to_pay), text(billing, R.id.section_label));
        assertEquals("89.00", text(billing, R.id.amount));
        assertEquals("Payment due by 15 January 2027", text(billing, R.id.payment_message));
        TestApp.idleUntil("the direct debit", () -> text(billing, R.id.manage_direct_debit).equals(billing.getString(R.string.manage_direct_debit)));
        // Nothing is overdue: the billing date can change, no extension is offered.
        TestApp.idleUntil("the eligibility", () -> billing.findViewById(R.id.request_bill_extension).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, billing.findViewById(R.id.change_billing_date).getVisibility());
    }

    @Test
    public void payingByCardOpensTheCardPageInTheWebView() {
        BillingActivity billing = billing(SignedIn.home(server));
        billing.findViewById(R.id.make_payment_now).performClick();
        Intent web = TestApp.nextStarted(billing);
        assertEquals(WebviewInAppActivity.class.getName(), web.getComponent().getClassName());
        // The page goes in the phone_broadband_url extra. It must be the pay-my-bill page and also
        // carry the adobe_mc tracking parameter.
        String page = web.getStringExtra("phone_broadband_url");
        assertTrue(page.startsWith(server.url() + "/my-account/bills-payments/pay-my-bill.html?"));
        assertTrue(page.contains("adobe_mc=MCMID"));
        // Building the web view screen from that intent checks that it loads exactly the URL the
        // billing screen sent.
        WebviewInAppActivity webView = Robolectric.buildActivity(WebviewInAppActivity.class, web).setup().get();
        assertEquals(page, Shadows.shadowOf((WebView) webView.findViewById(R.id.webview_inapp)).getLastLoadedUrl());
    }

    @Test
    public void billAndPaymentHistory() {
        BillingActivity billing = billing(SignedIn.home(server));
        billing.findViewById(R.id.view_bill_payment_history).performClick();
        ViewBillPaymentHistoryActivity history = SignedIn.next(billing);
        LinearLayout bills = history.findViewById(R.id.bill_history_lv);
        LinearLayout payments = history.findViewById(R.id.payment_history_lv);
        // Waits for loading to end and for at least one bill row. Payment rows are read without a
        // wait of their own, since they arrive with the same load.
        TestApp.idleUntil("the histories", () -> history.findViewById(R.id.layoutLoading).getVisibility() == View.GONE && bills.getChildCount() > 0);
        assertEquals("$89.00", ((TextView) bills.getChildAt(0).findViewById(R.id.amount)).getText().toString());
        assertEquals("$89.00", ((TextView) payments.getChildAt(0).findViewById(R.id.amount)).getText().toString());
        assertEquals("Receipt 100001", ((TextView) payments.getChildAt(0).findViewById(R.id.visa_num)).getText().toString());
        assertEquals("Direct debit", ((TextView) payments.getChildAt(0).findViewById(R.id.msg)).getText().toString());
    }

    @Test
    public void billPdfIsSavedThroughTheFileProviderAndHandedToAViewer() throws Exception {
        ViewBillPaymentHistoryActivity history = billHistory();
        LinearLayout bills = history.findViewById(R.id.bill_history_lv);
        String date = ((TextView) bills.getChildAt(0).findViewById(R.id.date)).getText().toString();
        bills.getChildAt(0).performClick();
        ViewBillPaymentPDFDownloadActivity pdf = SignedIn.next(history);
        Intent viewer = TestApp.nextStarted(pdf);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        // The file name is the row's date with each space turned into a dash, plus ".pdf"; a date
        // shown as "a b c" becomes "a-b-c.pdf".
        String name = date.replace(" ", "-") + ".pdf";
        assertEquals("content://com.garvotro.epg.provider/bill_receipt/" + name, viewer.getData().toString());
        // The viewer is granted read access to the content URI, since the file sits in this app's
        // cache directory.
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File saved = new File(new File(pdf.getCacheDir(), "bill_receipt"), name);
        // Only the first four bytes are compared, and they must be the PDF header.
        assertArrayEquals("%PDF".getBytes(), Arrays.copyOf(Files.readAllBytes(saved.toPath()), 4));

        // Tapped again, the bill already saved is handed over at once.
        server.setOutage("/bills/", "Bills are resting");
        try {
            bills.getChildAt(0).performClick();
            ViewBillPaymentPDFDownloadActivity again = SignedIn.next(history);
            assertEquals(viewer.getData(), Shadows.shadowOf(again).getNextStartedActivity().getData());
        } finally {
            server.setOutage("/bills/", null);
        }
    }

    @Test
    public void aBillThatFailsToDownloadLeavesNoFileBehind() {
        ViewBillPaymentHistoryActivity history = billHistory();
        LinearLayout bills = history.findViewById(R.id.bill_history_lv);
        String date = ((TextView) bills.getChildAt(0).findViewById(R.id.date)).getText().toString();
        // The outage is set after the history has loaded, so only the PDF download fails.
        server.setOutage("/bills/", "Bills are resting");
        try {
            bills.getChildAt(0).performClick();
            ViewBillPaymentPDFDownloadActivity pdf = SignedIn.next(history);
            TestApp.idleUntil("the failed download", pdf::isFinishing);
            // A failed download finishes the screen without starting a viewer.
            assertNull(Shadows.shadowOf(pdf).getNextStartedActivity());
            // Nothing is kept, so the next tap downloads the bill instead of showing an empty one.
            assertFalse(new File(new File(pdf.getCacheDir(), "bill_receipt"), date.replace(" ", "-") + ".pdf").exists());
        } finally {
            server.setOutage("/bills/", null);
        }
    }

    @Test
    public void hardshipPolicyBillExtensionAndChangeBillingDateLinks() {
        MainActivity home = SignedIn.home(server);
        BillingActivity billing = billing(home);
        TestApp.idleUntil("the eligibility", () -> billing.findViewById(R.id.request_bill_extension).getVisibility() == View.GONE);
        billing.findViewById(R.id.change_billing_date).performClick();
        assertTrue(TestApp.nextStarted(billing).getStringExtra("phone_broadband_url").startsWith(server.url() + "/my-account/bills-payments/change-billing-date.html?"));
        billing.findViewById(R.id.tv_financial_hardship_policy).performClick();
        Intent policy = TestApp.nextStarted(billing);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(server.url() + "/about/legal-stuff/financial-hardship-policy.html", policy.getDataString());

        // An overdue balance in the summary, and billing(home) opens a new screen that loads it.
        // With something overdue the screen shows the overdue message and offers a bill extension
        // instead of a billing-date change.
        server.setAccount("summary", "{\"currentBalance\": \"8900\", \"overdueBalance\": \"2500\", \"paymentDue\": \"2026-12-01\"}");
        BillingActivity overdue = billing(home);
        TestApp.idleUntil("the eligibility", () -> overdue.findViewById(R.id.change_billing_date).getVisibility() == View.GONE);
        assertEquals(overdue.getString(R.string.payment_overdue_please_pay), text(overdue, R.id.payment_message));
        assertEquals(View.VISIBLE, overdue.findViewById(R.id.request_bill_extension).getVisibility());
        overdue.findViewById(R.id.request_bill_extension).performClick();
        assertTrue(TestApp.nextStarted(overdue).getStringExtra("phone_broadband_url").startsWith(server.url() + "/my-account/payments.html?icid=maa_requestbillextension"));
    }

    @Test
    public void directDebitMenuOffersCardAndBankAccount() {
        server.setAccount("directDebit", null);
        DirectDebitActivity menu = directDebitMenu(billing(SignedIn.home(server)));
        ListView options = menu.findViewById(R.id.menu_list);
        // Exactly two options: position 0 opens the card web page and position 1 opens the bank
        // form.
        assertEquals(2, options.getAdapter().getCount());
        options.performItemClick(null, 0, 0);
        Intent card = TestApp.nextStarted(menu);
        assertEquals(WebviewInAppActivity.class.getName(), card.getComponent().getClassName());
        assertTrue(card.getStringExtra("phone_broadband_url").startsWith(server.url() + "/my-account/bills-payments.html?openDD=true"));
        options.performItemClick(null, 1, 1);
        assertEquals(SetUpDirectDebitBankActivity.class.getName(), TestApp.nextStarted(menu).getComponent().getClassName());
    }

    @Test
    public void bankDirectDebitIsSetUpWithABsbLookupConfirmedAndSubmitted() {
        // The server accepts every payment request, so the setup succeeds and the outcome button
        // reads OK.
        server.setPayments(request -> true);
        AddPaymentAccountResultActivity result = setUpBank(SignedIn.home(server));
        assertEquals(result.getString(R.string.ok), text(result, R.id.ok_button));
        result.findViewById(R.id.ok_button).performClick();
        // 200 is what the outcome screen returns after a success; the failed setup in a later test
        // gets 300.
        assertEquals(200, Shadows.shadowOf(result).getResultCode());

        // Opening direct debit again finds the new bank account, with the name shown and only the
        // last four digits of the account number.
        SetUpDirectDebitBankActivity manage = directDebit(billing(SignedIn.home(server)));
        assertEquals("A Citizen", text(manage, R.id.inputDirectDebitBankDetailsName));
        assertEquals("\u00b7\u00b7\u00b7\u00b75678", text(manage, R.id.inputDirectDebitCardAccountNumber));
    }

    @Test
    public void bankDirectDebitIsRemoved() {
        // No setAccount here, so this removes the bank direct debit the server holds by default,
        // whose BSB is 062000.
        SetUpDirectDebitBankActivity manage = directDebit(billing(SignedIn.home(server)));
        assertEquals("062000", text(manage, R.id.inputDirectDebitBsbNumber));
        Dialog removed = remove(manage);
        assertEquals("Direct debit removed", title(removed));
        // The removal clears the shown BSB while the dialog is still up; its positive button then
        // closes the manage screen.
        assertEquals("", text(manage, R.id.inputDirectDebitBsbNumber));
        removed.findViewById(R.id.btnPositive).performClick();
        assertTrue(manage.isFinishing());
    }

    @Test
    public void cardDirectDebitIsReplacedAndRemoved() {
        server.setAccount("directDebit", CARD);
        SetUpDirectDebitCardActivity manage = directDebit(billing(SignedIn.home(server)));
        assertEquals("************1111", text(manage, R.id.inputDirectDebitCardNumber));
        assertEquals("08/29", text(manage, R.id.inputDirectDebitCardExpiryDate));
        // The edit icon sends card changes to the web page, while replace opens the bank form in
        // replace mode, whose button reads replace_account.
        manage.findViewById(R.id.imgview_edit).performClick();
        assertTrue(TestApp.nextStarted(manage).getStringExtra("phone_broadband_url").startsWith(server.url() + "/my-account/bills-payments.html?openDD=true"));
        manage.findViewById(R.id.replace_button).performClick();
        SetUpDirectDebitBankActivity replace = SignedIn.next(manage);
        assertEquals(replace.getString(R.string.replace_account), text(replace, R.id.btnSetUpDirectDebit));

        // Removal runs on the card manage screen, which stays open behind the replace form.
        Dialog removed = remove(manage);
        assertEquals("Direct debit removed", title(removed));
    }

    @Test
    public void cardDirectDebitIsRemovedWhenTheContentHoldsOnlyTheAlert() {
        server.setAccount("directDebit", CARD);
        SetUpDirectDebitCardActivity manage = directDebit(billing(SignedIn.home(server)));
        // Feeds the content callback directly with only the alert entry, so the test checks that
        // the question and the removal outcome still appear when the other entries are absent.
        DirectDebitPopupContentBody alertOnly = new DirectDebitPopupContentBody();
        alertOnly.setRemoveDirectDebitPopupContentValues(Arrays.asList(new RemoveDirectDebitPopupContentValues(
                "removeDirectDebitAlertMessagePopup", "Remove direct debit?", "Your bills will no longer be paid automatically.", null, null, null,
                Arrays.asList(new RDDCtaButton("Yes, remove", null, null, null, null, "ok"), new RDDCtaButton("No, keep it", null, null, null, null, "dismiss")))));
        manage.onSuccessDirectDebitDialogContentFetch(alertOnly);
        Dialog ask = popup(manage, null);
        ask.findViewById(R.id.btnPositive).performClick();
        assertEquals("Direct debit removed", title(popup(manage, ask)));
    }

    @Test
    public void cardAndCvcInfoScreens() {
        server.setAccount("directDebit", CARD);
        SetUpDirectDebitCardActivity manage = directDebit(billing(SignedIn.home(server)));
        manage.findViewById(R.id.imgCardTypeIcon).performClick();
        CardTypeInfoTranslucentActivity cardTypes = SignedIn.next(manage);
        cardTypes.findViewById(R.id.ok_button).performClick();
        assertTrue(cardTypes.isFinishing());
        manage.findViewById(R.id.imgInfoIcon).performClick();
        CvcTranslucentActivity cvc = SignedIn.next(manage);
        cvc.findViewById(R.id.ok_button).performClick();
        assertTrue(cvc.isFinishing());
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void bankDetailsAreCheckedInOrderBeforeTheConfirmation() {
        server.setAccount("directDebit", null);
        DirectDebitActivity menu = directDebitMenu(billing(SignedIn.home(server)));
        ((ListView) menu.findViewById(R.id.menu_list)).performItemClick(null, 1, 1);
        SetUpDirectDebitBankActivity bank = SignedIn.next(menu);
        View submit = bank.findViewById(R.id.btnSetUpDirectDebit);
        // Each submit reports only the first failing rule, in this order: name missing, BSB too
        // short (5 digits), account number missing, account number too short (5 digits). The test
        // fixes one field at a time, and no confirmation screen may start.
        submit.performClick();
        assertEquals(bank.getString(R.string.account_name_error_msg), String.valueOf(((EditText) bank.findViewById(R.id.inputDirectDebitBankDetailsName)).getError()));
        type(bank, R.id.inputDirectDebitBankDetailsName, "A Citizen");
        type(bank, R.id.inputDirectDebitBsbNumber, "06200");
        submit.performClick();
        assertEquals(bank.getString(R.string.account_bsb_invalid_msg), String.valueOf(((EditText) bank.findViewById(R.id.inputDirectDebitBsbNumber)).getError()));
        type(bank, R.id.inputDirectDebitBsbNumber, "062000");
        submit.performClick();
        assertEquals(bank.getString(R.string.account_number_error_msg), String.valueOf(((EditText) bank.findViewById(R.id.inputDirectDebitCardAccountNumber)).getError()));
        type(bank, R.id.inputDirectDebitCardAccountNumber, "12345");
        submit.performClick();
        assertEquals(bank.getString(R.string.account_number_invalid_msg), String.valueOf(((EditText) bank.findViewById(R.id.inputDirectDebitCardAccountNumber)).getError()));
        assertNull(Shadows.shadowOf(bank).getNextStartedActivity());
    }

    @Test
    public void unpaidDirectDebitSetUpIsDeclinedAndARefusedRemovalOffersRetry() {
        MainActivity home = SignedIn.home(server);
        // Without setPayments the server declines the setup, as the failure message and the
        // try-again button show.
        AddPaymentAccountResultActivity result = setUpBank(home);
        assertEquals(result.getString(R.string.dd_failure_msg1), text(result, R.id.msg1));
        assertEquals(result.getString(R.string.try_again), text(result, R.id.ok_button));
        result.findViewById(R.id.ok_button).performClick();
        // 300 is the result of a failed setup. The billing link still offers activation
        // afterwards.
        assertEquals(300, Shadows.shadowOf(result).getResultCode());
        assertEquals(home.getString(R.string.activate_direct_debit), text(billing(home), R.id.manage_direct_debit));

        // reset brings back the default bank direct debit that setUpBank cleared, so the manage
        // screen can open.
        server.reset();
        SetUpDirectDebitBankActivity manage = directDebit(billing(home));
        server.setAccount("directDebit", null); // removed meanwhile: the server refuses the removal
        Dialog declined = remove(manage);
        assertEquals(manage.getString(R.string.something_went_wrong), title(declined));
        assertEquals(manage.getString(R.string.tap_to_retry), ((TextView) declined.findViewById(R.id.btnPositive)).getText().toString());
    }

    @Test
    public void historiesShowThreeEntriesUntilLoadMore() {
        ViewBillPaymentHistoryActivity history = billHistory();
        LinearLayout bills = history.findViewById(R.id.bill_history_lv);
        // Only three bill rows are drawn at first. holder1, the load-more control for bills, is
        // visible while holder2 stays hidden.
        assertEquals(3, bills.getChildCount());
        assertEquals(View.VISIBLE, history.findViewById(R.id.holder1).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.holder2).getVisibility());
        // Tapping load more adds the fourth row and then hides the control.
        history.findViewById(R.id.holder1).performClick();
        assertEquals(4, bills.getChildCount());
        assertEquals(View.GONE, history.findViewById(R.id.holder1).getVisibility());
    }
}
