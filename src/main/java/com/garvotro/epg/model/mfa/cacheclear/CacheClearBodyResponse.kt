package com.garvotro.epg.model.mfa.cacheclear

import c8.b_2

/**
 * The property is named status, but its annotated key is "isCleared".
 */
class CacheClearBodyResponse (

    @field:b_2("isCleared")
    val status : Boolean
)
