package com.garvotro.epg.model.mfa.isrequired

import c8.b_2
import com.garvotro.core.network.model.BaseResponse

/**
 * body is nullable and mutable, and starts as null.
 */
class ISRequiredResponse : BaseResponse () {

    @field:b_2("body")
    var body : IsRequiredResponseBody? = null
}
