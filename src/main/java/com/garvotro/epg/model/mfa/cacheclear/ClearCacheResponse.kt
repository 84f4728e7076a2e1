package com.garvotro.epg.model.mfa.cacheclear

import c8.b_2
import com.garvotro.core.network.model.BaseResponse

/**
 * body starts as null and is mutable, so callers must null-check it.
 */
class ClearCacheResponse : BaseResponse () {

    @field:b_2("body")
    var body : CacheClearBodyResponse? = null
}
