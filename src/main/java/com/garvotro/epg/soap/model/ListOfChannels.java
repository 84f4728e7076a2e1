package com.garvotro.epg.soap.model;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 *  
 */
public class ListOfChannels{

	/**
	 * An ArrayList, so duplicate channels, including two with the same id, are kept.
	 */
	protected List<Channel> channel;

	/**
	 * Gets the value of the channel property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside this object. This is why there is not a
	 * <CODE>set</CODE> method for the channel property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 *    getChannel().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Channel }
	 * 
	 * 
	 */
	public List<Channel> getChannel() {
		// Created on the first call. From then on, every call returns the same list, never null.
		if (channel == null) {
			channel = new ArrayList<Channel>();
		}
		return this.channel;
	}

}
