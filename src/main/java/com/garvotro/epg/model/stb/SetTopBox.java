/*
 * Reply wrapper whose "body" object becomes an StbBody of retrieved boxes; the constructor lets
 * code build one directly, storing the given Meta through the inherited setMeta.
 */
package com.garvotro.epg.model.stb;

import com.google.gson.annotations.SerializedName;
import com.garvotro.core.network.model.BaseResponse;
import com.garvotro.core.network.model.Meta;

public class SetTopBox extends BaseResponse {

    @SerializedName("body")
    private StbBody body;

    public SetTopBox(Meta meta, StbBody stbBody){
        setMeta(meta);
        this.body = stbBody;
    }

    public StbBody getBody() {
        return body;
    }

    public void setBody(StbBody body) {
        this.body = body;
    }
}
