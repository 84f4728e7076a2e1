package com.garvotro.epg.soap.model;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 *  
 */
public class ListOfSearchGenres {

	/**
	 * Each SearchGenre pairs a genreCode with a subGenreCode, and the list keeps them in insertion
	 * order.
	 */
	protected List<SearchGenre> genre;

	/**
	 * Gets the value of the genre property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside this object. This is why there is not a
	 * <CODE>set</CODE> method for the genre property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 *    getGenre().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link SearchGenre }
	 * 
	 * 
	 */
	public List<SearchGenre> getGenre() {
		// Created on the first call and reused after that, so the getter never returns null.
		if (genre == null) {
			genre = new ArrayList<SearchGenre>();
		}
		return this.genre;
	}

}
