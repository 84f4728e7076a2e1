/*
 * Names the kinds of failure that an ErrorState can carry.
 */
package com.garvotro.epg.utils;

public enum ErrorType {
    SERVICE_UNAVAILABLE, SERVICE_ERROR, STEP_UP_AUTHENTICATION, GEO_BLOCK,
    SESSION_EXPIRED, NO_INTERNET_CONNECTION, SOCKET_TIME_OUT, NO_DATA_EXCEPTION
}
