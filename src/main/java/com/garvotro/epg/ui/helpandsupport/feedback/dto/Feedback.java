/*
 * Holds one feedback submission that Gson turns into JSON, with each @Expose field written under
 * its @SerializedName key. The constructor fills in the app version, device, OS, platform, time,
 * cached user name and account id. Rating, customer type and comment stay unset until their
 * setters are called. sheetid is kept apart from the payload fields and is read only through
 * getSheetid.
 */
package com.garvotro.epg.ui.helpandsupport.feedback.dto;

import android.content.Context;
import android.os.Build;

import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.utils.Utility;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Feedback {
    private final String sheetid;
    @Expose
    @SerializedName(value = "rating_number")
    private int ratingNumber;
    @Expose
    @SerializedName(value = "customer_type")
    private String customerType;
    @Expose
    @SerializedName(value = "discription")
    private String comment;
    @Expose
    @SerializedName(value = "app_version")
    private String appVersion;
    @Expose
    @SerializedName(value = "date_and_time")
    private Date dateTime;
    @Expose
    @SerializedName(value = "deviceType")
    private String deviceType;
    @Expose
    @SerializedName(value = "os_version")
    private String osVersion;
    @Expose
    @SerializedName(value = "platform")
    private String platform;
    @Expose
    @SerializedName(value = "username")
    private String username;

    @Expose
    @SerializedName(value = "accountid")
    private String accountid;

    /**
     * The context is used only for the two storage lookups that fill username and accountid.
     */
    public Feedback(Context context) {
        this.sheetid = "YOUR_FEEDBACK_SHEET_ID";
        this.appVersion = "4.0.3";
        this.deviceType = Build.DEVICE;
        // Joins the kernel version property, the build's incremental string in parentheses and the
        // SDK level after a newline; for example "4.14(abc)\n OS API Level: 30".
        this.osVersion = System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")" + "\n OS API Level: " + Build.VERSION.SDK_INT;
        // Records when the object was built, not when it is sent; setDateTime replaces it.
        this.dateTime = new Date();
        this.platform = "Android";
        this.username = Utility.readLocalCache(context, "profile_user_name");
        this.accountid = SampleAppStorage.getInstance(context).getGarvotroAccountId();
    }

    public String getAccountid() {
        return accountid;
    }

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public Date getDateTime() {
        return dateTime;
    }

    public void setDateTime(Date dateTime) {
        this.dateTime = dateTime;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getRatingNumber() {
        return ratingNumber;
    }

    public void setRatingNumber(int ratingNumber) {
        this.ratingNumber = ratingNumber;
    }

    /**
     * Returns the literal directly; the constructor assigns the same literal to sheetid, so both
     * give the same value.
     */
    public String getSheetid() {
        return "YOUR_FEEDBACK_SHEET_ID";
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
