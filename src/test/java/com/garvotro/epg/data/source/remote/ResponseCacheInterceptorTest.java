/*
 * Drives an OkHttpClient against the homepage content path of the server from
 * StandInServer.start(), with a 1 MiB disk cache and ResponseCacheInterceptor as a network
 * interceptor. get sends the ApplyResponseCache flag and an optional Cache-Control header, reads
 * the body fully and closes the response. It then returns the response, so tests can see from
 * networkResponse whether the reply came over the network or from the cache.
 */
package com.garvotro.epg.data.source.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;

import standin.StandInServer;

/**
 * The account gateway's cache flags: a request marked "ApplyResponseCache: true" is cached for the
 * minutes its reply's meta gives, "Cache-Control: no-cache" goes back to the server, and an
 * unmarked request is not cached (the client set up as MyAccountAPIService sets it up).
 */
public class ResponseCacheInterceptorTest {

    private String homepage;
    private OkHttpClient client;

    @Before
    public void setUp() throws IOException {
        homepage = StandInServer.start().url() + "/api-gateway/myaccount/v1.0/content/homepage/";
        // A new temporary directory for each test means every test starts with an empty cache.
        File cacheDir = Files.createTempDirectory("http-cache").toFile();
        client = new OkHttpClient.Builder()
                .cache(new Cache(cacheDir, 1024 * 1024))
                .addNetworkInterceptor(new ResponseCacheInterceptor())
                .build();
    }

    private Response get(boolean applyResponseCache, String cacheControl) throws IOException {
        Request.Builder request = new Request.Builder().url(homepage)
                .header("ApplyResponseCache", String.valueOf(applyResponseCache));
        if (cacheControl != null) {
            request.header("Cache-Control", cacheControl);
        }
        Response response = client.newCall(request.build()).execute();
        // OkHttp's cache finishes writing an entry only as the body is read, so reading it all is
        // what lets the second call be served from the cache.
        response.body().string();
        response.close();
        return response;
    }

    @Test
    public void flaggedReplyIsCachedForItsTimeToCacheUntilNoCacheIsAsked() throws IOException {
        assertNotNull(get(true, null).networkResponse());
        Response cached = get(true, null);
        // A null networkResponse means the reply came from the cache. Its header carries the
        // rewritten max-age of 3600 seconds.
        assertNull(cached.networkResponse());
        assertEquals("public, max-age=3600", cached.header("cache-control"));
        // no-cache makes OkHttp go to the network even though a cached entry exists.
        assertNotNull(get(true, "no-cache").networkResponse());
    }

    @Test
    public void unflaggedReplyIsNotCached() throws IOException {
        assertNotNull(get(false, null).networkResponse());
        assertNotNull(get(false, null).networkResponse());
    }
}
