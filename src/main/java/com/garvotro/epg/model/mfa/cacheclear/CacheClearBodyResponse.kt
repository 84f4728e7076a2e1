/*
 * Gson reads the reply's isCleared boolean into status.
 */
package com.garvotro.epg.model.mfa.cacheclear

import com.google.gson.annotations.SerializedName

class CacheClearBodyResponse (

    @field:SerializedName("isCleared")
    val status : Boolean
)
