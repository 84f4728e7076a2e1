/*
 * Names one device by its nickname and type text, read from the stbNickname and stbType keys;
 * instances fill both device lists in CustomerAccountPPVInfo.
 */
package com.garvotro.epg.model.customeraccount;

import com.google.gson.annotations.SerializedName;

public class CustomerAccountSupportedDevices {

    @SerializedName("stbNickname")
    private String stbNickname;

    @SerializedName("stbType")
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
