/*
 * Extends the post request with the notification settings to send and an operating system string,
 * written by Gson under "settings" and "operatingSystem".
 */
package com.garvotro.epg.model.billingnotificationsettings;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BillingNotificationSettingsUpdateRequest extends BillingNotificationSettingsPostRequest {
    /**
     * Uses the same JSON key and element type as the settings body, so a list read from a response
     * can be set here as is.
     */
    @SerializedName("settings")
    private List<BillingNotificationSettings> billingNotificationSettings;

    @SerializedName("operatingSystem")
    private String operatingSystem;

    public List<BillingNotificationSettings> getBillingNotificationSettings() {
        return billingNotificationSettings;
    }

    public String getOperatingSystem() {
        return operatingSystem;
    }

    public void setBillingNotificationSettings(List<BillingNotificationSettings> billingNotificationSettings) {
        this.billingNotificationSettings = billingNotificationSettings;
    }

    public void setOperatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }
}
