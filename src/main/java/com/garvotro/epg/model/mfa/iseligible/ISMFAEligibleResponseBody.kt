package com.garvotro.epg.model.mfa.iseligible

import c8.b_2

/**
 * Both fields are non-null constructor values with no defaults.
 */
class ISMFAEligibleResponseBody (

    @field:b_2("isMfaEligible")
    val status : Boolean,

    @field:b_2("errorResponseCode")
    val errorCode : String
)
