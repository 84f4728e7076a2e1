/*
 * Holds a token and its expiry as raw, unparsed strings, either possibly null.
 */
package com.garvotro.epg.model.netflixbob

import com.google.gson.annotations.SerializedName

class NetflixTokenBody {
    @field:SerializedName("token")
    var token: String? = null

    @field:SerializedName("tokenExpiryDate")
    var tokenExpiryDate: String? = null
}
