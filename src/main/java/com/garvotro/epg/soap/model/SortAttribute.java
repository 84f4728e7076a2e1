package com.garvotro.epg.soap.model;

/**
 * <p>
 * Java class for SortAttribute.
 * 
 */
public enum SortAttribute {

    /** Sort by channel */
    CHANNEL, 
    /** Sort by channel id */
    CHANNELID,
    /** Sort by time */
    TIME, 
    /** Sort by title */
    TITLE,    
    /** Sort by parentalRating */
    PARENTAL_RATING;
 
    public String value() {
	// Returns the constant name, e.g. PARENTAL_RATING with its underscore.
	return name();
    }

    public static SortAttribute fromValue(String v) {
	// valueOf throws IllegalArgumentException for an unknown name and NullPointerException for
	// null. Matching is case-sensitive.
	return valueOf(v);
    }
}
