/*
 * Holds the three sections of a current-speed response, each filled from the JSON key named in its
 * annotation. Callers reach the speed details, modem link and unlimited-data block through the
 * getters, and any section missing from the JSON stays null.
 */
package com.garvotro.epg.model.broadbandpackage.speed;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Java serialization of an instance works only because every section type it holds also implements
 * Serializable.
 */
public class CurrentNbnSpeed implements Serializable {
    @SerializedName("speedInfoSection")
    private SpeedinfoSection speedInfoSection;

    @SerializedName("modemSection")
    private ModemSection modemSection;

    @SerializedName("unlimitedSection")
    private UnlimitedSection unlimitedSection;

    public ModemSection getModemSection() {
        return modemSection;
    }

    public SpeedinfoSection getSpeedinfoSection() {
        return speedInfoSection;
    }

    public UnlimitedSection getUnlimitedSection() {
        return unlimitedSection;
    }

    public void setModemSection(ModemSection modemSection) {
        this.modemSection = modemSection;
    }

    public void setSpeedinfoSection(SpeedinfoSection speedInfoSection) {
        this.speedInfoSection = speedInfoSection;
    }

    public void setUnlimitedSection(UnlimitedSection unlimitedSection) {
        this.unlimitedSection = unlimitedSection;
    }
}
