/*
 * Holds image lists in which landscape entries use LandscapeCaptionAsString and portrait entries
 * use Portrait, the same pairing as Promotional. Both lists start empty, and the getters return
 * the live lists.
 */
package com.garvotro.epg.model.searchandrecommendation.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Model class for Placeholder
 */
public class Placeholder {

    private List<LandscapeCaptionAsString> landscape = new ArrayList<>();
    private List<Portrait> portrait = new ArrayList<>();

    public List<LandscapeCaptionAsString> getLandscape() {
        return landscape;
    }

    public List<Portrait> getPortrait() {
        return portrait;
    }

    public void setLandscape(List<LandscapeCaptionAsString> landscape) {
        this.landscape = landscape;
    }

    public void setPortrait(List<Portrait> portrait) {
        this.portrait = portrait;
    }
}
