/*
 * Holds one event entry as six String fields, including the start date and time and the channel
 * number, and is collected in SuggestEvents lists. No value is parsed, converted or validated
 * here, so a caller that needs a date or a number must convert the text itself.
 */
package com.garvotro.epg.soap.model.isuggest;

public class SuggestEvent {

    /**
     * Kept as raw text; nothing in this class checks its format.
     */
    protected String startDateTime;
    protected String eventId;
    /**
     * Unlike the other fields, this name begins in upper case, and it matches the getDVBEventId
     * and setDVBEventId suffix exactly.
     */
    protected String DVBEventId;
    protected String channelTag;
    protected String channelNumber;
    protected String episodeTitle;

    public String getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getDVBEventId() {
        return DVBEventId;
    }

    public void setDVBEventId(String dVBEventId) {
        this.DVBEventId = dVBEventId;
    }

    public String getChannelTag() {
        return channelTag;
    }

    public void setChannelTag(String channelTag) {
        this.channelTag = channelTag;
    }

    public String getChannelNumber() {
        return channelNumber;
    }

    public void setChannelNumber(String channelNumber) {
        this.channelNumber = channelNumber;
    }

    public String getEpisodeTitle() {
        return episodeTitle;
    }

    public void setEpisodeTitle(String episodeTitle) {
        this.episodeTitle = episodeTitle;
    }
}
