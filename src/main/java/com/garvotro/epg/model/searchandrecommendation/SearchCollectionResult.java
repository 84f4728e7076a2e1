/*
 * Search result whose hits are SearchCollectionHit entries, with no additions of its own.
 */
package com.garvotro.epg.model.searchandrecommendation;

public class SearchCollectionResult extends SearchResult<SearchCollectionHit> {

}
