package com.garvotro.epg.model.deviceregistration;

import com.google.gson.annotations.SerializedName;
import com.garvotro.core.network.model.BaseResponse;

/**
 * VO DeviceRegistrationResponse.
 */
public class DeviceRegistrationResponseBody extends BaseResponse {



    @SerializedName("body")
    DeviceRegistrationResponse body;

    /**
     * Returns device data
     * @return deviceData device data
     */
    public DeviceRegistrationResponse getBody() {
        // Returns null when no body was set, so callers must check before reading device data.
        return body;
    }

    /**
     * Sets DeviceRegistrationResponse data.
     *
     * @param body DeviceRegistrationResponse of device data
     * */
    public void setBody(DeviceRegistrationResponse body) {
        this.body = body;
    }
}
