/*
 * Holds a configuration object that Gson fills from JSON: an on/off flag and a nested version
 * record with minimum and latest version strings plus a custom title and message.
 * Version.checkValidity parses a given version and both stored ones through BootstrapHelper, then
 * compares against the minimum first and the latest second, picking one of three states. A
 * separate transient flag records whether another config differs in the on/off value; setUpdated
 * sets it, isUpdated reads it and resetUpdated clears it. newInstance builds a complete instance
 * from plain values.
 */
package com.garvotro.epg.model;

import com.garvotro.epg.utils.BootstrapHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Bootstrap implements Serializable {

    @Expose
    @SerializedName("android")
    public Version version;

    @Expose
    @SerializedName("zeeboxEnabled")
    public boolean zeeboxEnabled;

    /**
     * Transient, so Java serialization skips it, and Gson also ignores transient fields by
     * default; a deserialized instance always starts with false.
     */
    public transient boolean mUpdated;

    public void setUpdated(Bootstrap config) {
        // Overwrites any earlier value: true only when config is non-null and its flag differs
        // from this one, e.g. this true and config false gives true, while a null config or equal
        // flags give false.
        mUpdated = config != null && isZeeboxEnabled() != config.isZeeboxEnabled();
    }

    public boolean isUpdated() {
        return mUpdated;
    }

    public void resetUpdated() {
        mUpdated = false;
    }

    public boolean isZeeboxEnabled() {
        return zeeboxEnabled;
    }

    public void setZeeboxEnabled(boolean zeeboxEnabled) {
        this.zeeboxEnabled = zeeboxEnabled;
    }

    public Version getVersion() {
        return version;
    }

    public void setVersion(Version version) {
        this.version = version;
    }

    /**
     * Builds the nested Version from the four strings, so the result never has a null version even
     * if the strings themselves are null.
     */
    public static final Bootstrap newInstance(boolean zeeboxEnabled, String min, String latest, String customTitle, String customMsg) {
        Bootstrap bootstrap = new Bootstrap();
        bootstrap.setZeeboxEnabled(zeeboxEnabled);
        Version version = new Version(min, latest, customTitle, customMsg);
        bootstrap.setVersion(version);
        return bootstrap;
    }

    public static class Version implements Serializable {

        public enum Validity {
            CURRENT,
            UPDATE_AVAILABLE,
            UPDATE_REQUIRED
        }

        @Expose
        @SerializedName("minimumVersion")
        public String minimumVersion;

        @Expose
        @SerializedName("latestVersion")
        public String latestVersion;

        @Expose
        @SerializedName("customTitle")
        public String customTitle;

        @Expose
        @SerializedName("customMessage")
        public String customMessage;

        /**
         * Leaves all four strings null, so checkValidity on such an instance fails when parsing
         * the stored versions.
         */
        public Version() {

        }

        public Version(String minimumVersion, String latestVersion, String customTitle, String customMessage) {
            this.minimumVersion = minimumVersion;
            this.latestVersion = latestVersion;
            this.customTitle = customTitle;
            this.customMessage = customMessage;
        }

        /**
         * Exceptions from parsing or comparing propagate to the caller. The minimum check runs
         * first, so when both comparisons return a positive value UPDATE_REQUIRED wins over
         * UPDATE_AVAILABLE. CURRENT is returned only when neither comparison is positive.
         */
        public Validity checkValidity(String version) throws IllegalArgumentException, NullPointerException {
            int[] current = BootstrapHelper.parseVersion(version);

            if (BootstrapHelper.compareVersion(BootstrapHelper.parseVersion(minimumVersion), current) > 0) {
                return Validity.UPDATE_REQUIRED;
            }

            if (BootstrapHelper.compareVersion(BootstrapHelper.parseVersion(latestVersion), current) > 0) {
                return Validity.UPDATE_AVAILABLE;
            }

            return Validity.CURRENT;
        }

        public String getMinimumVersion() {
            return minimumVersion;
        }

        public void setMinimumVersion(String minimumVersion) {
            this.minimumVersion = minimumVersion;
        }

        public String getLatestVersion() {
            return latestVersion;
        }

        public void setLatestVersion(String latestVersion) {
            this.latestVersion = latestVersion;
        }

        public String getCustomTitle() {
            return customTitle;
        }

        public void setCustomTitle(String customTitle) {
            this.customTitle = customTitle;
        }

        public String getCustomMessage() {
            return customMessage;
        }

        public void setCustomMessage(String customMessage) {
            this.customMessage = customMessage;
        }
    }
}
