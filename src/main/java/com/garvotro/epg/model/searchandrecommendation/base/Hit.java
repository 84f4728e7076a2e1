/*
 * Represents one result entry: an id, a score, nested Images and Metadata, and a list of
 * RelevantSchedule entries, with Gson filling the annotated fields from their JSON keys.
 */
package com.garvotro.epg.model.searchandrecommendation.base;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Model class for Hit
 */

public class Hit implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("images")
    private Images images;

    @SerializedName("metadata")
    private Metadata metadata;

    /**
     * Starts as an empty list, and findSoonestNotExpiredSchedule calls isEmpty on it, so it must
     * not be set to null.
     */
    @SerializedName("relevantSchedules")
    private List<RelevantSchedule> relevantSchedules = new ArrayList<>();

    private float score;

    /**
     * Returns the schedule with the earliest start among those whose end is still after the
     * current epoch-millisecond time, so one already on air counts. It returns null if the list is
     * empty or every schedule has ended, and a tie keeps the earlier entry. Example at now 1000:
     * (500–900) is skipped, (1200–1500) is taken, then (800–1100) replaces it because 800 < 1200.
     */
    public RelevantSchedule findSoonestNotExpiredSchedule() {

        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (relevantSchedules.isEmpty()) {
            return null;
        }
        RelevantSchedule soonestSchedule = null;
        for (RelevantSchedule schedule : relevantSchedules) {
            if (schedule.getEndTime() > currentTime
                    && (soonestSchedule == null || schedule.getStartTime() < soonestSchedule.getStartTime())) {
                soonestSchedule = schedule;
            }
        }
        return soonestSchedule;
    }

    public String getId() {
        return id;
    }

    public Images getImages() {
        return images;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public List<RelevantSchedule> getRelevantSchedules() {
        return relevantSchedules;
    }

    public float getScore() {
        return score;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(Images images) {
        this.images = images;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public void setRelevantSchedules(List<RelevantSchedule> relevantSchedules) {
        this.relevantSchedules = relevantSchedules;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
