/*
 * Holds the body of a payment-history response: an array of payment entries and a size, both
 * filled through the setters during JSON mapping.
 */
package com.garvotro.epg.model.payment.history;

/**
 * Payment history body JSON is mapped to this class ...
 */
public class PaymentHistoryBodyVO {
    private PaymentHistoryPaymentEntriesVO[] paymentEntries;
    private String size;

    public PaymentHistoryPaymentEntriesVO[] getPaymentEntries() { return paymentEntries; }
    public String getSize() { return size; }
    public void setPaymentEntries(PaymentHistoryPaymentEntriesVO[] paymentEntries) { this.paymentEntries = paymentEntries; }
    public void setSize(String size) { this.size = size; }
}
