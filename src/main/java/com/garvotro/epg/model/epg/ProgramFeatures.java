package com.garvotro.epg.model.epg;

import com.garvotro.epg.model.JsonName;

/**
 * Each flag is a Boolean with three states: true, false, or null when unset. Unboxing a null flag
 * in a condition throws NullPointerException. The getters drop the "is" prefix.
 */
public class ProgramFeatures {

    @JsonName("isClosedCaption")
    protected Boolean isClosedCaption;

    @JsonName("isHD")
    protected Boolean isHD;

    @JsonName("isIAppEnhanced")
    protected Boolean isIAppEnhanced;

    @JsonName("isLive")
    protected Boolean isLive;

    @JsonName("isPremiere")
    protected Boolean isPremiere;

    @JsonName("isWidescreen")
    protected Boolean isWidescreen;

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
