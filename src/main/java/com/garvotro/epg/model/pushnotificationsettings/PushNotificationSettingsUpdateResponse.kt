package com.garvotro.epg.model.pushnotificationsettings

import c8.b_2
import com.garvotro.core.network.model.BaseResponse

/**
 * As a data class, its equals covers only the body, not the BaseResponse fields.
 */
data class PushNotificationSettingsUpdateResponse (
    @field:b_2("body")
    var pushNotificationSettingsUpdateResponseBody: PushNotificationSettingsUpdateResponseBody? = null

) : BaseResponse()
