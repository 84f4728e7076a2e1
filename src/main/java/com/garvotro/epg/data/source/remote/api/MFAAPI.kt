package com.garvotro.epg.data.source.remote.api

import com.garvotro.epg.model.mfa.cacheclear.ClearCacheResponse
import com.garvotro.epg.model.mfa.iseligible.IsEligibleResponse
import com.garvotro.epg.model.mfa.isrequired.ISRequiredResponse
import com.garvotro.epg.model.mfa.otpgenerate.OtpGenerateResponse
import com.garvotro.epg.model.mfa.otpvalidate.ValidateOtpResponse
import p8.p_2
import wa.f_2
import wa.i_2
import wa.u_2

interface MFAAPI {
    companion object {
        /**
         * Same root path as GarvotroFirstAPI.
         */
        val API_ROOT_PATH = "/api-gateway/myaccount/v1.0"
    }

    /**
     * These paths end with a slash, unlike the loyalty endpoints.
     */
    @f_2("customer/mfa/required/")
    fun getMFARequired(
        @i_2("ApplyResponseCache") applyCache: Boolean,
        @i_2("Cache-Control") cacheTime: String):p_2<ISRequiredResponse>


    @f_2("customer/mfa/eligible/")
    fun getMFAISEligible(
        @i_2("ApplyResponseCache") applyCache: Boolean,
        @i_2("Cache-Control") cacheTime: String):p_2<IsEligibleResponse>

    @f_2("customer/mfa/clearRedisCache/")
    fun clearRadisCache(
        @i_2("ApplyResponseCache") applyCache: Boolean,
        @i_2("Cache-Control") cacheTime: String):p_2<ClearCacheResponse>

    /**
     * Besides the two cache values, it takes a caller-built map of string names to values.
     */
    @f_2("customer/mfa/otp/generate/")
    fun otpGerateApi(
        @i_2("ApplyResponseCache") applyCache: Boolean,
        @i_2("Cache-Control") cacheTime: String,
        @u_2 queryMap: Map<String, String>
    ): p_2<OtpGenerateResponse>


    /**
     * Takes the same parameters as otpGerateApi.
     */
    @f_2("customer/mfa/otp/validate/")
        fun validateOtp(
            @i_2("ApplyResponseCache") applyCache: Boolean,
            @i_2("Cache-Control") cacheTime: String,
            @u_2 queryMap: Map<String, String>
        ): p_2<ValidateOtpResponse>

}
