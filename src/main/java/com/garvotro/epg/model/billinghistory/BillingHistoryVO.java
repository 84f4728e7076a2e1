/*
 * Wraps a billing history body in the shared response type; the body stays null until set.
 */
package com.garvotro.epg.model.billinghistory;

import com.garvotro.core.network.model.BaseResponse;

public class BillingHistoryVO extends BaseResponse {
    private BillingHistoryBodyVO body;

    public BillingHistoryBodyVO getBody() {
        return this.body;
    }

    public void setBody(BillingHistoryBodyVO body) {
        this.body = body;
    }
}
