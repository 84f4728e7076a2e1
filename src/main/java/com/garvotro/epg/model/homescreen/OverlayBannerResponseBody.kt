/*
 * Pairs a nullable showOverlayBanner flag with nullable OverlayBannerContent; callers must handle
 * a null flag separately from false.
 */
package com.garvotro.epg.model.homescreen

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class OverlayBannerResponseBody(
    @SerializedName("showOverlayBanner")
    val isShowOverlayBanner: Boolean?,
    @SerializedName("overlayBannerContent")

    val overlayBannerContent: OverlayBannerContent?
) : Serializable
