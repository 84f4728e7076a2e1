/*
 * Top-level data holder for a set-top box response, which Gson fills from a JSON object with
 * "body" and "meta" keys. The body carries the box list through SetTopBoxPackageBody.
 */
package com.garvotro.epg.model.stb;

import com.garvotro.epg.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetTopBoxPackageMain {

    @Expose
    @SerializedName("body")
    private SetTopBoxPackageBody body;

    @Expose
    @SerializedName("meta")
    private Meta meta;

    public SetTopBoxPackageBody getBody() {
        return body;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setBody(SetTopBoxPackageBody body) {
        this.body = body;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    @Override
    public String toString() {
        // Nests the body's string form, so one call prints the whole tree down to each box.
        return "SetTopBoxPackageMain{" +
                "body=" + body +
                ", meta=" + meta +
                '}';
    }
}
