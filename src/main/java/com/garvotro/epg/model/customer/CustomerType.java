package com.garvotro.epg.model.customer;

import com.google.gson.annotations.SerializedName;

import com.garvotro.core.network.model.BaseResponse;

/**
 * The user profile: its body is the two-digit customer type ("01" primary, "02" secondary, "03"
 * play, "04" partner, "00" guest).
 */
public class CustomerType extends BaseResponse {

    @SerializedName("body")
    private String body;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
