/*
 * Builds a request that sets an agent's availability and description for a list of channels. It
 * can be filled from arguments or from a received JSON object. The same four keys are written
 * either as a standalone object by the public toJson or nested under body by the protected
 * override, which writes into the body object supplied by AbstractRequest.
 */
package com.evdedex.api.ams.routing;

import com.evdedex.api.AbstractRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetAgentState extends AbstractRequest {

    public String agentUserId;
    public String availability;
    public String description;
    public JSONArray channels;

    public static final String AGENT_USER_ID = "agentUserId";
    public static final String AVAILABILITY = "availability";
    public static final String DESCRIPTION = "description";
    public static final String CHANNELS = "channels";


    public SetAgentState(String agentUserId, JSONArray channels, String availability, String description) {
        this.agentUserId = agentUserId;
        this.channels = channels;
        this.availability = availability;
        this.description = description;
    }

    public SetAgentState(JSONObject json) {
        // optString and optJSONArray never throw, so missing strings become empty and missing
        // channels become null.
        agentUserId = json.optString(AGENT_USER_ID);
        channels = json.optJSONArray(CHANNELS);
        availability = json.optString(AVAILABILITY);
        description = json.optString(DESCRIPTION);
    }


    @Override
    public String getMessageType() {
        return ".ams.routing.SetAgentState";
    }


    /**
     * Returns a new object holding only the four fields, without the request envelope that the
     * base class adds.
     */
    public JSONObject toJson() throws JSONException
    {
        JSONObject json = new JSONObject();
        json.put(AGENT_USER_ID, agentUserId);
        json.put(AVAILABILITY, availability);
        json.put(DESCRIPTION, description);
        json.put(CHANNELS, channels);

        return json;
    }

    /**
     * Fills the inherited body object first and only then attaches it under the body key, so the
     * body sent carries all four fields.
     */
    @Override
    protected void toJson(JSONObject json) throws JSONException {
        body.put(AGENT_USER_ID, agentUserId);
        body.put(AVAILABILITY, availability);
        body.put(DESCRIPTION, description);
        body.put(CHANNELS, channels);

        json.put("body", body);
    }
}
