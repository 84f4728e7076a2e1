package com.garvotro.epg.model.mfa.iseligible

import c8.b_2
import com.garvotro.core.network.model.BaseResponse

/**
 * body defaults to null, so callers must handle a missing body.
 */
class IsEligibleResponse : BaseResponse () {

    @field:b_2("body")
    var body : ISMFAEligibleResponseBody? = null
}
