/*
 * Wraps an account summary body in the shared response type; the body is null until set.
 */
package com.garvotro.epg.model.accountsummary;

import com.garvotro.core.network.model.BaseResponse;

public class AccountSummaryVO extends BaseResponse {
    private AccountSummaryBodyVO body;

    public AccountSummaryBodyVO getBody() {
        return this.body;
    }

    public void setBody(AccountSummaryBodyVO body) {
        this.body = body;
    }
}
