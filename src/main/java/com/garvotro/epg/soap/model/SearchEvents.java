package com.garvotro.epg.soap.model;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 *  
 */
public class SearchEvents {

	/**
	 * Fixes the sequence of the 28 request properties by name. This array, not the order of the
	 * field declarations, decides it: parentalRating is declared last but listed after award.
	 * Names must match the field names exactly, since the compiler does not check them. The array
	 * belongs to each instance but is handed out directly, so a caller that edits it changes this
	 * object's copy.
	 */
	private final String[] ORDER = {
			"bouquet", "stateId", "eventId", "programId", "dateRange", "keyword", "extendedSearchInd", "channelCategoryId",
			"channels", "audioType", "actor", "director", "writer", "award", "parentalRating", "genreCode", "subGenreCode",
			"searchGenres", "programFeatures", "isSeriesLinkStart", "topTen", "inProgressInd", "withinDuration", "hasReview",
			"sortOrder", "startRecordNbr", "nbrRecordsRequested", "getNumSearchResults"};
	
    /**
     * Most filters are object types and stay null when not given. The primitive ones read as 0
     * when unset.
     */
    protected Bouquet bouquet;
    /**
     * A primitive long, unlike the Long in EventRequest and GetPredefinedSearchResultsIn, so this
     * one cannot be null and is 0 if never set.
     */
    protected long stateId;
    /**
     * A single Integer here, while EventRequest takes a list of event ids.
     */
    protected Integer eventId;
    protected String programId;
    /**
     * May be null. A non-null DateRange can still carry null bounds.
     */
    protected DateRange dateRange;
    protected String keyword;
    protected Boolean extendedSearchInd;
    protected Long channelCategoryId;
    /**
     * A null wrapper and a wrapper holding an empty list are distinct values here.
     */
    protected ListOfIds channels;
    protected String audioType;
    protected String actor;
    protected String director;
    protected String writer;
    protected String award;
    
    protected String genreCode;
    protected String subGenreCode;
    /**
     * searchGenres lists genre pairs alongside the single genreCode and subGenreCode above. The
     * class does not relate the two.
     */
    protected ListOfSearchGenres searchGenres;
    /**
     * Null when no feature filter is given. Each flag inside can also be null on its own.
     */
    protected ProgramFeatures programFeatures;
    protected Boolean isSeriesLinkStart;
    protected String topTen;
    protected Boolean inProgressInd;
    protected Integer withinDuration;
    protected Boolean hasReview;
    protected Sort sortOrder;
    /**
     * startRecordNbr and nbrRecordsRequested are primitive ints, so both read 0 when unset.
     */
    protected int startRecordNbr;
    protected int nbrRecordsRequested;
    protected Boolean getNumSearchResults;
    
    /**
     * A list rather than a single String as in Event. It has no setter and is filled through
     * getParentalRating.
     */
    protected List<String> parentalRating;
    
    

    public String[] getFieldOrder() {
		// Returns this instance's ORDER array itself, not a copy.
		return ORDER;
	}
    /**
     * Gets the value of the bouquet property.
     * 
     * @return possible object is {@link Bouquet }
     * 
     */
    public Bouquet getBouquet() {
	return bouquet;
    }

    /**
     * Sets the value of the bouquet property.
     * 
     * @param value
     *            allowed object is {@link Bouquet }
     * 
     */
    public void setBouquet(Bouquet value) {
	this.bouquet = value;
    }

    /**
     * Gets the value of the stateId property.
     * 
     */
    public long getStateId() {
	return stateId;
    }

    /**
     * Sets the value of the stateId property.
     * 
     */
    public void setStateId(long value) {
	this.stateId = value;
    }

    /**
     * Gets the value of the eventId property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getEventId() {
	return eventId;
    }

    /**
     * Sets the value of the eventId property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setEventId(Integer value) {
	this.eventId = value;
    }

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
     * Gets the value of the dateRange property.
     * 
     * @return possible object is {@link DateRange }
     * 
     */
    public DateRange getDateRange() {
	return dateRange;
    }

    /**
     * Sets the value of the dateRange property.
     * 
     * @param value
     *            allowed object is {@link DateRange }
     * 
     */
    public void setDateRange(DateRange value) {
	this.dateRange = value;
    }

    /**
     * Gets the value of the keyword property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getKeyword() {
	return keyword;
    }

    /**
     * Sets the value of the keyword property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setKeyword(String value) {
	this.keyword = value;
    }

    /**
     * Gets the value of the extendedSearchInd property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isExtendedSearchInd() {
	// Returns the Boolean as stored, possibly null, and unboxing it without a check throws
	// NullPointerException. The same holds for every Boolean getter in this class.
	return extendedSearchInd;
    }

    /**
     * Sets the value of the extendedSearchInd property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setExtendedSearchInd(Boolean value) {
	this.extendedSearchInd = value;
    }

    /**
     * Gets the value of the channelCategoryId property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getChannelCategoryId() {
	return channelCategoryId;
    }

    /**
     * Sets the value of the channelCategoryId property.
     * 
     * @param value
     *            allowed object is {@link Long }
     * 
     */
    public void setChannelCategoryId(Long value) {
	this.channelCategoryId = value;
    }

    /**
     * Gets the value of the channels property.
     * 
     * @return possible object is {@link ListOfIds }
     * 
     */
    public ListOfIds getChannels() {
	return channels;
    }

    /**
     * Sets the value of the channels property.
     * 
     * @param value
     *            allowed object is {@link ListOfIds }
     * 
     */
    public void setChannels(ListOfIds value) {
	this.channels = value;
    }

    /**
     * Gets the value of the audioType property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getString() {
	// Named getString, yet it returns audioType. No getter by the field's own name exists.
	return audioType;
    }

    /**
     * Sets the value of the audioType property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setString(String value) {
	// Named setString, and it is the only way to set audioType.
	this.audioType = value;
    }

    /**
     * Gets the value of the actor property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getActor() {
        return actor;
    }

    /**
     * Sets the value of the actor property.
     * 
     * @param value
     *                allowed object is {@link String }
     * 
     */
    public void setActor(String value) {
	this.actor = value;
    }

    /**
     * Gets the value of the director property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDirector() {
	return director;
    }

    /**
     * Sets the value of the director property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDirector(String value) {
	this.director = value;
    }

    /**
     * Gets the value of the writer property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getWriter() {
	return writer;
    }

    /**
     * Sets the value of the writer property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setWriter(String value) {
	this.writer = value;
    }

    /**
     * Gets the value of the award property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAward() {
	return award;
    }

    /**
     * Sets the value of the award property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setAward(String value) {
	this.award = value;
    }

    /**
     * Gets the value of the parentalRating property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside this object. This is why there is not a
     * <CODE>set</CODE> method for the parentalRating property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     *    getParentalRating().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     * 
     * 
     */
    public List<String> getParentalRating() {
	// Created on the first call. Afterwards the same live list is returned, so adding to it
	// changes this request.
	if (parentalRating == null) {
	    parentalRating = new ArrayList<String>();
	}
	return this.parentalRating;
    }

    /**
     * Gets the value of the genreCode property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getGenreCode() {
	return genreCode;
    }

    /**
     * Sets the value of the genreCode property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setGenreCode(String value) {
	this.genreCode = value;
    }

    /**
     * Gets the value of the subGenreCode property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSubGenreCode() {
	return subGenreCode;
    }

    /**
     * Sets the value of the subGenreCode property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSubGenreCode(String value) {
	this.subGenreCode = value;
    }

    /**
     * Gets the value of the searchGenres property.
     * 
     * @return possible object is {@link ListOfSearchGenres }
     * 
     */
    public ListOfSearchGenres getSearchGenres() {
	return searchGenres;
    }

    /**
     * Sets the value of the searchGenres property.
     * 
     * @param value
     *            allowed object is {@link ListOfSearchGenres }
     * 
     */
    public void setSearchGenres(ListOfSearchGenres value) {
	this.searchGenres = value;
    }

    /**
     * Gets the value of the programFeatures property.
     * 
     * @return possible object is {@link ProgramFeatures }
     * 
     */
    public ProgramFeatures getProgramFeatures() {
	return programFeatures;
    }

    /**
     * Sets the value of the programFeatures property.
     * 
     * @param value
     *            allowed object is {@link ProgramFeatures }
     * 
     */
    public void setProgramFeatures(ProgramFeatures value) {
	this.programFeatures = value;
    }

    /**
     * Gets the value of the isSeriesLinkStart property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isIsSeriesLinkStart() {
	// The field's own name starts with is, hence the doubled prefix.
	return isSeriesLinkStart;
    }

    /**
     * Sets the value of the isSeriesLinkStart property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setIsSeriesLinkStart(Boolean value) {
	this.isSeriesLinkStart = value;
    }

    /**
     * Gets the value of the topTen property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTopTen() {
	// topTen is held as a String, not as a count or flag.
	return topTen;
    }

    /**
     * Sets the value of the topTen property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setTopTen(String value) {
	this.topTen = value;
    }

    /**
     * Gets the value of the inProgressInd property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isInProgressInd() {
	return inProgressInd;
    }

    /**
     * Sets the value of the inProgressInd property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setInProgressInd(Boolean value) {
	this.inProgressInd = value;
    }

    /**
     * Gets the value of the withinDuration property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getWithinDuration() {
	return withinDuration;
    }

    /**
     * Sets the value of the withinDuration property.
     * 
     */
    public void setWithinDuration(int value) {
	// Takes a primitive int that is boxed on assignment, while getWithinDuration returns an
	// Integer that stays null until this is first called.
	this.withinDuration = value;
    }

    /**
     * Gets the value of the hasReview property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isHasReview() {
	return hasReview;
    }

    /**
     * Sets the value of the hasReview property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setHasReview(Boolean value) {
	this.hasReview = value;
    }

    /**
     * Gets the value of the sortOrder property.
     * 
     * @return possible object is {@link Sort }
     * 
     */
    public Sort getSortOrder() {
	return sortOrder;
    }

    /**
     * Sets the value of the sortOrder property.
     * 
     * @param value
     *            allowed object is {@link Sort }
     * 
     */
    public void setSortOrder(Sort value) {
	// A Sort holds one SortItem, so only a single sort attribute and direction can be given.
	this.sortOrder = value;
    }

    /**
     * Gets the value of the startRecordNbr property.
     * 
     */
    public int getStartRecordNbr() {
	return startRecordNbr;
    }

    /**
     * Sets the value of the startRecordNbr property.
     * 
     */
    public void setStartRecordNbr(int value) {
	this.startRecordNbr = value;
    }

    /**
     * Gets the value of the nbrRecordsRequested property.
     * 
     */
    public int getNbrRecordsRequested() {
	return nbrRecordsRequested;
    }

    /**
     * Sets the value of the nbrRecordsRequested property.
     * 
     */
    public void setNbrRecordsRequested(int value) {
	this.nbrRecordsRequested = value;
    }

    /**
     * Gets the value of the getNumSearchResults property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isGetNumSearchResults() {
	// A Boolean, not a boolean, so null leaves this choice unset.
	return getNumSearchResults;
    }

    /**
     * Sets the value of the getNumSearchResults property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setGetNumSearchResults(Boolean value) {
	this.getNumSearchResults = value;
    }

}
