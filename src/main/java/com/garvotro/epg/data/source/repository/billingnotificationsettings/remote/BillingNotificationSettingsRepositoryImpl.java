/*
 * Implements the billing notification settings repository as a thin pass-through to
 * MyAccountAPIService. Each method hands its request to the service and returns the service's
 * Single as-is, adding no threading, caching or error mapping. The only change it makes is to the
 * refresh flag, which it replaces with a constant.
 */
package com.garvotro.epg.data.source.repository.billingnotificationsettings.remote;

import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.data.source.repository.billingnotificationsettings.BillingNotificationSettingsRepository;
import com.garvotro.epg.model.billingnotificationsettings.BillingNotificationSettingsPostRequest;
import com.garvotro.epg.model.billingnotificationsettings.BillingNotificationSettingsUpdateRequest;
import com.garvotro.epg.model.billingnotificationsettings.BillingNotificationSettingsUpdateResponse;
import com.garvotro.epg.model.billingnotificationsettings.BillingNotificationsResponse;
import com.garvotro.epg.model.deviceregistration.DeviceRegistrationRequest;
import com.garvotro.epg.model.deviceregistration.DeviceRegistrationResponseBody;

import io.reactivex.Single;

/**
 * The class holds no state besides the service, so one instance can serve any number of calls.
 */
public class BillingNotificationSettingsRepositoryImpl implements BillingNotificationSettingsRepository {
    /**
     * The tag is not read anywhere in this class.
     */
    private static final String TAG = "MarketingPreferenceRemoteRepositoryImpl";
    /**
     * The service is assigned only in the constructor and is not null-checked, so a null service
     * throws NullPointerException on the first call.
     */
    private MyAccountAPIService apiService;

    public BillingNotificationSettingsRepositoryImpl(MyAccountAPIService apiService) {
        this.apiService = apiService;
    }

    @Override // com.garvotro.epg.data.source.repository.billingnotificationsettings.BillingNotificationSettingsRepository
    public Single<BillingNotificationsResponse> getBillingNotificationSettings(BillingNotificationSettingsPostRequest billingNotificationSettingsPostRequest, boolean isForceRefresh) {
        // isForceRefresh is not forwarded. The service always receives false, so callers get the same request
        // whatever they pass.
        return this.apiService.getBillingNotificationSettings(billingNotificationSettingsPostRequest, false);
    }

    @Override // com.garvotro.epg.data.source.repository.billingnotificationsettings.BillingNotificationSettingsRepository
    public Single<DeviceRegistrationResponseBody> registerDeviceToken(DeviceRegistrationRequest deviceRegistrationRequest) {
        // The registration request reaches the service unmodified.
        return this.apiService.registerDeviceToken(deviceRegistrationRequest);
    }

    @Override // com.garvotro.epg.data.source.repository.billingnotificationsettings.BillingNotificationSettingsRepository
    public Single<BillingNotificationSettingsUpdateResponse> updateBillingNotificationSettings(BillingNotificationSettingsUpdateRequest BillingNotificationsUpdateRequest) {
        // The update request is forwarded unmodified, and the service's Single is returned
        // directly.
        return this.apiService.updateBillingNotificationSettings(BillingNotificationsUpdateRequest);
    }
}
