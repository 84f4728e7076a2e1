package com.garvotro.epg.soap.model;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 *  <p>Detailed information for a set of events.</p>
 * 
 */
public class ListOfEventDetails {

	/**
	 * The element type is EventDetail, the subclass of Event, so this list cannot hold plain Event
	 * objects.
	 */
	protected List<EventDetail> eventDetail;

	/**
	 * Gets the value of the eventDetail property.
	 * 
	 * <p>This accessor method returns a reference to the live list, not a
	 * deep copy. Any modification you make to the returned list will be present
	 * inside this object. This is why there is not a <CODE>set</CODE> method
	 * for the eventDetail property.</p>
	 * 
	 * <p>For example, to add a new item, do as follows:</p><pre><code>
	 *    getEventDetail().add(newItem);
	 * </code></pre>
	 * 
	 * <p>Objects of the following type(s) are allowed in the list {@link EventDetail }</p>
	 * 
	 * 
	 */
	public List<EventDetail> getEventDetail() {
		// Created on the first call and never null afterwards. An empty list means none were
		// added.
		if (eventDetail == null) {
			eventDetail = new ArrayList<EventDetail>();
		}
		return this.eventDetail;
	}

}
