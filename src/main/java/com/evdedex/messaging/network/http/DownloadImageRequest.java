/*
 * Downloads a file by building an https URL from a domain, a relative path and query parameters,
 * and opening a streaming GET. On success the whole body is read into memory in 16 KB chunks and
 * handed to the caller's callback as a byte array. Transport errors and read IOExceptions both go
 * to the same callback's onError. The streams are closed in a finally block.
 */
package com.evdedex.messaging.network.http;

import android.net.Uri;

import com.evdedex.api.ams.aam.QueryParams;
import com.evdedex.infra.Command;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.network.http.HttpHandler;
import com.evdedex.infra.network.http.request.HttpOpenStreamRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

/**
 * Download image from swift
 *
 */

public class DownloadImageRequest implements Command {

    private static final String TAG = DownloadImageRequest.class.getSimpleName();

    private static final int DOWNLOAD_IMAGE_TIMEOUT = 30000;
    private ICallback<byte[],Exception> mCallback;
    private QueryParams mQueryParams;
    private String mRelativePath;
    private String mDomain;


    public DownloadImageRequest(String domain, String relativePath, QueryParams queryParams, ICallback<byte[],Exception> callback){
        mRelativePath = relativePath;
        mQueryParams = queryParams;
        mCallback = callback;
        mDomain = domain;
    }

    @Override
    public void execute() {

        Uri.Builder urlBuilder = new Uri.Builder();
        urlBuilder.scheme("https");
        // Domain and relative path are joined with no separator, so one of them must supply the
        // slash, e.g. host plus /images/a.jpg.
        urlBuilder.path(mDomain + mRelativePath);

        // add query params
        mQueryParams.appendQueryParameter(urlBuilder);

        // execute an open stream request
        HttpOpenStreamRequest httpRequest = new HttpOpenStreamRequest(urlBuilder.build().toString());
        httpRequest.setTimeout(DOWNLOAD_IMAGE_TIMEOUT);

        LPMobileLog.d(TAG, "Downloading image from swift...");
        httpRequest.setCallback(new ICallback<Response, Exception>() {
            @Override
            public void onSuccess(Response result) {
                InputStream pictureStream = result.body().byteStream();

                ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
                try {
                    // A 16384-byte buffer means, for example, a 40000-byte image takes three
                    // reads: 16384, 16384 and 7232 bytes.
                    int bufferSize = 1024 * 16;
                    byte[] buffer = new byte[bufferSize];

                    LPMobileLog.d(TAG, "Downloading image from swift....");
                    int len;
                    // read returns -1 at end of stream; each pass copies only the len bytes
                    // actually read.
                    while ((len = pictureStream.read(buffer, 0, buffer.length)) != -1) {
                        byteBuffer.write(buffer, 0, len);
                    }

                    byteBuffer.flush();
                    byte[] byteArray = byteBuffer.toByteArray();

                    LPMobileLog.d(TAG, "Downloading image from swift - byteArray.length  = " + byteArray.length);
                    mCallback.onSuccess(byteArray);

                } catch (IOException e) {
                    // On a read failure the bytes collected so far are discarded, and the caller
                    // gets only the exception.
                    mCallback.onError(e);
                } finally {
                    // If closing the input stream throws, byteBuffer.close is skipped, which has
                    // no effect for a ByteArrayOutputStream anyway.
                    try {
                        pictureStream.close();
                        byteBuffer.close();
                    } catch (IOException e) {
                        // just try to close
                    }
                }

            }

            @Override
            public void onError(Exception error) {
                // HTTP-level failures are passed on unchanged, unlike IdpRequest, which wraps them
                // with the URL.
                mCallback.onError(error);
            }
        });

        HttpHandler.execute(httpRequest);
    }

}
