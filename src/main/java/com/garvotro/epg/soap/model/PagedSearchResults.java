package com.garvotro.epg.soap.model;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 *  
 */
public class PagedSearchResults {

	/**
	 * moreRecordsInd is a primitive and reads false when never set. totalNumSearchResults is an
	 * Integer and stays null unless set.
	 */
	protected boolean moreRecordsInd;
	protected ListOfEvents events;
	protected Integer totalNumSearchResults;
	/**
	 * requestId is a primitive long, so results with no id set report 0.
	 */
	private long requestId;
	// --------------------- GETTER / SETTER METHODS ---------------------

	/**
	 * Gets the value of the moreRecordsInd property.
	 * 
	 */
	public boolean isMoreRecordsInd() {
		return moreRecordsInd;
	}

	/**
	 * Sets the value of the moreRecordsInd property.
	 * 
	 */
	public void setMoreRecordsInd(boolean value) {
		this.moreRecordsInd = value;
	}

	/**
	 * Gets the value of the events property.
	 * 
	 * @return possible object is {@link ListOfEvents }
	 * 
	 */
	public ListOfEvents getEvents() {
		// May return null when no event list was set, so callers need to check before calling
		// getEvent.
		return events;
	}

	/**
	 * Sets the value of the events property.
	 * 
	 * @param value
	 *            allowed object is {@link ListOfEvents }
	 * 
	 */
	public void setEvents(ListOfEvents value) {
		this.events = value;
	}

	/**
	 * Gets the value of the totalNumSearchResults property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getTotalNumSearchResults() {
		return totalNumSearchResults;
	}

	/**
	 * Sets the value of the totalNumSearchResults property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setTotalNumSearchResults(Integer value) {
		this.totalNumSearchResults = value;
	}

	/** The ID of the request these results belong to */
	public void setRequestId(long requestId) {
		this.requestId = requestId;
	}

	public long getRequestId() {
		return requestId;
	}
	
	
}
