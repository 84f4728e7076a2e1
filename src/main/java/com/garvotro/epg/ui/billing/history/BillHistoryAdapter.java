/*
 * Fills a ListView on the bill and payment history screen with either bill rows or payment rows,
 * chosen once by the type passed to the constructor. The activity provides the layout inflater and
 * the package manager, and it receives the PDF download request through startActivityForResult.
 * setDataList replaces the rows, and getView binds each row. Bill rows carry a "url#date" tag that
 * a shared click listener reads back to open the PDF screen. Payment rows only show their text and
 * are not clickable.
 */
package com.garvotro.epg.ui.billing.history;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvotro.epg.R;
import com.garvotro.epg.model.billinghistory.BillingHistoryBodyEntriesVO;
import com.garvotro.epg.model.payment.history.PaymentHistoryPaymentEntriesVO;
import com.garvotro.epg.ui.customview.util.EpgTextUtils;
import com.garvotro.epg.utils.AnalyticsUtil;

import java.util.ArrayList;
import java.util.List;

class BillHistoryAdapter extends BaseAdapter {
    private final String TAG = "BillHistoryAdapter";
    int type; // 0 for BillHistory, otherwise PaymentHistory
    private LayoutInflater mInflater;
    /**
     * Items must be of the class that matches type, because getView casts them to
     * BillingHistoryBodyEntriesVO for type 0 and to PaymentHistoryPaymentEntriesVO otherwise.
     */
    ArrayList<BillingHistoryBodyEntriesVO> list = new ArrayList();
    private ViewBillPaymentHistoryActivity viewBillPaymentHistoryActivity;

    private View.OnClickListener mItemClickListener;

    /**
     * This is worked out once in the constructor, so a PDF viewer installed later does not change
     * the button label until a new adapter is built.
     */
    private boolean canDeviceSupportPdf = false;
    public BillHistoryAdapter(ViewBillPaymentHistoryActivity activity, int type) {
        // The listener is shared by all bill rows and reads everything it needs from the clicked
        // row's tag. Rows whose tag does not start with "http" are ignored, which covers a missing
        // PDF link and payment rows.
        mItemClickListener = new View.OnClickListener() {
            public void onClick(View view) {
                String urlAndDate = (String) view.getTag();
                if (urlAndDate != null && urlAndDate.startsWith("http")) {
                    // The tag is built as link + "#" + formatted date, so "<url>#<date>" splits
                    // into the URL, which goes to the PDF screen, and the date, which becomes the
                    // file name.
                    String[] splitString = urlAndDate.split("#");
                    TextView textView = view.findViewById(R.id.view_pdf);
                    // The analytics event uses the row's PDF button label, so it records either
                    // "view" or "download" wording, depending on canDeviceSupportPdf.
                    AnalyticsUtil.buttonClickAnalytics(textView.getText().toString(), "Billing - Bill and Payment History view");
                    BillHistoryAdapter.this.viewPdfOnBrowser(splitString[0], splitString[1]);
                }
            }
        };

        this.viewBillPaymentHistoryActivity = activity;
        this.type = type;

        canDeviceSupportPdf = isPdfSupportAvailable();

        this.mInflater = (LayoutInflater) this.viewBillPaymentHistoryActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private boolean isAmountNegative(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return false;
        }
        // Only a leading minus counts as negative, and an empty or null amount is treated as not
        // negative.
        return amount.startsWith("-");
    }

    private boolean isPdfSupportAvailable() {
        final PackageManager packageManager = viewBillPaymentHistoryActivity.getPackageManager();
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType("application/pdf");
        // MATCH_DEFAULT_ONLY limits the query to activities that can handle an implicit
        // ACTION_VIEW for "application/pdf", and one match is enough to return true.
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return (resolveInfoList.size() > 0);
    }

    private void viewPdfOnBrowser(String pdfUrl, String filename) {
        Intent openPDFInfoIntent = new Intent(viewBillPaymentHistoryActivity, ViewBillPaymentPDFDownloadActivity.class);
        openPDFInfoIntent.putExtra("view_bill_pdf_download", pdfUrl);
        openPDFInfoIntent.putExtra("view_bill_pdf_filename", filename);
        // The request code is the activity's REQUEST_DOWNLOAD_AND_VIEW_BILL, so the activity's
        // result handler can tell this download apart.
        viewBillPaymentHistoryActivity.startActivityForResult(openPDFInfoIntent, ViewBillPaymentHistoryActivity.REQUEST_DOWNLOAD_AND_VIEW_BILL);
    }

    public int getCount() {
        return list != null ? list.size() : 0;
    }

    public Object getItem(int pos) {
        return list != null ? list.get(pos) : null;
    }

    public long getItemId(int position) {
        return position;
    }

    public int getType() {
        return type;
    }

    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views always come from the same layout because type is fixed for the adapter's
        // lifetime.
        if (type == 0) {
            if (convertView == null) {
                convertView = this.mInflater.inflate(R.layout.bill_history_listrow, null);
            }

            TextView date = convertView.findViewById(R.id.date);
            TextView amount = convertView.findViewById(R.id.amount);
            TextView pdf = convertView.findViewById(R.id.view_pdf);

            if (canDeviceSupportPdf) {
                pdf.setText(R.string.view_pdf_bill);
            } else {
                pdf.setText(R.string.download_pdf_bill);
            }

            BillingHistoryBodyEntriesVO billEntry = (BillingHistoryBodyEntriesVO) getItem(position);
            if (billEntry != null) {
                // The amount is converted from cents to dollars for display, but the sign test
                // below reads the raw cents string.
                String amountval = EpgTextUtils.convertCentsToDollars(billEntry.getAmount());
                String formatDate = EpgTextUtils.getFormattedShortDate(billEntry.getBillDate());
                date.setText(formatDate);
                String negativeLabel = isAmountNegative(billEntry.getAmount()) ? "+" : "";
                String amountLabel = negativeLabel + "$" + amountval;
                amount.setText(amountLabel);
                // The tag is rebuilt on every bind, so a recycled row never opens the previous
                // row's PDF.
                convertView.setTag(billEntry.getPdfBillLink() + "#" + formatDate);
                convertView.setOnClickListener(mItemClickListener);
            }
        } else {

            if (convertView == null) {
                convertView = this.mInflater.inflate(R.layout.payment_history_listrow, null);
            }

            TextView date = convertView.findViewById(R.id.date);
            TextView card_no = convertView.findViewById(R.id.visa_num);
            TextView msg = convertView.findViewById(R.id.msg);
            TextView amount = convertView.findViewById(R.id.amount);

            PaymentHistoryPaymentEntriesVO paymentEntry = (PaymentHistoryPaymentEntriesVO) getItem(position);
            if (paymentEntry != null) {
                String cardDetails = paymentEntry.getPaymentDetails();
                String paymentMethod = paymentEntry.getPaymentMethod();
                String formatDate = EpgTextUtils.getFormattedShortDate(paymentEntry.getPaymentDate());
                String amountval = EpgTextUtils.convertCentsToDollars(paymentEntry.getAmount());

                date.setText(formatDate);
                // Asterisks in the masked card details are replaced with middle dots (U+00B7)
                // before display. A null getPaymentDetails() would throw at contains.
                if (cardDetails.contains("*")) {
                    cardDetails = cardDetails.replace("*", "\u00b7");
                }
                card_no.setText(cardDetails);
                msg.setText(paymentMethod);
                String negativeLabel = isAmountNegative(paymentEntry.getAmount()) ? "-" : "";
                String amountLabel = negativeLabel + "$" + amountval;
                amount.setText(amountLabel);
                // Payment rows are tagged with the dollar string, which the click listener rejects
                // because it does not start with "http".
                convertView.setTag(amountval);
            }
        }
        return convertView;
    }

    /**
     * The adapter's own list is cleared and refilled rather than replaced. The method does not
     * call notifyDataSetChanged, so the caller must refresh the list view.
     */
    public void setDataList(ArrayList list) {
        this.list.clear();
        this.list.addAll(list);
    }
}
