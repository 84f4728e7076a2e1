package com.garvotro.epg.model.searchandrecommendation;

/**
 * Request body of an implicit user event (an item the user opened), without tags.
 */
public class QueryResponseImplicitBody {
    private String itemId;
    private long timestamp;
    private String userId;
    private String userAgent;
    private String queryId;

    public QueryResponseImplicitBody(String itemId, long timestamp, String userId, String userAgent, String queryId) {
        this.itemId = itemId;
        this.timestamp = timestamp;
        this.userId = userId;
        this.userAgent = userAgent;
        this.queryId = queryId;
    }
}
