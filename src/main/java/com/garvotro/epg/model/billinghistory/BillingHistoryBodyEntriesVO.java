package com.garvotro.epg.model.billinghistory;

/**
 * One bill of the billing history: amount in cents and bill date as strings, and the link of
 * the bill's PDF.
 */
public class BillingHistoryBodyEntriesVO {
    private String amount;
    private String billDate;
    private String pdfBillLink;

    public String getAmount() { return amount; }
    public String getBillDate() { return billDate; }
    public String getPdfBillLink() { return pdfBillLink; }
}
