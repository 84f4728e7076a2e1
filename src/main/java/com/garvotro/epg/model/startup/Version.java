/*
 * Holds the minimum and latest app versions plus a custom title and message, filled from JSON by
 * Gson or through the four-argument constructor. checkValidity compares a caller-supplied version
 * string against both bounds using BootstrapHelper and reports one of the three Validity values.
 */
package com.garvotro.epg.model.startup;

import com.google.gson.annotations.SerializedName;
import com.garvotro.epg.utils.BootstrapHelper;
import java.io.Serializable;

public class Version implements Serializable {

    @SerializedName("minimumVersion")
    private String minimumVersion;

    @SerializedName("latestVersion")
    private String latestVersion;

    @SerializedName("customTitle")
    private String customTitle;

    @SerializedName("customMessage")
    private String customMessage;

    public Version() {}

    /**
     * The minimum bound is checked first, so an app below both bounds gets UPDATE_REQUIRED rather
     * than UPDATE_AVAILABLE, and latestVersion is parsed only once the minimum check passes.
     * Nothing here catches exceptions, so any failure from the helper calls reaches the caller.
     */
    public Validity checkValidity(String versionFromBundle)
            throws IllegalArgumentException, NullPointerException {

            int[] versionAppIntArr = BootstrapHelper.parseVersion(versionFromBundle);
            int[] minVersionIntArr = BootstrapHelper.parseVersion(this.minimumVersion);

            // A positive result means the helper ranked the minimum above the app version.
            if (BootstrapHelper.compareVersion(minVersionIntArr, versionAppIntArr) > 0) {
                return Validity.UPDATE_REQUIRED;
            }

            int[] latestVersionArr = BootstrapHelper.parseVersion(this.latestVersion);

            if (BootstrapHelper.compareVersion(latestVersionArr, versionAppIntArr) > 0) {
                return Validity.UPDATE_AVAILABLE;
            }

        return Validity.CURRENT;
    }

    public String getCustomMessage() {
        return customMessage;
    }

    public String getCustomTitle() {
        return customTitle;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getMinimumVersion() {
        return minimumVersion;
    }

    public void setCustomMessage(String customMessage) {
        this.customMessage = customMessage;
    }

    public void setCustomTitle(String customTitle) {
        this.customTitle = customTitle;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setMinimumVersion(String minimumVersion) {
        this.minimumVersion = minimumVersion;
    }

    public Version(String minimumVersion, String latestVersion,
                   String customTitle, String customMessage) {
        this.minimumVersion = minimumVersion;
        this.latestVersion = latestVersion;
        this.customTitle = customTitle;
        this.customMessage = customMessage;
    }

    /**
     * Ordered from no action to a forced update; checkValidity returns exactly one of these.
     */
    public enum Validity {
        CURRENT,
        UPDATE_AVAILABLE,
        UPDATE_REQUIRED
    }
}
