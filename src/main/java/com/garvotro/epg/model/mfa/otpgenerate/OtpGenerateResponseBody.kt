/*
 * Reads isGenerated into status, with the server's errorMessage and errorResponseCode kept as
 * separate strings for display or branching.
 */
package com.garvotro.epg.model.mfa.otpgenerate

import com.google.gson.annotations.SerializedName

class OtpGenerateResponseBody (

    @field:SerializedName("isGenerated")
    val status : Boolean,


    @field:SerializedName("errorMessage")
    val errorMessage : String,

    @field:SerializedName("errorResponseCode")
    val errorCode : String


)
