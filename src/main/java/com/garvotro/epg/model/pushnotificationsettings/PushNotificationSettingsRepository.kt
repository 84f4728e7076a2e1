package com.garvotro.epg.model.pushnotificationsettings

import com.garvotro.epg.model.deviceregistration.DeviceRegistrationRequest
import com.garvotro.epg.model.deviceregistration.DeviceRegistrationResponseBody

import p8.p_2

interface PushNotificationSettingsRepository {
    fun registerDeviceToken(request : DeviceRegistrationRequest) : p_2<DeviceRegistrationResponseBody>
    /**
     * showLoader is passed separately and is not part of the request object.
     */
    fun getPushNotificationSettings(request : PushNotificationSettingsPostRequest, showLoader : Boolean) : p_2<PushNotificationsResponse>
    /**
     * The update request subclasses the post request, so it also carries deviceId.
     */
    fun updatePushNotificationSettings(request: PushNotificationSettingsUpdateRequest) : p_2<PushNotificationSettingsUpdateResponse>
}
