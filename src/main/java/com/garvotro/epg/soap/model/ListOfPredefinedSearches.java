package com.garvotro.epg.soap.model;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 *  
 */
public class ListOfPredefinedSearches{

	/**
	 * Holds PredefinedSearch items in insertion order. Duplicates are kept, as in any ArrayList.
	 */
	protected List<PredefinedSearch> predefinedSearch;

	/**
	 * Gets the value of the predefinedSearch property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside this object. This is why there is not a
	 * <CODE>set</CODE> method for the predefinedSearch property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 *    getPredefinedSearch().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link PredefinedSearch }
	 * 
	 * 
	 */
	public List<PredefinedSearch> getPredefinedSearch() {
		// Created lazily on the first call. Afterwards, every call returns that same live list,
		// never null.
		if (predefinedSearch == null) {
			predefinedSearch = new ArrayList<PredefinedSearch>();
		}
		return this.predefinedSearch;
	}

}
