package com.garvotro.epg.foxtelfirst.data

import com.garvotro.core.network.model.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * Reply of customer/loyalty/welcome/band/{id}; body stays null when the reply has none.
 */
class GarvotroFirstWelcomePage : BaseResponse() {
    @SerializedName("body")
    var body: GarvotroFirstWelcomePageBody? = null
}

/**
 * Texts and image of the welcome page for the member's band.
 */
class GarvotroFirstWelcomePageBody(
    @SerializedName("title") val title: String?,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("buttonText") val buttonText: String?,
    @SerializedName("bandDarkColor") val bandDarkColor: String?,
    @SerializedName("contentImage") val contentImage: ContentImage?,
)
