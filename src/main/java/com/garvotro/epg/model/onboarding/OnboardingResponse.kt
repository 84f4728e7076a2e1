/*
 * Adds to BaseResponse an optional onboarding body read from the JSON key body.
 */
package com.garvotro.epg.model.onboarding

import com.google.gson.annotations.SerializedName
import com.garvotro.core.network.model.BaseResponse

class OnboardingResponse : BaseResponse() {
    @field:SerializedName("body")
    var body: OnboardingResponseBody? = null
}
