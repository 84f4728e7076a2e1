package com.garvotro.epg.model.netflixbob

import c8.b_2
import com.garvotro.core.network.model.BaseResponse

/**
 * Extends BaseResponse, and body is a nullable NetflixTokenBody that defaults to null.
 */
class NetflixResponseBody : BaseResponse (){
    @field:b_2("body")
    var body: NetflixTokenBody? = null


}
