/*
 * Binds one shop carousel tile to JSON through Gson, with each annotated field taking the key
 * named in its @SerializedName, and exposes the tile through the ShopTile interface.
 * getObjectIdentifierTag returns a fixed tag, getImageLink returns only the phonePortrait value,
 * and toString lists every field, the tag included.
 */
package com.garvotro.epg.model.shop;

import com.google.gson.annotations.SerializedName;
import com.garvotro.epg.model.payperview.ShopTile;

public class ShopTargetCarouselResponseBody implements ShopTile {

    /**
     * The JSON key "order" fills the field named oder, because the annotation, not the field name,
     * decides the key. No getter returns this field, so it is visible only through toString.
     */
    @SerializedName("order")
    int oder;

    @SerializedName("title")
    String title;

    @SerializedName("description")
    String description;

    @SerializedName("ctaButtonText")
    String ctaButtonText;

    @SerializedName("ctaButtonLink")
    String ctaButtonLink;

    /**
     * When the JSON has no such key, this keeps the Java default, false.
     */
    @SerializedName("ctaButtonIsInternalLink")
    boolean ctaButtonIsInternalLink;

    @SerializedName("ctaButtonUrl")
    String ctaButtonUrl;

    @SerializedName("ctaButtonUrlTitle")
    String ctaButtonUrlTitle;

    @SerializedName("phonePortrait")
    String phonePortrait;

    @SerializedName("tabletPortrait")
    String tabletPortrait;

    @SerializedName("tabletLandscape")
    String tabletLandscape;

    @SerializedName("phoneSmallPortrait")
    String phoneSmallPortrait;

    /**
     * Being transient, this field is skipped by Gson in both directions, so its value always comes
     * from the initializer and is what getObjectIdentifierTag returns.
     */
    private final transient String identifierTag = "TARGET_RESPONSE";


    public String getCtaButtonLink() {
        return ctaButtonLink;
    }

    public String getCtaButtonText() {
        return ctaButtonText;
    }

    public String getCtaButtonUrl() {
        return ctaButtonUrl;
    }

    public String getCtaButtonUrlTitle() {
        return ctaButtonUrlTitle;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the phonePortrait value only; tabletPortrait, tabletLandscape and phoneSmallPortrait
     * have no getter in this class.
     */
    public String getImageLink() {
        return phonePortrait;
    }

    @Override
    public String getObjectIdentifierTag() {
        return identifierTag;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCtaButtonIsInternalLink() {
        return ctaButtonIsInternalLink;
    }

    @Override
    public String toString() {
        return "ShopTargetCarouselResponseBody{" +
                "oder=" + oder +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", ctaButtonText='" + ctaButtonText + '\'' +
                ", ctaButtonLink='" + ctaButtonLink + '\'' +
                ", ctaButtonIsInternalLink=" + ctaButtonIsInternalLink +
                ", ctaButtonUrl='" + ctaButtonUrl + '\'' +
                ", ctaButtonUrlTitle='" + ctaButtonUrlTitle + '\'' +
                ", phonePortrait='" + phonePortrait + '\'' +
                ", tabletPortrait='" + tabletPortrait + '\'' +
                ", tabletLandscape='" + tabletLandscape + '\'' +
                ", phoneSmallPortrait='" + phoneSmallPortrait + '\'' +
                ", identifierTag='" + identifierTag + '\'' +
                '}';
    }
}
