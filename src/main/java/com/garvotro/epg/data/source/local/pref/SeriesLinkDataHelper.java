/*
 * Stores the series-link recording choice and a flag for showing the series-link assist in the
 * private "garvotroEpg" preferences file. Each static method opens the file from the given context
 * on every call, and writes use commit so they finish synchronously.
 */
package com.garvotro.epg.data.source.local.pref;

import android.content.Context;

public final class SeriesLinkDataHelper {

    private static final String KEY_SERIES_LINK_SETTING_ID = "series_link_setting_id";

    /**
     * setSeriesLinkSetting stores one of these values. The setter accepts any int, and the getter
     * returns it unchanged.
     */
    public static final int SERIES_LINK_ALWAYS = 0;
    public static final int SERIES_LINK_ASK = 1;
    public static final int SERIES_LINK_NEVER = 2;

    public static final int SERIES_LINK_DEFAULT_OPTION = SERIES_LINK_ASK;

    private static final String KEY_SHOW_SERIES_LINK_ASSIST = "show_series_link_assist";

    private SeriesLinkDataHelper() {
    }

    /**
     * Returns SERIES_LINK_ASK (1) when no choice has been saved.
     */
    public static int getSeriesLinkSetting(Context context) {
        return context.getSharedPreferences("garvotroEpg", Context.MODE_PRIVATE)
                .getInt(KEY_SERIES_LINK_SETTING_ID, SERIES_LINK_DEFAULT_OPTION);
    }

    public static boolean getShowSeriesLinkAssist(Context context) {
        // Defaults to true, so the assist shows until false is saved.
        return context.getSharedPreferences("garvotroEpg", Context.MODE_PRIVATE)
                .getBoolean(KEY_SHOW_SERIES_LINK_ASSIST, true);
    }

    public static void setSeriesLinkSetting(Context context, int value) {
        context.getSharedPreferences("garvotroEpg", Context.MODE_PRIVATE)
                .edit()
                .putInt(KEY_SERIES_LINK_SETTING_ID, value)
                .commit();
    }

    public static void setShowSeriesLinkAssist(Context context, boolean value) {
        context.getSharedPreferences("garvotroEpg", Context.MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_SHOW_SERIES_LINK_ASSIST, value)
                .commit();
    }

}
