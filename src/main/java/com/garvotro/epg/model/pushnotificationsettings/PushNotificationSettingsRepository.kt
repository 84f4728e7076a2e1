/*
 * RxJava Single contract for registering a device token, fetching push settings and saving them;
 * each call emits one result or one error.
 */
package com.garvotro.epg.model.pushnotificationsettings

import com.garvotro.epg.model.deviceregistration.DeviceRegistrationRequest
import com.garvotro.epg.model.deviceregistration.DeviceRegistrationResponseBody

import io.reactivex.Single

interface PushNotificationSettingsRepository {
    fun registerDeviceToken(request : DeviceRegistrationRequest) : Single<DeviceRegistrationResponseBody>
    /**
     * Fetch sends only the deviceId, while update uses the subclass that also carries settings and
     * operating system.
     */
    fun getPushNotificationSettings(request : PushNotificationSettingsPostRequest, showLoader : Boolean) : Single<PushNotificationsResponse>
    fun updatePushNotificationSettings(request: PushNotificationSettingsUpdateRequest) : Single<PushNotificationSettingsUpdateResponse>
}
