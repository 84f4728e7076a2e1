/*
 * Serializable Gson base for API responses, so subclasses inherit the optional "meta" block.
 */
package com.garvotro.core.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
open class BaseResponse : Serializable {

    /**
     * Stays null when the response has no "meta" object.
     */
    @SerializedName("meta")
    var meta: Meta? = null
}
