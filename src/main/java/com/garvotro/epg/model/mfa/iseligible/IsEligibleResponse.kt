/*
 * Adds to BaseResponse an optional body holding the MFA eligibility flag and error code.
 */
package com.garvotro.epg.model.mfa.iseligible

import com.google.gson.annotations.SerializedName
import com.garvotro.core.network.model.BaseResponse

class IsEligibleResponse : BaseResponse () {

    @field:SerializedName("body")
    var body : ISMFAEligibleResponseBody? = null
}
