/*
 * Orders TileContent items ascending by order: orders 2 and 5 give -3, so 2 sorts first; a null
 * element throws NullPointerException.
 */
package com.garvotro.epg.model.shop.shopbottomlistmodel

import java.util.Comparator

internal class SortByOrder : Comparator<TileContent> {
    override fun compare(
        content: TileContent?,
        content1: TileContent?
    ): Int {
        return content!!.order - content1!!.order
    }
}
