/*
 * Holds one payment-history response and one billing-history response together, so both can travel
 * as a single BaseResponse object; the constructor sets both references, and the setters can
 * replace either one later.
 */
package com.garvotro.epg.model.payment.history;

import com.garvotro.core.network.model.BaseResponse;
import com.garvotro.epg.model.billinghistory.BillingHistoryVO;

public class PaymentAndBillingPairVO extends BaseResponse {
    PaymentHistoryVO        paymentHistoryVO;
    BillingHistoryVO        billingHistoryVO;

    /**
     * Stores both references as given; nothing checks for null, so either side can be absent.
     */
    public PaymentAndBillingPairVO(
        PaymentHistoryVO paymentHistoryVO
        , BillingHistoryVO billingHistoryVO)
    {
        this.paymentHistoryVO = paymentHistoryVO;
        this.billingHistoryVO = billingHistoryVO;
    }

    public BillingHistoryVO getBillingHistoryVO() { return billingHistoryVO; }
    public PaymentHistoryVO getPaymentHistoryVO() { return paymentHistoryVO; }
    public void setBillingHistoryVO(BillingHistoryVO billingHistoryVO) { this.billingHistoryVO = billingHistoryVO; }
    public void setPaymentHistoryVO(PaymentHistoryVO paymentHistoryVO) { this.paymentHistoryVO = paymentHistoryVO; }

}
