/*
 * Request payload passed to TechAppointmentRepo.rescheduleAppointment; every field is a non-null
 * string that Gson emits under its SerializedName key, including slot code and start and end
 * times.
 */
package com.garvotro.epg.techappointments.data

import com.google.gson.annotations.SerializedName

class RescheduleAppointmentModel(
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("serviceOrderTypeId")
    val serviceOrderTypeId: String,
    @SerializedName("desiredDate")
    val desiredDate: String,
    @SerializedName("timeSlotCode")
    val timeSlotCode: String,
    @SerializedName("timeSlotStartTime")
    val timeSlotStartTime: String,
    @SerializedName("timeSlotEndTime")
    val timeSlotEndTime: String
)
