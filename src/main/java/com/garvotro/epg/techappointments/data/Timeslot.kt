package com.garvotro.epg.techappointments.data

import c8.b_2

import java.util.ArrayList
import java.util.Date

/**
 * One date and the slots offered on it.
 */
data class Timeslot(
    @field:b_2("date")
    val date: Date,
    @field:b_2("slots")
    val slots: ArrayList<Slot>,
)
