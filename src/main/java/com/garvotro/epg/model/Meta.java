/*
 * Carries cache metadata: Gson reads timeToCache from the JSON key of that name, while
 * cacheExpiryTime has no @Expose and is filled only through its setter.
 */
package com.garvotro.epg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Meta implements Serializable {
	public static final String TAG = "Meta";

	@Expose
	@SerializedName("timeToCache")
	private int timeToCache;

	/**
	 * Stays null until setCacheExpiryTime runs; no code here computes it from timeToCache.
	 */
	private Date cacheExpiryTime;

	/**
	 * @return the cacheExpiryTime
	 */
	public Date getCacheExpiryTime() {
		return cacheExpiryTime;
	}

	/**
	 * @return the timeToCache
	 */
	public int getTimeToCache() {
		return timeToCache;
	}

	/**
	 * @param cacheExpiryTime
	 *            the cacheExpiryTime to set
	 */
	public void setCacheExpiryTime(Date cacheExpiryTime) {
		this.cacheExpiryTime = cacheExpiryTime;
	}

	/**
	 * @param timeToCache
	 *            the timeToCache to set
	 */
	public void setTimeToCache(int timeToCache) {
		this.timeToCache = timeToCache;
	}

	@Override
	public String toString() {
		// A null expiry prints as the text null.
		return "Meta{" + "timeToCache='" + timeToCache + '\'' + ",cacheExpiryTime='" + cacheExpiryTime + '\'' + '}';
	}

}
