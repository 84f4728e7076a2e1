package com.garvotro.epg.foxtelfirst.data

import c8.b_2
import com.garvotro.core.network.model.BaseResponse

class GarvotroFirstInfo : BaseResponse() {
    /**
     * body stays null until it is assigned, so every reader must null-check it.
     */
    @b_2("body")
    var body: GarvotroFirstInfoBody? = null
}
