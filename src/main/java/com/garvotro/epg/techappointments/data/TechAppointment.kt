/*
 * Scheduled technician appointment, Serializable and open to subclassing. JSON keys differ from
 * property names: dateString, startTimeString and endTimeString fill Date fields, and cancel and
 * reschedule fill the cancellable and reschedulable flags.
 */
package com.garvotro.epg.techappointments.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

open class TechAppointment(
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("serviceOrderTypeId")
    val serviceOrderTypeId: String,
    @SerializedName("dateString")
    val date: Date,
    @SerializedName("type")
    val type: String,
    @SerializedName("startTimeString")
    val startTime: Date,
    @SerializedName("endTimeString")
    val endTime: Date,
    @SerializedName("status")
    val status: String?,
    @SerializedName("cancel")
    val cancellable: Boolean,
    @SerializedName("reschedule")
    val reschedulable: Boolean
): Serializable
