/*
 * Serializable, mutable bean for one schedule entry, created with the implicit no-argument
 * constructor. It is filled field by field through setters, each of which only assigns. Every
 * field has a getter and a setter. The long fields and the boolean flags are primitives, so an
 * unset value reads 0 or false rather than null. The nested Keywords, Service and SeriesInfo
 * objects and the itemIds list are held by reference as given.
 */
package com.garvotro.epg.model.searchandrecommendation;

import java.io.Serializable;
import java.util.List;

public class RelevantSchedulesNew implements Serializable {


    /**
     * Changing this breaks deserialization of instances written under the previous value.
     */
    private static final long serialVersionUID = 500006177886158329L;

    private String xsiType;

    private String id;

    private String eventID;

    /**
     * Primitive long, so an entry that never had it set reads 0. RelevantSchedule, by contrast,
     * keeps its publish start time as text.
     */
    private long publishStartTime;

    private String audioType;

    private String channelTag;

    private String classification;

    private String countryOfOrigin;

    private String duration;

    private String consumerAdvice;

    /**
     * Like the other long fields, reads 0 when unset, which cannot be told apart from an explicit
     * 0.
     */
    private long endTime;

    private String eventDescription;

    private String eventTitle;

    /**
     * The flags are primitive booleans, so an unset flag reads false rather than null.
     */
    private boolean hasClosedCaptions;

    private boolean isSubtitled;

    private boolean isLiveEvent;

    private boolean isPremiere;

    private String mainLanguageTrack;

    private String extendedSynopsis;

    private String mergedSynopsis;

    private String shortSynopsis;

    /**
     * Keywords, service and seriesInfo are held by reference and never copied or inspected here.
     * When any of them is non-null, Java serialization of this object throws
     * NotSerializableException unless its type is serializable.
     */
    private Keywords keywords;

    private String programId;

    private String mainGenre;

    private String programmeTitle;

    private long version;

    private String seriesLink;

    private String subGenre;

    private String type;

    private String colourType;

    private long startTime;

    /**
     * The explicit null matches the field default. setItemIds stores the list reference as given,
     * so the caller and this object share one list.
     */
    private List<String> itemIds = null;

    private String sourceChannel;

    private boolean isWidescreen;

    private Service service;

    private long lastScheduleUpdate;

    private SeriesInfo seriesInfo;

    private long scheduleCreateDate;

    /**
     * Getters return stored values directly. Lists and nested objects come back as the same
     * references held here, not as copies.
     */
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

    public String getConsumerAdvice() {
        return consumerAdvice;
    }

    public String getCountryOfOrigin() {
        return countryOfOrigin;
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

    public String getSeriesLink() {
        return seriesLink;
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
     * Boolean getters put is before the field name, giving isHasClosedCaptions and, for the
     * is-named fields, isIsWidescreen. Bean introspection strips is and set, so isIsWidescreen and
     * setIsWidescreen both map to a property named isWidescreen.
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

    public void setConsumerAdvice(String consumerAdvice) {
        this.consumerAdvice = consumerAdvice;
    }

    public void setCountryOfOrigin(String countryOfOrigin) {
        this.countryOfOrigin = countryOfOrigin;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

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
     * Stores the caller's list itself. A null argument is kept and later returned by getItemIds.
     */
    public void setItemIds(List<String> itemIds) {
        this.itemIds = itemIds;
    }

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

    /**
     * No check relates publishStartTime to startTime or endTime. Each setter stands alone, so any
     * order of calls gives the same result.
     */
    public void setPublishStartTime(long publishStartTime) {
        this.publishStartTime = publishStartTime;
    }

    public void setScheduleCreateDate(long scheduleCreateDate) {
        this.scheduleCreateDate = scheduleCreateDate;
    }

    public void setSeriesInfo(SeriesInfo seriesInfo) {
        this.seriesInfo = seriesInfo;
    }

    public void setSeriesLink(String seriesLink) {
        this.seriesLink = seriesLink;
    }

    /**
     * Replaces the service reference outright, with no merge with an earlier value.
     */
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

    public void setVersion(long version) {
        this.version = version;
    }

    /**
     * Like every other setter, it only assigns, with no validation or normalization.
     */
    public void setXsiType(String xsiType) {
        this.xsiType = xsiType;
    }
}
