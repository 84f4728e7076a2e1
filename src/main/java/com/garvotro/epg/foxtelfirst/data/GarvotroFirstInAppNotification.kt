/*
 * Gson model of an in-app notification response: a required body with an integer notification type
 * and an optional target URL.
 */
package com.garvotro.epg.foxtelfirst.data

import com.google.gson.annotations.SerializedName
import com.garvotro.core.network.model.BaseResponse

class GarvotroFirstInAppNotification(
    @SerializedName("body") val body: Body,
) : BaseResponse() {
    class Body(
        @SerializedName("notificationType") var notificationType: Int,
        @SerializedName("targetUrl") var targetUrl: String?,
    )
}
