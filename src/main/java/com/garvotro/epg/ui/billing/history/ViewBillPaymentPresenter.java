/*
 * Fetches billing and payment history through MyAccountAPIService and pushes each result to the
 * view supplied at construction. Each of the three fetch methods follows the same pattern: it
 * checks that a view is attached, builds a Single with the shared scheduler transformer,
 * subscribes a SingleObserverCallbackWrapper tied to getMvpView(), then hands that observer to
 * addSubscription. The combined fetch drives the loader through stream hooks. The two single
 * fetches show the loader up front and hide it from their success callback.
 */
package com.garvotro.epg.ui.billing.history;

import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.model.billinghistory.BillingHistoryVO;
import com.garvotro.epg.model.payment.history.PaymentAndBillingPairVO;
import com.garvotro.epg.model.payment.history.PaymentHistoryVO;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.base.wrapper.SingleObserverCallbackWrapper;
import com.garvotro.epg.utils.RxUtil;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

public class ViewBillPaymentPresenter<V extends ViewBillPaymentContract.View> extends BasePresenter<V>
        implements ViewBillPaymentContract.Presenter<V> {

    private static final String TAG = "ViewBillPaymentPresenter";

    private MyAccountAPIService myAccountAPIService;
    /**
     * Display calls go through this field, which is set once in the constructor. getMvpView() is
     * used for the observer wrapper and for hiding the loader in two of the callbacks.
     */
    private ViewBillPaymentContract.View view;

    public ViewBillPaymentPresenter(ViewBillPaymentContract.View view,
                                    MyAccountAPIService myAccountAPIService) {
        this.view = view;
        this.myAccountAPIService = myAccountAPIService;
    }

    @Override
    public void getPaymentAndBillingHistory() {
        checkViewAttached();
        Single<PaymentAndBillingPairVO> paymentAndBillingHistory
                = myAccountAPIService.getPaymentAndBillingHistory(true)
                .compose(RxUtil.applySingleSchedulers());
        // Show the loader on subscribe and hide it once the call finishes
        paymentAndBillingHistory = paymentAndBillingHistory
                .doOnSubscribe(disposable -> showLoading(disposable))
                .doFinally(() -> hideLoading());

        SingleObserverCallbackWrapper<PaymentAndBillingPairVO> pairObserver
                = new SingleObserverCallbackWrapper<PaymentAndBillingPairVO>(getMvpView()) {

            @Override
            public void onSuccessResponse(PaymentAndBillingPairVO paymentAndBillingPairVO) {
                // The response can arrive after the view detaches; in that case it is dropped
                // without touching the view.
                if (!isViewAttached()) {
                    return;
                }

                view.showPaymentAndBillingHistory(paymentAndBillingPairVO.getPaymentHistoryVO(),
                        paymentAndBillingPairVO.getBillingHistoryVO());
            }
        };

        paymentAndBillingHistory.subscribe(pairObserver);
        addSubscription(pairObserver);
    }

    @Override
    public void getPaymentBillingHistory() {
        checkViewAttached();
        // The loader is shown before the request is built and is hidden only inside
        // onSuccessResponse below, after the history is displayed.
        view.showLoadingIndicator();
        Single<BillingHistoryVO> paymentBillingHistory
                = myAccountAPIService.getPaymentBillingHistory(true)
                .compose(RxUtil.applySingleSchedulers());

        SingleObserverCallbackWrapper<BillingHistoryVO> billingHistoryObserver=
                new SingleObserverCallbackWrapper<BillingHistoryVO>(getMvpView()) {
                    @Override
                    public void onSuccessResponse(BillingHistoryVO billingHistoryVO) {
                        if(!isViewAttached()){
                            return;
                        }
                        view.showBillingHistory(billingHistoryVO);
                        getMvpView().hideLoadingIndicator();
                    }
                };

        paymentBillingHistory.subscribe(billingHistoryObserver);
        addSubscription(billingHistoryObserver);

    }

    @Override
    public void getPaymentHistory() {
        checkViewAttached();
        // Uses the same loader pattern as getPaymentBillingHistory: it is shown here and hidden
        // only after a successful render.
        view.showLoadingIndicator();
        Single<PaymentHistoryVO> paymentHistory
                = myAccountAPIService.getPaymentHistory(true)
                .compose(RxUtil.applySingleSchedulers());

        SingleObserverCallbackWrapper<PaymentHistoryVO> paymentHistoryObserver
                = new SingleObserverCallbackWrapper<PaymentHistoryVO>(getMvpView()) {
            @Override
            public void onSuccessResponse(PaymentHistoryVO paymentHistoryVO) {
                if(!isViewAttached()){
                    return;
                }
                view.showPaymentHistory(paymentHistoryVO);
                getMvpView().hideLoadingIndicator();
            }
        };
        paymentHistory.subscribe(paymentHistoryObserver);
        addSubscription(paymentHistoryObserver);
    }

    /**
     * The Disposable argument is unused. Both signatures, including throws Exception, match the
     * RxJava 2 Consumer and Action lambdas passed to doOnSubscribe and doFinally.
     */
    private void showLoading(Disposable disposable) throws Exception {
        view.showLoadingIndicator();
    }

    private void hideLoading() throws Exception {
        view.hideLoadingIndicator();
    }
}
