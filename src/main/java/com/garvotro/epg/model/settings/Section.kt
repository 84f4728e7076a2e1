/*
 * Groups Row objects under a header with an integer order, all read from JSON by Gson.
 */
package com.garvotro.epg.model.settings

import com.google.gson.annotations.SerializedName

data class Section(
    @SerializedName("header") val header: String,
    @SerializedName("order") val order: Int,
    @SerializedName("rows") val rows: List<Row>
)
