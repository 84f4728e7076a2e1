/*
 * Holds two string values, images and reconcile, bound by Jackson under keys of the same names;
 * unknown keys are skipped and absent ones stay null.
 */
package com.garvotro.epg.model.searchandrecommendation.anish;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Gracenote {
    private String images;
    private String reconcile;

    public String getImages() {
        return this.images;
    }

    public String getReconcile() {
        return this.reconcile;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setReconcile(String reconcile) {
        this.reconcile = reconcile;
    }
}
