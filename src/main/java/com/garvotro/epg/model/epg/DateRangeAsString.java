/*
 * Mutable pair of date-time strings, serialized as startDate and endDate; nothing here parses or
 * checks them, so their format and their order (start before end) rest with the caller.
 */
package com.garvotro.epg.model.epg;

import com.google.gson.annotations.SerializedName;

/**
 * Start and end of an event search, as formatted date-time strings.
 */
public class DateRangeAsString {

    @SerializedName("startDate")
    protected String startDate;

    @SerializedName("endDate")
    protected String endDate;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Meant for logging; a null field prints as null.
     */
    @Override
    public String toString() {
        return "DateRangeAsString{startDate='" + startDate + "', endDate='" + endDate + "'}";
    }
}
