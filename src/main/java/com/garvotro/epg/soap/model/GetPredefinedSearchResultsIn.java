package com.garvotro.epg.soap.model;

/**
 * Request for a predefined search's results. startRecordNbr and nbrRecordsRequested are primitive
 * ints and read 0 when not set.
 */
public class GetPredefinedSearchResultsIn {

    protected Bouquet bouquet;
    protected Long stateId;
    /**
     * predefinedSearchId is a primitive long and reads 0 when never set.
     */
    protected long predefinedSearchId;
    protected Sort sortOrder;
    protected int startRecordNbr;
    protected int nbrRecordsRequested;
    /**
     * A Boolean rather than a boolean, so it can be left null. Its getter, isGetNumSearchResults,
     * returns that null as is.
     */
    protected Boolean getNumSearchResults;

    /**
     * Lists the seven properties in a fixed sequence, using a new array on each call. The strings
     * are not compiler-checked, so a renamed field must be renamed here as well.
     */
    public String[] getFieldOrder() {
	
	return new String[] {"bouquet", "stateId", "predefinedSearchId", "sortOrder", "startRecordNbr",
		"nbrRecordsRequested", "getNumSearchResults"};
    }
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
     * Gets the value of the stateId property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getStateId() {
	return stateId;
    }

    /**
     * Sets the value of the stateId property.
     * 
     * @param value
     *            allowed object is {@link Long }
     * 
     */
    public void setStateId(Long value) {
	this.stateId = value;
    }

    /**
     * Gets the value of the predefinedSearchId property.
     * 
     */
    public long getPredefinedSearchId() {
	return predefinedSearchId;
    }

    /**
     * Sets the value of the predefinedSearchId property.
     * 
     */
    public void setPredefinedSearchId(long value) {
	this.predefinedSearchId = value;
    }

    /**
     * Gets the value of the sortOrder property.
     * 
     * @return possible object is {@link Sort }
     * 
     */
    public Sort getSortOrder() {
	return sortOrder;
    }

    /**
     * Sets the value of the sortOrder property.
     * 
     * @param value
     *            allowed object is {@link Sort }
     * 
     */
    public void setSortOrder(Sort value) {
	this.sortOrder = value;
    }

    /**
     * Gets the value of the startRecordNbr property.
     * 
     */
    public int getStartRecordNbr() {
	return startRecordNbr;
    }

    /**
     * Sets the value of the startRecordNbr property.
     * 
     */
    public void setStartRecordNbr(int value) {
	this.startRecordNbr = value;
    }

    /**
     * Gets the value of the nbrRecordsRequested property.
     * 
     */
    public int getNbrRecordsRequested() {
	return nbrRecordsRequested;
    }

    /**
     * Sets the value of the nbrRecordsRequested property.
     * 
     */
    public void setNbrRecordsRequested(int value) {
	this.nbrRecordsRequested = value;
    }

    /**
     * Gets the value of the getNumSearchResults property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isGetNumSearchResults() {
	return getNumSearchResults;
    }

    /**
     * Sets the value of the getNumSearchResults property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setGetNumSearchResults(Boolean value) {
	this.getNumSearchResults = value;
    }

}
