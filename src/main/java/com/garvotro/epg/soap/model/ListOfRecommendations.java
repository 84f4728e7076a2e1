package com.garvotro.epg.soap.model;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 *  
 */
public class ListOfRecommendations {

	/**
	 * The entries are plain Strings, not model objects, and their content is not checked here.
	 */
	protected List<String> recommendation;

	/**
	 * Gets the value of the recommendation property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside this object. This is why there is not a
	 * <CODE>set</CODE> method for the recommendation property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 *    getRecommendation().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 * 
	 * 
	 */
	public List<String> getRecommendation() {
		// Created lazily, so getRecommendation never returns null. Changes to the returned list
		// change this object.
		if (recommendation == null) {
			recommendation = new ArrayList<String>();
		}
		return this.recommendation;
	}

}
