/*
 * Configures the RoboSpice service that runs network requests. It builds a cache manager holding a
 * memory LRU bitmap persister backed by files, plus a Jackson JSON persister. It also supplies a
 * REST template that carries the auth cookie, with extra message converters and an interceptor.
 * Requests run on 12 worker threads, and logging is cut down to errors.
 */
package com.garvotro.epg.data.source.remote.json;

import android.app.Application;
import android.util.Log;

import com.octo.android.robospice.SpringAndroidSpiceService;
import com.octo.android.robospice.persistence.CacheManager;
import com.octo.android.robospice.persistence.binary.InFileBitmapObjectPersister;
import com.octo.android.robospice.persistence.exception.CacheCreationException;
import com.octo.android.robospice.persistence.memory.LruCacheBitmapObjectPersister;
import com.octo.android.robospice.persistence.springandroid.json.jackson2.Jackson2ObjectPersisterFactory;

import d.b_2;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.MediaType;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

import roboguice.util.Ln;

public class EPGSpiceService extends SpringAndroidSpiceService {

    @Override
    public CacheManager createCacheManager(final Application application) {

        final CacheManager cacheManager = new CacheManager();

        // Attempt to cache our bitmaps in file memory and in our Lru cache.

        try {
            final InFileBitmapObjectPersister bitmapPersister = new InFileBitmapObjectPersister(application);
            // The in-memory LRU sits in front of the file persister and is given a size of 1024 *
            // 1024 = 1,048,576.
            final LruCacheBitmapObjectPersister memBitmapPersister = new LruCacheBitmapObjectPersister(bitmapPersister,
                    1024 * 1024);
            cacheManager.addPersister(memBitmapPersister);

            final Jackson2ObjectPersisterFactory persisterFactory = new Jackson2ObjectPersisterFactory(application);
            cacheManager.addPersister(persisterFactory);

        } catch (CacheCreationException e) {
            e.printStackTrace();
        }

        // Just show the errors

        Ln.getConfig().setLoggingLevel(Log.ERROR);

        return cacheManager;
    }

    @Override
    public RestTemplate createRestTemplate() {
        // Extend the class to include a request handler for auth cookies
        final RestTemplate response = new EPGAuthenticatedRestTemplate();

        final MappingJackson2HttpMessageConverter mappingJacksonHttpMessageConverter = new
                MappingJackson2HttpMessageConverter();
        // The Jackson converter's media types are copied and text/plain is added, so JSON bodies
        // labelled as plain text are still mapped to objects.
        final List<MediaType> supportedMediaTypes = new ArrayList<>(
                mappingJacksonHttpMessageConverter
                        .getSupportedMediaTypes());
        supportedMediaTypes.add(MediaType.TEXT_PLAIN);
        mappingJacksonHttpMessageConverter
                .setSupportedMediaTypes(supportedMediaTypes);

        // Set-up standard converters
        final FormHttpMessageConverter formHttpMessageConverter = new FormHttpMessageConverter();
        final StringHttpMessageConverter stringHttpMessageConverter = new StringHttpMessageConverter();

        // New converters are appended after those the template already has, which keeps the
        // existing ones ahead of them in the list.
        final List<HttpMessageConverter<?>> listHttpMessageConverters = response.getMessageConverters();
        listHttpMessageConverters.add(mappingJacksonHttpMessageConverter);
        listHttpMessageConverters.add(formHttpMessageConverter);
        listHttpMessageConverters.add(stringHttpMessageConverter);
        response.setMessageConverters(listHttpMessageConverters);

        // Configure the interceptor for the REST template

        final List<ClientHttpRequestInterceptor> interceptors =
                response.getInterceptors() == null ? new ArrayList<ClientHttpRequestInterceptor>() :
                        response.getInterceptors();

        // Add the request interceptor to the rest template
        interceptors.add(new b_2());
        response.setInterceptors(interceptors);

        return response;
    }

    @Override
    public int getThreadCount() {
        // Number of worker threads the service uses to run requests.
        return 12;
    }

    @Override
    public void onCreate() {

        // Both logging configurations are set to errors only before the superclass starts the
        // service.
        Ln.getConfig().setLoggingLevel(Log.ERROR);
        roboguice.util.temp.Ln.getConfig().setLoggingLevel(Log.ERROR);
        super.onCreate();
    }
}
