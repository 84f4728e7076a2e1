package com.garvotro.epg.foxtelfirst.data

import com.garvotro.core.network.model.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * Reply of content/loyalty/messageToUnEnroll; body stays null when the reply has none.
 */
class GarvotroFirstUnenrolPageContent : BaseResponse() {
    @SerializedName("body")
    var body: GarvotroFirstUnenrolPageContentBody? = null
}

/**
 * Texts of the unenrol page; each may be null.
 */
class GarvotroFirstUnenrolPageContentBody(
    @SerializedName("titleText") val titleText: String?,
    @SerializedName("descriptionText") val descriptionText: String?,
    @SerializedName("unsubscribeBtnText") val unsubscribeBtnText: String?,
)
