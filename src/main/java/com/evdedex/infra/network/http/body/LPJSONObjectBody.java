/*
 * Wraps a JSONObject as an application/json string body. get serializes the object on each call,
 * and a null object gives an empty string.
 */
package com.evdedex.infra.network.http.body;

import org.json.JSONObject;

public class LPJSONObjectBody extends HttpStringRequestBody
{
    private static final String TAG = LPJSONObjectBody.class.getSimpleName();
    private static final String CONTENT_TYPE = "application/json";

    private JSONObject mJsonObject;

    public LPJSONObjectBody(JSONObject jsonObject)
    {
        mJsonObject = jsonObject;
    }

    @Override
    public String get()
    {
        return mJsonObject != null ? mJsonObject.toString() : "";
    }

    @Override
    public String getContentType()
    {
        return CONTENT_TYPE;
    }
}
