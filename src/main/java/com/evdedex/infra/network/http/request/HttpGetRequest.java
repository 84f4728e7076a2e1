/*
 * Describes a GET request to a URL. It never carries a body, so getRequestBody always returns
 * null.
 */
package com.evdedex.infra.network.http.request;

import com.evdedex.infra.network.http.body.HttpRequestBody;

public class HttpGetRequest extends HttpRequest
{
    private static final String TAG = HttpGetRequest.class.getSimpleName();
    public static final HttpMethod METHOD = HttpMethod.GET;

    public HttpGetRequest(String url)
    {
        super(url, METHOD);
    }

    @Override
    public HttpRequestBody getRequestBody()
    {
        return null;
    }
}
