/*
 * Holds the landscape and portrait image lists for a season, read from JSON. Unlike in Placeholder
 * and Promotional, the landscape list holds Landscape rather than LandscapeCaptionAsString. Both
 * lists start empty.
 */
package com.garvotro.epg.model.searchandrecommendation.anish;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Season {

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
