/*
 * Holds the masking feature flags taken from a caller-supplied map, keeping only the real-time
 * masking and client-only masking entries.
 */
package com.evdedex.infra;

import java.util.HashMap;

public class EvdeDexConfiguration implements IConfiguration {

    private final static String TAG = EvdeDexConfiguration.class.getSimpleName();

    private static final String ENABLE_REAL_TIME_MASKING = "enable_real_time_masking";
    private static final String ENABLE_CLIENT_ONLY_MASKING = "enable_client_only_masking";

    private final HashMap<String, Boolean> mFeaturesMap = new HashMap<>();

    public EvdeDexConfiguration(HashMap<String, Boolean> featuresMap) {
        if (featuresMap != null) {
            for (String feature : featuresMap.keySet()) {
                // Keys are matched ignoring case but stored under the caller's spelling, so
                // "Enable_Real_Time_Masking" is kept as written; any other key is dropped, and a
                // null map leaves the flags empty.
                if (feature.equalsIgnoreCase(ENABLE_REAL_TIME_MASKING) ||
                        feature.equalsIgnoreCase(ENABLE_CLIENT_ONLY_MASKING)) {
                    mFeaturesMap.put(feature, featuresMap.get(feature));
                }
            }
        }
    }


}
