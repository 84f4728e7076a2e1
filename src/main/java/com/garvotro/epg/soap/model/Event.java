package com.garvotro.epg.soap.model;

import java.util.Calendar;

/**
 * Holds one scheduled event. Fields are protected, so EventDetail and other classes in this
 * package can set them directly without the setters.
 */
public class Event {

	/**
	 * Primitive fields read as 0 or false until set, so an unset indicator cannot be told apart
	 * from a false one. String and Calendar fields stay null.
	 */
	protected String programId;
	protected int eventId;
	protected String programTitle;
	protected long channelId;
	/**
	 * Stored by reference. Calendar is mutable, so anyone else holding this instance can move the
	 * scheduled time.
	 */
	protected Calendar scheduledDate;
	protected int duration;
	protected String episodeTitle;
	protected String audio;
	protected String parentalRating;
	protected boolean widescreenInd;
	protected boolean closedCaptionInd;
	protected boolean subtitledInd;
	protected boolean liveInd;
	protected boolean premiereInd;
	protected boolean hDInd;

	/**
	 * Gets the value of the programId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getProgramId() {
		return programId;
	}

	/**
	 * Sets the value of the programId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setProgramId(String value) {
		this.programId = value;
	}

	/**
	 * Gets the value of the eventId property.
	 * 
	 */
	public int getEventId() {
		return eventId;
	}

	/**
	 * Sets the value of the eventId property.
	 * 
	 */
	public void setEventId(int value) {
		this.eventId = value;
	}

	/**
	 * Gets the value of the programTitle property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getProgramTitle() {
		return programTitle;
	}

	/**
	 * Sets the value of the programTitle property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setProgramTitle(String value) {
		this.programTitle = value;
	}

	/**
	 * Gets the value of the channelId property.
	 * 
	 */
	public long getChannelId() {
		return channelId;
	}

	/**
	 * Sets the value of the channelId property.
	 * 
	 */
	public void setChannelId(long value) {
		this.channelId = value;
	}

	/**
	 * Gets the value of the scheduledDate property.
	 * 
	 * @return possible object is {@link Calendar }
	 * 
	 */
	public Calendar getScheduledDate() {
		return scheduledDate;
	}

	/**
	 * Sets the value of the scheduledDate property.
	 * 
	 * @param value
	 *            allowed object is {@link Calendar }
	 * 
	 */
	public void setScheduledDate(Calendar value) {
		this.scheduledDate = value;
	}

	/**
	 * Gets the value of the duration property.
	 * 
	 */
	public int getDuration() {
		return duration;
	}

	/**
	 * Sets the value of the duration property.
	 * 
	 */
	public void setDuration(int value) {
		this.duration = value;
	}

	/**
	 * Gets the value of the episodeTitle property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEpisodeTitle() {
		return episodeTitle;
	}

	/**
	 * Sets the value of the episodeTitle property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setEpisodeTitle(String value) {
		this.episodeTitle = value;
	}

	/**
	 * Gets the value of the audio property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAudio() {
		return audio;
	}

	/**
	 * Sets the value of the audio property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAudio(String value) {
		this.audio = value;
	}

	/**
	 * Gets the value of the parentalRating property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getParentalRating() {
		return parentalRating;
	}

	/**
	 * Sets the value of the parentalRating property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setParentalRating(String value) {
		this.parentalRating = value;
	}

	/**
	 * Gets the value of the widescreenInd property.
	 * 
	 */
	public boolean isWidescreenInd() {
		return widescreenInd;
	}

	/**
	 * Sets the value of the widescreenInd property.
	 * 
	 */
	public void setWidescreenInd(boolean value) {
		this.widescreenInd = value;
	}

	/**
	 * Gets the value of the closedCaptionInd property.
	 * 
	 */
	public boolean isClosedCaptionInd() {
		return closedCaptionInd;
	}

	/**
	 * Sets the value of the closedCaptionInd property.
	 * 
	 */
	public void setClosedCaptionInd(boolean value) {
		this.closedCaptionInd = value;
	}

	/**
	 * Gets the value of the subtitledInd property.
	 * 
	 */
	public boolean isSubtitledInd() {
		return subtitledInd;
	}

	/**
	 * Sets the value of the subtitledInd property.
	 * 
	 */
	public void setSubtitledInd(boolean value) {
		this.subtitledInd = value;
	}

	/**
	 * Gets the value of the liveInd property.
	 * 
	 */
	public boolean isLiveInd() {
		return liveInd;
	}

	/**
	 * Sets the value of the liveInd property.
	 * 
	 */
	public void setLiveInd(boolean value) {
		this.liveInd = value;
	}

	/**
	 * Gets the value of the premiereInd property.
	 * 
	 */
	public boolean isPremiereInd() {
		return premiereInd;
	}

	/**
	 * Sets the value of the premiereInd property.
	 * 
	 */
	public void setPremiereInd(boolean value) {
		this.premiereInd = value;
	}

	/**
	 * Gets the value of the hDInd property.
	 * 
	 */
	public boolean isHDInd() {
		return hDInd;
	}

	/**
	 * Sets the value of the hDInd property.
	 * 
	 */
	public void setHDInd(boolean value) {
		this.hDInd = value;
	}
}
