/*
 * Holds landscape and portrait image lists laid out the same way as Season. Both start as empty
 * ArrayLists, the getters return the live lists, and the setters store the caller's list itself,
 * null included.
 */
package com.garvotro.epg.model.searchandrecommendation.base;

import java.util.ArrayList;
import java.util.List;

public class Title {

    private List<Landscape> landscape =  new ArrayList<Landscape>();
    private List<Portrait> portrait =  new ArrayList<Portrait>();
    
    public Title() {
    }

    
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
