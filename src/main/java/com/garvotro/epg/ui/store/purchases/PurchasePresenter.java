/*
 * Sends pay-per-view purchase and cancel requests through MyAccountAPIService and reports each
 * outcome to the attached view. Each action first checks that a view is attached and shows the
 * loading indicator. It then builds a JSON body, sends it along with the stored step-up auth flag
 * and its own request code, and applies RxUtil's single schedulers. It subscribes a
 * SingleObserverCallbackWrapper, which is also handed to addSubscription. The success handlers
 * read the response body to choose between the view's success and error callbacks, and hide the
 * indicator in both branches.
 */
package com.garvotro.epg.ui.store.purchases;

import android.text.TextUtils;

import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.model.APIUpdatedServerResponse;
import com.garvotro.epg.model.payperview.PayPerViewOffers;
import com.garvotro.epg.model.payperview.PayPerViewTitles;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.base.wrapper.SingleObserverCallbackWrapper;
import com.garvotro.epg.utils.RxUtil;

import org.json.JSONObject;

import io.reactivex.Single;

public class PurchasePresenter<V extends PurchaseContract.View> extends BasePresenter<V>
        implements PurchaseContract.Presenter<V> {
    public static final String TAG = "PurchasePresenter";

    /**
     * Passed to the API service with each purchase request (111) and each cancel request (112).
     */
    public static final int PURCHASE_REQUEST_CODE = 111, CANCEL_PURCHASE_REQUEST_CODE = 112;
    private PurchaseContract.View view;
    private MyAccountAPIService myAccountAPIService;



    public PurchasePresenter(PurchaseContract.View view, MyAccountAPIService myAccountAPIService) {
        this.view = view;
        this.myAccountAPIService = myAccountAPIService;
    }


    /**
     * The cancel body takes orderId from the offer's ID and itemName and price from the title. If
     * any put throws, the method returns null rather than a partly filled object.
     */
    private JSONObject makeCancelPurchasePutPayload(PayPerViewTitles payPerViewTitles,
                                                    PayPerViewOffers payPerViewOffers) {
        JSONObject jsonObjectPayload = null;
        try {
            jsonObjectPayload = new JSONObject();
            jsonObjectPayload.put("orderId", payPerViewOffers.getID());
            jsonObjectPayload.put("itemName", payPerViewTitles.getTitle());
            jsonObjectPayload.put("price", payPerViewTitles.getPrice());
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
        return jsonObjectPayload;
    }

    /**
     * The purchase body always carries offerId. Only titles whose type equals "ME" (ignoring case)
     * also get discountAvailable. An exception while building, including one from a null type,
     * makes the method return null.
     */
    private JSONObject makePurchasePutPayload(PayPerViewTitles payPerViewTitles, String offerId) {
        JSONObject jsonObjectPayload = null;
        try {
            jsonObjectPayload = new JSONObject();
            jsonObjectPayload.put("offerId", offerId);
            if (payPerViewTitles.getType().equalsIgnoreCase("ME")) {
                if (payPerViewTitles.getDiscount() != null) {
                    // True only when a discount exists with a positive price and a non-null
                    // percentage. For example, a discount price of 0 gives false even when a
                    // percentage is set.
                    jsonObjectPayload.put("discountAvailable",
                            payPerViewTitles.getDiscount().getDiscountPrice() > 0 &&
                                    payPerViewTitles.getDiscount().getDiscountPercentage() != null);
                } else {
                    jsonObjectPayload.put("discountAvailable", false);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return jsonObjectPayload;
    }

    @Override
    public void doCancelPurchase(PayPerViewTitles payPerViewTitles, PayPerViewOffers payPerViewOffers) {
        checkViewAttached();
        view.showLoadingIndicator();

        JSONObject jsonObjectPayload = makeCancelPurchasePutPayload(payPerViewTitles, payPerViewOffers);

      Single responseObservable =  myAccountAPIService.doCancelOnDemandPurchase(jsonObjectPayload,sharedPreferencesRepository.isStepUpAuthRequired(),PurchasePresenter.CANCEL_PURCHASE_REQUEST_CODE).compose(RxUtil.applySingleSchedulers());

        SingleObserverCallbackWrapper singleObserverCallbackWrapper = new SingleObserverCallbackWrapper<APIUpdatedServerResponse>(getMvpView()) {
            @Override
            public void onSuccessResponse(APIUpdatedServerResponse response) {
                // A cancel counts as successful only when the body equals "SUCCESS" ignoring case.
                // Any other body, including null or empty, shows the cancel error.
                if (response.getBody() != null && response.getBody().equalsIgnoreCase("SUCCESS")) {
                    ((PurchaseContract.View) PurchasePresenter.this.getMvpView()).onSuccessCancelPurchase();
                } else {
                    PurchasePresenter.this.view.showOnDemandCancelError();
                }
                // Runs after either branch, so on this success path the indicator shown at the
                // start of the call is removed.
                PurchasePresenter.this.view.hideLoadingIndicator();
            }
        };
        responseObservable.subscribe(singleObserverCallbackWrapper);
        addSubscription(singleObserverCallbackWrapper);

    }

    @Override
    public void doPurchase(PayPerViewTitles payPerViewTitles, PayPerViewOffers payPerViewOffers) {
        checkViewAttached();
        view.showLoadingIndicator();

        JSONObject jsonObjectPayload = makePurchasePutPayload(payPerViewTitles, payPerViewOffers.getID());


        Single singleObservable =  myAccountAPIService.doOnDemandPurchase(jsonObjectPayload,sharedPreferencesRepository.isStepUpAuthRequired(),PURCHASE_REQUEST_CODE).compose(RxUtil.applySingleSchedulers());
        SingleObserverCallbackWrapper singleObserverCallbackWrapper = new SingleObserverCallbackWrapper<APIUpdatedServerResponse>(getMvpView()) {
            @Override
            public void onSuccessResponse(APIUpdatedServerResponse response) {
                // A purchase counts as successful on any non-empty body, which is looser than the
                // exact text the cancel check needs. A null or empty body shows the purchase error
                // with an empty message.
                if (response.getBody() != null && !TextUtils.isEmpty(response.getBody())) {
                    ((PurchaseContract.View) PurchasePresenter.this.getMvpView()).onSuccessOnDemandPurchase();
                } else {
                    PurchasePresenter.this.view.showOnDemandPurchaseError("");
                }
                PurchasePresenter.this.view.hideLoadingIndicator();
            }
        };

        singleObservable.subscribe(singleObserverCallbackWrapper);
        addSubscription(singleObserverCallbackWrapper);
    }


}
