/*
 * Holds one recording booking that Gson exchanges as JSON, with @SerializedName keys matching the
 * field names. The no-argument constructor serves Gson, which fills the fields by reflection. The
 * four-argument constructor builds an outgoing booking and leaves bookingStatus null.
 */
package com.garvotro.epg.model.epg.request;

import com.google.gson.annotations.SerializedName;

public class Booking {

    @SerializedName("programId")
    private String programId;
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("action")
    private String action;
    @SerializedName("seriesLink")
    private boolean seriesLink;
    @SerializedName("bookingStatus")
    private String bookingStatus;

    public Booking() {
    }

    public String getAction() {
        return action;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getProgramId() {
        return programId;
    }

    public boolean isSeriesLink() {
        return seriesLink;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setSeriesLink(boolean seriesLink) {
        this.seriesLink = seriesLink;
    }

    /**
     * Stores the numeric program id as its decimal text, so 12345 becomes "12345"; deviceID is
     * kept as given.
     */
    public Booking(long programId, String deviceID, String action, boolean seriesLink) {
        this.programId = "" + programId;
        this.deviceId = deviceID;
        this.action = action;
        this.seriesLink = seriesLink;
    }
}
