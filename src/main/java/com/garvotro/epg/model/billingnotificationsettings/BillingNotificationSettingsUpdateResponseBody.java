package com.garvotro.epg.model.billingnotificationsettings;

import com.google.gson.annotations.SerializedName;

/**
 * Outcome of a settings update: "Accepted" when it took.
 */
public class BillingNotificationSettingsUpdateResponseBody {

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
