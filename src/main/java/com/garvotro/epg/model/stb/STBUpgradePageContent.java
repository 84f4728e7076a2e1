/*
 * Reply wrapper whose JSON "body" object becomes a PageContent; the other reply fields are
 * inherited from BaseResponse.
 */
package com.garvotro.epg.model.stb;

import com.google.gson.annotations.SerializedName;
import com.garvotro.core.network.model.BaseResponse;

public class STBUpgradePageContent extends BaseResponse {

    @SerializedName("body")
    private PageContent body;

    public PageContent getBody() {
        return body;
    }

    public void setBody(PageContent body) {
        this.body = body;
    }
}
