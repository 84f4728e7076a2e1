/*
 * Despite its name, this is the whole reply: BaseResponse plus token details under body.
 */
package com.garvotro.epg.model.netflixbob

import com.google.gson.annotations.SerializedName
import com.garvotro.core.network.model.BaseResponse

class NetflixResponseBody : BaseResponse (){
    @field:SerializedName("body")
    var body: NetflixTokenBody? = null


}
