/*
 * Response wrapper extending BaseResponse; Gson maps the JSON body object into a BsbInfo, read and
 * replaced through a plain getter and setter.
 */
package com.garvotro.epg.model.directdebit;

import com.google.gson.annotations.SerializedName;
import com.garvotro.core.network.model.BaseResponse;

public class BSBResponse extends BaseResponse {

    @SerializedName("body")
    private BsbInfo bsbInfo;

    public BsbInfo getBsbInfo() {
        return bsbInfo;
    }

    public void setBsbInfo(BsbInfo bsbInfo) {
        this.bsbInfo = bsbInfo;
    }
}
