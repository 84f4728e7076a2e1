package com.garvotro.epg.data.source.remote.network;

import java.io.IOException;

import config.AppConfig;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends every request to the server that config.AppConfig names: an absolute URL on another host
 * (the bootstrap file, channel icons, images) keeps its path and query but goes to that server.
 */
public class ServerHostInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl server = HttpUrl.parse(AppConfig.getInstance().host);
        HttpUrl url = request.url();
        if (server != null && !(url.host().equals(server.host()) && url.port() == server.port())) {
            url = url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
