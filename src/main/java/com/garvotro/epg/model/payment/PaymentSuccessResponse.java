package com.garvotro.epg.model.payment;

import com.google.gson.annotations.SerializedName;

import com.garvotro.core.network.model.BaseResponse;

/**
 * Reply of a one-off payment: the body is the receipt number.
 */
public class PaymentSuccessResponse extends BaseResponse {

    @SerializedName("body")
    private String body;

    public String getBody() {
        return body;
    }
}
