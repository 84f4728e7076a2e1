/*
 * Response wrapper extending BaseResponse whose body field holds the DirectDebitInitBodyVO
 * payload, matched by field name.
 */
package com.garvotro.epg.model.directdebit;

import com.garvotro.core.network.model.BaseResponse;

public class DirectDebitInitVO  extends BaseResponse {
    private DirectDebitInitBodyVO body;

    public DirectDebitInitBodyVO getBody() {
        return body;
    }

    public void setBody(DirectDebitInitBodyVO body) {
        this.body = body;
    }
}
