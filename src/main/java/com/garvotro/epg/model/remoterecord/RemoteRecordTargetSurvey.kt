/*
 * Gson builds this survey from JSON, nesting a CtaAction under "cta_action" and mapping "url" to
 * surveyUrl.
 */
package com.garvotro.epg.model.remoterecord

import com.google.gson.annotations.SerializedName

data class RemoteRecordTargetSurvey(
    @SerializedName("title") val title: String,
    @SerializedName("body") val body: String,
    @SerializedName("cta_action") val ctaAction: CtaAction,
    @SerializedName("url") val surveyUrl: String
)
