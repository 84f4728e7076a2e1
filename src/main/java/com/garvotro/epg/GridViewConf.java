/*
 * Fixed layout and time values for the program grid, whose time axis is cut into 30-minute units.
 * Eight units make a 240-minute section, 48 make a 1440-minute day, and 672 cover the 14 days of
 * MAX_DAYS. Days are numbered from 0, so isLastDay checks 13.
 */
package com.garvotro.epg;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * In-class configuration values for the program grid view
 * 
 * 
 */
public class GridViewConf {

	public static final int TIME_SCALE = 30;

	public static final int TIME_UNIT = 1;

	/**
	 * Milliseconds per minute: 60 × 1000 = 60,000.
	 */
	public static final int MILLI_MIN_RATIO = 60 * 1000;

	public static final int MINUTES_PER_SECTION = 240;

	public static final int VERTICAL_ITEMS_PER_SECTION = 10;

	public static final int SHORT_PROGRAM_WIDTH = 60;

	public static final int MIN_PER_DAY = 1440;

	public static final int TIME_ITEMS_PER_SECTION = 8; // number of time units

	public static final int TIME_ITEMS_PER_DAY = 48; // number of time units

	public static final int MAX_TIME_ITEMS = 672;

	public static final int MAX_DAYS = 14;

	/**
	 * When to trigger section loading
	 */
	public static final float SECTION_LOAD_TRIGGER = 0.85f;

	public static final DateFormat TIME_FORMAT = new SimpleDateFormat( "hh:mm a" );

	public static final DateFormat DATE_FORMAT = new SimpleDateFormat( "EEEE',' MMMM d" );

	public static boolean isLastDay( int day ) {
		return day == 13;
	}

	public static boolean isFirstDay( int day ) {
		return day == 0;
	}

	public static int getTimeScaleWidth( Context context ) {
		// The cast binds to getDimension before the multiply, so a 2.5 px unit width becomes 2 and
		// yields 60 px, not 75.
		return (int) context.getResources().getDimension( R.dimen.grid_time_unit_width ) * TIME_SCALE;
	}

}
