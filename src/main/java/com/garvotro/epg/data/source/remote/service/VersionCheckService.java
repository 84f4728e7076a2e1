package com.garvotro.epg.data.source.remote.service;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Call;
import com.garvotro.epg.data.source.remote.api.VersionCheckAPI;
import com.garvotro.epg.data.source.remote.network.RestAPIClient;
import com.garvotro.epg.model.startup.Bootstrap;

import okhttp3.OkHttpClient;

import config.AppConfig;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class VersionCheckService {

    private static final String TAG = "MyAccountAPIService";

    private Retrofit retrofit = null;
    private RestAPIClient restAPIClient;
    private VersionCheckAPI versionCheckAPI;

    private static VersionCheckService versionCheckServiceInstance;

    /**
     * This is a private constructor
     */

    private VersionCheckService() {
        String baseURL = AppConfig.get().baseUrl + "/";
        restAPIClient = RestAPIClient.getInstance();
        // initRetrofit must run before the next line, because it assigns the retrofit field, which
        // starts as null.
        initRetrofit(baseURL);
        versionCheckAPI = retrofit.create(VersionCheckAPI.class);
    }

    private OkHttpClient getBaseHTTPClient() {
        // A new client is built from the shared one with its cache set to null, so bootstrap
        // responses are not served from a response cache and the shared client keeps its own
        // settings.
        return restAPIClient.getBaseHTTPClient().newBuilder()
                .cache(null)
                .build();
    }
    /**
     * This function creates and returns the singleton object for VersionCheckService
     *
     * @return - Returns the instance of <code>VersionCheckService</code>
     */

    public static VersionCheckService getInstance() {
        // Created lazily on the first call; later calls return the same instance.
        if (versionCheckServiceInstance == null)
            versionCheckServiceInstance = new VersionCheckService();
        return versionCheckServiceInstance;
    }

    /**
     * This function used to initialize the retrofit instance for the given base URL, without a response cache
     *
     * @param baseURL - String
     * @return - Returns retrofit instance
     * */

    private Retrofit initRetrofit(String baseURL) {

        Retrofit.Builder builder = new Retrofit.Builder();

        builder.baseUrl(baseURL);

        builder.addConverterFactory(GsonConverterFactory.create());

        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        builder.client(getBaseHTTPClient());

        retrofit = builder.build();

        return retrofit;
    }

    /**
     * This function used to create request for downloading the bootstrap json file
     *
     * @param jsonURL - Json bootstrap file url to get the json
     * @return - Returns the call for the bootstrap json
     */
    public Call<Bootstrap> downloadBootStrapJsonFile(String jsonURL) {
        return versionCheckAPI.downloadBootStrapJsonFile(jsonURL);
    }
}
