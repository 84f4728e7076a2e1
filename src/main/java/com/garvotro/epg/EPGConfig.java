/*
 * Collects app constants in nested interfaces, whose fields are implicitly public, static and
 * final, along with an enum of date formats. Each call to EPGDateFormat.getDateFormat builds a new
 * SimpleDateFormat in the US locale. The zone is GMT for GMT-based formats and otherwise comes
 * from the EPGData state, falling back to the default zone when EPGData throws NoDataException.
 * The safe methods wrap it so that null passes through.
 */
package com.garvotro.epg;

import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.source.remote.soap.AuthEnvelope;
import com.garvotro.epg.data.source.remote.soap.EPGEnvelope;
import com.garvotro.epg.data.source.remote.soap.RBSEnvelope;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public interface EPGConfig {
	
	interface Preference{
		static final boolean USE_EXPLIT_RECORD_ACTION = false;
		/**
		 * In milliseconds: 1000 * 60 * 30 = 1,800,000.
		 */
		static final long LOGIN_EXPIRE_TIME = 1000 * 60 * 30; //30 mins
		static final int RETRY_ATTEMPTS = 2;	
		static final int CHANGE_CHANNEL_INDICATOR_DELAY = 3000;	
		
		String GARVOTRO_APP_LINK = "market://details?id=com.garvotro.epg";
		int TABLET_MIN_WIDTH = 600;
		int SEARCH_SUGGESTION_THRESHOLD = 3;
	}
	
	interface PopoverZOrder {
		Integer DATE_BAR_POPOVER = 1;
		Integer GRID_POWER_POPOVER = 2;
		
		Integer DETAILS_SLIDING_PANEL = 50;
		Integer DETAILS_MENU_POPOVER = 55;
		
		Integer NOTIFICATIONS = 100;

	}
	
	interface SharedPreferences {
		String NAME = "garvotroEpg";		
	}
	
	interface Database {
		String NAME = "foxtelepg.db";
		
		interface Version {
			/**
			 * Equals V_2_1_9, the highest of the versions listed.
			 */
			int CURRENT = 10;

            int V_1_0_0 = 5;

            int V_2_0_0 = 6;

            int V_2_0_1 = 7;
            
            int V_2_1_1  = 8;
            
            int V_2_1_4  = 9;
            
            int V_2_1_9  = 10;
		}
	}
	
	/**
	 * One envelope of each kind for the SOAP requests of the whole process.
	 */
	interface Envelope {
		EPGEnvelope EPG_ENVELOPE = new EPGEnvelope();
		AuthEnvelope AUTH_ENVELOPE = new AuthEnvelope();
		RBSEnvelope RBS_ENVELOPE = new RBSEnvelope();
	}

	/**
	 * The codes the SOAP security headers carry.
	 */
	interface Security {
		String[] EPG_CODES = { "EPG_CODE_PART_1", "EPG_CODE_PART_2", "EPG_CODE_PART_3", "EPG_CODE_PART_4" };
		String[] AUTH_CODES = { "AUTH_CODE_PART_1", "AUTH_CODE_PART_2" };
	}

	interface EPGDatePattern {
		/**
		 * Z here reads and writes a numeric offset such as +1000, unlike the literal 'Z' in
		 * SOAP_REQUEST.
		 */
		String SOAP_RESPONSE = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
		/**
		 * 'Z' is a literal here: SOAP_REQUEST is GMT based, so the time written is GMT.
		 */
		String SOAP_REQUEST = "yyyy-MM-dd'T'HH:mm:ss'Z'";
		String JSON = "yyyy-MM-dd'T'HH:mm:ssZ";
        /**
         * Writes the letter Z as a literal, with milliseconds.
         */
        String JSON_ZEEBOX_EVENT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
	}

	public enum EPGDateFormat {
		DEBUG("yyyy-MM-dd HH:mm:ss", false),
		EPG(EPGDatePattern.SOAP_RESPONSE, false),

		GRID_TIME_FORMAT("h:mm a", false),

		GRID_DATE_FORMAT("EEEE',' MMMM d", false),
		JSON(EPGDatePattern.JSON, false),
		SOAP_RESPONSE(EPGDatePattern.SOAP_RESPONSE, false),
		SOAP_REQUEST(EPGDatePattern.SOAP_REQUEST, true),
		SYNOPSIS_DEFAULT("h:mma", false),
		SYNOPSIS_WITHIN_WEEK_PREFIX("EEEE", false),
		SYNOPSIS_AFTER_WEEK_PREFIX("EEE d MMMM", false),
		TWITTER("MMM dd HH:mm:ss yyyy", false),
		TWEET("dd MMM yyyy 'at' HH:mm a", false),
		SEARCH_RESULTS_DATE("EEE dd MMM", false),
		SEARCH_RESULTS_HEADER_DATE("EEEE dd MMMM", false),
		DAY_NAME_SHORT("EEE", false),
		DAY_NAME_LONG("EEEE", false),
		DAY_COMPARISON("yyyy-MM-dd", false),
		/**
		 * Minute precision with a literal Z; it is GMT based, so time 0 formats as
		 * 1970-01-01T00:00Z.
		 */
		ISO_8601("yyyy-MM-dd'T'HH:mm'Z'", true);
		
		private String mFormat;
		private boolean mGmt;
		
		private EPGDateFormat(String pattern, boolean gmtBased) {
			this.mFormat = pattern;
			this.mGmt = gmtBased;
		} 
		
		/**
		 * A new formatter on every call, so callers never share one instance and the zone follows
		 * the current EPGData state.
		 */
		public DateFormat getDateFormat() {
			
			SimpleDateFormat dateFormat = new SimpleDateFormat(mFormat, Locale.US);
			
			if (mGmt) {
				dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
				return dateFormat;
			}
			
			try {
				// TimeZone.getTimeZone falls back to GMT for an id it does not recognise.
				TimeZone currentTimezone = TimeZone.getTimeZone(EPGData.getInstance().getState().getGMTFormatFromUTCOffsetTimezone());			
				dateFormat.setTimeZone(currentTimezone);
			} catch (EPGData.NoDataException e) {
				e.getMessage();
			}
			
			return dateFormat;
		}
		
		public String safeFormat(Date date) {
			return (date != null) ? getDateFormat().format(date) : null;
		}
		
		/**
		 * Never returns null, since the Date built from the long is never null; 0 with
		 * SOAP_REQUEST gives 1970-01-01T00:00:00Z.
		 */
		public String safeFormat(long date) {
			return safeFormat(new Date(date));
		}
		
		/**
		 * null gives null; text that does not match the pattern throws ParseException.
		 */
		public Date safeParse(String date) throws ParseException {
			return date != null ? getDateFormat().parse(date) : null;
		}
	}
	
	
}
