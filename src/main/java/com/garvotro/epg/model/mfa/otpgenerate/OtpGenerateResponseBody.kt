package com.garvotro.epg.model.mfa.otpgenerate

import c8.b_2

/**
 * status sits under key "isGenerated", and every field is non-null.
 */
class OtpGenerateResponseBody (

    @field:b_2("isGenerated")
    val status : Boolean,


    @field:b_2("errorMessage")
    val errorMessage : String,

    @field:b_2("errorResponseCode")
    val errorCode : String


)
