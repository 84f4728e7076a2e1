/*
 * Response payload listing accepted bookings as Booking objects and non-recordable ones as untyped
 * values; both lists stay null when their keys are absent from the JSON.
 */
package com.garvotro.epg.model.epg.request;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Result {

    @SerializedName("bookings")
    private List<Booking> bookings = null;
    @SerializedName("nonRecordableBookings")
    private List<Object> nonRecordableBookings = null;

    public List<Booking> getBookings() {
        return bookings;
    }

    public List<Object> getNonRecordableBookings() {
        return nonRecordableBookings;
    }

    public void setBookings(List<Booking> bookings) {
        this.bookings = bookings;
    }

    public void setNonRecordableBookings(List<Object> nonRecordableBookings) {
        this.nonRecordableBookings = nonRecordableBookings;
    }

}
