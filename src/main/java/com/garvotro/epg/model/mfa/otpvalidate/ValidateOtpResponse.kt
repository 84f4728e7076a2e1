/*
 * Adds to BaseResponse an optional body reporting the outcome of OTP validation.
 */
package com.garvotro.epg.model.mfa.otpvalidate

import com.google.gson.annotations.SerializedName
import com.garvotro.core.network.model.BaseResponse

class ValidateOtpResponse : BaseResponse () {

    @field:SerializedName("body")
    var body : ValidateOtpResponseBody? = null
}
