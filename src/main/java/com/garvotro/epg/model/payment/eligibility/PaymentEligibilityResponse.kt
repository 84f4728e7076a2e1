/*
 * Adds to BaseResponse an optional payment-eligibility body read from the JSON key body.
 */
package com.garvotro.epg.model.payment.eligibility

import com.google.gson.annotations.SerializedName
import com.garvotro.core.network.model.BaseResponse

class PaymentEligibilityResponse : BaseResponse() {
    @field:SerializedName("body")
    var body : PaymentEligibilityResponseBody? = null
}
