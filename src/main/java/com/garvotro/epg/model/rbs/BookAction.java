/*
 * Request model for a booking action. It carries an account number, bouquet and sub-bouquet ids, a
 * user id, a source and a user device, plus a wrapper holding the individual booking requests.
 * Each booking request names a program, a device, an action and a series-link flag, and the class
 * offers two action constants, RECORD and CHANNELCHANGE. Every member is a plain accessor with no
 * validation. The wrapper creates its list on first access, so callers add requests straight into
 * the list that getBookingRequest() returns.
 */
package com.garvotro.epg.model.rbs;

import java.util.ArrayList;
import java.util.List;

public class BookAction {
    protected int accountNumber;
    protected int subBouquetId;
    protected String source;
    protected String userDevice;
    protected BookingRequests bookingRequests;
    protected int bouquetId;
    
    protected String userId;

    /**
     * Wrapper around the list of requests. Its getter never returns null.
     */
    public static class BookingRequests {
    	protected List<BookingRequest> bookingRequest;

        public List<BookingRequest> getBookingRequest() {
            // Created lazily on first call. The same list instance is returned each time, so
            // adding to the result changes this wrapper's contents.
            if (bookingRequest == null) {
                bookingRequest = new ArrayList<BookingRequest>();
            }
            return this.bookingRequest;
        }

    }
    public static class BookingRequest {
        public static final String RECORD = "RECORD";
        public static final String CHANNEL_CHANGE = "CHANNELCHANGE";
        
    	protected String programId;
        protected String deviceId;
        protected boolean isSeriesLink;
        protected String action;
        
        public BookingRequest(long programId, String deviceId, String action, boolean seriesLink) {
            super();
            // The numeric id is stored as its decimal string, so 12345L becomes "12345".
            // setProgramId later accepts any string in its place.
            this.programId = "" + programId;
            this.deviceId = deviceId;
            this.action = action;
            this.isSeriesLink = seriesLink;
        }

        public String getAction() {
            return action;
        }

        public String getDeviceId() {
            return deviceId;
        }

        /**
         * Returns the four field names in a fixed order. "isSeriesLink" is the field name, not the
         * getter name.
         */
        public String[] getFieldOrder() {
            return new String[] {"programId","deviceId","isSeriesLink","action"};
        }

        public String getNamespace() {
            return "s1:";
        }

        public String getProgramId() {
            return programId;
        }

        public boolean isSeriesLink() {
            return isSeriesLink;
        }
		
		public void setAction(String action) {
            this.action = action;
        }
		
		public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }
		
		public void setProgramId(String programId) {
            this.programId = programId;
        }

        public void setSeriesLink(boolean seriesLink) {
            this.isSeriesLink = seriesLink;
        }
	}

	
	public int getAccountNumber() {
        return accountNumber;
    }

	/**
	 * Returns null until setBookingRequests is called, unlike the inner list, which is created on
	 * demand.
	 */
	public BookingRequests getBookingRequests() {
        return bookingRequests;
    }

	public int getBouquetId() {
        return bouquetId;
    }

	/**
	 * "userId" comes first here even though it is declared last. "bookingRequests" names the
	 * wrapper object, not the inner list.
	 */
	public String[] getFieldOrder() {
        return new String[] {"userId","accountNumber","bouquetId","subBouquetId","bookingRequests","source","userDevice"};
    }

	public String getSource() {
        return source;
    }

	public int getSubBouquetId() {
        return subBouquetId;
    }

	public String getUserDevice() {
        return userDevice;
    }

	public String getUserId() {
        return userId;
    }

	public void setAccountNumber(int accountNumber) {
        this.accountNumber = accountNumber;
    }

	public void setBookingRequests(BookingRequests bookingRequests) {
        this.bookingRequests = bookingRequests;
    }

	public void setBouquetId(int bouquetId) {
        this.bouquetId = bouquetId;
    }
	
	public void setSource(String source) {
        this.source = source;
    }

	public void setSubBouquetId(int subBouquetId) {
        this.subBouquetId = subBouquetId;
    }

	public void setUserDevice(String userDevice) {
        this.userDevice = userDevice;
    }

	public void setUserId(String userId) {
        this.userId = userId;
    }
}
