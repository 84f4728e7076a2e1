/*
 * Holds the appointments list, which stays null when the key is absent.
 */
package com.garvotro.epg.techappointments.data

import com.google.gson.annotations.SerializedName

class TechAppointmentResponseBody {
    @SerializedName("appointments")
    var appointments: List<TechAppointment>? = null
}
