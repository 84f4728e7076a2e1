/*
 * Holds the body of a last-payment-profile response: card type, expiry date, a direct-debit flag,
 * a masked card number and a profile id, all kept as Strings and set through setters during JSON
 * mapping.
 */
package com.garvotro.epg.model.payment.lastprofile;

import java.io.Serializable;

/**
 * Body of last payment profile network API is mapped to this POJO
 */
public class LastPaymentProfileBody implements Serializable {
    /**
     * Every field is a String, so the Serializable body can be written out whole with no custom
     * handling.
     */
    private String cardType;
    private String expiryDate;
    /**
     * A String rather than a boolean, so callers compare its text instead of testing it directly.
     */
    private String isSetAsDirectDebit;
    private String maskedCardNumber;
    private String paymentProfileId;

    public String getCardType() { return cardType; }
    public String getExpiryDate() { return expiryDate; }
    public String getIsSetAsDirectDebit() { return isSetAsDirectDebit; }
    public String getMaskedCardNumber() { return maskedCardNumber; }
    public String getPaymentProfileId() { return paymentProfileId; }
    public void setCardType(String cardType) { this.cardType = cardType; }
    public void setExpiryDate(String expiryDate) { this.expiryDate = expiryDate; }
    public void setIsSetAsDirectDebit(String isSetAsDirectDebit) { this.isSetAsDirectDebit = isSetAsDirectDebit; }
    public void setMaskedCardNumber(String maskedCardNumber) { this.maskedCardNumber = maskedCardNumber; }
    public void setPaymentProfileId(String paymentProfileId) { this.paymentProfileId = paymentProfileId; }

    @Override
    public String toString() {
        return "";
    }
}
