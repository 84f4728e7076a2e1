/*
 * A GET request whose success passes the callback the live Response object instead of its body
 * text, leaving the receiver to read the stream and close it.
 */
package com.evdedex.infra.network.http.request;

import okhttp3.Response;

public class HttpOpenStreamRequest extends HttpGetRequest
{
    public HttpOpenStreamRequest(String url)
    {
        super(url);
    }

    @Override
    public void reportSuccess(Response response)
    {
        if (mCallback != null)
        {
            if (response == null)
            {
                reportError("No Stream Available!");
            }
            else
            {
                mCallback.onSuccess(response);
            }
        }
    }
}
