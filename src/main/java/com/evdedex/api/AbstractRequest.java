package com.evdedex.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request message sent over the messaging socket: its type, the id that the server's answer
 * carries back as "reqId", and the fields each subclass adds in toJson, most of them in body.
 */
public abstract class AbstractRequest {

    protected JSONObject body = new JSONObject();

    protected abstract String getMessageType();

    protected abstract void toJson(JSONObject container) throws JSONException;

    /**
     * @return the message as sent, or null when a field cannot be written as JSON.
     */
    public String toJsonString(long requestId) {
        JSONObject container = new JSONObject();
        try {
            container.put("id", requestId);
            container.put("type", getMessageType());
            toJson(container);
        } catch (JSONException e) {
            return null;
        }
        return container.toString();
    }
}
