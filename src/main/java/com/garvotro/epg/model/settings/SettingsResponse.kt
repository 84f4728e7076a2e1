/*
 * Extends BaseResponse with a nullable "body" that Gson fills with a SectionsBody from the JSON.
 */
package com.garvotro.epg.model.settings

import com.google.gson.annotations.SerializedName

import com.garvotro.core.network.model.BaseResponse

class SettingsResponse : BaseResponse() {

    @SerializedName("body")
    var body: SectionsBody? = null
}
