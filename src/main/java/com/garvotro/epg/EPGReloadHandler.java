package com.garvotro.epg;

/**
 * Implement this for something that should be called when EPG data is (re)loaded
 * 
 */
public interface EPGReloadHandler {

	void onEpgReloaded();

}
