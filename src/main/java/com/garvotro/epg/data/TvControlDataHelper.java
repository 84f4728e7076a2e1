package com.garvotro.epg.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * <p>
 * TvControlDataHelper class, hold TvControl devices information.
 */

public final class TvControlDataHelper {

    private TvControlDataHelper() {
    }

    /**
     * <p>
     * The preference key for the default channel change STB
     */
    private static final String KEY_CHANNEL_CHANGE_STB = "KeySelectedIQ";

    /**
     * <p>
     * Checks if a default channel change STB has been set
     *
     * @param context
     * @return true if channel change STB has been set, otherwise false
     */
    public static boolean hasChannelChangeStbDefaultSet(Context context) {
        // A saved id that no longer matches any current change-channel device counts as not set.
        return getChannelChangeStb(context) == null ? false : true;
    }

    /**
     * Returns default channel change STB, if has been set,
     *
     * @param context
     * @return default channel change STB if found,
     * otherwise returns null
     */
    public static DeviceInfo getChannelChangeStb(Context context) {
        DeviceInfo channelChangeStb = null;
        SharedPreferences preferences = context.getSharedPreferences(
                "garvotroEpg", Context.MODE_PRIVATE);
        // A null value means no id has ever been saved.
        String selectedDeviceId = preferences.getString(KEY_CHANNEL_CHANGE_STB,
                null);
        if (null == selectedDeviceId) {
            return channelChangeStb;
        }

        // The first device whose service-instance device id equals the saved id wins.
        for (DeviceInfo deviceInfo : EPGData.getInstance().getChangeChannelDevices()) {
            if (deviceInfo.getServiceInstance().getDeviceId().equals(selectedDeviceId)) {
                channelChangeStb = deviceInfo;
                break;
            }
        }

        return channelChangeStb;
    }

    /**
     * Set default channel change STB
     *
     * @param context
     * @param deviceId Device Id of the STB
     */
    public static void setChannelChangeStb(Context context, String deviceId) {
        SharedPreferences preferences = context.getSharedPreferences(
                "garvotroEpg", Context.MODE_PRIVATE);
        // commit writes synchronously, so the value is persisted before this returns. Its boolean
        // result is not checked.
        preferences.edit().putString(KEY_CHANNEL_CHANGE_STB, deviceId)
                .commit();
    }

}
