/*
 * Wraps the list of Section objects that Gson reads from the JSON key "sections".
 */
package com.garvotro.epg.model.settings

import com.google.gson.annotations.SerializedName

class SectionsBody(
    @SerializedName("sections") val sections: List<Section>
)
