package com.garvotro.epg;

/**
 * Classes can implement such observers to be notified when new epg data is available
 * Make sure to register and unregister to prevent memory leaks
 */
public interface EPGDataObserver {

	/**
	 * When new epg data is available
	 */
    public void onNewEpgData();

    /**
     * When currently subscribed epg data is no longer available
     */
    public void onEpgDataInvalidated();

}
