/*
 * A BaseResponse whose JSON "body" is read into homeScreenContentResponseBody, which stays null
 * when the key is absent.
 */
package com.garvotro.epg.model.homescreen

import com.google.gson.annotations.SerializedName

import com.garvotro.core.network.model.BaseResponse

class HomeScreenContentResponse : BaseResponse() {
    @SerializedName("body")
    var homeScreenContentResponseBody: HomeScreenContentResponseBody? = null
}
