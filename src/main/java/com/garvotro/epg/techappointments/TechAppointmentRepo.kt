package com.garvotro.epg.techappointments

import com.garvotro.epg.data.source.remote.service.MyAccountAPIService
import com.garvotro.epg.techappointments.data.RescheduleAppointmentModel
import com.garvotro.epg.techappointments.data.RescheduleAppointmentResponse
import com.garvotro.epg.techappointments.data.TechAppointmentsResponse
import com.garvotro.epg.techappointments.data.TimeSlotResponse
import g9.a_2
import p8.p_2

class TechAppointmentRepo {

    companion object {
        /**
         * Shared instance, built on first access; Kotlin lazy synchronizes that first creation.
         */
        val INSTANCE: TechAppointmentRepo by lazy { TechAppointmentRepo() }
    }

    /**
     * The API service is obtained once, when the repo is constructed.
     */
    private val myAccountAPI: MyAccountAPIService = MyAccountAPIService.getInstance()

    /**
     * All three calls pass the API result through the same h(a_2.b) step.
     */
    fun fetchAvailableTimeSlots(orderId: String): p_2<TimeSlotResponse> {
        return myAccountAPI.fetchAvailableTimeSlots(orderId)
            .h(a_2.b)
    }

    fun fetchScheduledAppointments(): p_2<TechAppointmentsResponse> {
        return myAccountAPI.getTechAppointments(true)
            .h(a_2.b)
    }

    fun rescheduleAppointment(rescheduleModel: RescheduleAppointmentModel): p_2<RescheduleAppointmentResponse> {
        return myAccountAPI.rescheduleAppointment(rescheduleModel)
            .h(a_2.b)
    }
}
