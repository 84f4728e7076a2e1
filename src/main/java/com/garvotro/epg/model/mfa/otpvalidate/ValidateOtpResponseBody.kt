/*
 * Reads isValidated into status, alongside an integer sessionTime, an errorMessage and
 * errorResponseCode, all filled by Gson from the reply.
 */
package com.garvotro.epg.model.mfa.otpvalidate

import com.google.gson.annotations.SerializedName

class ValidateOtpResponseBody (

    @field:SerializedName("isValidated")
    val status : Boolean,

    @field:SerializedName("sessionTime")
    val sessionTime : Int,


    @field:SerializedName("errorMessage")
    val errorMessage : String,

    @field:SerializedName("errorResponseCode")
    val errorCode : String


)
