package com.garvotro.epg.data.source.remote.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Sends the session keys (the sign-in cookies) with each My Account gateway request.
 */
public class AddMyAccountAPIKeysInterceptor implements Interceptor {

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String cookies = Session.getCookieHeader();
        if (cookies != null) {
            request = request.newBuilder().header("Cookie", cookies).build();
        }
        return chain.proceed(request);
    }
}
