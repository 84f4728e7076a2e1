/*
 * Extends the deviceId request with operating system and the full settings list, so one update
 * body carries all three keys.
 */
package com.garvotro.epg.model.pushnotificationsettings

import com.google.gson.annotations.SerializedName

class PushNotificationSettingsUpdateRequest : PushNotificationSettingsPostRequest()
{
    @field:SerializedName("operatingSystem")
    var operatingSystem: String? = null

    @field:SerializedName("settings")
    var pushNotificationSettings: List<PushNotificationSettings>? = null
}
