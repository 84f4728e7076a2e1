package com.garvotro.epg.model.startup;

import c8.b_2;

/**
 * Both toggles are primitives, so they read false unless set. There are no setters.
 */
public class FeatureToggleResponse {

    @b_2("artemisEnabled")
    private boolean artemisEnabled;

    @b_2("pushNotification")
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
