/*
 * Holds a tab's title and lazily evaluated icon resource and color string.
 */
package com.garvotro.epg.ui.customview.actionbar

data class TabMetaData(
    val title: String,
    val icon: () -> Int,
    val color: () -> String
)
