/*
 * Wraps an on-demand body together with the shared response metadata. The meta is stored through
 * the setter inherited from BaseResponse, while the body is kept in this class under the "body"
 * key.
 */
package com.garvotro.epg.model.ondemand;

import com.google.gson.annotations.SerializedName;
import com.garvotro.core.network.model.BaseResponse;
import com.garvotro.core.network.model.Meta;

public class OnDemandMain extends BaseResponse {

    @SerializedName("body")
    private OnDemandBody body;

    public OnDemandMain(Meta meta, OnDemandBody body) {
        this.setMeta(meta);
        this.body = body;
    }

    public OnDemandBody getBody() {
        return body;
    }

    public void setBody(OnDemandBody body) {
        this.body = body;
    }
}
