/*
 * Groups string constants for a charset header parameter name and its UTF-8 value.
 */
package com.garvotro.epg.data.source.remote.json.request;

public interface JsonConstants {

	final class HeaderParam {
		public static final String CHARSET = "charset";
	}

	final class HeaderCharset {
		public static final String UTF8 = "UTF-8";
	}

}
