/*
 * Gson-parsed time slot response; body is null when the JSON lacks it.
 */
package com.garvotro.epg.techappointments.data

import com.google.gson.annotations.SerializedName
import com.garvotro.core.network.model.BaseResponse

class TimeSlotResponse : BaseResponse() {
    @SerializedName("body")
    var body: TimeSlotBody? = null
}
