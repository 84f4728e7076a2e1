/*
 * Builds a booking payload from user and account identifiers, bouquet and sub-bouquet numbers, a
 * source and a user-device string, plus a BookingRequests container holding BookingRequest entries
 * of program and device ids. Callers create each BookingRequest with its two-argument constructor
 * and add it to the list that getBookingRequest returns, since BookingRequests has no setter.
 */
package com.garvotro.epg.soap.model.record;

import java.util.ArrayList;
import java.util.List;

public class Record {

    protected String userId;
    /**
     * These int fields are 0 when never set, so an unset number cannot be told apart from a real
     * 0.
     */
    protected int accountNumber;
    protected int bouquetId;
    protected int subBouquetId;
    protected BookingRequests bookingRequests;
    protected String source;
    protected String userDevice;


    /**
     * Returns a new array on each call, listing all seven fields in the order they are declared.
     */
    public String[] getFieldOrder() {
        return new String[]{"userId", "accountNumber", "bouquetId", "subBouquetId", "bookingRequests", "source", "userDevice"};
    }

    public String getUserId() {
        return userId;
    }


    public void setUserId(String value) {
        this.userId = value;
    }


    public int getAccountNumber() {
        return accountNumber;
    }


    public void setAccountNumber(int value) {
        this.accountNumber = value;
    }


    public int getBouquetId() {
        return bouquetId;
    }


    public void setBouquetId(int value) {
        this.bouquetId = value;
    }


    public int getSubBouquetId() {
        return subBouquetId;
    }


    public void setSubBouquetId(int value) {
        this.subBouquetId = value;
    }


    public BookingRequests getBookingRequests() {
        return bookingRequests;
    }


    public void setBookingRequests(BookingRequests value) {
        this.bookingRequests = value;
    }


    public String getSource() {
        return source;
    }


    public void setSource(String value) {
        this.source = value;
    }


    public String getUserDevice() {
        return userDevice;
    }


    public void setUserDevice(String value) {
        this.userDevice = value;
    }

    public static class BookingRequest {

        protected String programId;
        protected String deviceId;


        public String[] getFieldOrder() {
            return new String[]{"programId", "deviceId"};
        }


        /**
         * Returns the same fixed prefix string, ending in a colon, for every instance; in this
         * file only BookingRequest defines this method.
         */
        public String getNamespace() {
            return "s1:";
        }


        /**
         * This is the only constructor, so a BookingRequest cannot be made without passing both
         * ids; neither id is checked, so either may be null.
         */
        public BookingRequest(String programId, String deviceId) {
            this.programId = programId;
            this.deviceId = deviceId;
        }


        public String getProgramId() {
            return programId;
        }


        public void setProgramId(String value) {
            this.programId = value;
        }


        public String getDeviceId() {
            return deviceId;
        }


        public void setDeviceId(String value) {
            this.deviceId = value;
        }

    }

    public static class BookingRequests {
        protected List<BookingRequest> bookingRequest;


        /**
         * Creates an empty list on first access and returns that same list afterwards, so adding
         * requests changes this container directly.
         */
        public List<BookingRequest> getBookingRequest() {
            if (bookingRequest == null) {
                bookingRequest = new ArrayList();
            }
            return bookingRequest;
        }

    }

}
