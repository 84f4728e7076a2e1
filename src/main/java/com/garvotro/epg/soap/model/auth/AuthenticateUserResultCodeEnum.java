/*
 * Result codes for authentication; value returns the constant's name, and fromValue parses it back
 * through valueOf, which throws IllegalArgumentException for an unknown string.
 */
package com.garvotro.epg.soap.model.auth;

public enum AuthenticateUserResultCodeEnum {

    OK,
    FAILURE_AUTH,
    FAILURE_ATTRIBUTES,
    API;

    public String value() {
        return name();
    }

    public static AuthenticateUserResultCodeEnum fromValue(String v) {
        return valueOf(v);
    }

}
