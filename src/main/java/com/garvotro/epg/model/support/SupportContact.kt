/*
 * Support phone and email read from the phone and email keys; either may be null.
 */
package com.garvotro.epg.model.support

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SupportContact(@SerializedName("phone") val phonenumber: String?, @SerializedName("email") val email: String?) : Serializable
