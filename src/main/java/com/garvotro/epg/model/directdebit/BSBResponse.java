package com.garvotro.epg.model.directdebit;

import c8.b_2;

import com.garvotro.core.network.model.BaseResponse;

public class BSBResponse extends BaseResponse {

    /**
     * Annotated as "body" although the field is bsbInfo; renaming the field leaves that name
     * unchanged.
     */
    @b_2("body")
    private BsbInfo bsbInfo;

    public BsbInfo getBsbInfo() {
        return bsbInfo;
    }

    public void setBsbInfo(BsbInfo bsbInfo) {
        this.bsbInfo = bsbInfo;
    }
}
