package com.garvotro.epg.model.epg;

/**
 * Helper class to hold sort order.
 *
 */
public enum SortOrder {

    ASC,
    DESC;

    public String value() {
        return name();
    }

    /**
     * Only "ASC" or "DESC" match. "asc" throws IllegalArgumentException, and null throws
     * NullPointerException.
     */
    public static SortOrder fromValue(String value) {
        return valueOf(value);
    }

}
