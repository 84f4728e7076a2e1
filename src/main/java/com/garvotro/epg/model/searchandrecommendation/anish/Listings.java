/*
 * Holds two listing strings, basic and enhanced, which Jackson fills from keys of the same names;
 * unlisted keys are ignored and missing ones stay null.
 */
package com.garvotro.epg.model.searchandrecommendation.anish;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Listings {
    private String basic;
    private String enhanced;

    public String getBasic() {
        return this.basic;
    }

    public String getEnhanced() {
        return this.enhanced;
    }

    public void setBasic(String basic) {
        this.basic = basic;
    }

    public void setEnhanced(String enhanced) {
        this.enhanced = enhanced;
    }
}
