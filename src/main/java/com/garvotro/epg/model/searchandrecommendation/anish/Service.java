/*
 * Describes the channel that a scheduled event airs on: brand, group, channel pack, genre, video
 * format and priority, with nested Images, Integration and ParticipationConsents objects. Jackson
 * fills it through the setters and skips keys without a matching property. The numeric ids and
 * priority are primitive longs, so a missing key reads as 0, while text and nested fields stay
 * null.
 */
package com.garvotro.epg.model.searchandrecommendation.anish;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Service {

    /**
     * An absent brandId and a real id of 0 look the same, since both read as 0.
     */
    private long brandId;
    private String brandName;
    private String channelPack;
    /**
     * Kept as a string, unlike groupId and brandId, so the payload's text is returned exactly as
     * it was sent.
     */
    private String channelPackId;
    private String epgChannelGenre;
    private long groupId;
    private String groupName;
    private String groupType;
    /**
     * A numeric service id, separate from the string ids held by Metadata and RelevantSchedule.
     */
    private long id;
    /**
     * The nested image set for the channel; null when the key is absent.
     */
    private Images images;
    private Integration integration;
    private String name;
    /**
     * Holds the Listings and ResultSetInclusions consent data; null when the key is absent.
     */
    private ParticipationConsents participationConsents;
    /**
     * The priority as given in the payload; no ordering or range is applied here.
     */
    private long priority;
    private String videoFormat;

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

    public void setId(long id) {
        this.id = id;
    }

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
