/*
 * Carries two feature switches, artemisEnabled and pushNotification, that Gson fills from JSON;
 * with no setters, values come only from deserialization and stay false when a key is absent.
 */
package com.garvotro.epg.model.startup;

import com.google.gson.annotations.SerializedName;

public class FeatureToggleResponse {

    @SerializedName("artemisEnabled")
    private boolean artemisEnabled;

    @SerializedName("pushNotification")
    private boolean pushNotification;

    public boolean isArtemisEnabled() {
        return artemisEnabled;
    }

    public boolean isPushNotification() {
        return pushNotification;
    }

    @Override
    public String toString() {
        return "FeatureToggleResponse{" +
                "pushNotification=" + this.pushNotification +
                "artemisEnabled=" + this.artemisEnabled +
                "}";
    }
}
