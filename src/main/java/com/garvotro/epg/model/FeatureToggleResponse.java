/*
 * Carries one Gson-mapped feature flag, read from the "PushNotification" key, that keeps its false
 * default when the key is absent.
 */
package com.garvotro.epg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeatureToggleResponse {

    @Expose
    @SerializedName("PushNotification")
    public boolean pushNotification = false;

    public boolean isPushNotification() {
        return pushNotification;
    }
}
