/*
 * Plain data holder for seven string fields of a BSB entry: bank code, name, number, address,
 * suburb, state and postcode. It has no SerializedName annotations, so under Gson's default naming
 * the JSON keys must match these field names exactly. It does no validation or formatting.
 */
package com.garvotro.epg.model.directdebit;

public class BsbInfo {

    /**
     * Every field stays null until a setter or deserialization fills it, and the getters return
     * the stored values unchanged.
     */
    private String bankCode;
    private String bsbAddress;
    private String bsbName;
    private String bsbNumber;
    private String bsbPostcode;
    private String bsbState;
    private String bsbSuburb;

    public String getBankCode() {
        return bankCode;
    }

    public String getBsbAddress() {
        return bsbAddress;
    }

    public String getBsbName() {
        return bsbName;
    }

    public String getBsbNumber() {
        return bsbNumber;
    }

    public String getBsbPostcode() {
        return bsbPostcode;
    }

    public String getBsbState() {
        return bsbState;
    }

    public String getBsbSuburb() {
        return bsbSuburb;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBsbAddress(String bsbAddress) {
        this.bsbAddress = bsbAddress;
    }

    public void setBsbName(String bsbName) {
        this.bsbName = bsbName;
    }

    public void setBsbNumber(String bsbNumber) {
        this.bsbNumber = bsbNumber;
    }

    public void setBsbPostcode(String bsbPostcode) {
        this.bsbPostcode = bsbPostcode;
    }

    public void setBsbState(String bsbState) {
        this.bsbState = bsbState;
    }

    public void setBsbSuburb(String bsbSuburb) {
        this.bsbSuburb = bsbSuburb;
    }
}
