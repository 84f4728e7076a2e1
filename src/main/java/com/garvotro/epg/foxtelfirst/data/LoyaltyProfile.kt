package com.garvotro.epg.foxtelfirst.data

import c8.b_2

/**
 * Only changeDate has a default, so it alone may be left out when constructing.
 */
data class LoyaltyProfile(
    @b_2("id") val id: Int?,
    @b_2("status") val status: Int?,
    @b_2("kenanAccountNumber") val kenanAccountNumber: Int?,
    @b_2("tenure") val tenure: Int?,
    @b_2("bandId") val bandId: Int?,
    @b_2("bandName") val bandName: String?,
    @b_2("statusDate") val statusDate: String?,
    @b_2("activeDate") val activeDate: String?,
    @b_2("changeDate") val changeDate: String? = null,
)
