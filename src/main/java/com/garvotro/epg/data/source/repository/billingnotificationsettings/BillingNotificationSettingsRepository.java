/*
 * Defines the billing notification settings data contract: reading settings, registering a device
 * token for notifications, and updating settings. Each call returns an RxJava Single carrying the
 * matching response model.
 */
package com.garvotro.epg.data.source.repository.billingnotificationsettings;

import com.garvotro.epg.model.billingnotificationsettings.BillingNotificationSettingsPostRequest;
import com.garvotro.epg.model.billingnotificationsettings.BillingNotificationSettingsUpdateRequest;
import com.garvotro.epg.model.billingnotificationsettings.BillingNotificationSettingsUpdateResponse;
import com.garvotro.epg.model.billingnotificationsettings.BillingNotificationsResponse;
import com.garvotro.epg.model.deviceregistration.DeviceRegistrationRequest;
import com.garvotro.epg.model.deviceregistration.DeviceRegistrationResponseBody;

import io.reactivex.Single;

/**
 * Each call is exposed as a Single.
 */
public interface BillingNotificationSettingsRepository {
    /**
     * The isForceRefresh flag asks for fresh data, but the implementation shown ignores it.
     */
    Single<BillingNotificationsResponse> getBillingNotificationSettings(BillingNotificationSettingsPostRequest billingNotificationSettingsPostRequest, boolean isForceRefresh);

    /**
     * Registration sits beside the settings calls so that callers can use one repository for both.
     */
    Single<DeviceRegistrationResponseBody> registerDeviceToken(DeviceRegistrationRequest deviceRegistrationRequest);

    Single<BillingNotificationSettingsUpdateResponse> updateBillingNotificationSettings(BillingNotificationSettingsUpdateRequest billingNotificationSettingsUpdateRequest);
}
