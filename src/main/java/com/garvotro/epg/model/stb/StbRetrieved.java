/*
 * Gson maps each field from its JSON key, and two constructors also let code build entries. Every
 * field has a getter and a setter, so any holder can change an entry after creation, and since no
 * field is transient, Java serialization writes all of them.
 */
package com.garvotro.epg.model.stb;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Data object class for storing information about a retrieved set-top box
 */
public class StbRetrieved implements Serializable {

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("title")
    private String title;

    @SerializedName("deviceNickname")
    private String deviceNickname;

    @SerializedName("smartCardNumber")
    private String smartCardNumber;

    /**
     * Stays false when the key is absent or the short constructor is used.
     */
    @SerializedName("upgradeableSTB")
    private boolean upgradeableSTB;

    @SerializedName("defaultFlag")
    private boolean defaultFlag;

    @SerializedName("mainProductImage")
    private String mainProductImage;

    @SerializedName("setTopBoxSerialNumber")
    private String setTopBoxSerialNumber;

    /**
     * Assigns all eight fields; six are Strings, so arguments passed in the wrong order still
     * compile and land in the wrong fields.
     */
    public StbRetrieved(String deviceId, String title, String deviceNickname,
                        String smartCardNumber, boolean upgradeableSTB, boolean defaultFlag,
                        String mainProductImage, String setTopBoxSerialNumber) {

        this.deviceId = deviceId;
        this.title = title;
        this.deviceNickname = deviceNickname;
        this.smartCardNumber = smartCardNumber;
        this.upgradeableSTB = upgradeableSTB;
        this.defaultFlag = defaultFlag;
        this.mainProductImage = mainProductImage;
        this.setTopBoxSerialNumber = setTopBoxSerialNumber;
    }


    /**
     * Getters return the stored values as they are: a field whose key was missing reads as null,
     * or false for the two booleans.
     */
    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceNickname() {
        return deviceNickname;
    }

    public String getMainProductImage() {
        return mainProductImage;
    }

    public String getSetTopBoxSerialNumber() {
        return setTopBoxSerialNumber;
    }

    public String getSmartCardNumber() {
        return smartCardNumber;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDefaultFlag() {
        return defaultFlag;
    }

    public boolean isUpgradeableSTB() {
        return upgradeableSTB;
    }

    /**
     * Each setter replaces one field without checks; null and empty strings are accepted.
     */
    public void setDefaultFlag(boolean defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceNickname(String deviceNickname) {
        this.deviceNickname = deviceNickname;
    }

    public void setMainProductImage(String mainProductImage) {
        this.mainProductImage = mainProductImage;
    }

    public void setSetTopBoxSerialNumber(String setTopBoxSerialNumber) {
        this.setTopBoxSerialNumber = setTopBoxSerialNumber;
    }

    public void setSmartCardNumber(String smartCardNumber) {
        this.smartCardNumber = smartCardNumber;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpgradeableSTB(boolean upgradeableSTB) {
        this.upgradeableSTB = upgradeableSTB;
    }

    /**
     * Sets only nickname, smart card number and default flag; deviceId, title, mainProductImage
     * and setTopBoxSerialNumber stay null and upgradeableSTB stays false, so readers of those
     * getters must allow for null.
     */
    public StbRetrieved(String deviceNickname, String smartCardNumber, boolean defaultFlag) {
        this.smartCardNumber = smartCardNumber;
        this.deviceNickname = deviceNickname;
        this.defaultFlag = defaultFlag;
    }
}
