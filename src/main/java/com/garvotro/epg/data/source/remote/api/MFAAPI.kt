/*
 * Retrofit interface for the multi-factor authentication endpoints: whether MFA is required or
 * eligible, a server cache clear, and OTP generation and validation. All five calls send the
 * ApplyResponseCache flag and the Cache-Control value as headers and return an RxJava Single.
 */
package com.garvotro.epg.data.source.remote.api

import com.garvotro.epg.model.mfa.cacheclear.ClearCacheResponse
import com.garvotro.epg.model.mfa.iseligible.IsEligibleResponse
import com.garvotro.epg.model.mfa.isrequired.ISRequiredResponse
import com.garvotro.epg.model.mfa.otpgenerate.OtpGenerateResponse
import com.garvotro.epg.model.mfa.otpvalidate.ValidateOtpResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.QueryMap

interface MFAAPI {
    companion object {
        /**
         * Same root path as GarvotroFirstAPI.
         */
        val API_ROOT_PATH = "/api-gateway/myaccount/v1.0"
    }

    /**
     * These paths end in a slash, so the request URL keeps the trailing slash.
     */
    @GET("customer/mfa/required/")
    fun getMFARequired(
        @Header("ApplyResponseCache") applyCache: Boolean,
        @Header("Cache-Control") cacheTime: String):Single<ISRequiredResponse>


    @GET("customer/mfa/eligible/")
    fun getMFAISEligible(
        @Header("ApplyResponseCache") applyCache: Boolean,
        @Header("Cache-Control") cacheTime: String):Single<IsEligibleResponse>

    @GET("customer/mfa/clearRedisCache/")
    fun clearRadisCache(
        @Header("ApplyResponseCache") applyCache: Boolean,
        @Header("Cache-Control") cacheTime: String):Single<ClearCacheResponse>

    /**
     * The query map entries are appended as query parameters alongside the two headers, and
     * validateOtp below does the same.
     */
    @GET("customer/mfa/otp/generate/")
    fun otpGerateApi(
        @Header("ApplyResponseCache") applyCache: Boolean,
        @Header("Cache-Control") cacheTime: String,
        @QueryMap queryMap: Map<String, String>
    ): Single<OtpGenerateResponse>


    @GET("customer/mfa/otp/validate/")
        fun validateOtp(
            @Header("ApplyResponseCache") applyCache: Boolean,
            @Header("Cache-Control") cacheTime: String,
            @QueryMap queryMap: Map<String, String>
        ): Single<ValidateOtpResponse>

}
