/*
 * Holds four strings bound by Jackson to the keys moreLikeThis, search, suggested and trending,
 * each through a plain getter and setter pair. Unknown keys are ignored during parsing, and any of
 * the four left out of the input remains null.
 */
package com.garvotro.epg.model.searchandrecommendation.anish;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IpConnected {
    private String moreLikeThis;
    private String search;
    private String suggested;
    private String trending;

    public String getMoreLikeThis() {
        return this.moreLikeThis;
    }

    public String getSearch() {
        return this.search;
    }

    public String getSuggested() {
        return this.suggested;
    }

    public String getTrending() {
        return this.trending;
    }

    public void setMoreLikeThis(String moreLikeThis) {
        this.moreLikeThis = moreLikeThis;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setSuggested(String suggested) {
        this.suggested = suggested;
    }

    public void setTrending(String trending) {
        this.trending = trending;
    }
}
