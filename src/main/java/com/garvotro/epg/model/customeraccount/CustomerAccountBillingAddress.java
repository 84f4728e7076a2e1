/*
 * Read-only holder that Gson fills by the serialized names; nothing here sets the fields, so each
 * getter returns null when its key was missing from the reply.
 */
package com.garvotro.epg.model.customeraccount;

import com.google.gson.annotations.SerializedName;

/**
 * Billing address of the account, as text parts.
 */
public class CustomerAccountBillingAddress {
    @SerializedName("addressLine1")
    private String addressLine1;
    @SerializedName("addressLine2")
    private String addressLine2;
    @SerializedName("city")
    private String city;
    @SerializedName("postCode")
    private String postCode;
    @SerializedName("state")
    private String state;

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getCity() {
        return city;
    }

    /**
     * The post code is kept as text, so leading zeros survive.
     */
    public String getPostCode() {
        return postCode;
    }

    public String getState() {
        return state;
    }
}
