/*
 * Holds a response's caching metadata, read from "timeToCache", plus an expiry date kept
 * privately.
 */
package com.garvotro.core.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * This class is used to represent the Meta in the API response
 */

@Keep
class Meta : Serializable {

    private var cacheExpiryTime: Date? = null

    @SerializedName("timeToCache")
    var timeToCache: Int = 0
    /**
     * Renders both fields; a freshly built instance gives
     * Meta{timeToCache='0',cacheExpiryTime='null'}.
     */
    override fun toString(): String {
        return "Meta{" +
                "timeToCache='" + timeToCache + '\''.toString() +
                ",cacheExpiryTime='" + cacheExpiryTime + '\''.toString() +
                "}"
    }

    companion object {

        private val TAG = "Meta"
    }

}
