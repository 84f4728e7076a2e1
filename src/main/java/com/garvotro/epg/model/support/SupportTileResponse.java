/*
 * Reply wrapper whose JSON "body" object becomes a SupportTileBody; it has a getter but no setter.
 */
package com.garvotro.epg.model.support;

import com.google.gson.annotations.SerializedName;
import com.garvotro.core.network.model.BaseResponse;

public class SupportTileResponse extends BaseResponse {

    @SerializedName("body")
    private SupportTileBody body;

    public SupportTileBody getBody() {
        return body;
    }
}
