/*
 * Payment profile id and a boolean status; both are nullable and stay null when the JSON omits
 * them.
 */
package com.garvotro.epg.model.directdebit

import com.google.gson.annotations.SerializedName

class RemoveDirectDebitResponseBody {
    @SerializedName("paymentProfileId")
    var paymentProfileId: String? = null

    @SerializedName("status")
    var status: Boolean? = null
}
