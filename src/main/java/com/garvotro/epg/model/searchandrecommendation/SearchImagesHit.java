package com.garvotro.epg.model.searchandrecommendation;

import json.JsonKey;

import com.garvotro.epg.model.searchandrecommendation.base.Hit;

import java.io.Serializable;

/**
 * Id and converted images of one hit. A hit with null images gets a SearchImages whose sets are
 * all null.
 */
public class SearchImagesHit implements Serializable {

    private static final long serialVersionUID = -5789302470701555215L;
    private String hitType;
    @JsonKey("id")
    private String id;
    @JsonKey("images")
    private SearchImages images;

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
