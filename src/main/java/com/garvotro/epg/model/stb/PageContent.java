/*
 * Holds the text and per-layout strings of a page reply: a title, a description, and one string
 * each for phone portrait, small phone portrait, tablet landscape and tablet portrait. Fields are
 * package-private with getters only, so values come from Gson or this package, and a missing key
 * leaves null.
 */
package com.garvotro.epg.model.stb;

import com.google.gson.annotations.SerializedName;

public class PageContent {

    @SerializedName("description")
    String description;

    @SerializedName("phonePortrait")
    String phonePortrait;

    @SerializedName("phoneSmallPortrait")
    String phoneSmallPortrait;

    @SerializedName("tabletLandscape")
    String tabletLandscape;

    @SerializedName("tabletPortrait")
    String tabletPortrait;

    @SerializedName("title")
    String title;

    public String getDescription() {
        return description;
    }

    public String getPhonePortrait() {
        return phonePortrait;
    }

    public String getPhoneSmallPortrait() {
        return phoneSmallPortrait;
    }

    public String getTabletLandscape() {
        return tabletLandscape;
    }

    public String getTabletPortrait() {
        return tabletPortrait;
    }

    public String getTitle() {
        return title;
    }
}
