/*
 * Contract for one page of search results: the events, a count, and whether more records exist
 * beyond this page.
 */
package com.garvotro.epg.model.search;

import java.util.List;

public interface EPGSearch {
	public List<SearchEvent> getSearchEvents();
	public int getCount();
	public boolean isMoreRecordsInd();
}
