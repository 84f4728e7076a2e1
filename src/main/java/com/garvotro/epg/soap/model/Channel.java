package com.garvotro.epg.soap.model;

import android.graphics.drawable.Drawable;

public class Channel {

    protected long id;
    protected int digitalNumber;
    protected String channelName;
    protected long channelCategoryId;
    protected boolean timeShiftInd;
    protected String imageURL;

    /** The channel's icon */
    private Drawable iconDrawable;
    /** Indicates the channel is currently starred */
    private boolean starred;
    /** Indicates a request for this channel is in progress */
    private boolean requestInProgress;
    /** Indicates the channel info has been restored from the database */
    private boolean initedFromDb;

    /**
     * Returns channelName as is, so a channel with no name gives a null toString.
     */
    @Override
    public String toString() {
	return(channelName);
    }

    /**
     * Two channels are equal exactly when their ids match. Name, number and the local flags are
     * ignored. Null or any non-Channel gives false.
     */
    @Override
    public boolean equals(Object o) {
	return (o instanceof Channel) && (((Channel) o).getId() == id);

    }
    /**
     * Keeps only the low 32 bits of the id, which stays consistent with equals. Ids that differ
     * only above those bits share a hash, e.g. 1 and 4294967297.
     */
    @Override
    public int hashCode() {
	return (int)id;
    }

    /**
     * Gets the value of the id property.
     * 
     */
    public long getId() {
	return id;
    }

    /**
     * Sets the value of the id property.
     * 
     */
    public void setId(long value) {
	this.id = value;
    }

    /**
     * Gets the value of the digitalNumber property.
     * 
     */
    public int getDigitalNumber() {
	return digitalNumber;
    }

    /**
     * Sets the value of the digitalNumber property.
     * 
     */
    public void setDigitalNumber(int value) {
	this.digitalNumber = value;
    }

    /**
     * Gets the value of the channelName property.
     * 
     */
    public String getChannelName() {
	return channelName;
    }

    /**
     * Sets the value of the channelName property.
     * 
     */
    public void setChannelName(String value) {
	this.channelName = value;
    }

    /**
     * Gets the value of the channelCategoryId property.
     * 
     */
    public long getChannelCategoryId() {
	return channelCategoryId;
    }

    /**
     * Sets the value of the channelCategoryId property.
     * 
     */
    public void setChannelCategoryId(long value) {
	this.channelCategoryId = value;
    }

    /**
     * Gets the value of the timeShiftInd property.
     * 
     */
    public boolean isTimeShiftInd() {
	return timeShiftInd;
    }

    /**
     * Sets the value of the timeShiftInd property.
     * 
     */
    public void setTimeShiftInd(boolean value) {
	this.timeShiftInd = value;
    }

    /**
     * Gets the value of the imageURL property.
     * 
     */
    public String getImageURL() {
	return imageURL;
    }

    /**
     * Sets the value of the imageURL property.
     * 
     */
    public void setImageURL(String value) {
	this.imageURL = value;
    }

    public void setIconDrawable(Drawable iconDrawable) {
	this.iconDrawable = iconDrawable;
    }

    public Drawable getIconDrawable() {
	return iconDrawable;
    }

    public void setStarred(boolean starred) {
	this.starred = starred;
    }

    public boolean isStarred() {
	return starred;
    }

    public void setRequestInProgress(boolean requestInProgress) {
	this.requestInProgress = requestInProgress;
    }

    public boolean isRequestInProgress() {
	return requestInProgress;
    }

    public void setInitedFromDb(boolean initedFromDb) {
	this.initedFromDb = initedFromDb;
    }

    public boolean isInitedFromDb() {
	return initedFromDb;
    }
}
