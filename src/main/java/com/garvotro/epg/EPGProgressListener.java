package com.garvotro.epg;

/**
 * Classes can subscribe to be notified about epg loading, especially the initialization progress
 * Make sure to de-register to release references properly
 * 
 */
public interface EPGProgressListener {

	/**
	 * The handler also replays the most recent resId to newly registered listeners.
	 */
	public void onProgressUpdate( int resId );

	public void onProgressDone();

}
