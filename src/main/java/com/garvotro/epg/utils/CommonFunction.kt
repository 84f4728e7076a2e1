/*
 * Filters tile lists by exact name match, either dropping or keeping matching tiles.
 */
package com.garvotro.epg.utils

import com.garvotro.epg.model.shop.shopbottomlistmodel.TileContent

object CommonFunction {

    /**
     * Returns a new list of every tile whose name differs from name.
     */
    fun filterfun(list: List<TileContent>, name: String): List<TileContent> {
        return list.filter { it.name != name }
    }

    /**
     * Keeps only tiles named name; a null list yields null, not an empty list.
     */
    fun filterfunEnum(list: List<TileContent>? , name: String):  List<TileContent>? {
        return list?.filter { it.name == name }
    }

}
