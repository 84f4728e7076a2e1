/*
 * Splits page templates into loggedOut and loggedIn lists; Java serialization of this body also
 * needs PageTemplate to be Serializable.
 */
package com.garvotro.epg.model.homescreen

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class HomeScreenContentResponseBody(

    @SerializedName("loggedOut")
    val loggedOutPageTemplates: List<PageTemplate>,
    @SerializedName("loggedIn")
    val loggedInPageTemplates: List<PageTemplate>,
) : Serializable
