/*
 * Holds one phone service entry from a phone package body: contract end date, phone number and
 * balance, which Gson maps from keys of the same names.
 */
package com.garvotro.epg.model.phonepackage;

import com.google.gson.annotations.SerializedName;

public class PhonePackageService  {

    @SerializedName("contractEndDate")
    private String contractEndDate;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    /**
     * An int, so Gson needs a whole number in the JSON; if the key is missing, the field keeps its
     * default of zero.
     */
    @SerializedName("phoneBalance")
    private int phoneBalance;

    public String getContractEndDate() {
        return contractEndDate;
    }

    public int getPhoneBalance() {
        return phoneBalance;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setContractEndDate(String contractEndDate) {
        this.contractEndDate = contractEndDate;
    }

    public void setPhoneBalance(int phoneBalance) {
        this.phoneBalance = phoneBalance;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String toString() {
        // Quotes the balance the same way as the String fields, so a zero balance prints as '0'.
        return "PhonePackageService{" +
                "contractEndDate='" + contractEndDate + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", phoneBalance='" + phoneBalance + '\'' +
                '}';
    }
}
