package com.garvotro.epg.data.source.repository.billingnotificationsettings;

import com.garvotro.epg.model.billingnotificationsettings.BillingNotificationSettingsPostRequest;
import com.garvotro.epg.model.billingnotificationsettings.BillingNotificationSettingsUpdateRequest;
import com.garvotro.epg.model.billingnotificationsettings.BillingNotificationSettingsUpdateResponse;
import com.garvotro.epg.model.billingnotificationsettings.BillingNotificationsResponse;
import com.garvotro.epg.model.deviceregistration.DeviceRegistrationRequest;
import com.garvotro.epg.model.deviceregistration.DeviceRegistrationResponseBody;

import reactive.Observable;

/**
 * Each call is exposed as an Observable. No meaning is fixed here for the boolean on
 * getBillingNotificationSettings.
 */
public interface BillingNotificationSettingsRepository {
    Observable<BillingNotificationsResponse> getBillingNotificationSettings(BillingNotificationSettingsPostRequest billingNotificationSettingsPostRequest, boolean z);

    Observable<DeviceRegistrationResponseBody> registerDeviceToken(DeviceRegistrationRequest deviceRegistrationRequest);

    Observable<BillingNotificationSettingsUpdateResponse> updateBillingNotificationSettings(BillingNotificationSettingsUpdateRequest billingNotificationSettingsUpdateRequest);
}
