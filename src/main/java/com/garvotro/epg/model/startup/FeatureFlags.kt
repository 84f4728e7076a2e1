/*
 * Startup feature flags parsed by Gson; forceLogout carries a boolean value plus an id, both
 * nested under the forceLogout key.
 */
package com.garvotro.epg.model.startup

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FeatureFlags (
    @SerializedName("forceLogout")
    val forceLogout: ForceLogout
) : Serializable {
    data class ForceLogout(
        @SerializedName("value")
        val value: Boolean,
        @SerializedName("id")
        val id: String
    ) : Serializable
}
