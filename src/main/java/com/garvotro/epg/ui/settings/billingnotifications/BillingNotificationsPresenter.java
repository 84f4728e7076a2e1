/*
 * Drives the billing notification settings screen. It fetches a device's settings through
 * BillingNotificationSettingsRepository, registers the device token through MyAccountAPIService
 * before a fetch, and sends edited settings back. Each operation shows the view's loading
 * indicator, subscribes a SingleObserverCallbackWrapper to a Single composed with RxUtil's single
 * schedulers, and passes that wrapper to BasePresenter's addSubscription. Results reach the view
 * through BillingNotificationsContract.View callbacks. For both registration and update, success
 * means a status of Accepted, compared ignoring case. The view is held in mView as well as through
 * BasePresenter's getMvpView, and onDetach nulls mView, which most callbacks test before use.
 */
package com.garvotro.epg.ui.settings.billingnotifications;

import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.data.source.repository.billingnotificationsettings.BillingNotificationSettingsRepository;
import com.garvotro.epg.model.billingnotificationsettings.BillingNotificationSettings;
import com.garvotro.epg.model.billingnotificationsettings.BillingNotificationSettingsPostRequest;
import com.garvotro.epg.model.billingnotificationsettings.BillingNotificationSettingsUpdateRequest;
import com.garvotro.epg.model.billingnotificationsettings.BillingNotificationSettingsUpdateResponse;
import com.garvotro.epg.model.billingnotificationsettings.BillingNotificationsResponse;
import com.garvotro.epg.model.deviceregistration.DeviceRegistrationRequest;
import com.garvotro.epg.model.deviceregistration.DeviceRegistrationResponseBody;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.base.wrapper.SingleObserverCallbackWrapper;
import com.garvotro.epg.utils.RxUtil;

import java.util.Collections;
import java.util.List;

import io.reactivex.Single;

/*
  Billing Notifications Presenter is responsible for the business logic.
  It keeps contact with {@link BillingNotificationSettingsRepository} to get data.
 */

public class BillingNotificationsPresenter<V extends BillingNotificationsContract.View> extends BasePresenter<V>
        implements BillingNotificationsContract.Presenter<V> {

    /**
     * Source of the settings fetch and update Singles; it is set once in the constructor.
     */
    private BillingNotificationSettingsRepository mRepository;

    /**
     * Own reference to the view, separate from BasePresenter's. onDetach sets it to null, and the
     * response callbacks test for that before touching it.
     */
    private BillingNotificationsContract.View mView;

    /**
     * Used here only to register the device token before settings are fetched.
     */
    private MyAccountAPIService myAccountAPIService;

    public BillingNotificationsPresenter(BillingNotificationsContract.View mView, BillingNotificationSettingsRepository repository, MyAccountAPIService myAccountAPIService) {
        this.mView = mView;
        mRepository = repository;
        this.myAccountAPIService = myAccountAPIService;
    }

    /**
     * Checks to see if the settings are valid or not
     *
     * @param billingNotificationsResponse The response from the settings end point.
     * @return True if everything is valid; False other wise.
     */
    private boolean isValidSettingsResponse(BillingNotificationsResponse billingNotificationsResponse) {
        // True only when the body and the list are both present and the list has at least one
        // entry. A null body, a null list or an empty list all give false.
        return (billingNotificationsResponse.getBillingNotificationSettingsBody() != null
                && billingNotificationsResponse.getBillingNotificationSettingsBody().getBillingNotificationSettings() != null
                && !billingNotificationsResponse.getBillingNotificationSettingsBody().getBillingNotificationSettings().isEmpty());
    }

    /**
     * Checks to see if the settings array is empty or not (Not the same as NULL)
     *
     * @param billingNotificationsResponse The response from the settings end point.
     * @return True if settings array is empty; False other wise.
     */
    private boolean settingsArrayIsEmpty(BillingNotificationsResponse billingNotificationsResponse) {
        // Differs from isValidSettingsResponse only in the last test. It is true for a present but
        // empty list and false when the body or the list is null, so the two methods are never
        // both true.
        return (billingNotificationsResponse.getBillingNotificationSettingsBody() != null
                && billingNotificationsResponse.getBillingNotificationSettingsBody().getBillingNotificationSettings() != null
                && billingNotificationsResponse.getBillingNotificationSettingsBody().getBillingNotificationSettings().isEmpty());
    }

    /**
     * Fetches the billing notification settings of the device and shows them sorted.
     *
     * @param deviceId unique id of the device.
     */
    @Override
    public void getBillingNotificationSettingsList(String deviceId) {
        // Runs BasePresenter's attachment check before mView is used.
        checkViewAttached();

        mView.showLoadingIndicator();

        final BillingNotificationSettingsPostRequest billingNotificationSettingsPostRequest =
                new BillingNotificationSettingsPostRequest();
        // The fetch request carries only the device id.
        billingNotificationSettingsPostRequest.setDeviceId(deviceId);

        // The repository gets false as its second argument, and RxUtil's single schedulers
        // transformer is applied before subscribing.
        Single observable =
                mRepository
                        .getBillingNotificationSettings(billingNotificationSettingsPostRequest, false)
                        .compose(RxUtil.applySingleSchedulers());

        SingleObserverCallbackWrapper<BillingNotificationsResponse> singleObserverCallbackWrapper =
                new SingleObserverCallbackWrapper<BillingNotificationsResponse>(getMvpView()) {
                    @Override
                    public void onSuccessResponse(BillingNotificationsResponse billingNotificationsResponse) {
                        // The response can arrive after detach, so both BasePresenter's attachment
                        // state and mView are checked. If either check fails, the response is
                        // dropped and the loading indicator is left as it was.
                        if (BillingNotificationsPresenter.this.isViewAttached()) {
                            if (BillingNotificationsPresenter.this.mView != null) {

                                BillingNotificationsPresenter.this.mView.hideLoadingIndicator();

                                if (isValidSettingsResponse(billingNotificationsResponse)) {
                                    List<BillingNotificationSettings> settingsList =
                                            billingNotificationsResponse.getBillingNotificationSettingsBody().getBillingNotificationSettings();

                                    // Sorts the response's own list in place by the natural
                                    // ordering of BillingNotificationSettings, so the view
                                    // receives that same list, now ordered.
                                    Collections.sort(settingsList);
                                    BillingNotificationsPresenter.this.mView.showBillingNotificationSettingsList(settingsList);
                                } else {
                                    // Example: a body with an empty settings list deletes the
                                    // cached Firebase token and then reports the error. A missing
                                    // body or a null list reports the error only.
                                    if (settingsArrayIsEmpty(billingNotificationsResponse)) {
                                        BillingNotificationsPresenter.this.mView.deleteCachedFirebaseToken();
                                    }
                                    BillingNotificationsPresenter.this.mView.onErrorReceivingNotificationSettingsList();
                                }
                            }
                        }
                    }
                };
        // Only onSuccessResponse is overridden, so a failing Single is handled by
        // SingleObserverCallbackWrapper itself.
        observable.subscribe(singleObserverCallbackWrapper);

        // Passed to BasePresenter's addSubscription after subscribing, as in the other two
        // operations.
        addSubscription(singleObserverCallbackWrapper);
    }

    /**
     * Registers the device token for push notifications through the account service, then
     * fetches the billing notification settings.
     *
     * @param deviceId        unique identifier of the current device
     * @param operatingSystem operating system of the current device
     */
    @Override
    public void registerDeviceTokenForPushNotificationAndFetchSettings(String deviceId, String operatingSystem) {
        // The indicator shown here stays up through the chained settings fetch, which shows it
        // again and hides it once its own response is handled.
        mView.showLoadingIndicator();

        DeviceRegistrationRequest deviceRegistrationRequest =
                new DeviceRegistrationRequest(deviceId, operatingSystem);

        Single deviceRegistrationResponseBodyObservable =
                myAccountAPIService.registerDeviceToken(deviceRegistrationRequest)
                        .compose(RxUtil.applySingleSchedulers());

        SingleObserverCallbackWrapper<DeviceRegistrationResponseBody> deviceRegistrationResponseBodySingleObserverCallbackWrapper = new SingleObserverCallbackWrapper<DeviceRegistrationResponseBody>(getMvpView()) {
            @Override
            public void onSuccessResponse(DeviceRegistrationResponseBody response) {
                // Success needs every link present and a status of Accepted, ignoring case. For
                // example, "accepted" chains into getBillingNotificationSettingsList with the same
                // device id, while "Rejected" or a null body takes the else branch.
                if (response != null && response.getBody() != null && response.getBody().getStatus() != null
                        && response.getBody().getStatus().equalsIgnoreCase("Accepted")) {
                    BillingNotificationsPresenter.this.getBillingNotificationSettingsList(deviceId);
                } else {
                    // A refused registration clears the cached Firebase token as well as reporting
                    // the error, using the same three calls as onError.
                    if (BillingNotificationsPresenter.this.mView != null) {
                        BillingNotificationsPresenter.this.mView.hideLoadingIndicator();
                        BillingNotificationsPresenter.this.mView.deleteCachedFirebaseToken();
                        BillingNotificationsPresenter.this.mView.onErrorReceivingNotificationSettingsList();
                    }
                }
            }

            // Overridden here, unlike in the other two operations, so a failed request also hides
            // the indicator and deletes the cached token.
            @Override
            public void onError(Throwable throwable) {
                if (BillingNotificationsPresenter.this.mView != null) {
                    BillingNotificationsPresenter.this.mView.hideLoadingIndicator();
                    BillingNotificationsPresenter.this.mView.deleteCachedFirebaseToken();
                    BillingNotificationsPresenter.this.mView.onErrorReceivingNotificationSettingsList();
                }
            }
        };

        deviceRegistrationResponseBodyObservable
                .subscribe(deviceRegistrationResponseBodySingleObserverCallbackWrapper);

        addSubscription(deviceRegistrationResponseBodySingleObserverCallbackWrapper);
    }

    /**
     * Contacts the Billing Notification Repository to update billing notification settings
     */
    @Override
    public void updateBillingNotificationSettings(String deviceId, String operatingSystem, List<BillingNotificationSettings> billingNotificationSettingsList) {
        checkViewAttached();

        mView.showLoadingIndicator();

        final BillingNotificationSettingsUpdateRequest billingNotificationSettingsUpdateRequest =
                new BillingNotificationSettingsUpdateRequest();
        // The request carries the device id, the operating system and the settings list as passed
        // in; nothing here sorts or filters the list.
        billingNotificationSettingsUpdateRequest.setDeviceId(deviceId);
        billingNotificationSettingsUpdateRequest.setOperatingSystem(operatingSystem);
        billingNotificationSettingsUpdateRequest
                .setBillingNotificationSettings(billingNotificationSettingsList);

        Single observable =
                mRepository
                        .updateBillingNotificationSettings(billingNotificationSettingsUpdateRequest)
                        .compose(RxUtil.applySingleSchedulers());

        SingleObserverCallbackWrapper<BillingNotificationSettingsUpdateResponse> singleObserverCallbackWrapper =
                new SingleObserverCallbackWrapper<BillingNotificationSettingsUpdateResponse>(getMvpView()) {
                    @Override
                    public void onSuccessResponse(BillingNotificationSettingsUpdateResponse billingNotificationSettingsUpdateResponse) {
                        // As in the fetch, a response that arrives after detach is dropped.
                        if (BillingNotificationsPresenter.this.isViewAttached()) {
                            if (BillingNotificationsPresenter.this.mView != null) {
                                BillingNotificationsPresenter.this.mView.hideLoadingIndicator();

                                // Any result other than an Accepted status, including a missing
                                // body or status, is reported as a failed update.
                                if (billingNotificationSettingsUpdateResponse.getBillingNotificationSettingsUpdateResponseBody() != null
                                        && billingNotificationSettingsUpdateResponse.getBillingNotificationSettingsUpdateResponseBody().getStatus() != null
                                        && billingNotificationSettingsUpdateResponse.getBillingNotificationSettingsUpdateResponseBody().getStatus()
                                        .equalsIgnoreCase("Accepted")) {
                                    BillingNotificationsPresenter.this.mView.onSuccessBillingNotificationSettingsUpdated();
                                } else {
                                    BillingNotificationsPresenter.this.mView.onFailureBillingNotificationSettingsUpdated();
                                }
                            }
                        }
                    }
                };

        // Since onError is not overridden, failures of the Single go to
        // SingleObserverCallbackWrapper's own handling.
        observable.subscribe(singleObserverCallbackWrapper);
        addSubscription(singleObserverCallbackWrapper);
    }

    @Override
    public void onDetach() {
        // mView is cleared before BasePresenter detaches, so the null checks in pending callbacks
        // see it gone.
        mView = null;
        super.onDetach();
    }
}
