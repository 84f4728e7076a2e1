/*
 * Holds two image lists, landscape and portrait. Each starts as an empty ArrayList, so the getters
 * return non-null lists until a setter is given null, and the setters store the caller's list
 * itself.
 */
package com.garvotro.epg.model.searchandrecommendation.base;

import java.util.ArrayList;
import java.util.List;

public class Season {

    private List<Landscape> landscape =  new ArrayList<Landscape>();
    private List<Portrait> portrait =  new ArrayList<Portrait>();

    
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
