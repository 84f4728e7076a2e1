package com.garvotro.epg.model.deviceregistration;

import com.google.gson.annotations.SerializedName;

/**
 * Outcome of a push (de)registration: "Accepted" when it took.
 */
public class DeviceRegistrationResponse {

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
