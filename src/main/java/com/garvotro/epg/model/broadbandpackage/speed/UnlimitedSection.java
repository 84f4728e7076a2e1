package com.garvotro.epg.model.broadbandpackage.speed;

import c8.JsonKey;

import java.io.Serializable;

/**
 * Third section of CurrentNbnSpeed. All three fields are plain strings, null until set, and
 * imageURL is not checked here.
 */
public class UnlimitedSection implements Serializable{
    @JsonKey("headerTitle")
    private String headerTitle;

    @JsonKey("imageURL")
    private String imageURL;

    @JsonKey("title")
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
