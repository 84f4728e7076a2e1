/*
 * Carries the reschedule screen's state: the booked appointment, offered timeslots and slots, the
 * chosen date and slot index, and any error. isValid checks whether that choice may be submitted.
 */
package com.garvotro.epg.techappointments.data

import java.util.Date

data class TimeSlotUiModel(
    val appointment: TechAppointment,
    val availableTimeSlots: List<Timeslot>?,
    val desiredDate: Date?,
    val availableSlotOptions: List<Slot>?,
    val desiredSlotIndex: Int?,
    val throwable: Throwable?,
    val rescheduled: Boolean = false,
)

// Valid when an existing slot is chosen that differs from the one already booked
fun TimeSlotUiModel.isValid(): Boolean {
    if (throwable == null
            && desiredSlotIndex != null
            && desiredDate != null
            && availableSlotOptions != null
            && availableSlotOptions.getOrNull(desiredSlotIndex) != null
            && isNotTheSameSlot(availableSlotOptions, desiredSlotIndex, desiredDate)){
        return true
    }
    return false
}

/**
 * Called only after isValid has checked the index with getOrNull, so list[index] stays in range. A
 * change to the date, start time or end time alone is enough to count as a new slot.
 */
private fun TimeSlotUiModel.isNotTheSameSlot(list: List<Slot>, index: Int, date: Date) =
        date != appointment.date ||
            list[index].timeSlotStartTime != appointment.startTime ||
            list[index].timeSlotEndTime != appointment.endTime
