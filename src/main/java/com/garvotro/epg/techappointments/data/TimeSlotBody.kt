/*
 * Mutable list of available slots read from the timeSlots key.
 */
package com.garvotro.epg.techappointments.data

import com.google.gson.annotations.SerializedName

class TimeSlotBody(
    @SerializedName("timeSlots")
    val timeSlots: MutableList<Timeslot>
)
