/*
 * Builds a request to subscribe to conversation updates filtered by a minimum last-updated
 * timestamp, agent, consumer, state and brand, and parses the reply, whose only content is the
 * subscription id. That id is what UnsubscribeConversations takes and what
 * ConversationChangeNotification bodies carry, tying later notifications to this subscription.
 */
package com.evdedex.api.ams.cm;

import android.text.TextUtils;

import com.evdedex.api.AbstractRequest;
import com.evdedex.api.AbstractResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeConversations extends AbstractRequest {
    public static final String SUBSCRIBE_CONVERSATIONS_TYPE = ".ams.cm.SubscribeConversations";
    public static final String MIN_LAST_UPDATED_TS = "minLastUpdatedTs";
    public static final String AGENT_ID = "agentId";
    public static final String CONSUMER_ID = "consumerId";
    public static final String STATE = "state";
    public static final String BRAND_ID = "brandId";
    public static final String SUBSCRIPTION_ID = "subscriptionId";

    public int minLastUpdatedTs;
    public String agentId;
    public String consumerId;
    public String state;
    public String brandId;

    public SubscribeConversations(int minLastUpdatedTs, String agentId, String consumerId, String state, String brandId) {
        this.minLastUpdatedTs = minLastUpdatedTs;
        this.agentId = agentId;
        this.consumerId = consumerId;
        this.state = state;
        this.brandId = brandId;
    }

    @Override
    public String getMessageType() {
        return SUBSCRIBE_CONVERSATIONS_TYPE;
    }

    /**
     * Every filter is written on each call; org.json drops a key whose value is null, so a null
     * filter is simply absent from the body.
     */
    @Override
    protected void toJson(JSONObject container) throws JSONException {

        body.put(MIN_LAST_UPDATED_TS, minLastUpdatedTs);
        body.put(AGENT_ID, agentId);
        body.put(CONSUMER_ID, consumerId);
        body.put(STATE, state);
        body.put(BRAND_ID, brandId);

        container.put("body", body);


    }

    public static class Response extends AbstractResponse {
        public static final String SUBSCRIBE_CONVERSATIONS_RESPONSE_TYPE = SUBSCRIBE_CONVERSATIONS_TYPE + "$Response";
        /**
         * Created at declaration, which runs before the constructor body fills it, so the body is
         * never null once constructed.
         */
        Body body = new Body();

        public Response(JSONObject container) throws JSONException {
            super(container);

            JSONObject jsonBody = container.getJSONObject("body");
            body.subscriptionId = jsonBody.getString(SUBSCRIPTION_ID);
            // An empty subscription id is rejected like a missing one, so a constructed Response
            // always holds a non-empty id.
            if (TextUtils.isEmpty(body.subscriptionId)) {
                throw new JSONException("no subscription id");
            }
        }

        @Override
        public Object getBody() {
            return body;
        }

        public static class Body {
            public String subscriptionId;
        }
    }
}
