/*
 * Login form labels and forgot-username and forgot-password links, read by Gson from the "login"
 * object; missing keys stay null.
 */
package com.garvotro.epg.model.auth.login

import com.google.gson.annotations.SerializedName

/**
 * Properties are renamed from their keys, for example "CTAText" becomes loginBtnCtaText, so the
 * SerializedName key, not the property name, must match the JSON.
 */
class LoginData(
    @field:SerializedName("header") val loginHeader: String?,
    @field:SerializedName("CTAText") val loginBtnCtaText: String?,
    @field:SerializedName("userNameLabel") val userNameLabel: String?,
    @field:SerializedName("forgotUnameCTAText") val forgotUnameCTAText: String?,
    @field:SerializedName("forgotUnameCTAUrl") val forgotUnameCTAUrl: String?,
    @field:SerializedName("passwordLabel") val passwordLabel: String?,
    @field:SerializedName("forgotPwdCTAText") val forgotPwdCTAText: String?,
    @field:SerializedName("forgotPwdCTAUrl") val forgotPwdCTAUrl: String?,
    @field:SerializedName("errorMessage") val errorMessage: String?
)
