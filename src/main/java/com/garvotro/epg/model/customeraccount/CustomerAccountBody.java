/*
 * Holds an account's details: contact fields, account and billing addresses, two feature flags and
 * a list of pay-per-view entries, all read from the matching JSON keys. Nested objects and the
 * list are built from the same JSON, and any that is absent stays null.
 */
package com.garvotro.epg.model.customeraccount;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CustomerAccountBody {

    @SerializedName("accountAddress")
    private CustomerAccountAddress accountAddress;

    /**
     * Primitive, so a missing key leaves false rather than null; absence and an explicit false
     * look the same.
     */
    @SerializedName("allowedStbUpgrade")
    private boolean allowedStbUpgrade;

    @SerializedName("billingAddress")
    private CustomerAccountBillingAddress billingAddress;

    @SerializedName("email")
    private String email;

    /**
     * Like allowedStbUpgrade, this defaults to false when the key is absent.
     */
    @SerializedName("hdSubscriber")
    private boolean hdSubscriber;

    @SerializedName("phone")
    private String phone;

    @SerializedName("phone2")
    private String phone2;

    /**
     * Null when the key is absent and empty when the JSON gives an empty array, so code that
     * iterates must check for null first.
     */
    @SerializedName("ppvInfo")
    private List<CustomerAccountPPVInfo> ppvInfo;

    @SerializedName("username")
    private String username;

    public CustomerAccountAddress getAccountAddress() {
        return accountAddress;
    }

    public CustomerAccountBillingAddress getBillingAddress() {
        return billingAddress;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhone2() {
        return phone2;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public List<CustomerAccountPPVInfo> getPpvInfo() {
        return ppvInfo;
    }

    public String getUsername() {
        return username;
    }

    public boolean isAllowedStbUpgrade() {
        return allowedStbUpgrade;
    }

    public boolean isHdSubscriber() {
        return hdSubscriber;
    }

    public void setAccountAddress(CustomerAccountAddress accountAddress) {
        this.accountAddress = accountAddress;
    }

    public void setAllowedStbUpgrade(boolean allowedStbUpgrade) {
        this.allowedStbUpgrade = allowedStbUpgrade;
    }

    public void setBillingAddress(CustomerAccountBillingAddress billingAddress) {
        this.billingAddress = billingAddress;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHdSubscriber(boolean hdSubscriber) {
        this.hdSubscriber = hdSubscriber;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public void setPpvInfo(List<CustomerAccountPPVInfo> ppvInfo) {
        this.ppvInfo = ppvInfo;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
