package com.garvotro.epg.model.deviceregistration;

import c8.b_2;

/**
 * VO containing DeviceRegistration fields
 */
public class DeviceRegistrationRequest {

    @b_2("deviceId")
    private String deviceId;
    @b_2("operatingSystem")
    private String operatingSystem;


    /**
     * Neither argument is checked; nulls are stored as given and can be replaced later through the
     * setters.
     */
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
