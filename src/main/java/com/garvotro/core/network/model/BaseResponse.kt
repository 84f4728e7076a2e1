package com.garvotro.core.network.model

import androidx.annotation.Keep
import c8.b_2
import java.io.Serializable

@Keep
open class BaseResponse : Serializable {

    /**
     * Null by default; every subclassed response inherits this field.
     */
    @b_2("meta")
    var meta: Meta? = null
}
