/*
 * Holds an eligibility body read from the JSON key "body", alongside the inherited BaseResponse
 * fields.
 */
package com.garvotro.epg.model.hardship

import com.google.gson.annotations.SerializedName

import com.garvotro.core.network.model.BaseResponse

class HardshipEligibleResponse : BaseResponse() {
    @SerializedName("body")
    var body: HardshipEligibleBody? = null
}
