package com.garvotro.epg.model.shop;

import c8.b_2;

import com.garvotro.epg.model.payperview.ShopTile;

/**
 * Fields are package-private with no setters, so they are written only from this package or by
 * reflection; each carries a b_2 key matching its name except oder, keyed "order".
 */
public class ShopTargetCarouselResponseBody implements ShopTile {

    @b_2("order")
    int oder;

    @b_2("title")
    String title;

    @b_2("description")
    String description;

    @b_2("ctaButtonText")
    String ctaButtonText;

    @b_2("ctaButtonLink")
    String ctaButtonLink;

    @b_2("ctaButtonIsInternalLink")
    boolean ctaButtonIsInternalLink;

    @b_2("ctaButtonUrl")
    String ctaButtonUrl;

    @b_2("ctaButtonUrlTitle")
    String ctaButtonUrlTitle;

    @b_2("phonePortrait")
    String phonePortrait;

    @b_2("tabletPortrait")
    String tabletPortrait;

    @b_2("tabletLandscape")
    String tabletLandscape;

    @b_2("phoneSmallPortrait")
    String phoneSmallPortrait;

    /**
     * transient keeps this tag out of Java serialization; every instance reports the same value
     * through getObjectIdentifierTag.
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
     * Only the phone portrait image is exposed; the tablet and small-phone images appear solely in
     * toString.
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
