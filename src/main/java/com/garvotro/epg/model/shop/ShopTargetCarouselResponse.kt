package com.garvotro.epg.model.shop

import c8.SerializedName
import com.garvotro.core.network.model.BaseResponse

/**
 * Wrapper whose payload sits under "body"; null when the response omits it.
 */
class ShopTargetCarouselResponse: BaseResponse() {
    @SerializedName("body")
    var body: ShopTargetCarouselResponseObj?= null
}
