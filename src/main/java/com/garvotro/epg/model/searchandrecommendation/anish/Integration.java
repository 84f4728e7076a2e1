/*
 * Wraps a single Gracenote object read by Jackson from the key gracenote; it stays null when that
 * key is absent.
 */
package com.garvotro.epg.model.searchandrecommendation.anish;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Integration {
    private Gracenote gracenote;

    public Gracenote getGracenote() {
        return this.gracenote;
    }

    public void setGracenote(Gracenote gracenote) {
        this.gracenote = gracenote;
    }
}
