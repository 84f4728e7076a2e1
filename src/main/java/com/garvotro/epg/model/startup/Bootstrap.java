/*
 * Holds startup settings that Gson reads from JSON: feature flags, the version block stored under
 * the "android" key, and the zeeboxEnabled switch. newInstance builds one in code with a fresh
 * Version and no feature flags. The transient mUpdated flag is runtime state only: setUpdated sets
 * it by comparing zeeboxEnabled with another Bootstrap, isUpdated or ismUpdated read it, and
 * resetUpdated or setmUpdated change it directly.
 */
package com.garvotro.epg.model.startup;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Bootstrap implements Serializable {

    @SerializedName("featureFlags")
    private FeatureFlags featureFlags;

    /**
     * Transient, so neither Java serialization nor Gson's default settings store it, and a
     * deserialized copy starts false.
     */
    private transient boolean mUpdated;

    @SerializedName("android")
    private Version version;

    @SerializedName("zeeboxEnabled")
    private boolean zeeboxEnabled;

    public Bootstrap() {
    }

    public static Bootstrap newInstance(boolean zeeboxEnabled, String mininumVersion,
                                        String latestVersion, String title, String message) {
        Bootstrap bootstrap = new Bootstrap();
        bootstrap.setZeeboxEnabled(zeeboxEnabled);
        Version version = new Version(mininumVersion, latestVersion, title, message);
        bootstrap.setVersion(version);
        return bootstrap;
    }

    public FeatureFlags getFeatureFlags() {
        return featureFlags;
    }

    public Version getVersion() {
        return version;
    }

    public boolean isUpdated() {
        return mUpdated;
    }

    public boolean isZeeboxEnabled() {
        return zeeboxEnabled;
    }

    public boolean ismUpdated() {
        return mUpdated;
    }

    public void resetUpdated() {
        mUpdated = false;
    }

    public void setFeatureFlags(FeatureFlags featureFlags) {
        this.featureFlags = featureFlags;
    }

    public void setUpdated(Bootstrap bootstrap) {

        // True only for a non-null argument whose zeeboxEnabled differs from this one; e.g. this
        // true and argument false give true, while a null argument gives false. Feature flags and
        // version are not compared.
        mUpdated = bootstrap != null && isZeeboxEnabled() != bootstrap.isZeeboxEnabled();
    }

    public void setVersion(Version version) {
        this.version = version;
    }

    public void setZeeboxEnabled(boolean zeeboxEnabled) {
        this.zeeboxEnabled = zeeboxEnabled;
    }

    public void setmUpdated(boolean mUpdated) {
        this.mUpdated = mUpdated;
    }
}
