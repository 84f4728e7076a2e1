/*
 * Serializable episode details holding a number, a title, a new-series string and a SeriesLink,
 * exposed through plain getters and setters.
 */
package com.garvotro.epg.model.searchandrecommendation;

import java.io.Serializable;

public class SeriesInfoNew implements Serializable {

    private static final long serialVersionUID = 3474030992705643808L;
    private String episodeNumber;
    private String episodeTitle;
    /**
     * Kept as a string; nothing in this class parses or checks it.
     */
    private String newSeries;
    /**
     * Stays null until setSeriesLink runs, since nothing here creates a default link.
     */
    private SeriesLink seriesLink;

    public String getEpisodeNumber() {
        return episodeNumber;
    }

    public String getEpisodeTitle() {
        return episodeTitle;
    }

    public String getNewSeries() {
        return newSeries;
    }

    public SeriesLink getSeriesLink() {
        return seriesLink;
    }

    public void setEpisodeNumber(String episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public void setEpisodeTitle(String episodeTitle) {
        this.episodeTitle = episodeTitle;
    }

    public void setNewSeries(String newSeries) {
        this.newSeries = newSeries;
    }

    public void setSeriesLink(SeriesLink seriesLink) {
        this.seriesLink = seriesLink;
    }
}
