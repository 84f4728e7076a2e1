/*
 * Sends HttpRequest objects asynchronously. execute and executeDelayed schedule a Runnable on
 * ThreadPoolExecutor. When the Runnable runs, it converts the request into an OkHttp Request
 * carrying the URL, method, body and headers. It then builds a new OkHttpClient using the
 * request's connect timeout and redirect setting, and enqueues the call. OkHttp's callbacks pass
 * transport failures to processErrorResponse and every received response to processResponse, so
 * reporting the result is left entirely to HttpRequest.
 */
package com.evdedex.infra.network.http;

import androidx.annotation.NonNull;
import android.util.Pair;

import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.network.http.body.HttpRequestBody;
import com.evdedex.infra.network.http.request.HttpRequest;
import com.evdedex.infra.utils.ThreadPoolExecutor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpHandler
{
    private static final String TAG = HttpHandler.class.getSimpleName();

    /**
     * The request is read only when the Runnable runs, so changes made to it before the scheduled
     * delay ends still take effect.
     */
    private static Runnable buildRunnableByType(final HttpRequest request)
    {
        return new Runnable()
        {
            @Override
            public void run()
            {
                final Request okRequest = HttpRequestBuilder.build(request);

                // Each request gets its own client so that its own timeout and redirect flag
                // apply. Only the connect timeout is set, so read and write timeouts keep OkHttp's
                // defaults.
                final OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
                okHttpClientBuilder.connectTimeout(request.getTimeout(), TimeUnit.MILLISECONDS);
                okHttpClientBuilder.followRedirects(request.getFollowRedirect());
                OkHttpClient okHttpClient = okHttpClientBuilder.build();

                LPMobileLog.d(TAG, "Sending http request: " + okRequest.url());

                // enqueue returns at once. The callbacks run later on OkHttp's dispatcher thread,
                // not on the executor thread.
                okHttpClient.newCall(okRequest).enqueue(new Callback()
                {
                    @Override
                    public void onFailure(Call call, IOException e)
                    {
                        // Only transport-level problems such as a refused connection or a timeout
                        // land here. HTTP error codes still arrive through onResponse.
                        LPMobileLog.i(TAG, "onFailure " +  e.getMessage());
                        request.processErrorResponse(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException
                    {
                        // Non-2xx responses also come here, and processResponse decides whether
                        // they count as success.
                        request.processResponse(response);
                    }
                });
            }
        };
    }

    public static void execute(HttpRequest request)
    {
        // A delay of zero just runs the request through the same scheduled path.
        executeDelayed(request, 0);
    }

    public static void executeDelayed(HttpRequest request, long delayInMillis)
    {
        ThreadPoolExecutor.executeDelayed(buildRunnableByType(request), delayInMillis);
    }

    private static class HttpRequestBuilder
    {
        public static Request build(HttpRequest request)
        {
            Request.Builder okrequestBuilder = new Request.Builder();
            okrequestBuilder.url(request.getUrl());

            // HEAD and GET are sent without a body. PUT and POST always get a non-null body,
            // because getRequestBody never returns null.
            switch (request.getMethod())
            {
                case HEAD:
                    okrequestBuilder.head();
                    break;
                case GET:
                    okrequestBuilder.get();
                    break;
                case PUT:
                    okrequestBuilder.put(getRequestBody(request));
                    break;
                case POST:
                    okrequestBuilder.post(getRequestBody(request));
                    break;
            }

            // Headers are appended in list order, so a name added twice is sent twice.
            if (!request.getHeaders().isEmpty())
            {
                for (Pair<String, String> header : request.getHeaders())
                {
                    // Header values may carry credentials, so only the name is logged
                    LPMobileLog.d(TAG, "header.first " +  header.first + " header.second <hidden>");
                    okrequestBuilder.addHeader(header.first, header.second);
                }
            }

            return okrequestBuilder.build();
        }

        @NonNull
        private static RequestBody getRequestBody(HttpRequest request)
        {
            HttpRequestBody requestBody = request.getRequestBody();
            RequestBody body = null;
            if (requestBody != null)
            {
                MediaType mediaType = MediaType.parse(requestBody.getContentType());

                if (requestBody.isString())
                {
                    body = RequestBody.create(mediaType, (String) requestBody.get());
                }
                else
                {
                    body = RequestBody.create(mediaType, (byte[]) requestBody.get());
                }

            }
            else
            {
                body = RequestBody.create(null, new byte[]{});
            }

            return body;
        }
    }
}
