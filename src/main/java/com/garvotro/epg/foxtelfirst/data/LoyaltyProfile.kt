/*
 * Gson model of the loyalty profile nested in the status body; as a data class it gets value
 * equality and copy.
 */
package com.garvotro.epg.foxtelfirst.data

import com.google.gson.annotations.SerializedName

data class LoyaltyProfile(
    @SerializedName("id") val id: Int?,
    @SerializedName("status") val status: Int?,
    @SerializedName("kenanAccountNumber") val kenanAccountNumber: Int?,
    @SerializedName("tenure") val tenure: Int?,
    @SerializedName("bandId") val bandId: Int?,
    @SerializedName("bandName") val bandName: String?,
    @SerializedName("statusDate") val statusDate: String?,
    @SerializedName("activeDate") val activeDate: String?,
    @SerializedName("changeDate") val changeDate: String? = null,
)
