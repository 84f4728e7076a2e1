package com.garvotro.epg.soap.model;

/**
 *  <p>
 * Java class for anonymous complex type.
 * 
 */
public class SearchGenre{

    /**
     * Both codes are Strings that may be null independently. Nothing here requires subGenreCode to
     * belong to genreCode.
     */
    protected String genreCode;
    /**
     * This is the same pair of fields as on EventDetail and SearchEvents, held here as one list
     * entry.
     */
    protected String subGenreCode;

   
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

}
