package com.garvotro.epg.model.ondemand;

import c8.b_2;

import com.garvotro.core.network.model.BaseResponse;
import com.garvotro.core.network.model.Meta;

/**
 * Meta is held by BaseResponse; only the body is stored here.
 */
public class OnDemandMain extends BaseResponse {

    @b_2("body")
    private OnDemandBody body;

    public OnDemandMain(Meta meta, OnDemandBody body) {
        // Meta is set through the inherited setter because it is not a field of this class.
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
