/*
 * Maps a banner type string to its banner class. Constructing the banner inflates it into the
 * given stub, so creation alone puts it on screen.
 */
package com.garvotro.epg.ui.customview.banner

import android.view.ViewStub

object BannerFactory {
    // Banner types
    const val WELCOME_GIT_REMINDER = "WELCOME_GIT_REMINDER"
    const val NEW_REWARD = "NEW_REWARD"
    const val OPT_IN = "OPT_IN"

    fun createBanner(type: String, viewStub: ViewStub): Banner = when (type) {
        WELCOME_GIT_REMINDER -> WelcomeGiftReminderBanner(viewStub)
        NEW_REWARD -> NewRewardBanner(viewStub)
        OPT_IN -> OptInBanner(viewStub)
        else -> {
            // Unknown types throw instead of returning nothing.
            throw IllegalArgumentException("Banner factory cannot provide banner of type $type")
        }
    }
}
