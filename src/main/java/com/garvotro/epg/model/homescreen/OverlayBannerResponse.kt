/*
 * A BaseResponse whose JSON "body" is read into overlayBannerResponseBody, which stays null when
 * absent.
 */
package com.garvotro.epg.model.homescreen

import com.google.gson.annotations.SerializedName

import com.garvotro.core.network.model.BaseResponse

class OverlayBannerResponse : BaseResponse() {
    @SerializedName("body")
    var overlayBannerResponseBody: OverlayBannerResponseBody? = null
}
