/*
 * Fetches scheduled tech appointments from the shared repository and exposes them, sorted by date,
 * together with any mapped error and outage text, as one TechAppointmentUIModel in LiveData. The
 * fetch starts on the first read of appointmentUIModel. Its single subscription is kept in
 * disposable, and reload or onCleared dispose it before a new fetch or teardown.
 */
package com.garvotro.epg.techappointments.ui.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.garvotro.epg.techappointments.TechAppointmentRepo
import com.garvotro.epg.techappointments.ThrowableToErrorTypeMapper
import com.garvotro.epg.techappointments.data.TechAppointmentUIModel
import com.garvotro.epg.techappointments.data.TechAppointmentsResponse
import com.garvotro.epg.ui.base.wrapper.SingleObserverCallbackWrapper
import com.garvotro.epg.utils.ErrorType

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import java.io.IOException

import retrofit2.HttpException

class ViewAppointmentsViewModel : ViewModel() {

    private val repo = TechAppointmentRepo.INSTANCE
    /**
     * The first read creates the LiveData and starts loadData; later reads return the same
     * instance without fetching again.
     */
    val appointmentUIModel by lazy { MutableLiveData<TechAppointmentUIModel>().also {
        loadData()
        } }
    private var disposable: Disposable = Disposables.empty()

    private fun clearDisposable() = disposable.dispose()

    private fun getErrorBodyFromException(e: HttpException): String {
        return e.response()?.errorBody()?.toString() ?: ""
    }

    private fun loadData() {
        val fetchAppointmentObservable =
            repo.fetchScheduledAppointments()
                .observeOn(AndroidSchedulers.mainThread())

        // The callback gets either a response or an error; on error, appointments stays null.
        disposable = fetchAppointmentObservable.subscribe { response: TechAppointmentsResponse?, error: Throwable? ->
            val appointments = response?.body?.appointments
                ?.sortedBy { it.date }
            val errorType = ThrowableToErrorTypeMapper().map(error)
            appointmentUIModel.postValue(TechAppointmentUIModel(appointments, outageBody(errorType, error), errorType))
        }
    }

    /**
     * Outage text is extracted only for SERVICE_UNAVAILABLE, by reading the HTTP error body and
     * handing it to getOutageMessage.
     */
    private fun outageBody(
        errorType: ErrorType?,
        error: Throwable?
    ) = if (errorType == ErrorType.SERVICE_UNAVAILABLE) {
        try {
            (error as HttpException).response()?.errorBody()?.let {
                SingleObserverCallbackWrapper.getOutageMessage(
                    it.string()
                )
            }
        } catch (e: IOException) {
            // If the body stream cannot be read, the model simply carries no outage text.
            null
        }
    } else null

    // region" lifecycle"
    override fun onCleared() {
        super.onCleared()
        clearDisposable()
    }
    // endregion

    fun reload() {
        // Disposing first keeps a late result from the earlier fetch from posting over the new
        // one.
        clearDisposable()
        loadData()
    }
}
