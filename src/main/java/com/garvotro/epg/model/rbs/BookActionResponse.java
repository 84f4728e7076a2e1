/*
 * Response model for a booking action. A single result holds an error status string and booking
 * details, and those details hold a list of bookings. Each booking carries a program id, a device
 * id and a booking status as plain strings. All members are simple accessors.
 */
package com.garvotro.epg.model.rbs;

import java.util.ArrayList;
import java.util.List;

public class BookActionResponse {

	protected BookActionResult recordResult;

	/**
	 * Returns null until setRecordResult is called.
	 */
	public BookActionResult getRecordResult() {
        return recordResult;
    }

	public void setRecordResult(BookActionResult recordResult) {
        this.recordResult = recordResult;
    }

	public static class BookActionResult {
		protected String errorStatus;
		protected BookingDetails bookingDetails;

		public BookingDetails getBookingDetails() {
            return bookingDetails;
        }

		public String getErrorStatus() {
            return errorStatus;
        }

		public void setBookingDetails(BookingDetails bookingDetails) {
            this.bookingDetails = bookingDetails;
        }


		public void setErrorStatus(String errorStatus) {
            this.errorStatus = errorStatus;
        }
	}
	
	public static class BookingDetails {
		/**
		 * Created lazily by getBooking, so that getter never returns null. Callers receive and
		 * modify the same list instance.
		 */
		protected List<Booking> booking;

        public List<Booking> getBooking() {
            if (booking == null) {
                booking = new ArrayList<Booking>();
            }
            return this.booking;
        }

		
	}
	
	public static class Booking {
		/**
		 * The program id is a string here, matching the string form stored in
		 * BookAction.BookingRequest.
		 */
		protected String programId;
		protected String deviceId;
		protected String bookingStatus;
		
		public String getBookingStatus() {
            return bookingStatus;
        }
		public String getDeviceId() {
            return deviceId;
        }
		public String getProgramId() {
            return programId;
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
	}
}
