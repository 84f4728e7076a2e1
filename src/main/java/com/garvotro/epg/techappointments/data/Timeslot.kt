/*
 * A Gson-mapped day of availability: one date and the slots offered on it.
 */
package com.garvotro.epg.techappointments.data

import com.google.gson.annotations.SerializedName

import java.util.ArrayList
import java.util.Date

data class Timeslot(
    @field:SerializedName("date")
    val date: Date,
    @field:SerializedName("slots")
    val slots: ArrayList<Slot>,
)
