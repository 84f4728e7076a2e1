package com.garvotro.epg.model.stb;

import c8.b_2;

import com.garvotro.core.network.model.BaseResponse;

/**
 * Response wrapper whose body holds the upgrade page content.
 */
public class STBUpgradePageContent extends BaseResponse {

    @b_2("body")
    private PageContent body;

    public PageContent getBody() {
        return body;
    }

    public void setBody(PageContent body) {
        this.body = body;
    }
}
