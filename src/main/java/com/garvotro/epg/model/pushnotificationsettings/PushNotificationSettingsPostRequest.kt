/*
 * Sends a deviceId; open so the update request can extend it.
 */
package com.garvotro.epg.model.pushnotificationsettings

import com.google.gson.annotations.SerializedName

open class PushNotificationSettingsPostRequest (
    @field:SerializedName("deviceId")
    var deviceId : String? = null
)
