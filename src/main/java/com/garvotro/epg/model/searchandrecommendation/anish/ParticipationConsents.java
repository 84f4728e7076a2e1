/*
 * Groups two nested consent objects of a service, Listings and ResultSetInclusions, which Jackson
 * binds from JSON while ignoring unknown keys. Either one stays null when its key is missing.
 */
package com.garvotro.epg.model.searchandrecommendation.anish;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ParticipationConsents {

    private Listings listings;
    private ResultSetInclusions resultSetInclusions;

    public Listings getListings() {
        return listings;
    }

    public ResultSetInclusions getResultSetInclusions() {
        return resultSetInclusions;
    }

    public void setListings(Listings listings) {
        this.listings = listings;
    }

    public void setResultSetInclusions(ResultSetInclusions resultSetInclusions) {
        this.resultSetInclusions = resultSetInclusions;
    }
}
