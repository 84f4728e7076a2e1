/*
 * Holds a link URL and whether to show it; showlink stays false when omitted.
 */
package com.garvotro.epg.model.payment.eligibility

import com.google.gson.annotations.SerializedName

class PaymentEligibilityResponseBody
{
    @field:SerializedName("linkurl")
    var linkurl: String? = null

    @field:SerializedName("showlink")
    var showlink: Boolean = false
}
