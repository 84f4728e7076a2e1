/*
 * Describes a HEAD request to a URL. It carries no body, so getRequestBody always returns null.
 */
package com.evdedex.infra.network.http.request;

import com.evdedex.infra.network.http.body.HttpRequestBody;

public class HttpHeadRequest extends HttpRequest
{
    private static final String TAG = HttpHeadRequest.class.getSimpleName();
    public static final HttpMethod METHOD = HttpMethod.HEAD;

    public HttpHeadRequest(String url)
    {
        super(url, METHOD);
    }

    @Override
    public HttpRequestBody getRequestBody()
    {
        return null;
    }

}
