package com.garvotro.epg.utils;

import com.garvotro.epg.data.EPGData;

public class AuthenticationCookieHelper {

	private static final String COOKIE_PATH = "/";

	public static final String COOKIE_DOMAIN = ".tvguide.example";

	public static boolean domainMatches(String domain, String host) {
		if (domain == null || host == null) {
			return false;
		}
		boolean isSpecialDomain = ".local".equalsIgnoreCase(domain);
		int firstDotDomain = domain.indexOf('.');
		// Starting a domain with a dot is treated the same as starting it
		// with the next character.
		if (firstDotDomain == 0) {
			firstDotDomain = domain.indexOf('.', 1);
		}
		// Single-label domains may only match .local
		if (!isSpecialDomain && (firstDotDomain == -1 || firstDotDomain == domain.length() - 1)) {
			return false;
		}
		// .local matches any host without a dot.
		if (isSpecialDomain && host.indexOf('.') == -1) {
			return true;
		}
		// Compare the suffix of the host with the domain
		int diff = host.length() - domain.length();
		if (diff == 0) {
			return host.equalsIgnoreCase(domain);
		} else if (diff > 0) {
			if (host.substring(diff).equalsIgnoreCase(domain)) {
				return true;
			}
		} else if (diff == -1) {
			// a special case when adding cookie with Domain=.xxx.com which
			// should match xxx.com
			if ((domain.charAt(0) == '.') && host.equalsIgnoreCase(domain.substring(1)))
				return true;
		}
		return false;
	}

	/**
	 * Returns null when the user is not authenticated.
	 */
	public static String getCookie() {
		String cookie = null;
		if (EPGData.getInstance().isAuthenticated()) {
			String rawToken = EPGData.getInstance().getAuthUserData().getSSOToken();
			cookie = new StringBuilder().append("iPlanetDirectoryPro=").append(rawToken).append(";").append(" domain=")
					.append(COOKIE_DOMAIN).append(";").append(" path=").append(COOKIE_PATH).append(";").toString();
		}
		return cookie;
	}

	/**
	 * Returns null for a null or non-matching host, even when the user is logged in.
	 */
	public static String getAuthCookieForHost(String host) {
		String cookie = null;
		if (domainMatches(COOKIE_DOMAIN, host)) {
			cookie = getCookie();
		}
		return cookie;
	}

}
