package com.garvotro.epg.model.startup;

import c8.b_2;

import com.garvotro.core.network.model.BaseResponse;

/**
 * The toggles arrive under "body". The getter returns null until a body is set.
 */
public class InitialConfigResponseBody extends BaseResponse {

    @b_2("body")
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
