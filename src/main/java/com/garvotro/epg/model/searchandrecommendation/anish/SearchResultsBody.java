/*
 * Holds one page of search output: a hit count, the hits themselves, and a query id.
 */
package com.garvotro.epg.model.searchandrecommendation.anish;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchResultsBody<T> {
    private int hitCount;
    /**
     * There is no setter, so Jackson fills this list through getHits by adding to the list created
     * here. T must come from the caller's type reference; without it, the elements arrive as maps.
     */
    private List<T> hits = new ArrayList<>();
    private String queryId;

    public int getHitCount() {
        return hitCount;
    }

    public List<T> getHits() {
        return hits;
    }

    public String getQueryId() {
        return queryId;
    }

    public void setHitCount(int hitCount) {
        this.hitCount = hitCount;
    }

    public void setQueryId(String queryId) {
        this.queryId = queryId;
    }
}
