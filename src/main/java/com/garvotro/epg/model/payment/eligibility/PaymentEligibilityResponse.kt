package com.garvotro.epg.model.payment.eligibility

import c8.b_2
import com.garvotro.core.network.model.BaseResponse

/**
 * body defaults to null, so guard it before reading its fields.
 */
class PaymentEligibilityResponse : BaseResponse() {
    @field:b_2("body")
    var body : PaymentEligibilityResponseBody? = null
}
