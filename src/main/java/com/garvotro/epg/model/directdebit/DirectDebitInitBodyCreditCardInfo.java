package com.garvotro.epg.model.directdebit;

/**
 * Card the direct debit is charged to; only its masked number is known.
 */
public class DirectDebitInitBodyCreditCardInfo {
    private String cardType;
    private String cardholderName;
    private String expiryMonth;
    private String expiryYear;
    private String maskedCardNumber;

    public String getCardType() {
        return cardType;
    }

    public String getCardholderName() {
        return cardholderName;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }

    public String getMaskedCardNumber() {
        return maskedCardNumber;
    }
}
