/*
 * Reschedule result whose body reports success, with nullable errorText and errorDescription
 * strings for describing a failure.
 */
package com.garvotro.epg.techappointments.data

import com.google.gson.annotations.SerializedName
import com.garvotro.core.network.model.BaseResponse

class RescheduleAppointmentResponse(
    @SerializedName("body")
    val body: Body
) : BaseResponse() {
    class Body(
        @SerializedName("success")
        val success: Boolean,
        @SerializedName("errorText")
        val errorText: String?,
        @SerializedName("errorDescription")
        val errorDescription: String?
    )
}
