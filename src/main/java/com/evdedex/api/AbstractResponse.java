package com.evdedex.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message received on the messaging socket: the id of the request it answers ("reqId", -1 for
 * a notification), its status code and the body each subclass parses.
 */
public abstract class AbstractResponse<T> {

    public long reqId;
    public int code;

    public AbstractResponse(JSONObject json) throws JSONException {
        reqId = json.optLong("reqId", -1);
        code = json.optInt("code", -1);
    }

    public abstract T getBody();
}
