/*
 * Holds one schedule entry as a mutable bean whose values are read and written only through
 * matching getter and setter pairs, with no validation and no derived values. Nested data is kept
 * in Keywords, SeriesInfo and Service objects held by reference, and related item ids are kept in
 * a list. No field depends on another, so callers must keep related values consistent themselves.
 */
package com.garvotro.epg.model.searchandrecommendation.base;

import com.garvotro.epg.model.searchandrecommendation.Keywords;
import com.garvotro.epg.model.searchandrecommendation.SeriesInfo;

import java.util.ArrayList;
import java.util.List;

public class RelevantSchedule {

    private String audioType;
    private String channelTag;
    private String classification;
    private String colourType;
    /**
     * Duration is kept as text, apart from the numeric startTime and endTime; nothing in this
     * class computes it from them or checks it against them.
     */
    private String duration;
    /**
     * Each long time field (endTime, lastScheduleUpdate, publishStartTime, scheduleCreateDate,
     * startTime) reads 0 until its setter is called, which callers cannot tell apart from an
     * explicit 0.
     */
    private long endTime;
    private String eventDescription;
    private String eventID;
    private String eventTitle;
    private String extendedSynopsis;
    private boolean hasClosedCaptions;
    private String id;
    private boolean isLiveEvent;
    private boolean isPremiere;
    private boolean isSubtitled;
    private boolean isWidescreen;
    /**
     * This is the only field with an initializer: it starts as an empty ArrayList, so getItemIds
     * returns a non-null list until setItemIds is given null.
     */
    private List<String> itemIds = new ArrayList<String>();
    private Keywords keywords;
    private long lastScheduleUpdate;
    private String mainGenre;
    private String mainLanguageTrack;
    private String mergedSynopsis;
    private String programId;
    private String programmeTitle;
    private long publishStartTime;
    private long scheduleCreateDate;
    private SeriesInfo seriesInfo;
    private Service service;
    private String shortSynopsis;
    private String sourceChannel;
    private long startTime;
    private String subGenre;
    private String type;
    private long version;
    private String xsiType;

    
    /**
     * Leaves every String and object field null, every long at 0 and every boolean false; only
     * itemIds starts non-null.
     */
    public RelevantSchedule() {
    }

    
    public String getAudioType() {
        return audioType;
    }

    
    public String getChannelTag() {
        return channelTag;
    }

    
    public String getClassification() {
        return classification;
    }

    
    public String getColourType() {
        return colourType;
    }

    
    public String getDuration() {
        return duration;
    }

    
    public long getEndTime() {
        return endTime;
    }

    
    public String getEventDescription() {
        return eventDescription;
    }

    
    public String getEventID() {
        return eventID;
    }

    
    public String getEventTitle() {
        return eventTitle;
    }

    
    public String getExtendedSynopsis() {
        return extendedSynopsis;
    }

    
    public String getId() {
        return id;
    }

    
    /**
     * Returns the live list rather than a copy, so a caller that adds or removes ids changes this
     * object's state directly.
     */
    public List<String> getItemIds() {
        return itemIds;
    }

    
    public Keywords getKeywords() {
        return keywords;
    }

    
    public long getLastScheduleUpdate() {
        return lastScheduleUpdate;
    }

    
    public String getMainGenre() {
        return mainGenre;
    }

    
    public String getMainLanguageTrack() {
        return mainLanguageTrack;
    }

    
    public String getMergedSynopsis() {
        return mergedSynopsis;
    }

    
    public String getProgramId() {
        return programId;
    }

    
    public String getProgrammeTitle() {
        return programmeTitle;
    }

    
    public long getPublishStartTime() {
        return publishStartTime;
    }

    
    public long getScheduleCreateDate() {
        return scheduleCreateDate;
    }

    
    public SeriesInfo getSeriesInfo() {
        return seriesInfo;
    }

    
    public Service getService() {
        return service;
    }

    
    public String getShortSynopsis() {
        return shortSynopsis;
    }

    
    public String getSourceChannel() {
        return sourceChannel;
    }

    
    public long getStartTime() {
        return startTime;
    }

    
    public String getSubGenre() {
        return subGenre;
    }

    
    public String getType() {
        return type;
    }

    
    public long getVersion() {
        return version;
    }

    
    public String getXsiType() {
        return xsiType;
    }

    
    /**
     * Boolean getters put "is" before the whole field name (isHasClosedCaptions, isIsLiveEvent and
     * so on), while setters put "set" before it. A false result may mean either an explicit false
     * or a flag that was never set.
     */
    public boolean isHasClosedCaptions() {
        return hasClosedCaptions;
    }

    
    public boolean isIsLiveEvent() {
        return isLiveEvent;
    }

    
    public boolean isIsPremiere() {
        return isPremiere;
    }

    
    public boolean isIsSubtitled() {
        return isSubtitled;
    }

    
    public boolean isIsWidescreen() {
        return isWidescreen;
    }

    
    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    
    public void setChannelTag(String channelTag) {
        this.channelTag = channelTag;
    }

    
    public void setClassification(String classification) {
        this.classification = classification;
    }

    
    public void setColourType(String colourType) {
        this.colourType = colourType;
    }

    
    public void setDuration(String duration) {
        this.duration = duration;
    }

    
    /**
     * No check is made against startTime, so an end time earlier than the start is stored exactly
     * as given.
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    
    public void setEventDescription(String eventDescription) {
        this.eventDescription = eventDescription;
    }

    
    public void setEventID(String eventID) {
        this.eventID = eventID;
    }

    
    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    
    public void setExtendedSynopsis(String extendedSynopsis) {
        this.extendedSynopsis = extendedSynopsis;
    }

    
    public void setHasClosedCaptions(boolean hasClosedCaptions) {
        this.hasClosedCaptions = hasClosedCaptions;
    }

    
    public void setId(String id) {
        this.id = id;
    }

    
    public void setIsLiveEvent(boolean isLiveEvent) {
        this.isLiveEvent = isLiveEvent;
    }

    
    public void setIsPremiere(boolean isPremiere) {
        this.isPremiere = isPremiere;
    }

    
    public void setIsSubtitled(boolean isSubtitled) {
        this.isSubtitled = isSubtitled;
    }

    
    public void setIsWidescreen(boolean isWidescreen) {
        this.isWidescreen = isWidescreen;
    }

    
    /**
     * Stores the caller's list itself, not a copy, so later changes made by the caller show
     * through getItemIds; passing null makes getItemIds return null from then on.
     */
    public void setItemIds(List<String> itemIds) {
        this.itemIds = itemIds;
    }

    
    /**
     * Keeps the given Keywords reference, null included. Later edits to that object show through
     * getKeywords, and the same holds for setSeriesInfo and setService.
     */
    public void setKeywords(Keywords keywords) {
        this.keywords = keywords;
    }

    
    public void setLastScheduleUpdate(long lastScheduleUpdate) {
        this.lastScheduleUpdate = lastScheduleUpdate;
    }

    
    public void setMainGenre(String mainGenre) {
        this.mainGenre = mainGenre;
    }

    
    public void setMainLanguageTrack(String mainLanguageTrack) {
        this.mainLanguageTrack = mainLanguageTrack;
    }

    
    public void setMergedSynopsis(String mergedSynopsis) {
        this.mergedSynopsis = mergedSynopsis;
    }

    
    public void setProgramId(String programId) {
        this.programId = programId;
    }

    
    public void setProgrammeTitle(String programmeTitle) {
        this.programmeTitle = programmeTitle;
    }

    
    public void setPublishStartTime(long publishStartTime) {
        this.publishStartTime = publishStartTime;
    }

    
    public void setScheduleCreateDate(long scheduleCreateDate) {
        this.scheduleCreateDate = scheduleCreateDate;
    }

    
    public void setSeriesInfo(SeriesInfo seriesInfo) {
        this.seriesInfo = seriesInfo;
    }

    
    public void setService(Service service) {
        this.service = service;
    }

    
    public void setShortSynopsis(String shortSynopsis) {
        this.shortSynopsis = shortSynopsis;
    }

    
    public void setSourceChannel(String sourceChannel) {
        this.sourceChannel = sourceChannel;
    }

    
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    
    public void setSubGenre(String subGenre) {
        this.subGenre = subGenre;
    }

    
    public void setType(String type) {
        this.type = type;
    }

    
    /**
     * Any long is kept as given; nothing in this class compares versions or increments this value.
     */
    public void setVersion(long version) {
        this.version = version;
    }

    
    public void setXsiType(String xsiType) {
        this.xsiType = xsiType;
    }
}
