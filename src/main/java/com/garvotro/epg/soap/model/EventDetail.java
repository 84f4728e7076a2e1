package com.garvotro.epg.soap.model;

/**
 * 
 * An event together with its detailed information.
 *
 */
public class EventDetail extends Event {

	/**
	 * Every field added here is a String, including seriesNumber and episodeNumber, so they hold
	 * whatever text they were given and are never parsed as numbers.
	 */
	protected String mergedSynopsis;
	protected String extendedSynopsis;
	protected String seriesNumber;
	protected String episodeNumber;
	protected String genreCode;
	protected String subGenreCode;
	/** Indicates whether the event has a reminder set */
	private Boolean reminderSet;
	
	
	/**
	 * Gets the value of the mergedSynopsis property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMergedSynopsis() {
		// mergedSynopsis and extendedSynopsis are held separately, and neither is derived from the
		// other here.
		return mergedSynopsis;
	}

	/**
	 * Sets the value of the mergedSynopsis property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMergedSynopsis(String value) {
		this.mergedSynopsis = value;
	}

	/**
	 * Gets the value of the extendedSynopsis property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getExtendedSynopsis() {
		return extendedSynopsis;
	}

	/**
	 * Sets the value of the extendedSynopsis property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setExtendedSynopsis(String value) {
		this.extendedSynopsis = value;
	}

	/**
	 * Gets the value of the seriesNumber property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSeriesNumber() {
		return seriesNumber;
	}

	/**
	 * Sets the value of the seriesNumber property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSeriesNumber(String value) {
		this.seriesNumber = value;
	}

	/**
	 * Gets the value of the episodeNumber property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEpisodeNumber() {
		return episodeNumber;
	}

	/**
	 * Sets the value of the episodeNumber property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setEpisodeNumber(String value) {
		this.episodeNumber = value;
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
	 * Takes a Boolean, so null can be stored as a third state beside true and false.
	 */
	public void setReminderSet(Boolean reminderSet) {
		this.reminderSet = reminderSet;
	}

	/**
	 * Returns null until setReminderSet is called, so unboxing it straight into a boolean would
	 * throw NullPointerException.
	 */
	public Boolean getReminderSet() {
		return reminderSet;
	}
	
	
	
}
