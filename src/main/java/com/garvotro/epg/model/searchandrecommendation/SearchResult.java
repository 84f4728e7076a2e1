/*
 * Generic Gson-mapped search response that adds hits, a total hit count and a query id to
 * BaseResponse.
 */
package com.garvotro.epg.model.searchandrecommendation;

import com.google.gson.annotations.SerializedName;
import com.garvotro.core.network.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class SearchResult<T> extends BaseResponse {

    /**
     * Starts as an empty list when created through a constructor, but setHits replaces the
     * reference, so null can still be stored.
     */
    @SerializedName("hits")
    private List<T> hits = new ArrayList<>();
    @SerializedName("hitCount")
    private Integer hitCount;
    @SerializedName("queryId")
    private String queryId;

    public Integer getHitCount() {
        return hitCount;
    }

    public List<T> getHits() {
        return hits;
    }

    public String getQueryId() {
        return queryId;
    }

    public void setHitCount(Integer hitCount) {
        this.hitCount = hitCount;
    }

    public void setHits(List<T> hits) {
        this.hits = hits;
    }

    public void setQueryId(String queryId) {
        this.queryId = queryId;
    }
}
