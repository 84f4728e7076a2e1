/*
 * Holds one payment entry from a payment-history body, with amount, date, details and method each
 * kept as the raw String from the JSON.
 */
package com.garvotro.epg.model.payment.history;

/**
 * Payment History Payment Entries JSON is mapped to this class ...
 */
public class PaymentHistoryPaymentEntriesVO {
    /**
     * The amount stays a String, so any parsing or currency formatting happens in the code that
     * reads it.
     */
    private String amount;
    private String paymentDate;
    private String paymentDetails;
    private String paymentMethod;

    public String getAmount() { return amount; }
    public String getPaymentDate() { return paymentDate; }
    public String getPaymentDetails() { return paymentDetails; }
    public String getPaymentMethod() { return paymentMethod; }
    public void setAmount(String amount) { this.amount = amount; }
    public void setPaymentDate(String paymentDate) { this.paymentDate = paymentDate; }
    public void setPaymentDetails(String paymentDetails) { this.paymentDetails = paymentDetails; }
    public void setPaymentMethod(String paymentMethod) { this.paymentMethod = paymentMethod; }

    @Override
    public String toString() {
        return "";
    }
}
