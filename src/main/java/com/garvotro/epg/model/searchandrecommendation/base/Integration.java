/*
 * Wraps a single nested object in one field; it stays null until set.
 */
package com.garvotro.epg.model.searchandrecommendation.base;

/**
 * Model class for Integration
 */
public class Integration {

    private Gracenote gracenote;

    public Gracenote getGracenote() {
        return gracenote;
    }

    public void setGracenote(Gracenote gracenote) {
        this.gracenote = gracenote;
    }
}
