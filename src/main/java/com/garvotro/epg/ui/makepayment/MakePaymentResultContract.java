/*
 * Links the payment result screen and its presenter: the presenter starts a new-card or
 * saved-profile payment, and reports back through the view's success or error callback.
 */
package com.garvotro.epg.ui.makepayment;

import com.garvotro.epg.model.payment.PaymentSuccessResponse;
import com.garvotro.epg.model.payment.lastprofile.LastPaymentProfile;
import com.garvotro.epg.ui.base.MVPPresenter;
import com.garvotro.epg.ui.base.MVPView;

public interface MakePaymentResultContract {

    interface View extends MVPView {
        void onSuccessPayment(PaymentSuccessResponse response);

        void onErrorPayment();
    }

    interface Presenter<V extends MakePaymentResultContract.View> extends MVPPresenter<V> {
        void makeNewPayment(MakeNewPaymentRequestDTO paymentRequestDTO);

        void makeOneClickPayment(LastPaymentProfile paymentProfileVo);
    }
}
