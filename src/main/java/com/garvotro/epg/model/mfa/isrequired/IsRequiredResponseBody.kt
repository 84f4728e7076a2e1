/*
 * Carries the isMfaRequired flag, the contact number already masked by the server, and
 * errorResponseCode, each under a Kotlin name.
 */
package com.garvotro.epg.model.mfa.isrequired

import com.google.gson.annotations.SerializedName

class IsRequiredResponseBody (

    @field:SerializedName("isMfaRequired")
    val isMFARequired : Boolean,


    @field:SerializedName("maskedContactNumber")
    val maskedNumber : String,

    @field:SerializedName("errorResponseCode")
    val errorCode : String
)
