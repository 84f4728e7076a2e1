/*
 * Reads isMfaEligible into status and errorResponseCode into errorCode when Gson parses the reply.
 */
package com.garvotro.epg.model.mfa.iseligible

import com.google.gson.annotations.SerializedName

class ISMFAEligibleResponseBody (

    @field:SerializedName("isMfaEligible")
    val status : Boolean,

    @field:SerializedName("errorResponseCode")
    val errorCode : String
)
