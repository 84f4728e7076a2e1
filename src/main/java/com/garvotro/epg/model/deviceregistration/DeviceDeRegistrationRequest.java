package com.garvotro.epg.model.deviceregistration;

import c8.b_2;

/**
 * VO containing DeviceRegistration fields
 */
public class DeviceDeRegistrationRequest {

    @b_2("deviceId")
    private String deviceId;


    /**
     * Takes only the device id; the class has no accessors, so the value is fixed once built.
     */
    public DeviceDeRegistrationRequest(String deviceId) {
        this.deviceId = deviceId;
    }
}
