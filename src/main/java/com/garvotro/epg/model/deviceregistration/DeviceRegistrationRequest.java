/*
 * Mutable request body pairing a device identifier with an operating system string, which Gson
 * writes under the keys deviceId and operatingSystem. The constructor sets both fields, and the
 * setters can replace either one afterwards.
 */
package com.garvotro.epg.model.deviceregistration;

import com.google.gson.annotations.SerializedName;

/**
 * VO containing DeviceRegistration fields
 */
public class DeviceRegistrationRequest {

    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("operatingSystem")
    private String operatingSystem;


    public DeviceRegistrationRequest(String deviceId, String operatingSystem) {
        this.deviceId = deviceId;
        this.operatingSystem = operatingSystem;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getOperatingSystem() {
        return operatingSystem;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOperatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }
}
