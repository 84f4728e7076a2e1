/*
 * A POST request whose body is set with setBody and kept in the inherited mRequestBody. Until a
 * body is set, the handler sends an empty body with no content type.
 */
package com.evdedex.infra.network.http.request;

import com.evdedex.infra.network.http.body.HttpRequestBody;

public class HttpPostRequest extends HttpRequest
{
    private static final String TAG = HttpPostRequest.class.getSimpleName();
    public static final HttpMethod METHOD = HttpMethod.POST;

    public HttpPostRequest(String url)
    {
        super(url, METHOD);
    }

    @Override
    public HttpRequestBody getRequestBody()
    {
        return mRequestBody;
    }

    public void setBody(HttpRequestBody requestBody)
    {
        mRequestBody = requestBody;
    }

}
