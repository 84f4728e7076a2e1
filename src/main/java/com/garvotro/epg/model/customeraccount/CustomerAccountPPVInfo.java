package com.garvotro.epg.model.customeraccount;

import c8.JsonKey;

import java.util.List;

/**
 * Both device lists use the same element type, and each may be null until set.
 */
public class CustomerAccountPPVInfo {

    @JsonKey("flag")
    private String flag;

    @JsonKey("supportedDevices")
    private List<CustomerAccountSupportedDevices> supportedDevices;

    @JsonKey("type")
    private String type;

    @JsonKey("unsupportedDevices")
    private List<CustomerAccountSupportedDevices> unsupportedDevices;

    public String getFlag() {
        return flag;
    }

    public List<CustomerAccountSupportedDevices> getSupportedDevices() {
        return supportedDevices;
    }

    public String getType() {
        return type;
    }

    public List<CustomerAccountSupportedDevices> getUnsupportedDevices() {
        return unsupportedDevices;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * The list is kept by reference, not copied, so later changes by the caller are visible
     * through the getter.
     */
    public void setSupportedDevices(List<CustomerAccountSupportedDevices> supportedDevices) {
        this.supportedDevices = supportedDevices;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnsupportedDevices(List<CustomerAccountSupportedDevices> unsupportedDevices) {
        this.unsupportedDevices = unsupportedDevices;
    }
}
