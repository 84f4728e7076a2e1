/*
 * Wraps one lastLink string in a mutable bean; it stays null until setLastLink is called.
 */
package com.garvotro.epg.model.searchandrecommendation.base;

public class SeriesLink {

    private String lastLink;
    
    public SeriesLink() {
    }

    
    public String getLastLink() {
        return lastLink;
    }

    
    public void setLastLink(String lastLink) {
        this.lastLink = lastLink;
    }
}
