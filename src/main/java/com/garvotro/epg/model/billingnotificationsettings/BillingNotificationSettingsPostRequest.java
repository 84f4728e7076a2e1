package com.garvotro.epg.model.billingnotificationsettings;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for the billing notification settings of one device (its push registration id).
 */
public class BillingNotificationSettingsPostRequest {
    @SerializedName("deviceId")
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
