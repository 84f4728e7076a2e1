/*
 * Holds landscape entries as LandscapeCaptionAsString and portrait entries as Portrait. Images
 * uses this type for both its promotional and title slots, so those two parse the same way.
 */
package com.garvotro.epg.model.searchandrecommendation.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Model class for Promotional
 */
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
