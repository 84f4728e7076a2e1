/*
 * Carries search results of element type T on top of BaseResponse, together with a hit count and a
 * query id.
 */
package com.garvotro.epg.model.searchandrecommendation.base;

import com.garvotro.core.network.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class SearchResultsBody<T> extends BaseResponse {

    private int hitCount;
    /**
     * The hits list starts empty and has no setter, so hits are added through the list that
     * getHits returns. hitCount is set separately, and nothing keeps it equal to hits.size().
     */
    private List<T> hits =  new ArrayList<T>();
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
