package com.garvotro.epg.model.mfa.isrequired

import c8.b_2

/**
 * All three fields are non-null constructor values without defaults.
 */
class IsRequiredResponseBody (

    @field:b_2("isMfaRequired")
    val isMFARequired : Boolean,


    @field:b_2("maskedContactNumber")
    val maskedNumber : String,

    @field:b_2("errorResponseCode")
    val errorCode : String
)
