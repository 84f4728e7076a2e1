package com.garvotro.epg.model.support;

import c8.b_2;

import com.garvotro.core.network.model.BaseResponse;

/**
 * Response wrapper. getBody() is null when no body arrived.
 */
public class SupportTileResponse extends BaseResponse {

    @b_2("body")
    private SupportTileBody body;

    public SupportTileBody getBody() {
        return body;
    }
}
