/*
 * Collects landscape and portrait image entries parsed by Jackson; unrecognised keys are ignored
 * and the setters keep the list they receive.
 */
package com.garvotro.epg.model.searchandrecommendation.anish;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Channel {
    /**
     * Initialised to empty mutable lists, so callers can add entries or iterate without a null
     * check when a key is absent.
     */
    private List<Landscape> landscape = new ArrayList();
    private List<Portrait> portrait = new ArrayList();

    public List<Landscape> getLandscape() {
        return this.landscape;
    }

    public List<Portrait> getPortrait() {
        return this.portrait;
    }

    public void setLandscape(List<Landscape> landscape) {
        this.landscape = landscape;
    }

    public void setPortrait(List<Portrait> portrait) {
        this.portrait = portrait;
    }
}
