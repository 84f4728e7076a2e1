/*
 * Mutable holder for a new card payment request: card number, expiry, CVC, e-mail, name, and two
 * boolean flags. There is no constructor logic or validation, so each string starts null and each
 * flag false until its setter is called.
 */
package com.garvotro.epg.ui.makepayment;

public class MakeNewPaymentRequestDTO {
    private String cardNumber;
    private String expiryDate;
    private String cvcNumber;
    private String addEmail;
    private String name;
    private boolean isSaveSecureEnabled;
    private boolean isDirectDebitSet;

    public String getCardNumber() {
        return this.cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getExpiryDate() {
        return this.expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getCvcNumber() {
        return this.cvcNumber;
    }

    public void setCvcNumber(String cvcNumber) {
        this.cvcNumber = cvcNumber;
    }

    public String getAddEmail() {
        return this.addEmail;
    }

    public void setAddEmail(String addEmail) {
        this.addEmail = addEmail;
    }

    public boolean isSaveSecureEnabled() {
        return this.isSaveSecureEnabled;
    }

    /**
     * Boolean accessors drop the "is" prefix of the field name, giving isSaveSecureEnabled and
     * setSaveSecureEnabled, the usual bean pattern for booleans.
     */
    public void setSaveSecureEnabled(boolean saveSecureEnabled) {
        this.isSaveSecureEnabled = saveSecureEnabled;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isDirectDebitSet() {
        return this.isDirectDebitSet;
    }

    public void setDirectDebitSet(boolean directDebitSet) {
        this.isDirectDebitSet = directDebitSet;
    }
}
