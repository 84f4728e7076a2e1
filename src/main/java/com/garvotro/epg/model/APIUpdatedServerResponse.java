package com.garvotro.epg.model;

import com.google.gson.annotations.SerializedName;

import com.garvotro.core.network.model.BaseResponse;

/**
 * Reply of an update (PUT) on the gateway; the update took when the body is not empty.
 */
public class APIUpdatedServerResponse extends BaseResponse {

    @SerializedName("body")
    private String body;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
