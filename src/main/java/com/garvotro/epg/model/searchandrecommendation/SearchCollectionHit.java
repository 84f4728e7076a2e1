package com.garvotro.epg.model.searchandrecommendation;

import java.util.Calendar;
import java.util.List;

public class SearchCollectionHit {
    private String hitType;
    private String id;
    private SearchImages images;
    private ProgramMetadata metadata;
    private List<RelevantSchedule> relevantSchedules;

    /**
     * Returns the unexpired schedule that starts earliest. Ties keep the earlier list position.
     * An empty list, or one whose schedules have all expired, returns null. A null list
     * throws, and so does a null start or end time when unboxed.
     */
    public RelevantSchedule findSoonestNotExpiredSchedule(){
        RelevantSchedule soonestSchedule = null;
        Calendar calendar = Calendar.getInstance();
        // Current time in epoch milliseconds. End times are compared in that unit.
        long currentDateTime = calendar.getTimeInMillis();
        if(relevantSchedules.isEmpty()){
            return null;
        }
        for(RelevantSchedule schedule : relevantSchedules){
            // Strict comparison: a schedule ending exactly now counts as expired.
            if(schedule.getEndTime() > currentDateTime) {
                if (soonestSchedule == null || schedule.getStartTime() < soonestSchedule.getStartTime()) {
                    soonestSchedule = schedule;
                }
            }
        }

        return soonestSchedule;
    }

    public String getHitType() {
        return hitType;
    }

    public String getId() {
        return id;
    }

    public SearchImages getImages() {
        return images;
    }

    public ProgramMetadata getMetadata() {
        return metadata;
    }

    public List<RelevantSchedule> getRelevantSchedules() {
        return relevantSchedules;
    }


}
