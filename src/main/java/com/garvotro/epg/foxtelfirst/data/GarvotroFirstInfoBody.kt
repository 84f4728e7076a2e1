/*
 * Gson model of the status payload: account status, tenure, band colours, a reason code, a nested
 * LoyaltyProfile, and the display strings for the in-collection and reactivation screens.
 */
package com.garvotro.epg.foxtelfirst.data

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so callers must treat any missing key as null.
 */
class GarvotroFirstInfoBody(
    @SerializedName("status") val status: String?,
    @SerializedName("accountStatus") val accountStatus: String?,
    @SerializedName("accountTenure") val accountTenure: Int?,
    @SerializedName("bandLightColor") val bandLightColor: String?,
    @SerializedName("bandDarkColor") val bandDarkColor: String?,
    @SerializedName("statusReasonCode") val statusReasonCode: String?,
    @SerializedName("loyaltyProfile") val loyaltyProfile: LoyaltyProfile?,
    // Incollection and reactivation flow strings
    @SerializedName("incollectionTitle") val inCollectionTitle: String?,
    @SerializedName("incollectionDesc") val inCollectionDesc: String?,
    @SerializedName("reactivateTitle") val reactivateTitle: String?,
    @SerializedName("reactivateDesc") val reactivateDesc: String?,
)
