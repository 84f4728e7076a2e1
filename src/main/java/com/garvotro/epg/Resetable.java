package com.garvotro.epg;

/**
 * Implement this in views that need to be reset into initial state
 * 
 * 
 */
public interface Resetable {

	/**
	 * Reset the view to initial state
	 */
	void reset();

}
