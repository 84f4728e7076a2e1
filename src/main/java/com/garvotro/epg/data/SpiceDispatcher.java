/*
 * Starts a cached bitmap download through a given RoboSpice manager and returns the request, so
 * the caller can track or cancel it. The URL-encoded URL serves as both the cache key and the file
 * name in the app cache directory.
 */
package com.garvotro.epg.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.request.CachedSpiceRequest;
import com.octo.android.robospice.request.listener.RequestListener;
import com.octo.android.robospice.request.simple.BitmapRequest;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class SpiceDispatcher {
    protected static final String TAG = SpiceDispatcher.class.getName();

    /**
     * Ten minutes in milliseconds: 1000 × 60 × 10 = 600000.
     */
    public static final long DEFAULT_CACHE_DURATION = 1000L * 60L * 10L;

    private SpiceDispatcher() {

    }

    public static final CachedSpiceRequest<Bitmap> dispatchBitmapRequest(Context context,
                                                                         SpiceManager manager, String url,
                                                                         RequestListener<Bitmap> requestListener,
                                                                         long cacheExpirationDuration) {
        String cacheKey;

        try {
            // Encoding turns slashes and colons into percent escapes, so the whole URL becomes a
            // single name that fits one file in the cache directory. UTF-8 is always supported in
            // Java, so the null return is not reached in practice.
            cacheKey = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }

        File cacheFile = new File(context.getCacheDir(), cacheKey);
        final BitmapFactory.Options options = new BitmapFactory.Options();

        CachedSpiceRequest<Bitmap> request = new CachedSpiceRequest<Bitmap>(
                new BitmapRequest(url, options, cacheFile), cacheKey,
                cacheExpirationDuration
        );

        manager.execute(request, requestListener);

        return request;
    }
}
