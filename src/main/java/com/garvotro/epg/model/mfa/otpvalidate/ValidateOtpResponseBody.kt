package com.garvotro.epg.model.mfa.otpvalidate

import c8.b_2

/**
 * status sits under key "isValidated", and all four fields are non-null.
 */
class ValidateOtpResponseBody (

    @field:b_2("isValidated")
    val status : Boolean,

    @field:b_2("sessionTime")
    val sessionTime : Int,


    @field:b_2("errorMessage")
    val errorMessage : String,

    @field:b_2("errorResponseCode")
    val errorCode : String


)
