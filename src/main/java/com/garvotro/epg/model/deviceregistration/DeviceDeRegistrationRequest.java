/*
 * Request body carrying one device identifier, which Gson writes under the JSON key deviceId; it
 * has no getters.
 */
package com.garvotro.epg.model.deviceregistration;

import com.google.gson.annotations.SerializedName;

/**
 * VO containing DeviceRegistration fields
 */
public class DeviceDeRegistrationRequest {

    @SerializedName("deviceId")
    private String deviceId;


    public DeviceDeRegistrationRequest(String deviceId) {
        this.deviceId = deviceId;
    }
}
