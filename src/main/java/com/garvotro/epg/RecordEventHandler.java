package com.garvotro.epg;

import android.app.Activity;

/**
 * Implement this in controller classes that need to perform recording tasks
 * 
 * 
 */
public interface RecordEventHandler {

	/**
	 * Implementers report isAlive so that callers can check it before touching the activity.
	 */
	Activity getActivity();

	boolean isAlive();

}
