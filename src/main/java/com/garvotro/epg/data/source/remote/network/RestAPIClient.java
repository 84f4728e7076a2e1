package com.garvotro.epg.data.source.remote.network;

import com.garvotro.core.exception.NoConnectivityException;
import com.garvotro.core.exception.SessionExpiredException;
import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.utils.NetworkUtil;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * The HTTP clients of the REST services. They follow no redirect, so a 302 (sign-in, step-up)
 * reaches the caller as it is. One response cache is shared by all of them. Without a connection a
 * request fails at once with NoConnectivityException, which the screens tell apart from a server's
 * failure.
 */
public class RestAPIClient {

    private static final long HTTP_CACHE_SIZE = 10 * 1024 * 1024;
    private static final int TIMEOUT_SECONDS = 60;
    private static RestAPIClient instance;

    private final Cache cache;
    private final OkHttpClient baseHTTPClient;
    private final OkHttpClient cookieHTTPClient;

    private RestAPIClient() {
        cache = new Cache(new File(EPGApplication.getContext().getCacheDir(), "http"), HTTP_CACHE_SIZE);
        baseHTTPClient = new OkHttpClient.Builder()
                .cache(cache)
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .followRedirects(false)
                .followSslRedirects(false)
                .addInterceptor(new ServerHostInterceptor())
                .addInterceptor(chain -> {
                    if (!NetworkUtil.isConnected(EPGApplication.getContext())) {
                        throw new NoConnectivityException();
                    }
                    return chain.proceed(chain.request());
                })
                .build();
        // Refreshed session cookies are kept; an expired session (401) becomes
        // SessionExpiredException.
        cookieHTTPClient = baseHTTPClient.newBuilder()
                .addInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        response.close();
                        throw new SessionExpiredException();
                    }
                    return response;
                })
                .addInterceptor(new ReceivedCookiesInterceptor())
                .build();
    }

    public static synchronized RestAPIClient getInstance() {
        if (instance == null) {
            instance = new RestAPIClient();
        }
        return instance;
    }

    /**
     * Plain client: no session, no response-code mapping.
     */
    public OkHttpClient getBaseHTTPClient() {
        return baseHTTPClient;
    }

    /**
     * Client of the signed-in APIs: keeps refreshed session cookies and maps a 401 to
     * SessionExpiredException. Other codes (302 step-up or geo-block, 503 outage) reach the caller
     * as HTTP errors.
     */
    public OkHttpClient getCookie_TokenRefresh_ResponseCodeCheckHTTPClient() {
        return cookieHTTPClient;
    }

    /**
     * Drops every cached response (at logout, after a purchase).
     */
    public void removeHTTPCache() {
        try {
            cache.evictAll();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
