/*
 * Fetches the customer account and passes its billing details to the view as a CustomerAccountDTO.
 * It also builds JSON payloads from the view's getters to send billing or contact updates. Both
 * calls show the loading indicator first, run as Rx Singles that deliver on the main thread, and
 * report through a SingleObserverCallbackWrapper given the view. Each subscription is registered
 * with the base presenter. Both success handlers return early if the view has been detached.
 */
package com.garvotro.epg.ui.profile;

import android.text.TextUtils;

import com.garvotro.epg.constant.AppConfig;
import com.garvotro.epg.data.source.repository.customer.CustomerRepository;
import com.garvotro.epg.model.APIUpdatedServerResponse;
import com.garvotro.epg.model.customer.CustomerAccountVO;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.base.wrapper.SingleObserverCallbackWrapper;
import com.garvotro.epg.ui.profile.dto.CustomerAccountDTO;
import com.garvotro.epg.utils.RxUtil;

import org.json.JSONObject;

import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

public class ProfilePresenter<V extends ProfileContract.View> extends BasePresenter<V>
        implements ProfileContract.Presenter<V> {
    private static final String TAG = ProfilePresenter.class.getSimpleName();

    private CustomerRepository repository;


    /**
     * The view parameter is not stored; the view is reached later through getMvpView.
     */
    public ProfilePresenter(ProfileContract.View view, CustomerRepository repository) {
        this.repository = repository;
    }


    /**
     * Subscribing starts an account fetch straight away.
     */
    @Override
    public void subscribe() {
        super.subscribe();
        getCustomerAccountInformation();
    }

    /**
     * The repository call runs on the io scheduler and delivers on the main thread, so the success
     * handler can update views directly.
     */
    @Override
    public void getCustomerAccountInformation() {
        getMvpView().showLoadingIndicator();
        Single observable = repository.getCustomerAccountDetailsAndSave(false)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        SingleObserverCallbackWrapper callbackObserver = new SingleObserverCallbackWrapper<CustomerAccountVO>(getMvpView()) {

            @Override
            public void onSuccessResponse(CustomerAccountVO customerAccountVO) {

                // A null response or body does nothing here, so the loading indicator stays
                // visible. A body without a billing address hides the loader but shows no data.
                if (customerAccountVO != null && customerAccountVO.getBody() != null) {
                    if (!ProfilePresenter.this.isViewAttached())
                        return;
                    ProfilePresenter.this.getMvpView().hideLoadingIndicator();

                    // Only accounts that have a billing address reach the view; the inner null
                    // checks below therefore always take the address values.
                    if (customerAccountVO.getBody().getBillingAddress() != null) {
                        ProfilePresenter.this.getMvpView().showCustomerInformation(
                                new CustomerAccountDTO.Builder()
                                        .email(customerAccountVO.getBody().getEmail())
                                        .phone1(customerAccountVO.getBody().getPhone())
                                        .phone2(customerAccountVO.getBody().getPhone2())
                                        .billingAddressLine1(customerAccountVO.getBody().getBillingAddress() != null ? customerAccountVO.getBody().getBillingAddress().getAddressLine1() : "")
                                        .billingAddressLine2(customerAccountVO.getBody().getBillingAddress() != null ? customerAccountVO.getBody().getBillingAddress().getAddressLine2() : "")
                                        .billingState(customerAccountVO.getBody().getBillingAddress() != null ? customerAccountVO.getBody().getBillingAddress().getState() : "")
                                        .billingCity(customerAccountVO.getBody().getBillingAddress() != null ? customerAccountVO.getBody().getBillingAddress().getCity() : "")
                                        .billingPostCode(customerAccountVO.getBody().getBillingAddress() != null ? customerAccountVO.getBody().getBillingAddress().getPostCode() : "")
                                        .build());
                    }

                }

            }
        };
        observable.subscribe(callbackObserver);

        // Registered so the base presenter can manage the subscription together with its others.
        addSubscription(callbackObserver);
    }

    /**
     * Reads the billing fields from the view now, at the moment of the call, and not when the
     * fetch happened.
     */
    @Override
    public void updateCustomerAccountBillingDetails() {
        JSONObject payload = makeBillingAddressProfileUpdatePutPayload();
        updateCustomerAccountDetails(payload);
    }

    @Override
    public void updateCustomerAccountContactDetails() {
        JSONObject payload = makeAccountInformationUpdateProfilePutPayload();
        updateCustomerAccountDetails(payload);
    }

    /**
     * Shared by both update types; a payload that failed to build reaches the repository as null.
     * On success, the loader is hidden and the view is told, which in the billing activity
     * finishes the screen.
     */
    private void updateCustomerAccountDetails(JSONObject payload) {

        getMvpView().showLoadingIndicator();

        // STEP_UP_ACTIVITY_REQUEST_CODE is the request code the activity's onActivityResult checks,
        // together with STEP_UP_ACTIVITY_RESULT_CODE, to run the update again. The step-up flag
        // comes from shared preferences.
        Single observable = repository
                .updateCustomerDetails(sharedPreferencesRepository.isStepUpAuthRequired(),
                        AppConfig.STEP_UP_ACTIVITY_REQUEST_CODE,
                        payload)
                .compose(RxUtil.applySingleSchedulers());

        SingleObserverCallbackWrapper callbackObserver = new SingleObserverCallbackWrapper<APIUpdatedServerResponse>(getMvpView()) {


            @Override
            public void onSuccessResponse(APIUpdatedServerResponse apiUpdatedServerResponse) {

                if (!ProfilePresenter.this.isViewAttached())
                    return;
                ProfilePresenter.this.getMvpView().hideLoadingIndicator();
                ProfilePresenter.this.getMvpView().onSuccessProfileInfoUpdate();
            }
        };
        observable.subscribe(callbackObserver);

        addSubscription(callbackObserver);
    }

    /**
     * "phone" and "email" are added only when non-empty. "phone2" is always put, but org.json
     * drops a key whose value is null, so a null phone2 leaves no key.
     */
    private JSONObject makeAccountInformationUpdateProfilePutPayload() {

        try {
            JSONObject payload = new JSONObject();

            if (!TextUtils.isEmpty(getMvpView().getPhoneNumber1())) {
                payload.put("phone", getMvpView().getPhoneNumber1());
            }

            payload.put("phone2", getMvpView().getPhoneNumber2());

            if (!TextUtils.isEmpty(getMvpView().getEmail())) {
                payload.put("email", getMvpView().getEmail());
            }

            return payload;
        } catch (Exception e) {
            return null;
        }
    }

    private JSONObject makeBillingAddressProfileUpdatePutPayload() {

        try {
            JSONObject payload = new JSONObject();

            JSONObject billingAddress = new JSONObject();

            if (!TextUtils.isEmpty(getMvpView().getBillingAddress1())) {
                billingAddress.put("addressLine1", getMvpView().getBillingAddress1());
            }

            if (!TextUtils.isEmpty(getMvpView().getBillingAddress2())) {
                billingAddress.put("addressLine2", getMvpView().getBillingAddress2());
            } else {
                billingAddress.put("addressLine2", "");
            }

            if (!TextUtils.isEmpty(getMvpView().getBillingCity())) {
                billingAddress.put("city", getMvpView().getBillingCity());
            }

            if (!TextUtils.isEmpty(getMvpView().getBillingState())) {
                billingAddress.put("state", getMvpView().getBillingState());
            }

            if (!TextUtils.isEmpty(getMvpView().getBillingPostalCode())) {
                billingAddress.put("postCode", getMvpView().getBillingPostalCode());
            }

            payload.put("billingAddress", billingAddress);
            return payload;
        } catch (Exception e) {
            return null;
        }
    }

}
