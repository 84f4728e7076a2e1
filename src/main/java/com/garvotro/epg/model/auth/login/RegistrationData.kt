/*
 * Registration prompt content from the "registration" object: header, call-to-action text and URL,
 * title, and an optional list of subtitle strings.
 */
package com.garvotro.epg.model.auth.login

import com.google.gson.annotations.SerializedName

class RegistrationData(
    @field:SerializedName("header") val header: String?,
    @field:SerializedName("CTAText") val ctaText: String?,
    @field:SerializedName("CTAUrl") val ctaUrl: String?,
    @field:SerializedName("title") val title: String?,
    @field:SerializedName("subTitles") var subTitles: List<String>? = null
)
