/*
 * Serializable, Gson-mapped holder for landscape and portrait lists of ImageData. Either list is
 * null when absent from the JSON. Getters return the stored list itself, and setters replace it.
 */
package com.garvotro.epg.model.searchandrecommendation;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ImagesDataSet implements Serializable {

    private static final long serialVersionUID = 5059221886270045669L;

    @SerializedName("landscape")
    private List<ImageData> landscape;

    @SerializedName("portrait")
    private List<ImageData> portrait;

    public List<ImageData> getLandscape() {
        return landscape;
    }

    public List<ImageData> getPortrait() {
        return portrait;
    }

    public void setLandscape(List<ImageData> landscape) {
        this.landscape = landscape;
    }

    public void setPortrait(List<ImageData> portrait) {
        this.portrait = portrait;
    }
}
