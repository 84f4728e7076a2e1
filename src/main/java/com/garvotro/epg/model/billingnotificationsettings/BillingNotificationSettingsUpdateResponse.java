/*
 * Wraps the reply to a settings update in the shared response type, reading its payload from the
 * JSON key "body".
 */
package com.garvotro.epg.model.billingnotificationsettings;

import com.google.gson.annotations.SerializedName;

import com.garvotro.core.network.model.BaseResponse;

public class BillingNotificationSettingsUpdateResponse extends BaseResponse {

    /**
     * The Java name differs from the JSON key, so this annotation is what maps "body" onto the
     * field.
     */
    @SerializedName("body")
    private BillingNotificationSettingsUpdateResponseBody billingNotificationSettingsUpdateResponseBody;

    public BillingNotificationSettingsUpdateResponseBody getBillingNotificationSettingsUpdateResponseBody() {
        return billingNotificationSettingsUpdateResponseBody;
    }

    public void setBillingNotificationSettingsUpdateResponseBody(BillingNotificationSettingsUpdateResponseBody billingNotificationSettingsUpdateResponseBody) {
        this.billingNotificationSettingsUpdateResponseBody = billingNotificationSettingsUpdateResponseBody;
    }
}
