/*
 * Mutable record that links a query id to an item id, with a timestamp, user id, user agent and
 * tag list. The constructor sets all six, and each setter replaces one.
 */
package com.garvotro.epg.model.searchandrecommendation;

import java.util.List;

public class QueryResponseExplicitBody {
    private String queryId;
    private String itemId;
    /**
     * Primitive, so it can never be null; this class fixes no unit for it.
     */
    private long timestamp;
    private String userId;
    private String userAgent;
    private List<String> tags;

    /**
     * The tags list is stored by reference, not copied, so later changes the caller makes to it
     * show through getTags. Null arguments are stored as given.
     */
    public QueryResponseExplicitBody(String queryId, String itemId, long timestamp, String userId, String userAgent, List<String> tags) {
        this.queryId = queryId;
        this.itemId = itemId;
        this.timestamp = timestamp;
        this.userId = userId;
        this.userAgent = userAgent;
        this.tags = tags;
    }

    public String getItemId() {
        return itemId;
    }

    public String getQueryId() {
        return queryId;
    }

    public List<String> getTags() {
        return tags;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getUserId() {
        return userId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setQueryId(String queryId) {
        this.queryId = queryId;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
