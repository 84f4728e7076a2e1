/*
 * Groups image sets, each parsed by Jackson into a nested object: default, episode and season use
 * the Default type, while promotional and title use Promotional. Absent keys leave the matching
 * field null, and unknown keys are skipped.
 */
package com.garvotro.epg.model.searchandrecommendation.anish;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Images {
    /**
     * default is reserved in Java, so the field cannot take that name; Jackson takes the key
     * default from getDefault and setDefault.
     */
    private Default _default;
    private Default episode;
    private Promotional promotional;
    private Default season;
    private Promotional title;

    public Default getDefault() {
        return this._default;
    }

    public Default getEpisode() {
        return this.episode;
    }

    public Promotional getPromotional() {
        return this.promotional;
    }

    public Default getSeason() {
        return this.season;
    }

    public Promotional getTitle() {
        return this.title;
    }

    public void setDefault(Default default_) {
        this._default = default_;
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
