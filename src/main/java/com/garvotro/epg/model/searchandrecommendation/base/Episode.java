/*
 * Holds landscape and portrait image lists that start empty; the setters store the caller's list
 * reference, so later changes the caller makes to that list show up here.
 */
package com.garvotro.epg.model.searchandrecommendation.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Model class for Episode
 */
public class Episode {

    private List<Portrait> portrait = new ArrayList<>();
    private List<Landscape> landscape = new ArrayList<>();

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
