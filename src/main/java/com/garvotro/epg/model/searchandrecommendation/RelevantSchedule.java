/*
 * Serializable, read-only description of one scheduled airing. It is built from the first relevant
 * schedule of a base Hit, from a SearchEventScheduleHit, or as a copy of another RelevantSchedule.
 * Each of the three constructors fills the same 21 fields and leaves hitType, isLastLink,
 * isNewSeries, seriesLink, service, automationId and blackoutRight null. SearchCollectionHit holds
 * a list of these and picks the unexpired one with the earliest start by reading getEndTime and
 * getStartTime. The nested RelevantScheduleService is a separate public-field holder.
 */
package com.garvotro.epg.model.searchandrecommendation;

import com.garvotro.epg.model.searchandrecommendation.base.Hit;

import java.io.Serializable;
import java.util.List;

public class RelevantSchedule implements Serializable{

    /**
     * Changing this breaks deserialization of instances written under the previous value.
     */
    private static final long serialVersionUID = -7155827668253541922L;
    private String id;
    /**
     * Kept as text. The Hit and SearchEventScheduleHit constructors convert the source value with
     * String.valueOf, so a start time of 1500 becomes "1500". The copy constructor takes the
     * string as is.
     */
    private String publishStartTime;
    private String audioType;
    private String channelTag;
    private String classification;
    private String duration;
    /**
     * Boxed. findSoonestNotExpiredSchedule in SearchCollectionHit compares this and startTime as
     * numbers, so a null here throws NullPointerException when unboxed there.
     */
    private Long endTime;
    private String eventDescription;
    private String eventTitle;
    private Boolean hasClosedCaptions;
    private String hitType;
    private String isLastLink;
    private Boolean isLiveEvent;
    private Boolean isNewSeries;
    private Boolean isPremiere;
    private Boolean isSubtitled;
    private Boolean isWidescreen;
    /**
     * Shared with the source object by every constructor; no copy of the list is made.
     */
    private List<String> itemIds;
    private String mergedSynopsis;
    private String programId;
    private String seriesLink;
    /**
     * No constructor assigns this, so getService returns null on any instance these constructors
     * build.
     */
    private RelevantScheduleService service;
    private String sourceChannel;
    private Long startTime;
    private String type;
    private Long version;
    private String automationId;
    private String blackoutRight;

    /**
     * Reads every field from element 0 of the hit's relevant schedules, so any later entries are
     * ignored. An empty list throws IndexOutOfBoundsException on the first line.
     */
    public RelevantSchedule(Hit hit){
        this.id = hit.getRelevantSchedules().get(0).getId();
        this.publishStartTime = String.valueOf(hit.getRelevantSchedules().get(0).getPublishStartTime());
        this.audioType = hit.getRelevantSchedules().get(0).getAudioType();
        this.channelTag = hit.getRelevantSchedules().get(0).getChannelTag();
        this.classification = hit.getRelevantSchedules().get(0).getClassification();
        this.duration = hit.getRelevantSchedules().get(0).getDuration();
        this.endTime = hit.getRelevantSchedules().get(0).getEndTime();
        this.eventDescription = hit.getRelevantSchedules().get(0).getEventDescription();
        this.programId = hit.getRelevantSchedules().get(0).getProgramId();
        this.version = hit.getRelevantSchedules().get(0).getVersion();
        this.eventTitle = hit.getRelevantSchedules().get(0).getEventTitle();
        this.itemIds = hit.getRelevantSchedules().get(0).getItemIds();
        this.startTime = hit.getRelevantSchedules().get(0).getStartTime();
        this.type = hit.getRelevantSchedules().get(0).getType();
        this.mergedSynopsis = hit.getRelevantSchedules().get(0).getMergedSynopsis();
        // The results of the source's isIs accessors are stored in the Boolean fields.
        this.isWidescreen = hit.getRelevantSchedules().get(0).isIsWidescreen();
        this.hasClosedCaptions = hit.getRelevantSchedules().get(0).isHasClosedCaptions();
        this.sourceChannel = hit.getRelevantSchedules().get(0).getSourceChannel();
        this.isLiveEvent = hit.getRelevantSchedules().get(0).isIsLiveEvent();
        this.isPremiere = hit.getRelevantSchedules().get(0).isIsPremiere();
        this.isSubtitled = hit.getRelevantSchedules().get(0).isIsSubtitled();
    }

    /**
     * Takes the same 21 fields directly from a single SearchEventScheduleHit, with the same
     * String.valueOf conversion for the publish start time.
     */
    public RelevantSchedule(SearchEventScheduleHit schedule){
        this.id = schedule.getId();
        this.publishStartTime = String.valueOf(schedule.getPublishStartTime());
        this.audioType = schedule.getAudioType();
        this.channelTag = schedule.getChannelTag();
        this.classification = schedule.getClassification();
        this.duration = schedule.getDuration();
        this.endTime = schedule.getEndTime();
        this.eventDescription = schedule.getEventDescription();
        this.programId = schedule.getProgramId();
        this.version = schedule.getVersion();
        this.eventTitle = schedule.getEventTitle();
        this.itemIds = schedule.getItemIds();
        this.startTime = schedule.getStartTime();
        this.type = schedule.getType();
        this.mergedSynopsis = schedule.getMergedSynopsis();
        this.isWidescreen = schedule.isIsWidescreen();
        this.hasClosedCaptions = schedule.isHasClosedCaptions();
        this.sourceChannel = schedule.getSourceChannel();
        this.isLiveEvent = schedule.isIsLiveEvent();
        this.isPremiere = schedule.isIsPremiere();
        this.isSubtitled = schedule.isIsSubtitled();

    }

    /**
     * Shallow copy: strings, boxed values and the itemIds list reference carry over unchanged. The
     * seven fields that no constructor sets stay null in the copy too.
     */
    public RelevantSchedule(RelevantSchedule schedule){
        this.id = schedule.getId();
        // Already a string here, so no conversion is applied, unlike the other two constructors.
        this.publishStartTime = schedule.getPublishStartTime();
        this.audioType = schedule.getAudioType();
        this.channelTag = schedule.getChannelTag();
        this.classification = schedule.getClassification();
        this.duration = schedule.getDuration();
        this.endTime = schedule.getEndTime();
        this.eventDescription = schedule.getEventDescription();
        this.programId = schedule.getProgramId();
        this.version = schedule.getVersion();
        this.eventTitle = schedule.getEventTitle();
        this.itemIds = schedule.getItemIds();
        this.startTime = schedule.getStartTime();
        this.type = schedule.getType();
        this.mergedSynopsis = schedule.getMergedSynopsis();
        this.isWidescreen = schedule.getIsWidescreen();
        this.hasClosedCaptions = schedule.getHasClosedCaptions();
        this.sourceChannel = schedule.getSourceChannel();
        this.isLiveEvent = schedule.getIsLiveEvent();
        this.isPremiere = schedule.getIsPremiere();
        this.isSubtitled = schedule.getIsSubtitled();
    }

    public String getAudioType() {
        return audioType;
    }

    public String getAutomationId() {
        return automationId;
    }

    public String getBlackoutRight() {
        return blackoutRight;
    }

    public String getChannelTag() {
        return channelTag;
    }

    public String getClassification() {
        return classification;
    }

    public String getDuration() {
        return duration;
    }

    public Long getEndTime() {
        return endTime;
    }

    public String getEventDescription() {
        return eventDescription;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public Boolean getHasClosedCaptions() {
        return hasClosedCaptions;
    }

    public String getHitType() {
        return hitType;
    }

    public String getId() {
        return id;
    }

    public String getIsLastLink() {
        return isLastLink;
    }

    public Boolean getIsLiveEvent() {
        return isLiveEvent;
    }

    public Boolean getIsNewSeries() {
        return isNewSeries;
    }

    public Boolean getIsPremiere() {
        return isPremiere;
    }

    public Boolean getIsSubtitled() {
        return isSubtitled;
    }

    public Boolean getIsWidescreen() {
        return isWidescreen;
    }

    public List<String> getItemIds() {
        return itemIds;
    }

    public String getMergedSynopsis() {
        return mergedSynopsis;
    }

    public String getProgramId() {
        return programId;
    }

    public String getPublishStartTime() {
        return publishStartTime;
    }

    public String getSeriesLink() {
        return seriesLink;
    }

    public RelevantScheduleService getService() {
        return service;
    }

    public String getSourceChannel() {
        return sourceChannel;
    }

    public Long getStartTime() {
        return startTime;
    }

    public String getType() {
        return type;
    }

    public Long getVersion() {
        return version;
    }

    /**
     * Plain holder with public fields and an empty constructor, so callers read and write its
     * fields directly. Nothing in RelevantSchedule creates one.
     */
    public static class RelevantScheduleService implements Serializable{

        /**
         * Versions this nested class's serialized form separately from the outer class.
         */
        private static final long serialVersionUID = -8740311213497887771L;
        public Long brandId;
        public String brandName;
        public String channelPack;
        public Long channelPackId;
        public String epgChannelGenre;
        public String name;
        public String groupName;
        public String groupType;
        public Long groupId;
        public Long id;
        public SearchImages images;

        public RelevantScheduleService(){

        }

    }

}
