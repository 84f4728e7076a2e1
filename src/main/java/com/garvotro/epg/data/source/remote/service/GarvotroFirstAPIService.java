/*
 * Builds one shared Retrofit client for the loyalty endpoints declared by GarvotroFirstAPI and
 * exposes each endpoint as an RxJava Single. The private constructor joins the AppConfig host, the
 * API root path and a trailing slash. It then creates the Retrofit proxy over an OkHttp client
 * built from RestAPIClient's shared client, with a response cache interceptor and an account API
 * key interceptor added. getInstance makes that object on first use and returns it afterwards, so
 * all callers share one client and proxy. Most wrappers turn a force-refresh flag into a
 * cache-control value before calling the proxy; the rest pass their arguments straight through.
 */
package com.garvotro.epg.data.source.remote.service;

import retrofit2.converter.gson.GsonConverterFactory;
import com.garvotro.epg.data.source.remote.api.GarvotroFirstAPI;
import com.garvotro.epg.data.source.remote.network.AddMyAccountAPIKeysInterceptor;
import com.garvotro.epg.data.source.remote.ResponseCacheInterceptor;
import com.garvotro.epg.data.source.remote.network.RestAPIClient;
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstFLandingPage;
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstInAppNotification;
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstInfo;
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstOnBoarding;
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstUnenrolPageContent;
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstUnenrolResponse;
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstWelcomePage;

import java.util.Map;

import okhttp3.OkHttpClient;

import io.reactivex.Single;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import config.AppConfig;

public class GarvotroFirstAPIService {

    private Retrofit retrofit = null;
    private GarvotroFirstAPI garvotroFirstAPI;
    private static GarvotroFirstAPIService apiService;
    private RestAPIClient restAPIClient;
    private static final String TAG = "GarvotroFirstAPIService";

    //FF API Parameters

    public static final String PARAM_STATUS = "status";
    public static final String PARAM_DATE = "date";
    public static final String PARAM_WELCOME_GIFT_DATE = "welcomeDate";
    private GarvotroFirstAPIService() {
        // The trailing slash is needed because Retrofit rejects a base URL that does not end in
        // "/". With it, relative endpoint paths resolve beneath the root path instead of replacing
        // its last segment.
        String GARVOTRO_FIRST_API_URL = getAPIHost() + GarvotroFirstAPI.Companion.getAPI_ROOT_PATH() + "/";
        //Set up retrofit client with http interceptors
        restAPIClient = RestAPIClient.getInstance();
        // restAPIClient must already be assigned here, since initRetrofit builds the HTTP client
        // from it and would otherwise throw a NullPointerException.
        retrofit = initRetrofit(GARVOTRO_FIRST_API_URL);
        garvotroFirstAPI = retrofit.create(GarvotroFirstAPI.class);
    }


    private String getAPIHost() {
        return AppConfig.getInstance().apiHost;
    }

    private OkHttpClient getGarvotroFirstHTTPClient() {

        // newBuilder starts from the shared client's settings and leaves that client unchanged.
        // The cache interceptor is registered as a network interceptor, so it sees each response
        // as it arrives from the network. The key interceptor is an application interceptor and
        // runs once per call.
        return restAPIClient.getCookie_TokenRefresh_ResponseCodeCheckHTTPClient().newBuilder()
                .addNetworkInterceptor(new ResponseCacheInterceptor())
                .addInterceptor(new AddMyAccountAPIKeysInterceptor()).build();
    }


    /**
     * The first call constructs the service and later calls return that same instance, so the
     * Retrofit setup happens once.
     */
    public static GarvotroFirstAPIService getInstance() {
        if (apiService == null) {
            apiService = new GarvotroFirstAPIService();
        }
        return apiService;
    }

    /**
     * Gson handles bodies and the RxJava 2 adapter lets the proxy's methods return Single. The
     * built Retrofit is stored in the field as well as returned.
     */
    private Retrofit initRetrofit(String baseURL) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseURL);
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.client(getGarvotroFirstHTTPClient());
        retrofit = builder.build();
        return retrofit;
    }

    public GarvotroFirstAPI getRestAPI() {
        return garvotroFirstAPI;
    }

    /**
     * <h1>getEligibilityStatus</h1>
     * <p>
     * To get the customer eligibility status for Loyalty
     */
    public Single<GarvotroFirstInfo> getEligibilityStatus(boolean isForceRefresh) {
        // A forced refresh passes "no-cache" and a normal call passes null. The leading boolean is
        // fixed per endpoint: false here and for profile creation, true for onboarding, landing
        // and unenrol content.
        String cacheControl = isForceRefresh ? "no-cache" : null;
        return garvotroFirstAPI.getCheckGarvotroFirstEligibilityStatus(false,cacheControl);
    }


    /**
     * <h1>getOnBoardingDetails</h1>
     * <p>
     * To get the On Boarding details
     */
    public Single<GarvotroFirstOnBoarding> getOnBoardingDetails(boolean isForceRefresh) {
        String cacheControl = isForceRefresh ? "no-cache" : null;
        return garvotroFirstAPI.getOnBoardingDetails(true,cacheControl);
    }

    /**
     * <h1>getWelcomePageDetails</h1>
     * <p>
     * To get the Welcome page details
     */
    public Single<GarvotroFirstWelcomePage> getWelcomePageDetails(int welcomePartner) {
        // No cache-control value is involved; the partner number goes straight to the proxy.
        return garvotroFirstAPI.getWelcomePageDetails(welcomePartner);
    }

    public Single<GarvotroFirstFLandingPage> getLandingPageDetails(boolean isForceRefresh) {
        String cacheControl = isForceRefresh ? "no-cache" : null;
        return garvotroFirstAPI.getLandingPageDetails(true, cacheControl);
    }

    public Single<GarvotroFirstUnenrolResponse> doUnenrolByDeletingFFProfileID(String ffProfileId) {
        return garvotroFirstAPI.doUnenrolByDeletingFFProfileID(ffProfileId);
    }

    public Single<GarvotroFirstUnenrolPageContent> getContentForUnenrolPage(boolean isForceRefresh) {
        String cacheControl = isForceRefresh ? "no-cache" : null;
        return garvotroFirstAPI.getContentForUnenrolPage(true, cacheControl);
    }

    public Single<GarvotroFirstInfo> createLoyaltyProfile(boolean isForceRefresh) {
        String cacheControl = isForceRefresh ? "no-cache" : null;
        return garvotroFirstAPI.createLoyaltyProfile(false, cacheControl);
    }

    /**
     * The caller's map is handed over as given, so its keys and values are whatever the caller put
     * in it.
     */
    public Single<GarvotroFirstInAppNotification> getInAppNotification(Map<String, String> params) {
        return garvotroFirstAPI.getInAppNotification(params);
    }
}
