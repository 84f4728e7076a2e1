package com.garvotro.epg.foxtelfirst.data

import c8.b_2
import com.garvotro.core.network.model.BaseResponse

/**
 * targetUrl is nullable, so handlers must cope with a notification without a link.
 */
class GarvotroFirstInAppNotification(
    @b_2("body") val body: Body,
) : BaseResponse() {
    class Body(
        @b_2("notificationType") var notificationType: Int,
        @b_2("targetUrl") var targetUrl: String?,
    )
}
