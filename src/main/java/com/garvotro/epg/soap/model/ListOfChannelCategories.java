package com.garvotro.epg.soap.model;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 *  
 */
public class ListOfChannelCategories {

	/**
	 * Wraps a single list of ChannelCategory items, which exists only after the first getCategory
	 * call.
	 */
	protected List<ChannelCategory> category;

	/**
	 * Gets the value of the category property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside this object. This is why there is not a
	 * <CODE>set</CODE> method for the category property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 *    getCategory().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link ChannelCategory }
	 * 
	 * 
	 */
	public List<ChannelCategory> getCategory() {
		// Created lazily, so getCategory never returns null and always hands back the same list
		// instance.
		if (category == null) {
			category = new ArrayList<ChannelCategory>();
		}
		return this.category;
	}

}
