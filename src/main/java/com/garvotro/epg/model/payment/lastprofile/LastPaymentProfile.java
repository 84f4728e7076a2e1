package com.garvotro.epg.model.payment.lastprofile;

import com.garvotro.core.network.model.BaseResponse;

/**
 * Last payment profile network response is mapped to this POJO
 */
public class LastPaymentProfile extends BaseResponse {
    /**
     * Profile details live in this body. It stays null until it is set.
     */
    private LastPaymentProfileBody body;

    public LastPaymentProfileBody getBody() { return body; }
    public void setBody(LastPaymentProfileBody body) { this.body = body; }
}
