/*
 * Sends a card's details to the account service as a direct-debit set-up request and reports the
 * outcome to the view. setUpCardDirectDebit checks that a view is attached, builds the JSON
 * payload and shows the loading indicator. It then subscribes to the service's Single with the
 * schedulers from RxUtil and hands the observer to the base presenter's subscriptions. A response
 * with a body counts as success and one without as error; the indicator is hidden in both cases.
 */
package com.garvotro.epg.ui.directdebit;

import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.model.APIUpdatedServerResponse;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.base.wrapper.SingleObserverCallbackWrapper;
import com.garvotro.epg.utils.RxUtil;

import org.json.JSONObject;

import io.reactivex.Single;

public class SetUpDirectDebitCardPresenter<V extends SetUpDirectDebitCardContract.View> extends BasePresenter<V>
        implements SetUpDirectDebitCardContract.Presenter<V> {
    private MyAccountAPIService myAccountAPIService;
    public static final String TAG = "SetUpDirectDebitCardPresenter";

    /**
     * The view given to the constructor shows the loading indicator and receives the error
     * callback, while the success callback and hiding go through getMvpView().
     */
    private SetUpDirectDebitCardContract.View view;

    public SetUpDirectDebitCardPresenter(SetUpDirectDebitCardContract.View view, MyAccountAPIService myAccountAPIService) {
        this.view = view;
        this.myAccountAPIService = myAccountAPIService;
    }


    @Override
    public void setUpCardDirectDebit(String cardHolderName, String cardNumber, String cardExpireMonth,
                                     String cardExpireYear, String cvc) {
        checkViewAttached();
        JSONObject directDebitPayload = makeDdCardPayload(cardHolderName, cardNumber, cardExpireMonth, cardExpireYear, cvc);
        view.showLoadingIndicator();
        Single observable = myAccountAPIService.setUpDirectDebit(directDebitPayload).compose(RxUtil.applySingleSchedulers());
        SingleObserverCallbackWrapper<APIUpdatedServerResponse> observer = new SingleObserverCallbackWrapper<APIUpdatedServerResponse>(getMvpView()) {
            @Override
            public void onSuccessResponse(APIUpdatedServerResponse serverResponse) {
                // Only the presence of a body decides the outcome; its content is not inspected.
                if (serverResponse.getBody() != null) {
                    SetUpDirectDebitCardPresenter.this.getMvpView().onSuccessCardDirectDebitSetUp();
                } else {
                    SetUpDirectDebitCardPresenter.this.view.onErrorCardDirectDebitSetUp();
                }
                SetUpDirectDebitCardPresenter.this.getMvpView().hideLoadingIndicator();
            }
        };
        observable.subscribe(observer);
        addSubscription(observer);
    }

    /**
     * Builds {type: "creditCard", acceptedDirectDebitServiceAgreement: true, creditCardPayload:
     * {...}}, where the nested object carries the five card values and the holder's name goes
     * under the key cardName.
     */
    private JSONObject makeDdCardPayload(String cardHolderName, String cardNumber, String cardExpireMonth,
                                         String cardExpireYear, String cvc) {
        try {
            JSONObject directDebitPayload = new JSONObject();
            String paymentType = "creditCard";
            directDebitPayload.put("type", paymentType);
            directDebitPayload.put("acceptedDirectDebitServiceAgreement", true);
            JSONObject creditCardPayload = new JSONObject();//make JSON object of credit card
            creditCardPayload.put("cardNumber", cardNumber);
            creditCardPayload.put("cardName", cardHolderName);
            creditCardPayload.put("cardExpireMonth", cardExpireMonth);
            creditCardPayload.put("cardExpireYear", cardExpireYear);
            creditCardPayload.put("cvc", cvc);
            directDebitPayload.put("creditCardPayload", creditCardPayload);
            return directDebitPayload;
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        // Reached only when a put throws; the exception is swallowed and the caller gets null.
        return null;
    }

}
