/*
 * Holds the list of notification settings found under the JSON key "settings"; Gson leaves the
 * list null when that key is absent.
 */
package com.garvotro.epg.model.billingnotificationsettings;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BillingNotificationSettingsBody {
    @SerializedName("settings")
    private List<BillingNotificationSettings> billingNotificationSettings;

    /**
     * Returns the stored list itself, so changes made through it change this body.
     */
    public List<BillingNotificationSettings> getBillingNotificationSettings() {
        return billingNotificationSettings;
    }

    public void setBillingNotificationSettings(List<BillingNotificationSettings> billingNotificationSettings) {
        this.billingNotificationSettings = billingNotificationSettings;
    }
}
