/*
 * One shop menu tile; icon may be null, and localIcon has no SerializedName, so Gson reads it
 * under its own field name.
 */
package com.garvotro.epg.model.shop.shopbottomlistmodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TileContent(
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("label")
    val label: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("order")
    val order: Int,
    val localIcon: Int
) : Serializable
