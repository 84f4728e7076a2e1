package com.garvotro.epg.model.netflixbob

import c8.b_2

class NetflixTokenBody {
    @field:b_2("token")
    var token: String? = null

    /**
     * The expiry is kept as a String, and either field may be null.
     */
    @field:b_2("tokenExpiryDate")
    var tokenExpiryDate: String? = null
}
