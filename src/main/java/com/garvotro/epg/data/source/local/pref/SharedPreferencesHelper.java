package com.garvotro.epg.data.source.local.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Object Oriented Access to SharedPreferences</br>
 * Enum Identifier/Value Helper</br>
 */
public final class SharedPreferencesHelper {


    /**
     * return default value
     *
     * @param keyEnum
     * @return
     */
    public static Boolean getDefaultBoolean(KeyEnum keyEnum) {
        // Unlike the other default getters, a missing or non-Boolean default gives false rather
        // than null, so getBoolean always has a fallback.
        Object o = keyEnum.getValue();
        if (o instanceof Boolean) {
            return (boolean) o;
        }
        return false;
    }

    /**
     * safely return default value
     *
     * @param keyEnum
     * @return
     */
    public static Float getDefaultFloat(KeyEnum keyEnum) {
        // Returns null when the key's default is absent or not a Float. The Int, Long and String
        // variants below follow the same rule.
        Object o = keyEnum.getValue();
        if (o instanceof Float) {
            return (Float) o;
        }
        return null;
    }

    /**
     * safely return default value
     *
     * @param keyEnum
     * @return
     */
    public static Integer getDefaultInt(KeyEnum keyEnum) {
        Object o = keyEnum.getValue();
        if (o instanceof Integer) {
            return (Integer) o;
        }
        return null;
    }

    /**
     * safely return default value
     *
     * @param keyEnum
     * @return
     */
    public static Long getDefaultLong(KeyEnum keyEnum) {
        Object o = keyEnum.getValue();
        if (o instanceof Long) {
            return (Long) o;
        }
        return null;
    }

    /**
     * perform safe returning
     *
     * @param keyEnum
     * @return
     */
    public static String getDefaultString(KeyEnum keyEnum) {
        Object o = keyEnum.getValue();
        if (o instanceof String) {
            return (String) o;
        }
        return null;
    }

    /**
     * Returns the app's private SharedPreferences file
     *
     * @param context
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        // All keys share this one private file, so renaming it leaves every previously stored
        // value unreadable.
        return context.getSharedPreferences(
                "garvotroEpg", Context.MODE_PRIVATE);
    }


    /**
     * Get value from shared preferences, return default value if value not found at the shared preferences
     *
     * @param sharedPreferences
     * @param keyEnum
     * @return value
     */
    public static Boolean getBoolean(SharedPreferences sharedPreferences, KeyEnum keyEnum) {
        // If the value stored under this key is not a boolean, SharedPreferences throws
        // ClassCastException instead of returning the default.
        return sharedPreferences.getBoolean(keyEnum.getKey(), getDefaultBoolean(keyEnum));
    }

    /**
     * Get value from shared preferences, return default value if value not found at the shared preferences
     *
     * @param sharedPreferences
     * @param keyEnum
     * @return value
     */
    public static Float getFloat(SharedPreferences sharedPreferences, KeyEnum keyEnum) {
        // The key's default must be a Float. A null defValue is unboxed for the primitive float
        // parameter and throws NullPointerException. getInt and getLong below keep the same
        // precondition.
        Float defValue = null;
        Object o = keyEnum.getValue();
        if (o instanceof Float) {
            defValue = (Float) o;
        }
        return sharedPreferences.getFloat(keyEnum.getKey(), defValue);
    }

    /**
     * Get value from shared preferences, return default value if value not found at the shared preferences
     *
     * @param sharedPreferences
     * @param keyEnum
     * @return value
     */
    public static Integer getInt(SharedPreferences sharedPreferences, KeyEnum keyEnum) {
        Integer defValue = null;
        Object o = keyEnum.getValue();
        if (o instanceof Integer) {
            defValue = (Integer) o;
        }
        return sharedPreferences.getInt(keyEnum.getKey(), defValue);
    }

    /**
     * Get value from shared preferences, return default value if value not found at the shared preferences
     *
     * @param sharedPreferences
     * @param keyEnum
     * @return value
     */
    public static Long getLong(SharedPreferences sharedPreferences, KeyEnum keyEnum) {
        Long defValue = null;
        Object o = keyEnum.getValue();
        if (o instanceof Long) {
            defValue = (Long) o;
        }
        return sharedPreferences.getLong(keyEnum.getKey(), defValue);
    }

    /**
     * Get value from shared preferences, return default value if value not found at the shared preferences
     *
     * @param sharedPreferences
     * @param keyEnum
     * @return value
     */
    public static String getString(SharedPreferences sharedPreferences, KeyEnum keyEnum) {
        // Unlike the numeric getters, a null default is passed through as is, so a missing key
        // with a non-String default returns null.
        String defValue = null;
        Object o = keyEnum.getValue();
        if (o instanceof String) {
            defValue = (String) o;
        }
        return sharedPreferences.getString(keyEnum.getKey(), defValue);
    }

    private SharedPreferencesHelper() {
        /*
         * Trivial constructor to prevent instantiation
         */
    }

    /**
     * Implementations pair a stored key with its default value. The runtime type of the default
     * decides which typed getter can use it.
     */
    public interface KeyEnum {

        /**
         * get key
         *
         * @return
         */
        public String getKey();

        /**
         * get default value
         *
         * @return
         */
        public Object getValue();
    }
}
