/*
 * Holds two strings that Gson reads from the JSON keys "submit" and "ignore".
 */
package com.garvotro.epg.model.remoterecord

import com.google.gson.annotations.SerializedName

data class CtaAction(
    @SerializedName("submit") val submit: String,
    @SerializedName("ignore") val ignore: String)
