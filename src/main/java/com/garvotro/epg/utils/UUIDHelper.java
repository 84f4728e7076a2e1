package com.garvotro.epg.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvotro.epg.data.source.local.pref.SharedPreferencesHelper;

import java.util.UUID;

public class UUIDHelper {
    private static final String KEY_UUID = "UUID";

    /**
     * Create UUID using Java UUID and store in shared preference.
     */
    private static synchronized String createUUID(final Context context) {
        final SharedPreferences sharedPreferences = SharedPreferencesHelper.getSharedPreferences(context);
        final String uuid = UUID.randomUUID().toString();
        // commit() writes synchronously, so the id is stored before getUUID releases the class
        // lock and the next reader finds it.
        sharedPreferences.edit().putString(KEY_UUID, uuid).commit();
        return uuid;
    }

    /**
     * Get UUID from shared preference and if it is null create a new UUID.
     */
    public static String getUUID(final Context context) {
        final SharedPreferences sharedPreferences = SharedPreferencesHelper.getSharedPreferences(context);
        String uuid = sharedPreferences.getString(KEY_UUID, null);
        if (uuid == null) {
            synchronized (UUIDHelper.class) {
                // Read again under the class lock, since two threads that both saw null would
                // otherwise each create and store a different id.
                uuid = sharedPreferences.getString(KEY_UUID, null);
                if (uuid == null) {
                    uuid = createUUID(context);
                }
            }
        }
       return uuid;
    }
}
