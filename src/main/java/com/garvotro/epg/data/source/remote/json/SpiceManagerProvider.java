package com.garvotro.epg.data.source.remote.json;

import android.content.Context;

import com.octo.android.robospice.SpiceManager;

/**
 * Interface to indicate that the requesting object must supply a SpiceManager.
 */
public interface SpiceManagerProvider {

	SpiceManager getSpiceManager();
	
	/**
	 * Used for the connectivity check and to open the offline screen.
	 */
	Context getContext();
	
}
