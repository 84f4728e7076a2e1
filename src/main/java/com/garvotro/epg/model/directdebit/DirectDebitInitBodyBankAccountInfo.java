/*
 * With no annotations, JSON keys map by field name as in Gson's default; account and BSB numbers
 * stay text, so leading zeros survive.
 */
package com.garvotro.epg.model.directdebit;

/**
 * Bank account the direct debit draws on.
 */
public class DirectDebitInitBodyBankAccountInfo {
    private String accountName;
    private String accountNumber;
    private String bsbNumber;

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBsbNumber() {
        return bsbNumber;
    }
}
