/*
 * Pairs the response envelope's meta, kept by BaseResponse, with a body carrying one account
 * identifier under the body key.
 */
package com.garvotro.epg.model.customer;

import com.google.gson.annotations.SerializedName;
import com.garvotro.core.network.model.BaseResponse;
import com.garvotro.core.network.model.Meta;
import com.garvotro.epg.model.customeraccount.CustomerAccountGarvotroIdBody;

public class CustomerAccountGarvotroId extends BaseResponse {

    @SerializedName("body")
    private CustomerAccountGarvotroIdBody body;

    /**
     * Leaves the body null until setBody is called or the body key is read.
     */
    public CustomerAccountGarvotroId() {
    }

    public CustomerAccountGarvotroIdBody getBody() {
        return body;
    }

    public void setBody(CustomerAccountGarvotroIdBody body) {
        this.body = body;
    }

    public CustomerAccountGarvotroId(Meta meta, CustomerAccountGarvotroIdBody body) {
        setMeta(meta);
        this.body = body;
    }
}
