/*
 * Data class over BaseResponse; its generated equals, hashCode and toString cover only the body,
 * not inherited fields.
 */
package com.garvotro.epg.model.pushnotificationsettings

import com.google.gson.annotations.SerializedName
import com.garvotro.core.network.model.BaseResponse

data class PushNotificationSettingsUpdateResponse (
    @field:SerializedName("body")
    var pushNotificationSettingsUpdateResponseBody: PushNotificationSettingsUpdateResponseBody? = null

) : BaseResponse()
