/*
 * Holds one popup button's label, colors, border and action type, read by Gson from each
 * "ctaButton" array entry. Colors and borderWidth stay strings, and this class does not parse
 * them.
 */
package com.garvotro.epg.model.directdebit

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RDDCtaButton(
    @field:SerializedName("text") var text: String,
    @field:SerializedName("textColor") var textColor: String?,
    @field:SerializedName("backgroundColor") var backgroundColor: String?,
    @field:SerializedName("borderColor") var borderColor: String?,
    @field:SerializedName("borderWidth") var borderWidth: String?,
    @field:SerializedName("actionType") var actionType: String?
) : Serializable
