package com.garvotro.epg.model.pushnotificationsettings

import c8.b_2

/**
 * Inherits deviceId and adds operatingSystem plus the settings list.
 */
class PushNotificationSettingsUpdateRequest : PushNotificationSettingsPostRequest()
{
    @field:b_2("operatingSystem")
    var operatingSystem: String? = null

    @field:b_2("settings")
    var pushNotificationSettings: List<PushNotificationSettings>? = null
}
