/*
 * Image-only view of a search hit that keeps the hit's id and converts its images through
 * SearchImages; this constructor leaves hitType unset.
 */
package com.garvotro.epg.model.searchandrecommendation;

import com.google.gson.annotations.SerializedName;
import com.garvotro.epg.model.searchandrecommendation.base.Hit;

import java.io.Serializable;

public class SearchImagesHit implements Serializable {

    private static final long serialVersionUID = -5789302470701555215L;
    private String hitType;
    @SerializedName("id")
    private String id;
    @SerializedName("images")
    private SearchImages images;

    /**
     * A hit without images still gets a SearchImages, with all five groups null.
     */
    public SearchImagesHit(Hit oldHit) {
        this.id = oldHit.getId();
        this.images = new SearchImages(oldHit.getImages());
    }

    public String getHitType() {
        return hitType;
    }

    public String getId() {
        return id;
    }

    public SearchImages getImages() {
        return images;
    }
}
