/*
 * Raw search response body whose hits are Hit objects, which SearchEventScheduleResult converts.
 */
package com.garvotro.epg.model.searchandrecommendation;

import com.garvotro.epg.model.searchandrecommendation.base.Hit;
import com.garvotro.epg.model.searchandrecommendation.base.SearchResultsBody;

public class SearchEventScheduleResultNew extends SearchResultsBody<Hit> {
	
}
