/*
 * Pairs the exit-button style with the onboarding screens list, keeping JSON order; either stays
 * null when absent.
 */
package com.garvotro.epg.model.onboarding

import com.google.gson.annotations.SerializedName

class OnboardingResponseBody {

    @field:SerializedName("exitJourneyConfig")
    var exitJourneyConfig: ExitJourneyConfig? = null

    @field:SerializedName("onboardingScreens")
    var onboardingScreens: List<OnboardingScreens>? = null

}
