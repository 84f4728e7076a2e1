/*
 * Plain mutable holder; its fields are protected, so subclasses and classes in this package can
 * read them without the getters.
 */
package com.garvotro.epg.model.auth;

/**
 * User name and password of a sign-in.
 */
public class Credentials {

	protected String username;
	protected String password;

	/**
	 * Leaves both fields null until the setters fill them.
	 */
	public Credentials() {
	}

	public Credentials(String username, String password) {
		this.username = username;
		this.password = password;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public void setUsername(String value) {
		this.username = value;
	}

	public void setPassword(String value) {
		this.password = value;
	}
}
