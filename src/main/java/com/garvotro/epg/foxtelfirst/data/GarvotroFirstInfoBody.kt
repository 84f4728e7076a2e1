package com.garvotro.epg.foxtelfirst.data

import c8.b_2

/**
 * Every field is nullable, so each consumer needs its own fallback when a value is absent,
 * including loyaltyProfile.
 */
class GarvotroFirstInfoBody(
    @b_2("status") val status: String?,
    @b_2("accountStatus") val accountStatus: String?,
    @b_2("accountTenure") val accountTenure: Int?,
    @b_2("bandLightColor") val bandLightColor: String?,
    @b_2("bandDarkColor") val bandDarkColor: String?,
    @b_2("statusReasonCode") val statusReasonCode: String?,
    @b_2("loyaltyProfile") val loyaltyProfile: LoyaltyProfile?,
    // Incollection and reactivation flow strings
    @b_2("incollectionTitle") val inCollectionTitle: String?,
    @b_2("incollectionDesc") val inCollectionDesc: String?,
    @b_2("reactivateTitle") val reactivateTitle: String?,
    @b_2("reactivateDesc") val reactivateDesc: String?,
)
