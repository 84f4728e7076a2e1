/*
 * Body of a direct-debit initialisation response, holding a bank-account detail object, a
 * credit-card detail object and a type string. Nothing here links the type value to which detail
 * object is filled, so either object may be null.
 */
package com.garvotro.epg.model.directdebit;

public class DirectDebitInitBodyVO {
    private DirectDebitInitBodyBankAccountInfo bankAccountInfo;
    private DirectDebitInitBodyCreditCardInfo creditCardInfo;
    /**
     * Declared with the fully qualified java.lang.String and behaves as an ordinary String.
     */
    private java.lang.String type;

    public DirectDebitInitBodyBankAccountInfo getBankAccountInfo() {
        return bankAccountInfo;
    }

    public DirectDebitInitBodyCreditCardInfo getCreditCardInfo() {
        return creditCardInfo;
    }

    public java.lang.String getType() {
        return type;
    }

    public void setBankAccountInfo(DirectDebitInitBodyBankAccountInfo bankAccountInfo) {
        this.bankAccountInfo = bankAccountInfo;
    }

    public void setCreditCardInfo(DirectDebitInitBodyCreditCardInfo creditCardInfo) {
        this.creditCardInfo = creditCardInfo;
    }

    public void setType(java.lang.String type) {
        this.type = type;
    }
}
