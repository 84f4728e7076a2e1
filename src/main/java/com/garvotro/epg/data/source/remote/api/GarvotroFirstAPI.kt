package com.garvotro.epg.data.source.remote.api

import com.garvotro.epg.foxtelfirst.data.GarvotroFirstFLandingPage
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstInAppNotification
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstInfo
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstOnBoarding
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstUnenrolPageContent
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstUnenrolResponse
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstWelcomePage
import p8.p_2
import wa.b_2
import wa.f_2
import wa.i_2
import wa.s_2
import wa.u_2

interface GarvotroFirstAPI {
    companion object {
        /**
         * Shared root for these endpoints; the relative paths below have no leading slash.
         */
        val API_ROOT_PATH = "/api-gateway/myaccount/v1.0"
    }

    /**
     * The caller supplies both the ApplyResponseCache flag and the Cache-Control value for each
     * call.
     */
    @f_2("customer/loyalty/profile/eligibility")
    fun getCheckGarvotroFirstEligibilityStatus(
        @i_2("ApplyResponseCache") applyCache: Boolean,
        @i_2("Cache-Control") cacheTime: String): p_2<GarvotroFirstInfo>

    @f_2("customer/loyalty/landing")
    fun getLandingPageDetails(
        @i_2("ApplyResponseCache") applyCache: Boolean,
        @i_2("Cache-Control") cacheTime: String):p_2<GarvotroFirstFLandingPage>

    @f_2("customer/loyalty/onboarding")
    fun getOnBoardingDetails(
        @i_2("ApplyResponseCache") applyCache: Boolean,
        @i_2("Cache-Control") cacheTime: String): p_2<GarvotroFirstOnBoarding>

    /**
     * Unlike most calls here, it sends no ApplyResponseCache or Cache-Control values.
     */
    @f_2("customer/loyalty/welcome/band/{id}")
    fun getWelcomePageDetails(@s_2("id") bandId:Int) : p_2<GarvotroFirstWelcomePage>

    @f_2("content/loyalty/messageToUnEnroll")
    fun getContentForUnenrolPage(
        @i_2("ApplyResponseCache") applyCache: Boolean,
        @i_2("Cache-Control") cacheTime: String): p_2<GarvotroFirstUnenrolPageContent>

    /**
     * Marked differently from the other calls, and sends no cache values.
     */
    @b_2("customer/loyalty/profile/{profileId}")
    fun doUnenrolByDeletingFFProfileID(@s_2("profileId") ffProfileId:String):p_2<GarvotroFirstUnenrolResponse>

    /**
     * Returns the same GarvotroFirstInfo type as the eligibility check.
     */
    @f_2("customer/loyalty/profile/create")
    fun createLoyaltyProfile(
        @i_2("ApplyResponseCache") applyCache: Boolean,
        @i_2("Cache-Control") cacheTime: String): p_2<GarvotroFirstInfo>

    /**
     * Takes a caller-built map of string names to values, and no cache values.
     */
    @f_2("customer/loyalty/rewardbanner")
    fun getInAppNotification(@u_2 queryMap: Map<String, String>): p_2<GarvotroFirstInAppNotification>

}
