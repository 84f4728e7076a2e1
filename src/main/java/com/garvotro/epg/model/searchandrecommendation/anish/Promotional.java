/*
 * Holds promotional artwork as landscape and portrait lists with the same shape as Placeholder.
 * Both lists are created empty, so a missing key gives an empty list. The getters return the
 * stored lists themselves, so any change a caller makes shows up in this object.
 */
package com.garvotro.epg.model.searchandrecommendation.anish;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Promotional {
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
