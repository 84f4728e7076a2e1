/*
 * Adds to BaseResponse an optional body reporting whether an OTP was generated.
 */
package com.garvotro.epg.model.mfa.otpgenerate

import com.google.gson.annotations.SerializedName
import com.garvotro.core.network.model.BaseResponse

class OtpGenerateResponse : BaseResponse () {

    @field:SerializedName("body")
    var body : OtpGenerateResponseBody? = null
}
