/*
 * Serializable wrapper for the tileContents list, which stays null if the key is missing.
 */
package com.garvotro.epg.model.shop.shopbottomlistmodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ShopTileMenuResponseBody : Serializable {
   @SerializedName("tileContents")
    var tileContents: List<TileContent>? = null
}
