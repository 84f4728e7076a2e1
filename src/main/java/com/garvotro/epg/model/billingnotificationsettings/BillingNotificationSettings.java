/*
 * Describes one notification setting mapped from JSON by Gson, with an on/off flag, and orders
 * settings by their name when sorted.
 */
package com.garvotro.epg.model.billingnotificationsettings;

import com.google.gson.annotations.SerializedName;

/**
 * Raw Comparable, so compareTo takes Object and the cast below is checked only at run time.
 */
public class BillingNotificationSettings implements Comparable {
    @SerializedName("notificationAlias")
    private String notificationAlias;

    @SerializedName("notificationDescription")
    private String notificationDescription;

    @SerializedName("notificationFlag")
    private boolean notificationFlag;

    @SerializedName("notificationName")
    private String notificationName;

    public String getNotificationAlias() {
        return notificationAlias;
    }

    public String getNotificationDescription() {
        return notificationDescription;
    }

    public String getNotificationName() {
        return notificationName;
    }

    public boolean isNotificationFlag() {
        return notificationFlag;
    }

    public void setNotificationAlias(String notificationAlias) {
        this.notificationAlias = notificationAlias;
    }

    public void setNotificationDescription(String notificationDescription) {
        this.notificationDescription = notificationDescription;
    }

    public void setNotificationFlag(boolean notificationFlag) {
        this.notificationFlag = notificationFlag;
    }

    public void setNotificationName(String notificationName) {
        this.notificationName = notificationName;
    }

    @Override
    public int compareTo(Object compareObject) {
        String compareNotificationName = ((BillingNotificationSettings) compareObject).getNotificationName();
        return getNotificationName().compareTo(compareNotificationName);
    }
}
