/*
 * Keeps the user's region, a numeric id paired with a state code, in the private "garvotroEpg"
 * preferences file, along with a flag for including neighbouring regions. SeriesLinkDataHelper
 * uses the same file. Each static method opens the file by name from the given context. Each write
 * uses commit, so it blocks until the value is saved.
 */
package com.garvotro.epg.data.source.local.pref;

import android.content.Context;
import android.content.SharedPreferences;

public final class RegionDataHelper {

    private static final String KEY_REGION_ID = "user_region_id";

    /**
     * getIncludeNeighbouringRegions returns this until a value has been saved.
     */
    public static final boolean DEFAULT_NEIGHBOURING_REGION = false;

    private static final String KEY_NEIGHBOURING_REGIONS = "include_neighbouring_regions";

    private static final String KEY_STATE_CODE = "user_region_state";

    private RegionDataHelper() {
    }

    public static boolean getIncludeNeighbouringRegions(Context context) {
        return context.getSharedPreferences("garvotroEpg", Context.MODE_PRIVATE)
                .getBoolean(KEY_NEIGHBOURING_REGIONS, DEFAULT_NEIGHBOURING_REGION);
    }

    /**
     * Returns -1 when no region has been saved. If an int is stored under the key, getLong throws
     * ClassCastException, and the int is then read and widened to long.
     */
    public static long getRegionId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("garvotroEpg", Context.MODE_PRIVATE);
        long value = -1;
        try {
            value = prefs.getLong(KEY_REGION_ID, -1);
        } catch (ClassCastException ce) {
            // older installs stored the region id as an int
            value = prefs.getInt(KEY_REGION_ID, -1);
        }
        return value;
    }

    public static String getRegionStateCode(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("garvotroEpg", Context.MODE_PRIVATE);

        // "NSW" is returned when no state code has been saved.
        String value = "NSW";

        try {
            value = prefs.getString(KEY_STATE_CODE, "NSW");
        } catch (ClassCastException ce) {
            value = prefs.getString(KEY_STATE_CODE, "NSW");
        }
        return value;
    }

    public static void setIncludeNeighbouringRegions(Context context, boolean value) {
        context.getSharedPreferences("garvotroEpg", Context.MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_NEIGHBOURING_REGIONS, value)
                .commit();
    }

    /**
     * The id and the state code are committed as two separate writes, id first, so each call
     * replaces both keys.
     */
    public static void setRegionId(Context context, long value, String regionStateCode) {
        SharedPreferences prefs = context.getSharedPreferences("garvotroEpg", Context.MODE_PRIVATE);

        prefs.edit()
                .putLong(KEY_REGION_ID, value)
                .commit();

        prefs.edit()
                .putString(KEY_STATE_CODE, regionStateCode)
                .commit();
    }

}
