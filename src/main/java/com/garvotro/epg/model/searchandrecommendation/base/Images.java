/*
 * Collects one item's image sets under five JSON keys, default, episode, promotional, season and
 * title, and parses each into either a Default or a Promotional.
 */
package com.garvotro.epg.model.searchandrecommendation.base;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for Images
 */
public class Images {

    /**
     * The field is named _default because default is a Java keyword; SerializedName maps it back
     * to the "default" key.
     */
    @SerializedName("default")
    private Default _default;

    /**
     * Episode and season both reuse the Default type, so each carries Landscape and Portrait
     * lists.
     */
    @SerializedName("episode")
    private Default episode;

    @SerializedName("promotional")
    private Promotional promotional;

    @SerializedName("season")
    private Default season;

    /**
     * Title reuses Promotional, so its landscape entries parse as LandscapeCaptionAsString, the
     * same as promotional.
     */
    @SerializedName("title")
    private Promotional title;

    public Default getDefault() {
        return _default;
    }

    public Default getEpisode() {
        return episode;
    }

    public Promotional getPromotional() {
        return promotional;
    }

    public Default getSeason() {
        return season;
    }

    public Promotional getTitle() {
        return title;
    }

    public void setDefault(Default _default) {
        this._default = _default;
    }

    public void setEpisode(Default episode) {
        this.episode = episode;
    }

    public void setPromotional(Promotional promotional) {
        this.promotional = promotional;
    }

    public void setSeason(Default season) {
        this.season = season;
    }

    public void setTitle(Promotional title) {
        this.title = title;
    }
}
