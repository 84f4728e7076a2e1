/*
 * Holds the header, title and image link of the unlimited-data block, bound by JSON key; any
 * absent key leaves its field null.
 */
package com.garvotro.epg.model.broadbandpackage.speed;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UnlimitedSection implements Serializable{
    @SerializedName("headerTitle")
    private String headerTitle;

    /**
     * Text only; this class neither loads nor checks it.
     */
    @SerializedName("imageURL")
    private String imageURL;

    @SerializedName("title")
    private String title;

    public String getHeaderTitle() {
        return headerTitle;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getTitle() {
        return title;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
