/*
 * Builds a JSON payment request, either from new card details or from a saved profile id, and
 * sends it through callOneOffPayment on the schedulers from RxUtil. If the payload cannot be
 * built, the view gets onErrorPayment and no call is made. A response counts as success only when
 * its body is non-null; otherwise the view gets the error callback. Each observer is passed to
 * addSubscription after subscribing.
 */
package com.garvotro.epg.ui.makepayment;

import android.text.TextUtils;

import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.model.payment.PaymentSuccessResponse;
import com.garvotro.epg.model.payment.lastprofile.LastPaymentProfile;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.base.wrapper.SingleObserverCallbackWrapper;
import com.garvotro.epg.utils.RxUtil;

import org.json.JSONObject;

import io.reactivex.Single;

public class MakePaymentResultPresenter<V extends MakePaymentResultContract.View> extends BasePresenter<V> implements MakePaymentResultContract.Presenter<V> {
    private MyAccountAPIService myAccountAPIService;
    public static final String TAG = "MakePaymentResultPresenter";


    /**
     * Set in the constructor and used for the early null-payload error and the null-body error,
     * while success and hiding the loader go through getMvpView().
     */
    private MakePaymentResultContract.View view;

    public MakePaymentResultPresenter(MakePaymentResultContract.View view, MyAccountAPIService myAccountAPIService) {
    this.view = view;
    this.myAccountAPIService = myAccountAPIService;
    }


    @Override
    public void makeNewPayment(MakeNewPaymentRequestDTO paymentRequestDTO) {
       checkViewAttached();
        JSONObject jsonObject = makeNewPaymentRequestPayload(paymentRequestDTO);
        // A null payload means building it threw, so the view shows failure and no request is
        // sent.
        if (jsonObject == null) {
            view.onErrorPayment();
            return;
        }

        view.showLoadingIndicator();
        // The first argument is the step-up flag from preferences, and 90 is the request code the
        // activity checks in onActivityResult.
        Single observable = myAccountAPIService.callOneOffPayment(sharedPreferencesRepository.isStepUpAuthRequired(), 90, jsonObject).compose(RxUtil.applySingleSchedulers());

        SingleObserverCallbackWrapper<PaymentSuccessResponse> observableCallbackWrapper = new SingleObserverCallbackWrapper<PaymentSuccessResponse>(getMvpView()) {
            @Override
            public void onSuccessResponse(PaymentSuccessResponse paymentSuccessResponse) {
                // The body carries the receipt number that the activity displays, so a null body
                // is treated as a failed payment. The loader is hidden in both cases.
                if (paymentSuccessResponse.getBody() != null) {
                    ((MakePaymentResultContract.View) getMvpView()).onSuccessPayment(paymentSuccessResponse);
                } else {
                    MakePaymentResultPresenter.this.view.onErrorPayment();
                }
                ((MakePaymentResultContract.View) getMvpView()).hideLoadingIndicator();
            }
        };
        observable.subscribe(observableCallbackWrapper);
        addSubscription(observableCallbackWrapper);
    }

    @Override
    public void makeOneClickPayment(LastPaymentProfile paymentProfileVo) {
        checkViewAttached();
        JSONObject jsonObjectOneClickPayment = makeOneClickPaymentRequestPayload(paymentProfileVo);
        if (jsonObjectOneClickPayment == null) {
            view.onErrorPayment();
            return;
        }

        view.showLoadingIndicator();
        Single observable = myAccountAPIService.callOneOffPayment(sharedPreferencesRepository.isStepUpAuthRequired(), 90, jsonObjectOneClickPayment).compose(RxUtil.applySingleSchedulers());
        SingleObserverCallbackWrapper<PaymentSuccessResponse> observableCallbackWrapper = new SingleObserverCallbackWrapper<PaymentSuccessResponse>(getMvpView()) {
            @Override
            public void onSuccessResponse(PaymentSuccessResponse paymentSuccessResponse) {
                if (paymentSuccessResponse.getBody() != null) {
                    ((MakePaymentResultContract.View) getMvpView()).onSuccessPayment(paymentSuccessResponse);
                } else {
                    MakePaymentResultPresenter.this.view.onErrorPayment();
                }

                ((MakePaymentResultContract.View) getMvpView()).hideLoadingIndicator();
            }
        };

        observable.subscribe(observableCallbackWrapper);
        addSubscription(observableCallbackWrapper);
    }

    private JSONObject makeNewPaymentRequestPayload(MakeNewPaymentRequestDTO paymentRequestDTO) {
        JSONObject payload = new JSONObject();
        try {
            // Both flows send acceptedDirectDebitServiceAgreement as true. In this flow
            // setupDirectDebit follows the user's choice.
            payload.put("acceptedDirectDebitServiceAgreement", true);
            payload.put("setupDirectDebit", paymentRequestDTO.isDirectDebitSet());

            // The amount due is cached in cents, a whole-number string such as "1250" for $12.50.
            // Any other string throws inside the try, and no payload is returned. The one-click
            // payload parses the same value as a double instead.
            payload.put("amount", Integer.parseInt(sharedPreferencesRepository.getPaymentAmountDue()));

            // A missing email is sent as an empty string rather than leaving the key out; the
            // extra email address is handled the same way.
            String localEmail = sharedPreferencesRepository.getEmail();
            if (!TextUtils.isEmpty(localEmail)) {
                payload.put("notifyByEmailTo", localEmail);
            } else {
                payload.put("notifyByEmailTo", "");
            }

            if (!TextUtils.isEmpty(paymentRequestDTO.getAddEmail())) {
                payload.put("notifyByExtraEmailTo", paymentRequestDTO.getAddEmail());
            } else {
                payload.put("notifyByExtraEmailTo", "");
            }

            payload.put("fromSavedProfile", false);

            payload.put("saveProfileFlag", paymentRequestDTO.isSaveSecureEnabled());

            // Card details are nested under creditCardPayload, and fromSavedProfile is false for
            // this flow.
            JSONObject creditCardPayload = new JSONObject();

            creditCardPayload.put("cardNumber", paymentRequestDTO.getCardNumber());
            creditCardPayload.put("cardName", paymentRequestDTO.getName());
            // Expects "MM/YY" style input, so "08/27" gives month "08" and year "27". With no "/"
            // or no expiry, the throw stops the build and no payload is returned.
            creditCardPayload.put("cardExpireMonth", paymentRequestDTO.getExpiryDate().split("/")[0]);
            creditCardPayload.put("cardExpireYear", paymentRequestDTO.getExpiryDate().split("/")[1]);
            creditCardPayload.put("cvc", paymentRequestDTO.getCvcNumber());

            payload.put("creditCardPayload", creditCardPayload);

        } catch (Exception e) {
            e.getLocalizedMessage();
            // Any exception while building, including a failed parse or split, returns null, which
            // the callers turn into onErrorPayment.
            return null;
        }
        return payload;
    }

    private JSONObject makeOneClickPaymentRequestPayload(LastPaymentProfile paymentProfileVo) {
        JSONObject payload = new JSONObject();
        try {
            //get email
            String localEmail = sharedPreferencesRepository.getEmail();
            if (!TextUtils.isEmpty(localEmail)) {
                payload.put("notifyByEmailTo", localEmail);
            } else {
                payload.put("notifyByEmailTo", "");
            }

            // A saved profile is never saved again, and its id is nested under savedCardPayload;
            // the activity sends this only when that id is non-null.
            payload.put("fromSavedProfile", true);
            payload.put("saveProfileFlag", false);

            JSONObject savedCardProfileID = new JSONObject();
            savedCardProfileID.put("paymentProfileId", paymentProfileVo.getBody().getPaymentProfileId());

            payload.put("savedCardPayload", savedCardProfileID);

            payload.put("acceptedDirectDebitServiceAgreement", true);
            // Sent as a double, so "5000" becomes 5000.0.
            payload.put("amount", Double.parseDouble(sharedPreferencesRepository.getPaymentAmountDue()));
            // The one-click flow always declines direct debit setup and sends no extra email,
            // whatever the user chose earlier.
            payload.put("setupDirectDebit", false);
            payload.put("notifyByExtraEmailTo", "");

        } catch (Exception e) {
            e.getLocalizedMessage();
            return null;
        }

        return payload;
    }


}
