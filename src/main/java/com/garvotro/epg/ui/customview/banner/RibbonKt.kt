/*
 * Builder that runs the init block and then inflates through setup.
 */
@file:JvmName("RibbonKt")

package com.garvotro.epg.ui.customview.banner

fun ribbon(init: Ribbon.() -> Unit): Ribbon {
    val ribbon = Ribbon()
    ribbon.init()
    ribbon.setup()

    return ribbon
}
