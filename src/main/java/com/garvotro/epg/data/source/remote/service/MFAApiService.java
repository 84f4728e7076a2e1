/*
 * Builds one shared Retrofit client for the multi-factor authentication endpoints declared by
 * MFAAPI and wraps each of them as an RxJava Single. Construction follows the same steps as the
 * other services in this package: the AppConfig host plus the API root path and a trailing slash,
 * over an OkHttp client derived from RestAPIClient's shared one with a response cache interceptor
 * and an account API key interceptor added. getInstance builds the object on first use and returns
 * the same one afterwards. The two OTP calls put their values in a String map, while the other
 * calls pass only a fixed boolean and a cache-control value.
 */
package com.garvotro.epg.data.source.remote.service;

import retrofit2.converter.gson.GsonConverterFactory;
import com.garvotro.epg.data.source.remote.api.MFAAPI;
import com.garvotro.epg.data.source.remote.network.AddMyAccountAPIKeysInterceptor;
import com.garvotro.epg.data.source.remote.ResponseCacheInterceptor;
import com.garvotro.epg.data.source.remote.network.RestAPIClient;
import com.garvotro.epg.model.mfa.cacheclear.ClearCacheResponse;
import com.garvotro.epg.model.mfa.iseligible.IsEligibleResponse;
import com.garvotro.epg.model.mfa.isrequired.ISRequiredResponse;
import com.garvotro.epg.model.mfa.otpgenerate.OtpGenerateResponse;
import com.garvotro.epg.model.mfa.otpvalidate.ValidateOtpResponse;

import java.util.HashMap;

import okhttp3.OkHttpClient;

import io.reactivex.Single;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import config.AppConfig;

public class MFAApiService {
    private Retrofit retrofit = null;
    private MFAAPI mfaApi;
    private static MFAApiService apiService;
    private RestAPIClient restAPIClient;
    private static final String TAG = "MFAApiService";
    public static final String PARAM_STATUS = "status";
    public static final String PARAM_DATE = "date";
    public static final String PARAM_WELCOME_GIFT_DATE = "welcomeDate";

    private MFAApiService() {
        // Retrofit requires a base URL ending in "/", which is why the slash is appended after the
        // root path.
        String MFA_API_URL = getAPIHost() + MFAAPI.Companion.getAPI_ROOT_PATH() + "/";
        //Set up retrofit client with http interceptors
        restAPIClient = RestAPIClient.getInstance();
        // restAPIClient is set first because getMFAHTTPClient, called from initRetrofit, reads it.
        retrofit = initRetrofit(MFA_API_URL);
        mfaApi = retrofit.create(MFAAPI.class);
    }

    private String getAPIHost() {
        return AppConfig.getInstance().apiHost;
    }

    private OkHttpClient getMFAHTTPClient() {
        // The shared client is copied through newBuilder and is not altered. The cache interceptor
        // runs at network level and the key interceptor runs once per call.
        return restAPIClient.getCookie_TokenRefresh_ResponseCodeCheckHTTPClient().newBuilder()
                .addNetworkInterceptor(new ResponseCacheInterceptor())
                .addInterceptor(new AddMyAccountAPIKeysInterceptor()).build();
    }


    /**
     * Lazily creates the single instance on the first call and returns it on every later one.
     */
    public static MFAApiService getInstance() {
        if (apiService == null) {
            apiService = new MFAApiService();
        }
        return apiService;
    }

    /**
     * Stores the built Retrofit in the field before returning it, and the constructor then assigns
     * the same object again.
     */
    private Retrofit initRetrofit(String baseURL) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseURL);
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.client(getMFAHTTPClient());
        retrofit = builder.build();
        return retrofit;
    }
    public MFAAPI getRestAPI() {
        return mfaApi;
    }

    /**
     * <h1>getMFAEligible</h1>
     * <p>
     * To get the customer eligibility status for MFA
     */
    public Single<IsEligibleResponse> getMFAEligible(boolean isForceRefresh) {
        // The leading boolean is true here but false in every other MFA call. The cache-control
        // value is "no-cache" only on a forced refresh and null otherwise.
        String cacheControl = isForceRefresh ? "no-cache" : null;
        return mfaApi.getMFAISEligible(true,cacheControl);
    }
    public Single<ClearCacheResponse> getClearRadisCache(boolean isForceRefresh) {
        String cacheControl = isForceRefresh ? "no-cache" : null;
        // Like the other MFA calls, the force-refresh flag only changes the cache-control value,
        // not the endpoint.
        return mfaApi.clearRadisCache(false,cacheControl);
    }

    public Single<ISRequiredResponse> getMFARequired(boolean isForceRefresh) {
        String cacheControl = isForceRefresh ? "no-cache" : null;
        return mfaApi.getMFARequired(false,cacheControl);
    }
    public Single<OtpGenerateResponse> getOtpGenerate(boolean isForceRefresh, String attemptCount) {
        String cacheControl = isForceRefresh ? "no-cache" : null;

        // The attempt count is sent under the "attemptCount" key. It is the only entry in the
        // map.
        HashMap<String, String> params = new HashMap<>();
        params.put("attemptCount", attemptCount);

        return mfaApi.otpGerateApi(false,cacheControl,params);
    }

    public Single<ValidateOtpResponse> getValidateOtp(boolean isForceRefresh, String attemptCount, String otp) {
        String cacheControl = isForceRefresh ? "no-cache" : null;

        // Builds the same map as getOtpGenerate plus the entered code under "otp". Both values are
        // strings, so the count is sent exactly as the caller formatted it.
        HashMap<String, String> params = new HashMap<>();
        params.put("attemptCount", attemptCount);
        params.put("otp", otp);
        return mfaApi.validateOtp(false,cacheControl,params);
    }
}
