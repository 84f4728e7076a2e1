/*
 * Four nullable strings for a rating popup: a title, a description and two button labels; any
 * missing key leaves its field null.
 */
package com.garvotro.epg.model.homescreen

import com.google.gson.annotations.SerializedName

class AppRatingPopupContentResponseBody(

    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("primaryButtonText")
    val primaryButtonText: String?,
    @SerializedName("secondaryButtonText")
    val secondaryButtonText: String?
)
