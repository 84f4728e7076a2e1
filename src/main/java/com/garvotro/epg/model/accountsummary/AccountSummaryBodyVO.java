/*
 * Holds an account's balance figures as strings, set through plain setters and read through
 * getters; nothing here parses or checks them.
 */
package com.garvotro.epg.model.accountsummary;

public class AccountSummaryBodyVO {
    private String accountBalance;
    private String currentBalance;
    private String overdueBalance;
    private String paymentDue;

    public String getAccountBalance() {
        return accountBalance;
    }

    public String getCurrentBalance() {
        return currentBalance;
    }

    public String getOverdueBalance() {
        return overdueBalance;
    }

    public String getPaymentDue() {
        return paymentDue;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public void setCurrentBalance(String currentBalance) {
        this.currentBalance = currentBalance;
    }

    public void setOverdueBalance(String overdueBalance) {
        this.overdueBalance = overdueBalance;
    }

    public void setPaymentDue(String paymentDue) {
        this.paymentDue = paymentDue;
    }

    /**
     * Always returns an empty string, so printing or logging this object shows none of the four
     * balance values.
     */
    @Override
    public String toString() {
        return "";
    }
}
