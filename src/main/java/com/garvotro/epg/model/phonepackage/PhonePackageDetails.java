/*
 * Holds one phone line's number, balance and contract end date as Strings, set through the
 * constructor or the setters, and mapped by Gson from keys of the same names.
 */
package com.garvotro.epg.model.phonepackage;

import com.google.gson.annotations.SerializedName;

public class PhonePackageDetails {

    @SerializedName("phoneNumber")
    private String phoneNumber;

    /**
     * The balance is a String here, while PhonePackageService reads the same JSON key into an int,
     * so values need converting when moved between the two classes.
     */
    @SerializedName("phoneBalance")
    private String phoneBalance;

    @SerializedName("contractEndDate")
    private String contractEndDate;

    public PhonePackageDetails(String phoneNumber, String phoneBalance, String contractEndDate) {
        this.phoneNumber        = phoneNumber;
        this.phoneBalance       = phoneBalance;
        this.contractEndDate    = contractEndDate;
    }

    public String getContractEndDate() {
        return contractEndDate;
    }

    public String getPhoneBalance() {
        return phoneBalance;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setContractEndDate(String contractEndDate) {
        this.contractEndDate = contractEndDate;
    }

    public void setPhoneBalance(String phoneBalance) {
        this.phoneBalance = phoneBalance;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
