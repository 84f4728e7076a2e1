/*
 * Authentication result codes; fromValue rejects unknown text, and value returns the constant's
 * name.
 */
package com.garvotro.epg.model.auth;

public enum AuthenticateUserResultCodeEnum {

	OK, FAILURE_AUTH, FAILURE_ATTRIBUTES, API;

	public static AuthenticateUserResultCodeEnum fromValue(String v) {
		return valueOf(v);
	}

	public final String value() {
		return name();
	}

}
