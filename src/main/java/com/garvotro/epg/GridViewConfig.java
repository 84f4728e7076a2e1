/*
 * Holds fixed grid sizes for the EPG timeline. Cells of 30 minutes each last 1,800,000 ms, and a
 * day holds 1440 / 30 = 48 of them. A 240-minute section spans 240 / 30 = 8 cells, and 14 days
 * give 14 × 48 = 672 cells.
 */
package com.garvotro.epg;

public final class GridViewConfig {
    public static final int MAX_DAYS = 14;
    public static final int TIME_INCREMENT_MINUTES = 2; // time blocks increase in minutes
    public static final int TIME_SCALE_IN_MINUTES = 30;
    public static final int TIME_SCALE_IN_MILLIS = TIME_SCALE_IN_MINUTES * 60 * 1000; // 30min = 1800000 millis
    public static final int TIME_ITEMS_PER_DAY = 1440 / TIME_SCALE_IN_MINUTES; // 30min block so 48 cells per day
    public static final int TIME_ITEMS_PER_SECTION = 60 * 4 / GridViewConfig.TIME_SCALE_IN_MINUTES;
    public static final int VERTICAL_ITEMS_PER_SECTION = 10;
    public static final int MAX_TIME_ITEMS = MAX_DAYS * TIME_ITEMS_PER_DAY;
    public static final int TIME_UNIT_MINUTES = 1;
    public static final int MINUTES_PER_SECTION = 240;
    public static final int MIN_PER_DAY = 60 * 24;
    public static final float SECTION_LOAD_TRIGGER = 0.85f;
    public static final int SHORT_PROGRAM_TIME_IN_MINUTES = 20;
    public static final int MILLI_MIN_RATIO = 60 * 1000;

    private GridViewConfig() {
        // utility class
    }

    /**
     * Day indexes run from 0 to MAX_DAYS - 1, so with 14 days isLastDay is true only for 13.
     */
    public static boolean isFirstDay(int increment) {
        return increment == 0;
    }

    public static boolean isLastDay(int increment) {
        return increment == (MAX_DAYS - 1);
    }
}
