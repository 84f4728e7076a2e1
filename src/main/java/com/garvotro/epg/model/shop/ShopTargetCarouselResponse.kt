/*
 * Gson-parsed response whose optional body wraps the shop target carousel content.
 */
package com.garvotro.epg.model.shop

import com.google.gson.annotations.SerializedName
import com.garvotro.core.network.model.BaseResponse

class ShopTargetCarouselResponse: BaseResponse() {
    @SerializedName("body")
    var body: ShopTargetCarouselResponseObj?= null
}
