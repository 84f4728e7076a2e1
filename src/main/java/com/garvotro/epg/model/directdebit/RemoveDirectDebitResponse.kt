/*
 * Reply whose "body" object, holding a payment profile id and a status, Gson maps onto body beside
 * BaseResponse's fields.
 */
package com.garvotro.epg.model.directdebit

import com.garvotro.core.network.model.BaseResponse
import com.google.gson.annotations.SerializedName

class RemoveDirectDebitResponse : BaseResponse() {
    @SerializedName("body")
    var body: RemoveDirectDebitResponseBody? = null
}
