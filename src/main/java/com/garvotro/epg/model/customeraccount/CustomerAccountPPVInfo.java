/*
 * Describes one pay-per-view entry: a flag and a type as text, plus lists of supported and
 * unsupported devices, each read by JSON key.
 */
package com.garvotro.epg.model.customeraccount;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CustomerAccountPPVInfo {

    /**
     * Free text; no set of allowed values is enforced here.
     */
    @SerializedName("flag")
    private String flag;

    /**
     * Both device lists use the CustomerAccountSupportedDevices element type, so unsupported
     * entries also carry a nickname and a type.
     */
    @SerializedName("supportedDevices")
    private List<CustomerAccountSupportedDevices> supportedDevices;

    @SerializedName("type")
    private String type;

    @SerializedName("unsupportedDevices")
    private List<CustomerAccountSupportedDevices> unsupportedDevices;

    public String getFlag() {
        return flag;
    }

    /**
     * Returns the stored list, or null when the key was absent.
     */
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
