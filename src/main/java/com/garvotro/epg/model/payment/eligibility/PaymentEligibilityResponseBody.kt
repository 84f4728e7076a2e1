package com.garvotro.epg.model.payment.eligibility

import c8.b_2

class PaymentEligibilityResponseBody
{
    @field:b_2("linkurl")
    var linkurl: String? = null

    // showlink defaults to false, while linkurl may stay null.
    @field:b_2("showlink")
    var showlink: Boolean = false
}
