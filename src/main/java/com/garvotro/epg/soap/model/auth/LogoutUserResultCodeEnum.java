/*
 * Logout result codes; fromValue relies on valueOf, so it accepts only exact constant names.
 */
package com.garvotro.epg.soap.model.auth;

public enum LogoutUserResultCodeEnum {

    OK,
    FAILURE,
    API;

    public String value() {
        return name();
    }

    public static LogoutUserResultCodeEnum fromValue(String v) {
        return valueOf(v);
    }

}
