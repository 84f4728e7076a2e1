/*
 * Creates a new SpiceManager bound to EPGSpiceService on each call; nothing is shared or cached.
 */
package com.garvotro.epg.data.source.remote.json;

import com.octo.android.robospice.SpiceManager;

public final class SpiceManagerFactory {

	private SpiceManagerFactory() {
		
	}
	
	public static SpiceManager getNewInstance() {
		return new SpiceManager(EPGSpiceService.class);
	}
	
}
