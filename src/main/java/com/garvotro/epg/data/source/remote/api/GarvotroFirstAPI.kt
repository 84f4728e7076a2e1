/*
 * Retrofit interface for the loyalty endpoints: eligibility, landing, onboarding, welcome,
 * unenrolment content, unenrol, profile creation and reward banner. Each method returns an RxJava
 * Single that emits the parsed body once or an error. Five of the eight methods take an
 * ApplyResponseCache flag and a Cache-Control value, which are sent as request headers; the
 * welcome, delete and banner calls send neither.
 */
package com.garvotro.epg.data.source.remote.api

import com.garvotro.epg.foxtelfirst.data.GarvotroFirstFLandingPage
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstInAppNotification
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstInfo
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstOnBoarding
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstUnenrolPageContent
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstUnenrolResponse
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstWelcomePage
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface GarvotroFirstAPI {
    companion object {
        val API_ROOT_PATH = "/api-gateway/myaccount/v1.0"
    }

    /**
     * The annotation paths carry no leading slash, so Retrofit resolves them relative to the base
     * URL.
     */
    @GET("customer/loyalty/profile/eligibility")
    fun getCheckGarvotroFirstEligibilityStatus(
        @Header("ApplyResponseCache") applyCache: Boolean,
        @Header("Cache-Control") cacheTime: String): Single<GarvotroFirstInfo>

    @GET("customer/loyalty/landing")
    fun getLandingPageDetails(
        @Header("ApplyResponseCache") applyCache: Boolean,
        @Header("Cache-Control") cacheTime: String):Single<GarvotroFirstFLandingPage>

    @GET("customer/loyalty/onboarding")
    fun getOnBoardingDetails(
        @Header("ApplyResponseCache") applyCache: Boolean,
        @Header("Cache-Control") cacheTime: String): Single<GarvotroFirstOnBoarding>

    /**
     * bandId fills {id} in the path, so 3 gives customer/loyalty/welcome/band/3.
     */
    @GET("customer/loyalty/welcome/band/{id}")
    fun getWelcomePageDetails(@Path("id") bandId:Int) : Single<GarvotroFirstWelcomePage>

    @GET("content/loyalty/messageToUnEnroll")
    fun getContentForUnenrolPage(
        @Header("ApplyResponseCache") applyCache: Boolean,
        @Header("Cache-Control") cacheTime: String): Single<GarvotroFirstUnenrolPageContent>

    /**
     * Sends an HTTP DELETE with the profile ID as a path segment, which Retrofit URL-encodes.
     */
    @DELETE("customer/loyalty/profile/{profileId}")
    fun doUnenrolByDeletingFFProfileID(@Path("profileId") ffProfileId:String):Single<GarvotroFirstUnenrolResponse>

    /**
     * Returns the same GarvotroFirstInfo type as the eligibility check.
     */
    @GET("customer/loyalty/profile/create")
    fun createLoyaltyProfile(
        @Header("ApplyResponseCache") applyCache: Boolean,
        @Header("Cache-Control") cacheTime: String): Single<GarvotroFirstInfo>

    /**
     * Each map entry becomes one query parameter, and an empty map sends the bare path.
     */
    @GET("customer/loyalty/rewardbanner")
    fun getInAppNotification(@QueryMap queryMap: Map<String, String>): Single<GarvotroFirstInAppNotification>

}
