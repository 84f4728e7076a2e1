package com.garvotro.epg.model.mfa.otpgenerate

import c8.b_2
import com.garvotro.core.network.model.BaseResponse

/**
 * body is null until assigned, so check it before reading status.
 */
class OtpGenerateResponse : BaseResponse () {

    @field:b_2("body")
    var body : OtpGenerateResponseBody? = null
}
