package com.garvotro.epg.ui.onboarding;

/**
 * Called when the skip button is pressed.
 */
public interface IOnBoarding {
	/**
	 * Receives the last page viewed when the user skips.
	 */
	public void skipPressed(int lastViewedPage);
}
