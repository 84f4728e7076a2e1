/*
 * Flattens a raw search result into one SearchEventScheduleHit per relevant schedule of each hit
 * and sorts them by start time; the hit count and query id are copied unchanged.
 */
package com.garvotro.epg.model.searchandrecommendation;

import com.garvotro.epg.model.searchandrecommendation.base.Hit;
import com.garvotro.epg.model.searchandrecommendation.base.RelevantSchedule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchEventScheduleResult extends SearchResult<SearchEventScheduleHit> {

    public SearchEventScheduleResult(SearchEventScheduleResultNew oldResult) {
        this.setHitCount(oldResult.getHitCount());
        this.setQueryId(oldResult.getQueryId());
        List<Hit> oldHits = oldResult.getHits();
        ArrayList<SearchEventScheduleHit> hits = new ArrayList<>();
        for(Hit oldHit : oldHits){
            // A hit with three schedules yields three entries, so the list can be longer than the
            // copied hit count.
            for (RelevantSchedule oldRelevantSchedule : oldHit.getRelevantSchedules()) {
                hits.add( new SearchEventScheduleHit(oldRelevantSchedule, oldHit));
            } 
        }
        // Collections.sort is stable, so entries with equal start times keep their hit order.
        Collections.sort(hits);
        this.setHits(hits);
    }

}
