/*
 * One settings row read from JSON by Gson, with an integer order, a boolean state and a
 * controlType string.
 */
package com.garvotro.epg.model.settings

import com.google.gson.annotations.SerializedName

data class Row(
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("order") val order: Int,
    @SerializedName("state") val state: Boolean,
    @SerializedName("controlType") val controlType: String
)
