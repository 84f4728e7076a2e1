/*
 * Wraps a phone package body in a BaseResponse, with Gson mapping it from the body key; toString
 * adds the meta value that getMeta returns from BaseResponse.
 */
package com.garvotro.epg.model.phonepackage;

import com.google.gson.annotations.SerializedName;
import com.garvotro.core.network.model.BaseResponse;

public class PhonePackageMain extends BaseResponse {

    @SerializedName("body")
    private PhonePackageBody body;

    public PhonePackageBody getBody() {
        return body;
    }

    public void setBody(PhonePackageBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "PhonePackageMain{" +
                "body=" + body +
                ", meta=" + getMeta() +
                '}';
    }
}
