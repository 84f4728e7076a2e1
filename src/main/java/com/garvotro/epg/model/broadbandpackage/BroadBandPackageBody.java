/*
 * Holds a broadband package payload read by Gson: contract and rollover dates as strings, data use
 * in whole gigabytes, an unlimited flag, a title and value pair, a support phone number and a
 * nested speed object. Every JSON key matches its field name.
 */
package com.garvotro.epg.model.broadbandpackage;

import com.google.gson.annotations.SerializedName;

import com.garvotro.epg.model.broadbandpackage.speed.CurrentNbnSpeed;

public class BroadBandPackageBody {
    @SerializedName("contractEndDate")
    private String contractEndDate;
    /**
     * Primitive fields fall back to 0 or false when their JSON key is missing, so a zero here does
     * not show that the key was present.
     */
    @SerializedName("amountConsumedGb")
    private int amountConsumedGb;
    /**
     * Stored as given; nothing here checks that consumed plus left equals maxAllowanceGb.
     */
    @SerializedName("amountLeftGb")
    private int amountLeftGb;
    @SerializedName("rolloverDate")
    private String rolloverDate;
    /**
     * Nothing in this class links this flag to the gigabyte fields.
     */
    @SerializedName("unlimited")
    private boolean unlimited;
    @SerializedName("avcidTitle")
    private String avcidTitle;
    @SerializedName("avcidValue")
    private String avcidValue;
    @SerializedName("maxAllowanceGb")
    private int maxAllowanceGb;
    @SerializedName("garvotroSupportPhone")
    private String garvotroSupportPhone;
    /**
     * A nested object whose own toString is used in the output below.
     */
    @SerializedName("currentNbnSpeed")
    private CurrentNbnSpeed currentNbnSpeed;

    public int getAmountConsumedGb() {
        return amountConsumedGb;
    }

    public int getAmountLeftGb() {
        return amountLeftGb;
    }

    public String getAvcidTitle() {
        return avcidTitle;
    }

    public String getAvcidValue() {
        return avcidValue;
    }

    public String getContractEndDate() {
        return contractEndDate;
    }

    public CurrentNbnSpeed getCurrentNbnSpeed() {
        return currentNbnSpeed;
    }

    public String getGarvotroSupportPhone() {
        return garvotroSupportPhone;
    }

    public int getMaxAllowanceGb() {
        return maxAllowanceGb;
    }

    public String getRolloverDate() {
        return rolloverDate;
    }

    /**
     * Named with get rather than is, unlike the usual boolean getter form.
     */
    public boolean getUnlimited() {
        return unlimited;
    }

    public void setAmountConsumedGb(int amountConsumedGb) {
        this.amountConsumedGb = amountConsumedGb;
    }

    public void setAmountLeftGb(int amountLeftGb) {
        this.amountLeftGb = amountLeftGb;
    }

    public void setAvcidTitle(String avcidTitle) {
        this.avcidTitle = avcidTitle;
    }

    public void setAvcidValue(String avcidValue) {
        this.avcidValue = avcidValue;
    }

    public void setContractEndDate(String contractEndDate) {
        this.contractEndDate = contractEndDate;
    }

    public void setCurrentNbnSpeed(CurrentNbnSpeed currentNbnSpeed) {
        this.currentNbnSpeed = currentNbnSpeed;
    }

    public void setGarvotroSupportPhone(String garvotroSupportPhone) {
        this.garvotroSupportPhone = garvotroSupportPhone;
    }

    public void setMaxAllowanceGb(int maxAllowanceGb) {
        this.maxAllowanceGb = maxAllowanceGb;
    }

    public void setRolloverDate(String rolloverDate) {
        this.rolloverDate = rolloverDate;
    }

    public void setUnlimited(boolean unlimited) {
        this.unlimited = unlimited;
    }

    /**
     * Quotes every value, numbers and the boolean included, so 5 GB prints as
     * amountConsumedGb='5'; a null nested speed prints as currentNbnSpeed='null'.
     */
    @Override
    public String toString() {
        return "BroadBandPackageBody{" +
                "contractEndDate='" + contractEndDate + '\'' +
                ", amountConsumedGb='" + amountConsumedGb + '\'' +
                ", amountLeftGb='" + amountLeftGb + '\'' +
                ", rolloverDate='" + rolloverDate + '\'' +
                ", unlimited='" + unlimited + '\'' +
                ", avcidTitle='" + avcidTitle + '\'' +
                ", avcidValue='" + avcidValue + '\'' +
                ", maxAllowanceGb='" + maxAllowanceGb + '\'' +
                ", garvotroSupportPhone='" + garvotroSupportPhone + '\'' +
                ", currentNbnSpeed='" + currentNbnSpeed + '\'' +
                '}';
    }
}
