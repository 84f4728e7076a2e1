/*
 * Builds a request that reports a new state for one ring, sending ringId and ringState inside the
 * body object.
 */
package com.evdedex.api.ams.routing;

import com.evdedex.api.AbstractRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateRingState extends AbstractRequest {

    public String ringId;
    public String ringState;

    public static final String RING_ID = "ringId";
    public static final String RING_STATE = "ringState";

    public UpdateRingState(String ringId, String ringState) {
        this.ringId = ringId;
        this.ringState = ringState;
    }

    @Override
    public String getMessageType() {
        return ".ams.routing.UpdateRingState";
    }

    @Override
    protected void toJson(JSONObject json) throws JSONException {
        // Fills the body object inherited from AbstractRequest before attaching it, and ringState
        // is sent as given, with no check against RingState.
        body.put(RING_ID, ringId);
        body.put(RING_STATE, ringState);
        json.put("body", body);
    }
}
