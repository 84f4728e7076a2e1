/*
 * Styles an exit button: background color, border color, label and label color, all kept as
 * nullable strings exactly as the JSON sends them.
 */
package com.garvotro.epg.model.onboarding

import com.google.gson.annotations.SerializedName

class ExitJourneyConfig {

    @field:SerializedName("buttonBgColor")
    var buttonBgColor: String? = null

    @field:SerializedName("buttonBorderColor")
    var buttonBorderColor: String? = null

    @field:SerializedName("buttonText")
    var buttonText: String? = null

    @field:SerializedName("buttonTextColor")
    var buttonTextColor: String? = null

}
