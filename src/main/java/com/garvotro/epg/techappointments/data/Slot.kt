/*
 * Bookable time slot; Gson converts the start and end JSON values to Date using its configured
 * date format.
 */
package com.garvotro.epg.techappointments.data

import com.google.gson.annotations.SerializedName
import java.util.Date

data class Slot(
    @SerializedName("timeSlotStartTime")
    val timeSlotStartTime: Date,
    @SerializedName("timeSlotCode")
    val timeSlotCode: String,
    @SerializedName("timeSlotEndTime")
    val timeSlotEndTime: Date
)
