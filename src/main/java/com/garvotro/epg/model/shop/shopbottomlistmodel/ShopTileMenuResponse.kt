/*
 * Gson-parsed shop tile menu response; body stays null when the JSON has no body key.
 */
package com.garvotro.epg.model.shop.shopbottomlistmodel

import com.google.gson.annotations.SerializedName
import com.garvotro.core.network.model.BaseResponse

class ShopTileMenuResponse : BaseResponse() {
    @SerializedName("body")
    var body: ShopTileMenuResponseBody? = null
}
