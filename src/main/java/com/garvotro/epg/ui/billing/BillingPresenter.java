/*
 * Loads three pieces of billing data for the billing screen: the bill summary, direct debit
 * details and payment eligibility. Each public method follows the same order. It runs the base
 * presenter's attachment check, optionally shows a loading indicator, builds a Single from
 * MyAccountAPIService with RxUtil's schedulers, subscribes a wrapper built around the current MVP
 * view, and registers that wrapper with the base presenter through addSubscription. Results reach
 * the view only through getMvpView(), not through the view field set in the constructor.
 */
package com.garvotro.epg.ui.billing;

import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.model.accountsummary.AccountSummaryVO;
import com.garvotro.epg.model.directdebit.DirectDebitInitVO;
import com.garvotro.epg.model.payment.eligibility.PaymentEligibilityResponse;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.base.wrapper.SingleObserverCallbackWrapper;
import com.garvotro.epg.utils.RxUtil;

import io.reactivex.Single;

public class BillingPresenter<V extends BillingContract.View> extends BasePresenter<V> implements BillingContract.Presenter<V> {
  private static final String TAG = "BillingPresenter";
  private MyAccountAPIService myAccountAPIService;
  private BillingContract.View view;

  public BillingPresenter(BillingContract.View view, MyAccountAPIService myAccountAPIService) {
    this.view = view;
    this.myAccountAPIService = myAccountAPIService;
  }

  @Override
  public void getBillSummary() {
    checkViewAttached();
    // Unlike the other two calls, this one shows no loading indicator, so the screen gives no busy
    // state while the summary loads.
    Single<AccountSummaryVO> observable = myAccountAPIService.getBillSummaryToCheckOverDue(true).compose(RxUtil.applySingleSchedulers());
    SingleObserverCallbackWrapper<AccountSummaryVO> subscriber = new SingleObserverCallbackWrapper<AccountSummaryVO>(getMvpView()) {
      @Override
      public void onSuccessResponse(AccountSummaryVO accountSummaryVO) {
        // The view may detach while the request is still running, so each success callback checks
        // attachment again before it touches the view.
        if (!BillingPresenter.this.isViewAttached()) {
          return;
        }
        // A null summary is dropped without a word, and the view keeps whatever it showed before.
        if (accountSummaryVO != null) {
          BillingPresenter.this.getMvpView().showBillSummaryView(accountSummaryVO);
        }
      }
    };
    observable.subscribe(subscriber);
    addSubscription(subscriber);
  }

  @Override
  public void getDirectDebitInfo() {
    checkViewAttached();
    getMvpView().showLoadingIndicator();
    Single<DirectDebitInitVO> observable = myAccountAPIService.getDirectDebitInfo(true).compose(RxUtil.applySingleSchedulers());
    SingleObserverCallbackWrapper<DirectDebitInitVO> subscriber = new SingleObserverCallbackWrapper<DirectDebitInitVO>(getMvpView()) {
      @Override
      public void onSuccessResponse(DirectDebitInitVO directDebitInitVO) {
        if (!BillingPresenter.this.isViewAttached()) {
          return;
        }
        if (directDebitInitVO != null) {
          BillingPresenter.this.getMvpView().showDirectDebitView(directDebitInitVO);
        }
        // The indicator is hidden even when the body is null, which balances the
        // showLoadingIndicator call made before the request.
        BillingPresenter.this.getMvpView().hideLoadingIndicator();
      }
    };
    observable.subscribe(subscriber);
    addSubscription(subscriber);
  }

  @Override
  public void getPaymentEligibility() {
    checkViewAttached();
    getMvpView().showLoadingIndicator();
    Single<PaymentEligibilityResponse> observable = myAccountAPIService.getPaymentEligibility(false).compose(RxUtil.applySingleSchedulers());
    SingleObserverCallbackWrapper<PaymentEligibilityResponse> subscriber = new SingleObserverCallbackWrapper<PaymentEligibilityResponse>(getMvpView()) {
      @Override
      public void onSuccessResponse(PaymentEligibilityResponse paymentEligibilityResponse) {
        if (!BillingPresenter.this.isViewAttached()) {
          return;
        }
        // A missing response or body is treated as "no extension link". For example, a null body
        // leads to showRequestForBillExtensionView(false, null), while a present body passes its
        // showlink flag and linkurl through unchanged.
        if (paymentEligibilityResponse != null && paymentEligibilityResponse.getBody() != null) {
          BillingPresenter.this.getMvpView().showRequestForBillExtensionView(paymentEligibilityResponse.getBody().getShowlink(), paymentEligibilityResponse.getBody().getLinkurl());
        } else {
          BillingPresenter.this.getMvpView().showRequestForBillExtensionView(false, null);
        }
        BillingPresenter.this.getMvpView().hideLoadingIndicator();
      }
    };
    observable.subscribe(subscriber);
    addSubscription(subscriber);
  }
}
