/*
 * Declares marketing-preference access: a fetch with a force-refresh flag and an update, both
 * returning an RxJava Single.
 */
package com.garvotro.epg.data.source.repository.markertingpref;

import com.garvotro.epg.model.APIUpdatedServerResponse;
import com.garvotro.epg.model.marketingpreferences.MarketingPrefBase;
import com.garvotro.epg.model.marketingpreferences.MarketingPrefSettings;

import io.reactivex.Single;

public interface MarketingPreferenceRepository {
    Single<MarketingPrefBase> getMarketingPref(boolean isForceRefresh);

    Single<APIUpdatedServerResponse> updateMarketingPreferences(MarketingPrefSettings marketingPrefSettings);
}
