/*
 * Holds the state of an appointment-rescheduling screen in one LiveData of TimeSlotUiModel. The
 * first read of timeSlotsUIModel fetches open time slots for the appointment's order, and the
 * sorted reply seeds the first date and its first slot as the selection. desiredDateUpdated and
 * desiredSlotUpdated change the selection by copying the current model. rescheduleAppointment
 * turns the chosen date and slot into a RescheduleAppointmentModel, sends it, and writes success
 * or error back into the same model.
 */
package com.garvotro.epg.techappointments.ui.reschedule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.garvotro.epg.techappointments.TechAppointmentRepo
import com.garvotro.epg.techappointments.data.RescheduleAppointmentModel
import com.garvotro.epg.techappointments.data.RescheduleAppointmentResponse
import com.garvotro.epg.techappointments.data.Slot
import com.garvotro.epg.techappointments.data.TechAppointment
import com.garvotro.epg.techappointments.data.formattedDateString
import com.garvotro.epg.techappointments.data.TimeSlotResponse
import com.garvotro.epg.techappointments.data.TimeSlotUiModel
import com.garvotro.epg.techappointments.data.Timeslot
import com.garvotro.epg.utils.AnalyticsUtil
import com.garvotro.epg.utils.DateTimeUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import java.text.SimpleDateFormat
import java.util.Locale

class RescheduleViewModel(val appointment: TechAppointment) : ViewModel() {
    /**
     * Starts empty so onCleared can dispose it even if no load ran; each loadData replaces it.
     */
    private var disposable: Disposable = Disposables.empty()

    private val repo = TechAppointmentRepo.INSTANCE

    // Loading of the time slots starts on first access
    val timeSlotsUIModel: MutableLiveData<TimeSlotUiModel> by lazy {
        MutableLiveData<TimeSlotUiModel>().also {
            loadData()
        }
    }

    private fun loadData() {
        AnalyticsUtil.buttonClickAnalytics("timeslot-selection", "Tech Appointment view")

        disposable = repo.fetchAvailableTimeSlots(appointment.orderId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { response: TimeSlotResponse?, e: Throwable? ->
                println("Start processing ${System.currentTimeMillis()}")

                // Null when the response, its body or its timeSlots is null, as happens when the
                // fetch fails.
                val processed = processResponse(response)

                // If the reply lists dates D2 then D1, sorting puts D1 first, so D1 and its slots
                // are preselected, with index 0 when D1 has slots and null otherwise.
                timeSlotsUIModel.value = TimeSlotUiModel(
                    appointment = appointment,
                    availableTimeSlots = processed,
                    desiredDate = processed?.firstOrNull()?.date,
                    availableSlotOptions = processed?.firstOrNull()?.slots,
                    desiredSlotIndex = processed?.firstOrNull()?.slots?.let { if (it.isNotEmpty()) 0 else null },
                    throwable = e
                )

                // The success event fires whenever e is null, even if no time slots came back.
                if (e != null) {
                    AnalyticsUtil.buttonClickAnalytics("timeslot-selection-failure", "Tech Appointment view")
                } else {
                    AnalyticsUtil.buttonClickAnalytics("timeslot-selection-success", "Tech Appointment view")
                }
            }
    }

    private fun processResponse(response: TimeSlotResponse?): List<Timeslot>? {
        // Orders dates ascending so the earliest date becomes the default selection above.
        return response?.body?.timeSlots?.sortedBy { item: Timeslot -> item.date }
    }

    private fun rescheduleAppointmentModel(model: TimeSlotUiModel, slot: Slot): RescheduleAppointmentModel {
        // One formatter serves the date and both times, so all three strings share the same
        // pattern.
        val format = SimpleDateFormat(DateTimeUtil.DATE_FORMAT_TECH_APPOINTMENT_RECHEDULE, Locale.ENGLISH)
        val orderId = model.appointment.orderId
        val serviceOrderTypeId = model.appointment.serviceOrderTypeId
        val desiredDate = format.format(model.desiredDate)
        val desiredTimeSlotCode = slot.timeSlotCode
        val desiredStartTime = format.format(slot.timeSlotStartTime)
        val desiredEndTime = format.format(slot.timeSlotEndTime)

        return RescheduleAppointmentModel(orderId, serviceOrderTypeId, desiredDate, desiredTimeSlotCode, desiredStartTime, desiredEndTime)
    }

    fun desiredDateUpdated(desiredDate: String) {
        // Matches on the formatted string; if no date matches, desiredDate and
        // availableSlotOptions become null.
        val selectedDate: Timeslot? = timeSlotsUIModel.value?.availableTimeSlots?.firstOrNull { formattedDateString(it.date) == desiredDate }
        // The slot index is reset because the new date has its own slot list, and any earlier
        // error is cleared. If the value is null, it stays null.
        timeSlotsUIModel.value = timeSlotsUIModel.value?.copy(
            desiredDate = selectedDate?.date,
            availableSlotOptions = selectedDate?.slots,
            desiredSlotIndex = null,
            throwable = null
        )
    }

    fun desiredSlotUpdated(index: Int) {
        // The index is stored as given; rescheduleAppointment later uses it to index
        // availableSlotOptions.
        timeSlotsUIModel.value = timeSlotsUIModel.value?.copy(desiredSlotIndex = index, throwable = null)
    }

    override fun onCleared() {
        disposable.dispose()
        super.onCleared()
    }

    class Factory(val appointment: TechAppointment) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds a RescheduleViewModel whatever modelClass asks for, so the cast holds only
            // for this class.
            return RescheduleViewModel(appointment) as T
        }
    }

    fun reload() {
        // Fires the selection analytics event again and replaces the stored disposable with the
        // new fetch.
        loadData()
    }

    fun rescheduleAppointment() {

        // Shadows the class's processResponse. Success needs no error and body.success true; a
        // missing body counts as failure.
        fun processResponse(response: RescheduleAppointmentResponse?, e: Throwable?): Boolean {

            return (e == null) && (response?.body?.success ?: false)
        }

      try {
          // A missing model, missing options or no chosen slot throws NullPointerException here.
          // The catch below stores it as the model's throwable.
          val timeSlotUIModel: TimeSlotUiModel = timeSlotsUIModel.value!!
          val selectedRescheduleSlotOption: Slot = timeSlotUIModel.availableSlotOptions!![timeSlotUIModel.desiredSlotIndex!!]
          val rescheduleAppointmentModel = rescheduleAppointmentModel(timeSlotUIModel, selectedRescheduleSlotOption)
          repo.rescheduleAppointment(rescheduleAppointmentModel)
              .subscribe { response: RescheduleAppointmentResponse?, e: Throwable? ->
                  val isSuccess = processResponse(response, e)
                  val error =
                      if (isSuccess) {
                          null
                      } else {
                          // A failure without a throwable, such as success false, wraps the
                          // errorDescription in an Exception. This way the UI gets a non-null
                          // throwable on every failure.
                          e ?: Exception(response?.body?.errorDescription)
                      }

                  // The reply comes on the repository's io thread, so the value is posted.
                  timeSlotsUIModel.postValue(timeSlotsUIModel.value?.copy(
                      throwable = error,
                      rescheduled = isSuccess
                  ))

                  // The event depends only on e, so a reply with success false and no error logs
                  // the success event.
                  if (e != null) {
                      AnalyticsUtil.buttonClickAnalytics("reschedule-timeslot-fail", "Tech Appointment view")
                  } else {
                      AnalyticsUtil.buttonClickAnalytics("reschedule-timeslot-success", "Tech Appointment view")
                  }
              }
      } catch (e: NullPointerException) {
          // Set directly on the caller's thread; a null value stays null.
          timeSlotsUIModel.value = timeSlotsUIModel.value?.copy(
              throwable = e,
              rescheduled = false
          )
      } catch (e: ArrayIndexOutOfBoundsException) {
          timeSlotsUIModel.value = timeSlotsUIModel.value?.copy(
              throwable = e,
              rescheduled = false
          )
      }
    }
}
