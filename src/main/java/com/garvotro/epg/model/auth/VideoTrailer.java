package com.garvotro.epg.model.auth;

public class VideoTrailer {
	private String format;
	private String url;

	/**
	 * @return the format
	 */
	public String getFormat() {
		return format;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * Both fields must be non-empty after trimming, so a value of only spaces counts as missing.
	 */
	public boolean isComplete() {
		return url != null && url.length() > 0 && format != null && format.length() > 0;
	}

	/**
	 * @param format
	 *            the format to set
	 */
	public void setFormat(String format) {
		// A null format throws NullPointerException here.
		this.format = format.trim();
	}

	/**
	 * @param url
	 *            the url to set
	 */
	public void setUrl(String url) {
		// A null url throws NullPointerException here.
		this.url = url.trim();
	}

}
