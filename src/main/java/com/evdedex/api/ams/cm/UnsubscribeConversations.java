/*
 * Builds the request that ends a conversation subscription, identified by the subscription id
 * returned when subscribing.
 */
package com.evdedex.api.ams.cm;

import com.evdedex.api.AbstractRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class UnsubscribeConversations extends AbstractRequest {

    public static final String TAG = UnsubscribeConversations.class.getSimpleName();
    private static final String SUBSCRIPTION_ID = "subscriptionId";
    private String subscriptionId = null;

    public UnsubscribeConversations(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    @Override
    public String getMessageType() {
        return ".ams.cm.UnsubscribeConversations";
    }

    @Override
    protected void toJson(JSONObject container) throws JSONException {
        // A fresh body object holds only the subscription id; a null id leaves it empty, since
        // org.json drops null values.
        JSONObject body = new JSONObject();
        body.put(SUBSCRIPTION_ID, subscriptionId);

        container.put("body", body);
    }
}
