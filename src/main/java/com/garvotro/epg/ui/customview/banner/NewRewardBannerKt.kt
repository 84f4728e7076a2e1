/*
 * Maps the stored band id to drawable resources: 1 bronze, 2 silver, 3 gold, 4 diamond. Any other
 * id throws IllegalArgumentException, which callers must catch or let propagate.
 */
@file:JvmName("NewRewardBannerKt")

package com.garvotro.epg.ui.customview.banner

import com.garvotro.epg.R
import com.garvotro.epg.data.GarvotroFirstDataStore

fun decideBackgroundImage(): Int {
    return when (GarvotroFirstDataStore.getInstance().bandId) {
        1 -> R.drawable.ff_notification_bronze_bg
        2 -> R.drawable.ff_notification_silver_bg
        3 -> R.drawable.ff_notification_gold_bg
        4 -> R.drawable.ff_notification_diamond_bg
        else -> {
            throw IllegalArgumentException("Invalid band id")
        }

    }
}

/**
 * Same band mapping as decideBackgroundImage, for the star icon; each call reads the data store
 * again.
 */
fun decideBandStarImage(): Int {
    return when (GarvotroFirstDataStore.getInstance().bandId) {
        1 -> R.drawable.banner_bronze_star
        2 -> R.drawable.banner_silver_star
        3 -> R.drawable.banner_gold_star
        4 -> R.drawable.banner_diamond_star
        else -> throw IllegalArgumentException("Invalid band id")
    }
}
