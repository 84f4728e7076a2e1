/*
 * Wraps a TVPackageBody under the JSON key body on top of the BaseResponse fields. The body is
 * null until Gson or setBody fills it.
 */
package com.garvotro.epg.model.tvpackage;

import com.google.gson.annotations.SerializedName;
import com.garvotro.core.network.model.BaseResponse;

public class TVPackageMain extends BaseResponse {

    @SerializedName("body")
    private TVPackageBody body;

    public TVPackageBody getBody() {
        return body;
    }

    public void setBody(TVPackageBody body) {
        this.body = body;
    }
}
