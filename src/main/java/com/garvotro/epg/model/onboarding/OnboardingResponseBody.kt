package com.garvotro.epg.model.onboarding

import c8.b_2

class OnboardingResponseBody {

    @field:b_2("exitJourneyConfig")
    var exitJourneyConfig: ExitJourneyConfig? = null

    /**
     * The list may be null as well as empty, so handle both.
     */
    @field:b_2("onboardingScreens")
    var onboardingScreens: List<OnboardingScreens>? = null

}
