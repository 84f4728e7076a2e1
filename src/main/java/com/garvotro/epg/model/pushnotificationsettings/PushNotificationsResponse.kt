/*
 * Gson fills the JSON "body" object into pushNotificationSettingsBody, which stays null when
 * absent.
 */
package com.garvotro.epg.model.pushnotificationsettings

import com.google.gson.annotations.SerializedName

import com.garvotro.core.network.model.BaseResponse

data class PushNotificationsResponse(
    @SerializedName("body") var pushNotificationSettingsBody: PushNotificationSettingsBody? = null

) : BaseResponse()
