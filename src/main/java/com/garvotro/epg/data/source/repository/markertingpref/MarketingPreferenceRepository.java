package com.garvotro.epg.data.source.repository.markertingpref;

import com.garvotro.epg.model.APIUpdatedServerResponse;
import com.garvotro.epg.model.marketingpreferences.MarketingPrefBase;
import com.garvotro.epg.model.marketingpreferences.MarketingPrefSettings;

import p8.p_2;

/**
 * Reads and updates marketing preferences. The read flag decides whether "no-cache" is passed.
 */
public interface MarketingPreferenceRepository {
    p_2<MarketingPrefBase> getMarketingPref(boolean isLocalLoginMode);

    p_2<APIUpdatedServerResponse> updateMarketingPreferences(MarketingPrefSettings logisticsPrefSettings);
}
