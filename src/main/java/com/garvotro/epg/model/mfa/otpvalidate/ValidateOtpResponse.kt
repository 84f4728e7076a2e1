package com.garvotro.epg.model.mfa.otpvalidate

import c8.b_2
import com.garvotro.core.network.model.BaseResponse

/**
 * body starts as null, so guard every access to it.
 */
class ValidateOtpResponse : BaseResponse () {

    @field:b_2("body")
    var body : ValidateOtpResponseBody? = null
}
