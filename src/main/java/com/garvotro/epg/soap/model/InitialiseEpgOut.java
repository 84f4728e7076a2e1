package com.garvotro.epg.soap.model;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 *  
 */
public class InitialiseEpgOut {

	/**
	 * Holds everything returned together: the bouquet, the state and five wrapper lists. Each
	 * wrapper may be null if never set. The list inside a non-null wrapper is created on demand
	 * and is never null.
	 */
	protected Bouquet bouquet;
	protected State state;
	protected ListOfChannelCategories channelCategories;
	protected ListOfGenres genres;
	/**
	 * recommendationLists is a ListOfRecommendations, whose list holds plain Strings rather than
	 * model objects.
	 */
	protected ListOfRecommendations recommendationLists;
	protected ListOfPredefinedSearches predefinedSearches;
	protected ListOfChannels channels;
	
	// ------------------------------------------------------------------------
	// Field order
	// ------------------------------------------------------------------------

	public String[] getFieldOrder() {
		// Gives seven names in a fixed sequence, matching the field names exactly, in a fresh
		// array on each call. The compiler does not check these strings, so renaming a field means
		// updating its entry here.
		return new String[] { "bouquet", "state", "channelCategories", "genres",
			"recommendationLists", "predefinedSearches", "channels" };
	}

	// --------------------- GETTER / SETTER METHODS ---------------------

	/**
	 * Gets the value of the bouquet property.
	 * 
	 * @return possible object is {@link Bouquet }
	 * 
	 */
	public Bouquet getBouquet() {
		return bouquet;
	}

	/**
	 * Sets the value of the bouquet property.
	 * 
	 * @param value
	 *            allowed object is {@link Bouquet }
	 * 
	 */
	public void setBouquet(Bouquet value) {
		this.bouquet = value;
	}

	/**
	 * Gets the value of the state property.
	 * 
	 * @return possible object is {@link State }
	 * 
	 */
	public State getState() {
		return state;
	}

	/**
	 * Sets the value of the state property.
	 * 
	 * @param value
	 *            allowed object is {@link State }
	 * 
	 */
	public void setState(State value) {
		this.state = value;
	}

	/**
	 * Gets the value of the channelCategories property.
	 * 
	 * @return possible object is {@link ListOfChannelCategories }
	 * 
	 */
	public ListOfChannelCategories getChannelCategories() {
		return channelCategories;
	}

	/**
	 * Sets the value of the channelCategories property.
	 * 
	 * @param value
	 *            allowed object is {@link ListOfChannelCategories }
	 * 
	 */
	public void setChannelCategories(ListOfChannelCategories value) {
		this.channelCategories = value;
	}

	/**
	 * Gets the value of the genres property.
	 * 
	 * @return possible object is {@link ListOfGenres }
	 * 
	 */
	public ListOfGenres getGenres() {
		return genres;
	}

	/**
	 * Sets the value of the genres property.
	 * 
	 * @param value
	 *            allowed object is {@link ListOfGenres }
	 * 
	 */
	public void setGenres(ListOfGenres value) {
		this.genres = value;
	}

	/**
	 * Gets the value of the recommendationLists property.
	 * 
	 * @return possible object is {@link ListOfRecommendations }
	 * 
	 */
	public ListOfRecommendations getRecommendationLists() {
		return recommendationLists;
	}

	/**
	 * Sets the value of the recommendationLists property.
	 * 
	 * @param value
	 *            allowed object is {@link ListOfRecommendations }
	 * 
	 */
	public void setRecommendationLists(ListOfRecommendations value) {
		this.recommendationLists = value;
	}

	/**
	 * Gets the value of the predefinedSearches property.
	 * 
	 * @return possible object is {@link ListOfPredefinedSearches }
	 * 
	 */
	public ListOfPredefinedSearches getPredefinedSearches() {
		return predefinedSearches;
	}

	/**
	 * Sets the value of the predefinedSearches property.
	 * 
	 * @param value
	 *            allowed object is {@link ListOfPredefinedSearches }
	 * 
	 */
	public void setPredefinedSearches(ListOfPredefinedSearches value) {
		this.predefinedSearches = value;
	}

	/**
	 * Gets the value of the channels property.
	 * 
	 * @return possible object is {@link ListOfChannels }
	 * 
	 */
	public ListOfChannels getChannels() {
		// May return null when no channel list was set. Otherwise, getChannel on the result always
		// gives a list, possibly empty.
		return channels;
	}

	/**
	 * Sets the value of the channels property.
	 * 
	 * @param value
	 *            allowed object is {@link ListOfChannels }
	 * 
	 */
	public void setChannels(ListOfChannels value) {
		this.channels = value;
	}

}
