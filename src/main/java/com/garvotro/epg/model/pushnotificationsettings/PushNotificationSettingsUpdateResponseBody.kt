package com.garvotro.epg.model.pushnotificationsettings

import c8.b_2

/**
 * status is a nullable String here rather than a Boolean.
 */
data class PushNotificationSettingsUpdateResponseBody(

    @field:b_2("status")
    val status: String? = null
)
