/*
 * Gson response wrapper whose body stays null when the JSON has no body field.
 */
package com.garvotro.epg.foxtelfirst.data

import com.google.gson.annotations.SerializedName
import com.garvotro.core.network.model.BaseResponse

class GarvotroFirstInfo : BaseResponse() {
    @SerializedName("body")
    var body: GarvotroFirstInfoBody? = null
}
