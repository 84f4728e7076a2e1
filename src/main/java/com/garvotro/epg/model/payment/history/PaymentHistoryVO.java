package com.garvotro.epg.model.payment.history;

import com.garvotro.core.network.model.BaseResponse;

/**
 * Payment history JSON is mapped to this class
 */
public class PaymentHistoryVO extends BaseResponse
{
    /**
     * Holds the entries and size. It stays null until the mapper or setBody sets it.
     */
    private PaymentHistoryBodyVO body;

    public PaymentHistoryBodyVO getBody() { return body; }
    public void setBody(PaymentHistoryBodyVO body) { this.body = body; }
}
