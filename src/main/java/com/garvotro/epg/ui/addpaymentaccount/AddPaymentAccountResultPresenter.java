/*
 * Sends a bank-account direct-debit setup request and reports the outcome to the attached view.
 * setUpBankDirectDebit builds the JSON body with makeDdBankPayload and shows the loading
 * indicator. It then runs the service call on the shared Rx schedulers and subscribes an observer
 * wrapper that hides the indicator and calls the view's success or error callback. The wrapper is
 * passed to the base presenter through addSubscription.
 */
package com.garvotro.epg.ui.addpaymentaccount;

import com.garvotro.core.exception.NoConnectivityException;
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.model.APIUpdatedServerResponse;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.base.wrapper.SingleObserverCallbackWrapper;
import com.garvotro.epg.utils.RxUtil;

import org.json.JSONObject;

import io.reactivex.Single;

public class AddPaymentAccountResultPresenter<V extends AddPaymentAccountResultContract.View> extends BasePresenter<V>
        implements AddPaymentAccountResultContract.Presenter<V> {
    public static final String TAG = "AddPaymentAccountResultPresenter";
    private MyAccountAPIService myAccountAPIService;
    private AddPaymentAccountResultContract.View view;

    public AddPaymentAccountResultPresenter(AddPaymentAccountResultContract.View view, MyAccountAPIService myAccountAPIService) {
        this.view = view;
        this.myAccountAPIService = myAccountAPIService;
    }

    @Override
    public void setUpBankDirectDebit(String customerName, String bsbNumber, String bankAccountNumber) {
        // A view must be attached; this is checked before any payload is built or request made.
        checkViewAttached();

        JSONObject payloadJson = makeDdBankPayload(customerName, bsbNumber, bankAccountNumber);

        view.showLoadingIndicator();
        Single<APIUpdatedServerResponse> result = myAccountAPIService.setUpDirectDebit(payloadJson)
                .compose(RxUtil.applySingleSchedulers());
        // On error the indicator is hidden. A NoConnectivityException also shows the no-network
        // message before the same error callback that every other failure gets.
        SingleObserverCallbackWrapper<APIUpdatedServerResponse> subscription = new SingleObserverCallbackWrapper<APIUpdatedServerResponse>(getMvpView()) {
            @Override
            public void onError(Throwable e) {
                view.hideLoadingIndicator();
                if (e instanceof NoConnectivityException) {
                    getMvpView().showNoNetworkConnectivityMessage();
                    view.onErrorBankDirectDebitSetUp();
                } else {
                    view.onErrorBankDirectDebitSetUp();
                }
            }

            @Override
            public void onSuccessResponse(APIUpdatedServerResponse responseBody) {
                // A response with a null body still counts as a failure. The indicator is hidden
                // after either callback.
                if (responseBody.getBody() != null) {
                    getMvpView().onSuccessBankDirectDebitSetUp();
                } else {
                    view.onErrorBankDirectDebitSetUp();
                }
                getMvpView().hideLoadingIndicator();
            }
        };
        // Subscribing starts the request, and the wrapper is then handed to the base presenter's
        // subscription list.
        result.subscribe(subscription);
        addSubscription(subscription);
    }

    /**
     * The top level has type bankAccount and acceptedDirectDebitServiceAgreement set to true, and
     * the three inputs sit under bankAccountPayload. If any put throws, the method returns null.
     */
    private JSONObject makeDdBankPayload(String customerName, String bsbNumber, String bankAccountNumber) {

        try {
            JSONObject payloadJson = new JSONObject();
            payloadJson.put("type", "bankAccount");
            payloadJson.put("acceptedDirectDebitServiceAgreement", true);

            JSONObject bankAccountPayload = new JSONObject();
            bankAccountPayload.put("customerName", customerName);
            bankAccountPayload.put("bsbNumber", bsbNumber);
            bankAccountPayload.put("bankAccountNumber", bankAccountNumber);

            payloadJson.put("bankAccountPayload", bankAccountPayload);
            return payloadJson;
        } catch (Exception e) {
            e.getLocalizedMessage();
        }

        return null;
    }
}
