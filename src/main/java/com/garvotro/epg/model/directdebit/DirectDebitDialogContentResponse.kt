/*
 * Reply carrying direct-debit popup content; Gson maps its "body" object onto body, beside
 * BaseResponse's fields.
 */
package com.garvotro.epg.model.directdebit

import com.garvotro.core.network.model.BaseResponse
import com.google.gson.annotations.SerializedName

class DirectDebitDialogContentResponse : BaseResponse() {
    @SerializedName("body")
    var body: DirectDebitPopupContentBody? = null
}
