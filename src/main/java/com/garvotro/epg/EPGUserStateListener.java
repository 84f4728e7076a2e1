package com.garvotro.epg;

/**
 * Classes can subscribe to be notified when the user logs in or out
 * Make sure to de-register to prevent memory leaks
 * 
 */
public interface EPGUserStateListener {

	/**
	 * When user successfully logged in
	 */
	void onUserLoggedIn();

	/**
	 * When user has logged out
	 */
	void onUserLoggedOut();

}
