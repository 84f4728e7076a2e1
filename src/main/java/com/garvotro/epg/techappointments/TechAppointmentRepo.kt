/*
 * Wraps three MyAccountAPIService calls: available time slots for an order, scheduled technician
 * appointments, and rescheduling. Each is returned as a Single whose subscription is moved to the
 * RxJava io scheduler. Nothing here sets an observe thread, so callers choose where results are
 * delivered. One shared instance is exposed through the companion object.
 */
package com.garvotro.epg.techappointments

import com.garvotro.epg.data.source.remote.service.MyAccountAPIService
import com.garvotro.epg.techappointments.data.RescheduleAppointmentModel
import com.garvotro.epg.techappointments.data.RescheduleAppointmentResponse
import com.garvotro.epg.techappointments.data.TechAppointmentsResponse
import com.garvotro.epg.techappointments.data.TimeSlotResponse
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class TechAppointmentRepo {

    companion object {
        /**
         * Built on first access; Kotlin's default lazy is synchronized, so concurrent first reads
         * share one instance.
         */
        val INSTANCE: TechAppointmentRepo by lazy { TechAppointmentRepo() }
    }

    /**
     * Obtained once per repo instance, at construction.
     */
    private val myAccountAPI: MyAccountAPIService = MyAccountAPIService.getInstance()

    /**
     * All three calls subscribe to the API on the io scheduler.
     */
    fun fetchAvailableTimeSlots(orderId: String): Single<TimeSlotResponse> {
        return myAccountAPI.fetchAvailableTimeSlots(orderId)
            .subscribeOn(Schedulers.io())
    }

    fun fetchScheduledAppointments(): Single<TechAppointmentsResponse> {
        return myAccountAPI.getTechAppointments(true)
            .subscribeOn(Schedulers.io())
    }

    fun rescheduleAppointment(rescheduleModel: RescheduleAppointmentModel): Single<RescheduleAppointmentResponse> {
        return myAccountAPI.rescheduleAppointment(rescheduleModel)
            .subscribeOn(Schedulers.io())
    }
}
