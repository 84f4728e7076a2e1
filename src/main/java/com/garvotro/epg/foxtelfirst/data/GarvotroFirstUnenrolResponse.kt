package com.garvotro.epg.foxtelfirst.data

import com.garvotro.core.network.model.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * Reply of DELETE customer/loyalty/profile/{id}; body stays null when the reply has none.
 */
class GarvotroFirstUnenrolResponse : BaseResponse() {
    @SerializedName("body")
    var body: GarvotroFirstUnenrolResponseBody? = null
}

/**
 * status is "success" when the profile was deleted; the texts are shown after it.
 */
class GarvotroFirstUnenrolResponseBody(
    @SerializedName("status") val status: String?,
    @SerializedName("titleText") val titleText: String?,
    @SerializedName("descriptionText") val descriptionText: String?,
)
