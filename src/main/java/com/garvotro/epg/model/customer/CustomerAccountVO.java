/*
 * Response envelope whose body key holds the full account details; meta handling comes from
 * BaseResponse.
 */
package com.garvotro.epg.model.customer;

import com.google.gson.annotations.SerializedName;
import com.garvotro.core.network.model.BaseResponse;
import com.garvotro.epg.model.customeraccount.CustomerAccountBody;

public class CustomerAccountVO extends BaseResponse {

    /**
     * Null until set or filled from JSON, since no constructor takes it.
     */
    @SerializedName("body")
    private CustomerAccountBody body;

    public CustomerAccountBody getBody() {
        return body;
    }

    public void setBody(CustomerAccountBody body) {
        this.body = body;
    }
}
