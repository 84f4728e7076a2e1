/*
 * Presents a sorted SearchEventScheduleResult through the EPGSearch interface, wrapping each hit
 * in a ProgramAndScheduleToEventAdapter once, at construction. The offset records where this page
 * starts in the full result and is used only to decide whether more records exist.
 */
package com.garvotro.epg.model.searchandrecommendation;

import com.garvotro.epg.model.search.EPGSearch;
import com.garvotro.epg.model.search.SearchEvent;
import com.garvotro.epg.model.searchandrecommendation.base.SearchResultsBody;

import java.util.ArrayList;
import java.util.List;

public class SearchResultToEPGSearchAdapter implements EPGSearch {

    private static final int MAX_COUNT = 1000;
    private SearchEventScheduleResult mSearchResult;
    private SearchResultsBody mSearchResultNew;
	private List<SearchEvent>                          mEvents;
    private long                                       mOffset;

    public SearchResultToEPGSearchAdapter(SearchEventScheduleResult oldResult, long offset) {
        mSearchResult = oldResult;
        mOffset = offset;
        // Events are built eagerly in hit order into a new list, so later changes to the result's
        // hit list do not show here.
        mEvents = new ArrayList<>(mSearchResult.getHits().size());
        for (SearchEventScheduleHit hit : mSearchResult.getHits()) {
            mEvents.add(new ProgramAndScheduleToEventAdapter(hit, hit.getMetadata()));
        }
    }

    @Override
    public int getCount() {
        // Returns the server's total hit count, which can exceed the number of events held on this
        // page.
        return mSearchResult.getHitCount();
    }

    @Override
    public List<SearchEvent> getSearchEvents() {
        return mEvents;
    }

    @Override
    public boolean isMoreRecordsInd() {
        if (mEvents == null) {
            return false;
        }
        // The total is capped at MAX_COUNT, less one. Offset 0, 50 events, 120 hits: 50 < 120, so
        // true. Offset 950, 49 events, 5000 hits: 999 < 999, so false.
        return mOffset + mEvents.size() < Math.min(getCount(), MAX_COUNT - 1);
    }
}
