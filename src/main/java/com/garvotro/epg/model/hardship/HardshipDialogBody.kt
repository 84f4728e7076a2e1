/*
 * String fields of a dialog body; JSON keys must match these property names exactly.
 */
package com.garvotro.epg.model.hardship

data class HardshipDialogBody(
    val boldText: String,
    val ctaText: String,
    val description: String,
    val hyperlinkNumber: String,
    val hyperlinkText: String,
    val hyperlinkUrl: String,
    val title: String
)
