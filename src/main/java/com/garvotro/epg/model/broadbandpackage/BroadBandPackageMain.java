/*
 * Wraps a broadband package body in the shared response type and prints both the body and the
 * inherited meta.
 */
package com.garvotro.epg.model.broadbandpackage;

import com.google.gson.annotations.SerializedName;

import com.garvotro.core.network.model.BaseResponse;

public class BroadBandPackageMain extends BaseResponse {
    @SerializedName("body")
    private BroadBandPackageBody body;

    public BroadBandPackageBody getBody() {
        return body;
    }

    public void setBody(BroadBandPackageBody body) {
        this.body = body;
    }

    /**
     * Includes the body's own toString, so the output nests every broadband field.
     */
    @Override
    public String toString() {
        return "BroadBandPackageMain{" +
                "body=" + body +
                ", meta=" + getMeta() +
                '}';
    }
}
