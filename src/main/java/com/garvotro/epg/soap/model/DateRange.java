package com.garvotro.epg.soap.model;

import java.util.Calendar;

/**
 * Neither bound is required to be set, and the class does not order start before end.
 */
public class DateRange {

    private static final String[] ORDER = new String[] {"startDate", "endDate"};
    protected Calendar startDate;
    protected Calendar endDate;
	// --------------------- GETTER / SETTER METHODS ---------------------
	public String[] getFieldOrder() {
		return ORDER;
	}
	
    /**
     * Gets the value of the startDate property.
     * 
     */
    public Calendar getStartDate() {
        return startDate;
    }

    /**
     * Sets the value of the startDate property.
     * 
     */
    public void setStartDate(Calendar value) {
        this.startDate = value;
    }

    /**
     * Gets the value of the endDate property.
     * 
     */
    public Calendar getEndDate() {
        return endDate;
    }

    /**
     * Sets the value of the endDate property.
     * 
     */
    public void setEndDate(Calendar value) {
        this.endDate = value;
    }
}
