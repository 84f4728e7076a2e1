/*
 * Holds the login screen's text: Gson maps the "login" and "registration" objects into LoginData
 * and RegistrationData, plus four title strings for the step-up, timeout and MFA disclaimer
 * screens.
 */
package com.garvotro.epg.model.auth.login

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LoginContentResponseBody(
    @field:SerializedName("login") val loginData: LoginData?,
    @field:SerializedName("registration") val registration: RegistrationData,
    @field:SerializedName("stepUpScreenTitle") val stepupScreenTitle: String?,
    @field:SerializedName("timeOutScreenTitle") val timeoutScreenTitle: String?,
    @field:SerializedName("mFADisclaimerTitle") val mFADisclaimerTitle: String?,
    @field:SerializedName("mFADisclaimerDescription") val mFADisclaimerDescription: String?
) : Serializable
