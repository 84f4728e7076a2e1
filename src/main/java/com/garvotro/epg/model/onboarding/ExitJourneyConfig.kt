package com.garvotro.epg.model.onboarding

import c8.b_2

/**
 * Every button field is a nullable String that is null until set.
 */
class ExitJourneyConfig {

    @field:b_2("buttonBgColor")
    var buttonBgColor: String? = null

    @field:b_2("buttonBorderColor")
    var buttonBorderColor: String? = null

    @field:b_2("buttonText")
    var buttonText: String? = null

    @field:b_2("buttonTextColor")
    var buttonTextColor: String? = null

}
