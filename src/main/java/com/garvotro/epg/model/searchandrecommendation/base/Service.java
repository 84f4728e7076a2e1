/*
 * Describes a service as a mutable bean of ids, names, grouping, priority and video format, plus
 * nested Images, Integration and ParticipationConsents objects held by reference. The no-argument
 * constructor leaves the long fields at 0 and every reference field null. Each field is then read
 * and written through its own getter and setter, with no validation.
 */
package com.garvotro.epg.model.searchandrecommendation.base;

public class Service {

    /**
     * brandId, groupId, id and priority are longs, so a value that was never set reads as 0 and
     * cannot be told apart from an explicit 0. channelPackId, by contrast, is kept as a String.
     */
    private long brandId;
    private String brandName;
    private String channelPack;
    private String channelPackId;
    private String epgChannelGenre;
    private long groupId;
    private String groupName;
    private String groupType;
    private long id;
    private Images images;
    private Integration integration;
    private String name;
    private ParticipationConsents participationConsents;
    /**
     * Any long is accepted here, negative values included; nothing in this class orders or
     * compares services by it.
     */
    private long priority;
    private String videoFormat;
    
    public Service() {
    }

    
    public long getBrandId() {
        return brandId;
    }

    
    public String getBrandName() {
        return brandName;
    }

    
    public String getChannelPack() {
        return channelPack;
    }

    
    public String getChannelPackId() {
        return channelPackId;
    }

    
    public String getEpgChannelGenre() {
        return epgChannelGenre;
    }

    
    public long getGroupId() {
        return groupId;
    }

    
    public String getGroupName() {
        return groupName;
    }

    
    public String getGroupType() {
        return groupType;
    }

    
    public long getId() {
        return id;
    }

    
    public Images getImages() {
        return images;
    }

    
    public Integration getIntegration() {
        return integration;
    }

    
    public String getName() {
        return name;
    }

    
    public ParticipationConsents getParticipationConsents() {
        return participationConsents;
    }

    
    public long getPriority() {
        return priority;
    }

    
    public String getVideoFormat() {
        return videoFormat;
    }

    
    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    
    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    
    public void setChannelPack(String channelPack) {
        this.channelPack = channelPack;
    }

    
    public void setChannelPackId(String channelPackId) {
        this.channelPackId = channelPackId;
    }

    
    public void setEpgChannelGenre(String epgChannelGenre) {
        this.epgChannelGenre = epgChannelGenre;
    }

    
    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    
    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    
    /**
     * This id is a long, while RelevantSchedule keeps its own id as a String; the two are separate
     * fields, and nothing links them.
     */
    public void setId(long id) {
        this.id = id;
    }

    
    /**
     * Stores the given object itself, so later edits to it show through getImages; the same holds
     * for setIntegration and setParticipationConsents.
     */
    public void setImages(Images images) {
        this.images = images;
    }

    
    public void setIntegration(Integration integration) {
        this.integration = integration;
    }

    
    public void setName(String name) {
        this.name = name;
    }

    
    public void setParticipationConsents(ParticipationConsents participationConsents) {
        this.participationConsents = participationConsents;
    }

    
    public void setPriority(long priority) {
        this.priority = priority;
    }

    
    public void setVideoFormat(String videoFormat) {
        this.videoFormat = videoFormat;
    }
}
