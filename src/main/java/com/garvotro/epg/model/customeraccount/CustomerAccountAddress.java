/*
 * Holds an account's street address as separate text parts, each read from the JSON key named in
 * its annotation. Nothing here combines, formats or checks the parts.
 */
package com.garvotro.epg.model.customeraccount;

import com.google.gson.annotations.SerializedName;

public class CustomerAccountAddress {

    /**
     * The JSON key is accountCity, not city; the getter follows the field name.
     */
    @SerializedName("accountCity")
    private String accountCity;

    @SerializedName("house")
    private String house;

    /**
     * Kept as text, so leading zeros in a post code survive and no numeric range applies.
     */
    @SerializedName("postCode")
    private String postCode;

    @SerializedName("state")
    private String state;

    @SerializedName("streetName")
    private String streetName;

    /**
     * Stored apart from the street name, so a full street line needs both joined.
     */
    @SerializedName("streetSuffix")
    private String streetSuffix;

    public String getAccountCity() {
        return accountCity;
    }

    public String getHouse() {
        return house;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getState() {
        return state;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getStreetSuffix() {
        return streetSuffix;
    }

    public void setAccountCity(String accountCity) {
        this.accountCity = accountCity;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public void setStreetSuffix(String streetSuffix) {
        this.streetSuffix = streetSuffix;
    }
}
