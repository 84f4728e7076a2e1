/*
 * Gson-mapped feature flags for a program: closed caption, HD, IAppEnhanced, live, premiere and
 * widescreen.
 */
package com.garvotro.epg.model.epg;

import com.google.gson.annotations.SerializedName;

public class ProgramFeatures {

    /**
     * Boolean wrappers keep a missing key as null, distinct from an explicit false; each getter
     * returns the value as is, so unboxing it in a caller throws NullPointerException on null.
     */
    @SerializedName("isClosedCaption")
    protected Boolean isClosedCaption;

    @SerializedName("isHD")
    protected Boolean isHD;

    @SerializedName("isIAppEnhanced")
    protected Boolean isIAppEnhanced;

    @SerializedName("isLive")
    protected Boolean isLive;

    @SerializedName("isPremiere")
    protected Boolean isPremiere;

    @SerializedName("isWidescreen")
    protected Boolean isWidescreen;

    /**
     * Getter names drop the is prefix, so a flag such as isHD is read through getHD and written
     * through setHD.
     */
    public Boolean getClosedCaption() {
        return isClosedCaption;
    }

    public Boolean getHD() {
        return isHD;
    }

    public Boolean getIAppEnhanced() {
        return isIAppEnhanced;
    }

    public Boolean getLive() {
        return isLive;
    }

    public Boolean getPremiere() {
        return isPremiere;
    }

    public Boolean getWidescreen() {
        return isWidescreen;
    }

    public void setClosedCaption(Boolean closedCaption) {
        isClosedCaption = closedCaption;
    }

    public void setHD(Boolean isHD) {
        this.isHD = isHD;
    }

    public void setIAppEnhanced(Boolean isIAppEnhanced) {
        this.isIAppEnhanced = isIAppEnhanced;
    }

    public void setLive(Boolean live) {
        isLive = live;
    }

    public void setPremiere(Boolean premiere) {
        isPremiere = premiere;
    }

    public void setWidescreen(Boolean widescreen) {
        isWidescreen = widescreen;
    }
}
