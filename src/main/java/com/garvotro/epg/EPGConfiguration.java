/*
 * Collects the fixed values the EPG client shares: SOAP namespaces and SOAPAction bases, service
 * endpoints, retry and login-expiry limits, date formats, shared request envelopes, and the local
 * database name and version. Every field is public static final, and the private constructor
 * prevents instances. Static initialisers run in declaration order when the class is first used.
 * So the iSuggest URLs take whatever AppConfig host is present at that moment, and the GMT zone is
 * set on the request format last.
 */
package com.garvotro.epg;

import com.garvotro.epg.soap.AuthEnvelope;
import com.garvotro.epg.soap.EPGEnvelope;
import com.garvotro.epg.soap.RecordEnvelope;

import config.AppConfig;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * Configuration values for the EPG.
 */
public class EPGConfiguration {

	public static final String EPG_NAMESPACE = "http://epg.epgprovider.example/schema";
	public static final String AUTH_NAMESPACE = "http://authentication.epgprovider.example/";
	public static final String REC_NAMESPACE = "http://rbsw.epgprovider.example/";

	public static final String REC_NAMESPACE_2 = "http://rbs.epgprovider.example";

	public static final String EPG_SOAPACTION_BASEURL = "http://epg.epgprovider.example/";
	public static final String AUTH_SOAPACTION_BASEURL = "http://authentication.epgprovider.example/";
	public static final String REC_SOAPACTION_BASEURL = "http://rbsw.epgprovider.example/";

	public static final String GARVOTRO_BASE_URL = "http://www.epgprovider.example";

	public static final String BANNER_BASE = "mcn.epgprovider.example.android/";

	/**
	 * Concatenated once at class initialisation, so the value is GARVOTRO_BASE_URL followed by the
	 * logo path.
	 */
	public static final String CHAN_ICON_HQ = GARVOTRO_BASE_URL + "/cms/fragments/fragment_epgflash/logoshq/";

	public static final String EPG_SERVICE_URL = "https://epg.epgprovider.example/epg-service/epg/EpgServiceV2";
	public static final String AUTH_SERVICE_URL = "https://epg.epgprovider.example/epg-service/auth/AuthenticationService";
	public static final String RECORD_SERVICE_URL = "https://epg.epgprovider.example/epg-service/rbs/RemoteBookingServiceWrapper";

	/**
	 * The iSuggest portal is on the guide host of the setting (config.AppConfig).
	 */
	public static final String ISUGGEST_BASE_URL = AppConfig.getInstance().host + "/isuggest/index.do?portal=";
	/**
	 * Like ISUGGEST_BASE_URL this string is built once, so a later change to the AppConfig host
	 * does not reach it.
	 */
	public static final String ICON_CHECK_URL = AppConfig.getInstance().host + "/isuggest/reload.do";

	public static final boolean ENABLE_ADS = false;

	/**
	 * Read by EPGErrorHandler: a timed-out command is resent while its failure count is below 2,
	 * so it gets two automatic resends before the error dialog appears.
	 */
	public static final int RETRY_ATTEMPTS = 2;

	public static final float TABLET_START_SIZE = 6.5f;

	public static final int TABLET_START_RES_WIDTH = 600;

	public static final int TABLET_START_RES_HEIGHT = 1024;

	public static final String FLURRY_KEY = "YOUR_FLURRY_API_KEY";

	// Flag that controls analytics module
	public static final boolean USE_ANALYTICS = true;

	public static final boolean DEBUG_DEV = false;
	public static final boolean DEBUG_USAGE = false;

	private EPGConfiguration() {
	}

	public static final String[] EPG_SECURITY_CODES = { "EPG_CODE_PART_1", "EPG_CODE_PART_2", "EPG_CODE_PART_3", "EPG_CODE_PART_4" };

	public static final String[] AUTH_SECURITY_CODES = { "AUTH_CODE_PART_1", "AUTH_CODE_PART_2" };

	/**
	 * Formats and parses with a numeric zone offset (pattern letter Z, e.g. +1000) in the device's
	 * default zone.
	 */
	public static final DateFormat EPG_DATEFORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

	/**
	 * The trailing Z is a quoted literal, not a zone field, so the text is only correct if this
	 * formatter runs in GMT, which the static block below arranges.
	 */
	public static final DateFormat REQUEST_DATEFORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");

	public static final DateFormat RESPONSE_DATEFORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

	public static final EPGEnvelope EPG_ENVELOPE = new EPGEnvelope();

	public static final AuthEnvelope AUTH_ENVELOPE = new AuthEnvelope();

	public static final RecordEnvelope REC_ENVELOPE = new RecordEnvelope();

	/**
	 * 30 × 60 × 1000 = 1,800,000 ms; the int product fits easily before widening to long.
	 */
	public static final long LOGIN_EXPIRE_TIME = 30 * 60 * 1000; // 30 min

	public static final String DATABASE_NAME = "foxtelepg.db";

	public static final int DATABASE_VERSION = 5;

	// Requests are sent with GMT times. Should be sufficient to set it once
	static {
		EPGConfiguration.REQUEST_DATEFORMAT.setTimeZone(TimeZone.getTimeZone("GMT"));
	}
}
