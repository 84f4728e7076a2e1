/*
 * Renames the JSON keys isHardshipEligible and errorResponseCode to status and errorCode.
 */
package com.garvotro.epg.model.hardship

import com.google.gson.annotations.SerializedName

class HardshipEligibleBody (
    @SerializedName("isHardshipEligible")
    val status: Boolean,
    @SerializedName("errorResponseCode")
    val errorCode: String
)
