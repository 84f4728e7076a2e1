/*
 * Holds the update status as a free-form string, null when absent.
 */
package com.garvotro.epg.model.pushnotificationsettings

import com.google.gson.annotations.SerializedName

data class PushNotificationSettingsUpdateResponseBody(

    @field:SerializedName("status")
    val status: String? = null
)
