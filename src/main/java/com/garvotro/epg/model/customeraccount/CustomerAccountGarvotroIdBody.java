/*
 * Carries a single account identifier under the garvotroAccountId key.
 */
package com.garvotro.epg.model.customeraccount;

import com.google.gson.annotations.SerializedName;

public class CustomerAccountGarvotroIdBody {

    @SerializedName("garvotroAccountId")
    private String garvotroAccountId;

    /**
     * The only constructor requires the identifier, so code building a body must supply one up
     * front; null is stored unchanged.
     */
    public CustomerAccountGarvotroIdBody(String garvotroAccountId) {
        this.garvotroAccountId = garvotroAccountId;
    }

    public String getGarvotroAccountId() {
        return garvotroAccountId;
    }

    public void setGarvotroAccountId(String garvotroAccountId) {
        this.garvotroAccountId = garvotroAccountId;
    }
}
