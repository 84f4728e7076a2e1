/*
 * Wraps the startup configuration reply: the JSON "body" object becomes a FeatureToggleResponse,
 * reached through getFeatureFlagModel and setFeatureFlagModel despite the field's different name,
 * while the shared reply fields come from BaseResponse. toString embeds the nested body's own
 * toString.
 */
package com.garvotro.epg.model.startup;

import com.google.gson.annotations.SerializedName;
import com.garvotro.core.network.model.BaseResponse;

public class InitialConfigResponseBody extends BaseResponse {

    @SerializedName("body")
    private FeatureToggleResponse featureToggleResponse;

    public FeatureToggleResponse getFeatureFlagModel() {
        return featureToggleResponse;
    }

    public void setFeatureFlagModel(FeatureToggleResponse featureToggleResponse) {
        this.featureToggleResponse = featureToggleResponse;
    }

    @Override
    public String toString() {
        return "InitialConfigResponseBody{" +
                "body=" + this.featureToggleResponse +
                "}";
    }
}
