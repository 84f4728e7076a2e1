/*
 * Wraps a customer body in the common response envelope, with the meta part held by BaseResponse
 * and the body read from the body key.
 */
package com.garvotro.epg.model.customer;

import com.google.gson.annotations.SerializedName;
import com.garvotro.core.network.model.BaseResponse;
import com.garvotro.core.network.model.Meta;
import com.garvotro.epg.model.customeraccount.CustomerBody;

public class Customer extends BaseResponse {

    @SerializedName("body")
    private CustomerBody body;

    public Customer() {
    }

    public CustomerBody getBody() {
        return body;
    }

    public void setBody(CustomerBody body) {
        this.body = body;
    }

    /**
     * Sets the meta through the inherited setter, then stores the body.
     */
    public Customer(Meta meta, CustomerBody body) {
        setMeta(meta);
        this.body = body;
    }
}
