package com.garvotro.epg.soap.model;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 *  
 */
public class ListOfEvents{

	/**
	 * Typed to Event, so EventDetail objects can be added here as well.
	 */
	protected List<Event> event;

	/**
	 * Gets the value of the event property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside this object. This is why there is not a
	 * <CODE>set</CODE> method for the event property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 *    getEvent().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Event }
	 * 
	 * 
	 */
	public List<Event> getEvent() {
		// Created lazily. The same instance is returned on every call, never null.
		if (event == null) {
			event = new ArrayList<Event>();
		}
		return this.event;
	}

}
