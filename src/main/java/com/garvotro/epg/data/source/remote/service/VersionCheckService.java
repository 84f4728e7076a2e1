package com.garvotro.epg.data.source.remote.service;

import com.garvotro.epg.data.source.remote.api.VersionCheckAPI;
import com.garvotro.epg.data.source.remote.network.RestAPIClient;
import com.garvotro.epg.model.startup.Bootstrap;

import okhttp3.OkHttpClient;

import config.AppConfig;

import ta.c0_2;

import ua.g_2;

public class VersionCheckService {

    private static final String TAG = "MyAccountAPIService";

    private c0_2 retrofit = null;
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
        versionCheckAPI = retrofit.b(VersionCheckAPI.class);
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

    private c0_2 initRetrofit(String baseURL) {

        c0_2.b_2 builder = new c0_2.b_2();

        builder.c(baseURL);

        builder.b(va.a_2.c());

        builder.a(new g_2());

        builder.e(getBaseHTTPClient());

        retrofit = builder.d();

        return retrofit;
    }

    /**
     * This function used to create request for downloading the bootstrap json file
     *
     * @param jsonURL - Json bootstrap file url to get the json
     * @return - Returns the call for the bootstrap json
     */
    public ta.b_2<Bootstrap> downloadBootStrapJsonFile(String jsonURL) {
        return versionCheckAPI.downloadBootStrapJsonFile(jsonURL);
    }
}
