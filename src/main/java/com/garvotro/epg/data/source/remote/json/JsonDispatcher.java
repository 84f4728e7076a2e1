package com.garvotro.epg.data.source.remote.json;

import android.content.Context;

import com.garvotro.epg.data.source.remote.json.request.BootstrapRequest;
import com.garvotro.epg.data.source.remote.json.request.JsonRequest;
import com.garvotro.epg.model.Bootstrap;
import com.garvotro.epg.ui.offline.OfflineActivity;
import com.garvotro.epg.utils.NetworkUtil;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * Static methods for dispatching JSON API requests.
 */
public final class JsonDispatcher {

	private JsonDispatcher() {
		
	}
	
	public static final int NUM_REQUESTS = 20;
	
	/**
	 * Cancels every pending and running request on the provider's SpiceManager, not just requests
	 * from one caller.
	 */
	public static void clearAllRequests(final SpiceManagerProvider pProvider) {
		pProvider.getSpiceManager().cancelAllRequests();
	}

	/**
	 * Always bypasses the cache and checks connectivity first. When offline the returned request
	 * is never executed and its listener gets no callback.
	 */
	public static BootstrapRequest dispatchBootstrapRequest(final SpiceManagerProvider pProvider,
			final RequestListener<Bootstrap> pListener) {
		BootstrapRequest request = new BootstrapRequest(pListener);
		// Disable the cache
		request.setCacheDurationMillis(-1L);
		dispatchRequest(pProvider, request, true);
		return request;
	}

	/**
	 * One size fits all method for dispatching a request.
	 * @param pProvider The request provider that will fulfill the request - exits immediately if null.
	 * @param pRequest The request to be made.
	 * @param pOffLineCheck If true, check for an online connection.
	 */
	public static final <T> void dispatchRequest(final SpiceManagerProvider pProvider, 
			final JsonRequest<T> pRequest,
			final boolean pOffLineCheck) {
		if (pProvider != null) {
			Context context = pProvider.getContext();
			// Offline with the check on: the offline screen is opened and the request is dropped
			// without reaching the listener.
			if (pOffLineCheck && !NetworkUtil.isConnected(context)) {
				OfflineActivity.startOfflineActivity(context);
			} else {
				pRequest.setSpiceManagerProvider(pProvider);
				SpiceManager spiceManager = pProvider.getSpiceManager();
				// With no SpiceManager the request is silently dropped as well.
				if (spiceManager != null) {
					// -1 means no caching, so the request runs without a cache key. Any other
					// duration needs a key, derived from the full URL (query included) when none
					// was set.
					if (pRequest.getCacheDurationMillis() == -1L) {
						pProvider.getSpiceManager().execute(pRequest, pRequest.getListener());
					} else {
						if (pRequest.getCacheKey() == null) {
							pRequest.setCacheKey(CacheHelper.sanitiseToRelativeFileLocation(pRequest.buildUrl()));
						}
						spiceManager.execute(pRequest, pRequest.getCacheKey(), pRequest.getCacheDurationMillis(), pRequest
								.getListener());

					}
				}
			}
		}
	};

	/**
	 * The number of milliseconds in an hour.
	 */
	public static final int MILLIS_IN_HOUR = 60 * 60 * 1000;

}
