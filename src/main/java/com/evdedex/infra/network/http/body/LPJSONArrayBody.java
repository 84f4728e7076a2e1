/*
 * Wraps a JSONArray as an application/json string body. get serializes the array on each call, and
 * a null array gives an empty string.
 */
package com.evdedex.infra.network.http.body;

import org.json.JSONArray;

public class LPJSONArrayBody extends HttpStringRequestBody
{
    private static final String TAG = LPJSONArrayBody.class.getSimpleName();
    private static final String CONTENT_TYPE = "application/json";

    private JSONArray mJsonArray;

    public LPJSONArrayBody(JSONArray jsonArray)
    {
        mJsonArray = jsonArray;
    }

    @Override
    public String get()
    {
        return mJsonArray != null ? mJsonArray.toString() : "";
    }

    @Override
    public String getContentType()
    {
        return CONTENT_TYPE;
    }
}
