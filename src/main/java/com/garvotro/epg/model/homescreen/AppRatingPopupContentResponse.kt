/*
 * A BaseResponse whose JSON "body" object is read into appRatingPopupContentResponseBody, which
 * stays null if that key is absent.
 */
package com.garvotro.epg.model.homescreen

import com.google.gson.annotations.SerializedName

import com.garvotro.core.network.model.BaseResponse

class AppRatingPopupContentResponse : BaseResponse() {
    @SerializedName("body")
    var appRatingPopupContentResponseBody: AppRatingPopupContentResponseBody? = null
}
