/*
 * Holds the settings for one HTTP call: URL, method, headers, connect timeout, redirect flag and
 * callback. It also turns the outcome into callback calls. Subclasses supply the body. HttpHandler
 * reads the getters when the job runs, then calls processResponse or processErrorResponse from an
 * OkHttp thread. A 2xx response goes to reportSuccess, and anything else becomes onError with an
 * Exception. When no callback is set, every outcome is silently dropped.
 */
package com.evdedex.infra.network.http.request;

import android.util.Pair;

import com.evdedex.infra.ICallback;
import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.network.http.body.HttpRequestBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public abstract class HttpRequest
{
    private static final String TAG = HttpRequest.class.getSimpleName();

    /**
     * 30000 milliseconds, that is 30 seconds, used as the connect timeout unless setTimeout
     * replaces it.
     */
    private static final int DEFAULT_TIMEOUT = 30000;
    private String mUrl;
    private HttpMethod mMethod;
    private int mTimeout = DEFAULT_TIMEOUT;
    private boolean mFollowRedirect = true;
    protected HttpRequestBody mRequestBody;
    protected ICallback mCallback;
    /**
     * A list of pairs rather than a map, so one header name can be added more than once.
     */
    private List<Pair<String, String>> mHeaders;

    public HttpRequest(String url, HttpMethod method)
    {
        mUrl = url;
        mMethod = method;
        mHeaders = new ArrayList<>();
    }

    public void addHeader(String key, String value)
    {
        mHeaders.add(Pair.create(key, value));
    }

    public ICallback getCallback()
    {
        return mCallback;
    }

    public boolean getFollowRedirect()
    {
        return mFollowRedirect;
    }

    public List<Pair<String, String>> getHeaders()
    {
        return mHeaders;
    }

    public HttpMethod getMethod()
    {
        return mMethod;
    }

    public abstract HttpRequestBody getRequestBody();

    public int getTimeout()
    {
        return mTimeout;
    }

    public String getUrl()
    {
        return mUrl;
    }

    protected boolean isResponseSuccessful(Response response)
    {
        return (response != null && response.isSuccessful());
    }

    public void processErrorResponse(Exception ex)
    {
        // An IOException with message "timeout" yields " Error while sending http request : Error
        // msg: timeout".
        StringBuilder info = new StringBuilder(" Error while sending http request :")
                .append(ex != null ? " Error msg: " + ex.getMessage() : "");

        reportError(info.toString());
    }

    public void processResponse(Response response)
    {
        try
        {
            if (isResponseSuccessful(response))
            {
                LPMobileLog.i(TAG, "onSuccess! " + response.code());
                if (mCallback != null)
                {
                    reportSuccess(response);
                }
            }
            else
            {
                LPMobileLog.i(TAG, "onResponseFailure " + response);
                if (mCallback != null)
                {
                    // For a 404 whose body is "missing", the message is "On Response Error :
                    // response code: 404 body: missing". Reading the body can throw IOException,
                    // which is caught below.
                    StringBuilder info = new StringBuilder("On Response Error : ")
                            .append(response == null ? "no Response" : " response code: " + response.code() + " body: " + response.body().string());

                    reportError(info.toString());
                }
            }
        } catch (IOException e)
        {
            // This also covers a body read failing inside reportSuccess. Only the exception's
            // message is passed on.
            reportError(e.getMessage());
        }
    }

    protected void reportError(String errorMessage)
    {
        if (mCallback != null)
        {
            mCallback.onError(new Exception(errorMessage));
        }
    }

    protected void reportSuccess(Response response) throws IOException
    {
        // Reading the body as a string consumes it, so a subclass that needs the raw stream
        // overrides this method. The only caller checks that the callback is non-null first.
        mCallback.onSuccess(response == null ? "" : response.body().string());
    }

    public void setCallback(ICallback callback)
    {
        mCallback = callback;
    }

    public void setFollowRedirect(boolean followRedirect)
    {
        mFollowRedirect = followRedirect;
    }

    public void setTimeout(int timeout)
    {
        mTimeout = timeout;
    }

    public enum HttpMethod
    {
        GET,
        HEAD,
        POST,
        PUT;
    }
}
