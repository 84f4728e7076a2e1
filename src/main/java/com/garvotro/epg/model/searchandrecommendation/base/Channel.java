/*
 * Carries a channel's landscape and portrait image lists; both start empty, and the getters return
 * the live lists, so adding to a returned list changes this object.
 */
package com.garvotro.epg.model.searchandrecommendation.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Model class for Channel
 */
public class Channel {

    private List<Landscape> landscape = new ArrayList<>();
    private List<Portrait> portrait = new ArrayList<>();

    public List<Landscape> getLandscape() {
        return landscape;
    }

    public List<Portrait> getPortrait() {
        return portrait;
    }

    public void setLandscape(List<Landscape> landscape) {
        this.landscape = landscape;
    }

    public void setPortrait(List<Portrait> portrait) {
        this.portrait = portrait;
    }
}
