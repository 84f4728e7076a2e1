/*
 * Describes one section listed by HomeScreenContentResponseBody: a templateType, an order and
 * userGroups, layout strings per device size and orientation, and title and description text. It
 * also holds a terms link, two buttons with link targets and internal-link flags, and two content
 * image and text pairs. order, title, description and the button link and flag fields are var, so
 * code can rewrite them after parsing.
 */
package com.garvotro.epg.model.homescreen

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * order and both internal-link flags compile to JVM primitives, so a missing key leaves them 0 or
 * false rather than null. Serializable is needed because HomeScreenContentResponseBody holds lists
 * of these.
 */
class PageTemplate(
    @SerializedName("order")
    var order: Int = 0,
    @SerializedName("templateType")
    val templateType: String?,
    @SerializedName("userGroups")
    val userGroups: String?,
    @SerializedName("phonePortrait")
    val phonePortrait: String?,
    @SerializedName("tabletPortrait")
    val tabletPortrait: String?,
    @SerializedName("phoneSmallPortrait")
    val phoneSmallPortrait: String?,
    @SerializedName("tabletLandscape")
    val tabletLandscape: String?,
    @SerializedName("overlayType")
    val overlayType: String?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("tandcText")
    val tandcText: String?,
    @SerializedName("tandcLinkedTerms")
    val tandcLinkedTerms: String?,
    @SerializedName("tandcLink")
    val tandcLink: String?,
    @SerializedName("primaryButtonText")
    val primaryButtonText: String?,
    @SerializedName("primaryButtonLink")
    var primaryButtonLink: String?,
    @SerializedName("primaryButtonUrl")
    var primaryButtonUrl: String?,
    @SerializedName("primaryButtonIsInternalLink")
    var isPrimaryButtonIsInternalLink: Boolean,
    @SerializedName("secondaryButtonText")
    val secondaryButtonText: String?,
    @SerializedName("secondaryButtonLink")
    var secondaryButtonLink: String?,
    @SerializedName("secondaryButtonIsInternalLink")
    var isSecondaryButtonIsInternalLink: Boolean,
    @SerializedName("programContentImage")
    val programContentImage: String?,
    @SerializedName("programContentText")
    val programContentText: String?,
    @SerializedName("hboContentImage")
    val hboContentImage: String?,
    @SerializedName("hboContentText")
    val hboContentText: String?,
    @SerializedName("textColor")
    val textColor: String?,

    ) : Serializable
