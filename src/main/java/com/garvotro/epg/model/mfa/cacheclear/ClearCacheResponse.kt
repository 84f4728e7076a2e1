/*
 * Adds to BaseResponse an optional cache-clear body, read from the JSON key body.
 */
package com.garvotro.epg.model.mfa.cacheclear

import com.google.gson.annotations.SerializedName
import com.garvotro.core.network.model.BaseResponse

class ClearCacheResponse : BaseResponse () {

    /**
     * Stays null when the reply has no body key.
     */
    @field:SerializedName("body")
    var body : CacheClearBodyResponse? = null
}
