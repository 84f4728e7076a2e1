/*
 * Serializable episode number and title, both held as strings in public fields.
 */
package com.garvotro.epg.model.searchandrecommendation;

import java.io.Serializable;

public class SeriesInfo implements Serializable {

    private static final long serialVersionUID = -2203329716860147725L;
    public String episodeNumber;
    public String episodeTitle;
}
