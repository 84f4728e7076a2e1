/*
 * Search result specialised to channel hits. It adds no members to SearchResult.
 */
package com.garvotro.epg.model.searchandrecommendation;

public class ChannelSearchResult extends SearchResult<ChannelHit> {
}
