/*
 * Search hit model holding images, metadata and a list of relevant schedules, with its start time
 * taken from the first schedule.
 */
package com.garvotro.epg.model.searchandrecommendation;

import java.util.List;

public class SearchEventScheduleHitNew extends RelevantSchedulesNew {

    private static final long serialVersionUID = 1548214871785834123L;
    private String                         id;
    private List<RelevantSchedulesNew> relevantSchedules;
    private SearchImages                   searchImages;
    private ProgramMetadata                metadata;
    private long                           score;

    public SearchImages getImages() {
        return searchImages;
    }

    public ProgramMetadata getMetadata() {
        return metadata;
    }

    /**
     * Requires a non-empty relevantSchedules list, because get(0) throws on an empty list and a
     * null list fails before that.
     */
    @Override
    public long getStartTime() {
        return relevantSchedules.get(0)
                .getStartTime();
    }
}
