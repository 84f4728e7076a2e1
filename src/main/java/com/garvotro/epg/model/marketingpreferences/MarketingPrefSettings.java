/*
 * Body of the marketing-preferences response, split into a "settingsMyPreferences" list and a
 * "settingsNotify" list. Elements of both lists implement MarketingPreferenceMappingDTO, so
 * callers can read and write either kind through the same key, value, row-type and tag accessors.
 * Each list is null when its key is missing.
 */
package com.garvotro.epg.model.marketingpreferences;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MarketingPrefSettings {

    @SerializedName("settingsMyPreferences")
    private List<MarketingPrefSettingsMyPreferences> marketingPrefSettingsMyPreferenceModels;
    @SerializedName("settingsNotify")
    private List<MarketingPrefSettingsNotify> marketingPrefSettingsNotify;

    public List<MarketingPrefSettingsMyPreferences> getMarketingPrefSettingsMyPreferenceModels() {
        return marketingPrefSettingsMyPreferenceModels;
    }

    public List<MarketingPrefSettingsNotify> getMarketingPrefSettingsNotify() {
        return marketingPrefSettingsNotify;
    }

    public void setMarketingPrefSettingsMyPreferenceModels(List<MarketingPrefSettingsMyPreferences> marketingPrefSettingsMyPreferenceModels) {
        this.marketingPrefSettingsMyPreferenceModels = marketingPrefSettingsMyPreferenceModels;
    }

    public void setMarketingPrefSettingsNotify(List<MarketingPrefSettingsNotify> marketingPrefSettingsNotify) {
        this.marketingPrefSettingsNotify = marketingPrefSettingsNotify;
    }
}
