/*
 * Lists the fields a search can be sorted by, using each constant's name as its string value.
 */
package com.garvotro.epg.model.epg;

/**
 * Helper class to hold sort attributes.
 *
 */
public enum SortAttribute {

    CHANNEL,
    CHANNELID,
    TIME,
    TITLE,
    PARENTAL_RATING;

    public String value() {
        return name();
    }

    /**
     * Unknown or differently cased names throw IllegalArgumentException, and null throws
     * NullPointerException.
     */
    public static SortAttribute fromValue(String value) {
        return valueOf(value);
    }

}
