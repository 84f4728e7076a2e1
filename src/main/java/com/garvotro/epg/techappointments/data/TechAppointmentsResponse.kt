/*
 * Gson-parsed appointments response; body stays null if the JSON lacks it.
 */
package com.garvotro.epg.techappointments.data

import com.google.gson.annotations.SerializedName
import com.garvotro.core.network.model.BaseResponse

class TechAppointmentsResponse : BaseResponse() {
    @SerializedName("body")
    var body: TechAppointmentResponseBody? = null
}
