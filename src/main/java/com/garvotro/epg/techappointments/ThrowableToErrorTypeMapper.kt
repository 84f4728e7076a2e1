/*
 * Converts a Throwable from a network or data call into an ErrorType for the UI, or null when
 * there is no throwable. Branches are tested top to bottom and the first matching type wins. HTTP
 * errors are delegated to SingleObserverCallbackWrapper.getErrorType. Anything unrecognised falls
 * back to SERVICE_ERROR.
 */
package com.garvotro.epg.techappointments

import com.garvotro.core.exception.NoConnectivityException
import com.garvotro.core.exception.SessionExpiredException
import com.garvotro.epg.data.EPGData
import com.garvotro.epg.ui.base.wrapper.SingleObserverCallbackWrapper
import com.garvotro.epg.utils.ErrorType
import com.garvotro.epg.utils.Mapper
import java.net.ConnectException
import java.net.SocketTimeoutException
import retrofit2.HttpException

class ThrowableToErrorTypeMapper : Mapper<Throwable?, ErrorType?> {
    override fun map(e: Throwable?): ErrorType? {
        return when {
            e == null -> {
                null
            }
            e is HttpException -> {
                SingleObserverCallbackWrapper.getErrorType(e)
            }
            e is SocketTimeoutException -> {
                ErrorType.SOCKET_TIME_OUT
            }
            e is SessionExpiredException -> {
                ErrorType.SESSION_EXPIRED
            }
            // The app's connectivity exception and a refused java.net connection are both reported
            // as no internet connection.
            e is NoConnectivityException -> {
                ErrorType.NO_INTERNET_CONNECTION
            }
            e is ConnectException -> {
                ErrorType.NO_INTERNET_CONNECTION
            }
            e is EPGData.NoDataException -> {
                ErrorType.NO_DATA_EXCEPTION
            }
            else -> {
                ErrorType.SERVICE_ERROR
            }
        }
    }
}
