/*
 * Text, link and colour strings for an overlay banner. The title and the description each come
 * with a linked-text part and its link target, and two colour strings set the banner's text and
 * background.
 */
package com.garvotro.epg.model.homescreen

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All eight properties are nullable, so callers must handle a missing key for each one.
 */
class OverlayBannerContent(
    @SerializedName("title")
    val title: String?,
    @SerializedName("titleLinkedText")
    val titleLinkedText: String?,
    @SerializedName("titleLink")
    val titleLink: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("descriptionLinkedText")
    val descriptionLinkedText: String?,
    @SerializedName("descriptionLink")
    val descriptionLink: String?,
    @SerializedName("overlayBannerTextColor")
    val overlayBannerTextColor: String?,
    @SerializedName("overlayBannerBgColor")
    val overlayBannerBgColor: String?
) : Serializable
