package com.garvotro.epg.data.source.remote.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Keeps the session cookies that a response sets (at sign-in, and when the server refreshes
 * them).
 */
public class ReceivedCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        for (String setCookie : response.headers("Set-Cookie")) {
            // "name=value; Path=/; ..." : the first pair is the cookie itself.
            String cookie = setCookie.split(";", 2)[0].trim();
            int separator = cookie.indexOf('=');
            if (separator > 0 && separator < cookie.length() - 1) {
                Session.saveCookie(cookie.substring(0, separator), cookie);
            }
        }
        return response;
    }
}
