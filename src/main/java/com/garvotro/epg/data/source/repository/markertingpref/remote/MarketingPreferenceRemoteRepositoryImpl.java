/*
 * Fetches and updates marketing preferences through the REST interface taken from
 * MyAccountAPIService. An update runs as a chain: the update call, a check of its response, then a
 * forced fetch whose result is replaced by a fixed success response.
 */
package com.garvotro.epg.data.source.repository.markertingpref.remote;

import android.text.TextUtils;


import com.garvotro.epg.data.source.remote.api.MyAccountAPI;
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.data.source.repository.markertingpref.MarketingPreferenceRepository;
import com.garvotro.epg.model.APIUpdatedServerResponse;
import com.garvotro.epg.model.marketingpreferences.MarketingPrefBase;
import com.garvotro.epg.model.marketingpreferences.MarketingPrefSettings;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import io.reactivex.functions.Function;

public class MarketingPreferenceRemoteRepositoryImpl implements MarketingPreferenceRepository {

    private static final String TAG = MarketingPreferenceRemoteRepositoryImpl.class.getSimpleName();
    private MyAccountAPIService apiService;
    private MyAccountAPI myAccountRestAPI;

    public MarketingPreferenceRemoteRepositoryImpl(MyAccountAPIService apiService) {
        this.apiService = apiService;
        myAccountRestAPI = apiService.getRestAPI();
    }

    @Override
    public Single<MarketingPrefBase> getMarketingPref(boolean isForceRefresh) {
        return myAccountRestAPI.callMarketingPreferences(true, isForceRefresh ? "no-cache" : null);
    }

    @Override
    public Single<APIUpdatedServerResponse> updateMarketingPreferences(MarketingPrefSettings marketingPrefSettings) {
        // flatMap runs the follow-up only after the update emits; an error from the update skips
        // it and goes straight to the subscriber.
        return myAccountRestAPI.updateMarketingPreferences(marketingPrefSettings)
                .flatMap(response -> buildUpdateMarketingPreferences(response));
    }

    // After a successful update, reloads the marketing preferences and reports success.
    private SingleSource<APIUpdatedServerResponse> buildUpdateMarketingPreferences(APIUpdatedServerResponse updateResponse) throws Exception {

        // A null response or an empty body counts as failure; throwing inside the flatMap mapper
        // becomes an error on the returned Single.
        if (updateResponse == null || TextUtils.isEmpty(updateResponse.getBody())) {
            throw new Exception();
        }

        // Passing true sends "no-cache". If this fetch fails, the whole update reports an error
        // even though the update call succeeded.
        return getMarketingPref(true).map(new Function<MarketingPrefBase, APIUpdatedServerResponse>() {
            @Override
            public APIUpdatedServerResponse apply(MarketingPrefBase t) throws Exception {
                APIUpdatedServerResponse response = new APIUpdatedServerResponse();
                response.setBody("SUCCESS");
                return response;
            }
        });

    }
}
