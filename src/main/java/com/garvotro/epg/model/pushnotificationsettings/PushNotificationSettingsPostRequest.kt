package com.garvotro.epg.model.pushnotificationsettings

import c8.b_2

/**
 * Open so the update request can inherit deviceId.
 */
open class PushNotificationSettingsPostRequest (
    @field:b_2("deviceId")
    var deviceId : String? = null
)
