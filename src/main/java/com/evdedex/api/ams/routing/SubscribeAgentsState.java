/*
 * Subscribes to agent state updates with a request that carries no body fields, and parses the
 * answer into a Response holding the subscription id.
 */
package com.evdedex.api.ams.routing;

import android.text.TextUtils;

import com.evdedex.api.AbstractRequest;
import com.evdedex.api.AbstractResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeAgentsState extends AbstractRequest {

    @Override
    public String getMessageType() {
        return ".ams.routing.SubscribeAgentsState";
    }

    /**
     * Adds nothing, so the request consists only of what the base class writes.
     */
    @Override
    protected void toJson(JSONObject json) throws JSONException {

    }


    public static class Response extends AbstractResponse<Response.Body> {

        public static final String SUBSCRIPTION_ID = "subscriptionId";
        public Body   body;

        public Response(JSONObject json) throws JSONException {
            super(json);
            this.body = new Body();
            JSONObject jsonBody = json.getJSONObject("body");
            this.body.subscriptionId = jsonBody.getString(SUBSCRIPTION_ID);
            // A subscription id is required: a missing key makes getString throw, and an empty one
            // is rejected here, so a built Response always has a non-empty id.
            if (TextUtils.isEmpty(this.body.subscriptionId)) {
                throw new JSONException("no subscription id");
            }
        }

        @Override
        public Body getBody() {
            return body;
        }

        public static class Body {
            public String subscriptionId;
        }
    }
}
