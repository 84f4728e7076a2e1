/*
 * A PUT request whose body is set with setRequestBody and kept in mRequestBody. Without one, the
 * handler sends an empty body with no content type.
 */
package com.evdedex.infra.network.http.request;

import com.evdedex.infra.network.http.body.HttpRequestBody;

public class HttpPutRequest extends HttpRequest
{
    private static final String TAG = HttpPutRequest.class.getSimpleName();
    public static final HttpMethod METHOD = HttpMethod.PUT;

    public HttpPutRequest(String url)
    {
        super(url, METHOD);
    }

    @Override
    public HttpRequestBody getRequestBody()
    {
        return mRequestBody;
    }

    public void setRequestBody(HttpRequestBody requestBody)
    {
        mRequestBody = requestBody;
    }
}
