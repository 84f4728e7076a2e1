/*
 * Adds to BaseResponse an optional body telling whether MFA is required for the user.
 */
package com.garvotro.epg.model.mfa.isrequired

import com.google.gson.annotations.SerializedName
import com.garvotro.core.network.model.BaseResponse

class ISRequiredResponse : BaseResponse () {

    @field:SerializedName("body")
    var body : IsRequiredResponseBody? = null
}
