/*
 * Parses a ring-updated notification. The base response reads the envelope, and Body copies the
 * ring fields out of the nested body object and exposes them through getBody. getType gives the
 * message type string this class answers to.
 */
package com.evdedex.api.ams.routing;

import com.evdedex.api.AbstractResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Notification Event on Ring Update
 *
 */
public class RingUpdated extends AbstractResponse {

    public static final String AMS_ROUTING_RING_UPDATED= ".ams.routing.RingUpdated";

    Body body;


    /**
     * Ring Updated Notification
     */
    public RingUpdated(JSONObject json) throws JSONException {
        super(json);
        // A missing body object makes getJSONObject throw JSONException, so no instance exists
        // without a Body.
        this.body = new Body (json.getJSONObject("body"));
    }


    public static String getType() {
        return AMS_ROUTING_RING_UPDATED;
    }


    @Override
    public Object getBody() {
        return body;
    }




    public static class Body {

        public String ringId;
        public String brandId;
        public String convId;

        public String consumerId;
        public String skillId;
        public long   ringExpiration;
        public String ringState;          //Ring Update : "WAITING", "ACCEPTED", "CANCELLED", "REJECTED", "EXPIRED"


        public Body(JSONObject json) throws JSONException {
            this.ringId     = json.getString("ringId");
            this.brandId    = json.getString("brandId");
            // Only convId is optional: a missing key yields an empty string, while each other
            // getString here throws when its key is absent.
            this.convId     = json.optString("convId");
            this.consumerId = json.getString("consumerId");
            this.skillId    = json.getString("skillId");
            this.ringState  = json.getString("ringState");
        }
    }
}
