/*
 * Pairs response metadata with an outage body under the "meta" and "body" keys. Unlike
 * OnDemandMain, it holds the meta in its own field rather than through BaseResponse.
 */
package com.garvotro.epg.model.outage;

import com.google.gson.annotations.SerializedName;
import com.garvotro.core.network.model.Meta;

public class Outage {

    @SerializedName("meta")
    private Meta meta;

    @SerializedName("body")
    private OutageBody body;

    public Outage(Meta meta, OutageBody body) {
        this.meta = meta;
        this.body = body;
    }

    public OutageBody getBody() {
        return body;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setBody(OutageBody body) {
        this.body = body;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
