package com.garvotro.epg.model.onboarding

import c8.b_2
import com.garvotro.core.network.model.BaseResponse

/**
 * body is null by default, so check it before use.
 */
class OnboardingResponse : BaseResponse() {
    @field:b_2("body")
    var body: OnboardingResponseBody? = null
}
