/*
 * Pairs the view and the presenter for the bill and payment history screen. The presenter offers
 * three fetches, and the view has one display method for each result: billing history alone,
 * payment history alone, or both together.
 */
package com.garvotro.epg.ui.billing.history;

import com.garvotro.epg.model.billinghistory.BillingHistoryVO;
import com.garvotro.epg.model.payment.history.PaymentHistoryVO;
import com.garvotro.epg.ui.base.MVPPresenter;
import com.garvotro.epg.ui.base.MVPView;

public interface ViewBillPaymentContract {
    interface View extends MVPView {

        void showPaymentAndBillingHistory(PaymentHistoryVO paymentHistoryVO, BillingHistoryVO billingHistoryVO);

        void showBillingHistory(BillingHistoryVO billingHistoryVO);

        void showPaymentHistory(PaymentHistoryVO paymentHistoryVO);

    }

    interface Presenter<V extends View> extends MVPPresenter<V> {

        void getPaymentBillingHistory();

        void getPaymentAndBillingHistory();

        void getPaymentHistory();
    }
}
