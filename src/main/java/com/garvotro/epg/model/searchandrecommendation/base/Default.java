/*
 * Groups landscape and portrait image entries. Images reuses this type for its default, episode
 * and season slots, so all three parse into the same two lists.
 */
package com.garvotro.epg.model.searchandrecommendation.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Model class for Default
 */
public class Default {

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
