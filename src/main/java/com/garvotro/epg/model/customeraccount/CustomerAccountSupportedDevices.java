package com.garvotro.epg.model.customeraccount;

import c8.JsonKey;

/**
 * Element type for both device lists in CustomerAccountPPVInfo; both fields are strings, null
 * until set.
 */
public class CustomerAccountSupportedDevices {

    @JsonKey("stbNickname")
    private String stbNickname;

    @JsonKey("stbType")
    private String stbType;

    public String getStbNickname() {
        return stbNickname;
    }

    public String getStbType() {
        return stbType;
    }

    public void setStbNickname(String stbNickname) {
        this.stbNickname = stbNickname;
    }

    public void setStbType(String stbType) {
        this.stbType = stbType;
    }
}
