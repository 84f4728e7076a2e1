/*
 * Wraps the list of notification settings in the shared response type; Gson fills the field from
 * the JSON "body" object and leaves it null if that key is absent.
 */
package com.garvotro.epg.model.billingnotificationsettings;

import com.google.gson.annotations.SerializedName;

import com.garvotro.core.network.model.BaseResponse;

public class BillingNotificationsResponse extends BaseResponse {

    @SerializedName("body")
    private BillingNotificationSettingsBody billingNotificationSettingsBody;

    public BillingNotificationSettingsBody getBillingNotificationSettingsBody() {
        return billingNotificationSettingsBody;
    }

    public void setBillingNotificationSettingsBody(BillingNotificationSettingsBody billingNotificationSettingsBody) {
        this.billingNotificationSettingsBody = billingNotificationSettingsBody;
    }
}
