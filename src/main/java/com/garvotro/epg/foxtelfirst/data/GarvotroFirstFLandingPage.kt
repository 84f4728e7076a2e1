package com.garvotro.epg.foxtelfirst.data

import com.garvotro.core.network.model.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * Reply of customer/loyalty/landing; body stays null when the reply has none.
 */
class GarvotroFirstFLandingPage : BaseResponse() {
    @SerializedName("body")
    var body: GarvotroFirstLandingPageBody? = null
}

/**
 * Texts of the landing page. termsOfServiceText holds the two linked terms, which open the terms
 * link and the privacy policy description.
 */
class GarvotroFirstLandingPageBody(
    @SerializedName("description") val description: String?,
    @SerializedName("joinButtonText") val joinButtonText: String?,
    @SerializedName("onBoardingButtonText") val onBoardingButtonText: String?,
    @SerializedName("contentImage") val contentImage: ContentImage?,
    @SerializedName("termsOfServiceText") val termsOfServiceText: String?,
    @SerializedName("termAndCondLinkedTerm") val termAndCondLinkedTerm: String?,
    @SerializedName("termAndCondLink") val termAndCondLink: String?,
    @SerializedName("privacyPolicyLinkedTerm") val privacyPolicyLinkedTerm: String?,
    @SerializedName("privacyPolicyDescription") val privacyPolicyDescription: String?,
)
