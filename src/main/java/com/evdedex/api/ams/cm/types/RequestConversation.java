/*
 * Request that asks for a conversation under the RequestConversation message type and adds nothing
 * of its own to the outgoing JSON. Its nested Response reads the conversation id from the reply's
 * body object, and callers get that id through getBody().conversationId.
 */
package com.evdedex.api.ams.cm.types;

import com.evdedex.api.AbstractRequest;
import com.evdedex.api.AbstractResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestConversation extends AbstractRequest {

    public static final String REQUEST_CONVERSATION_TYPE = ".ams.cm.types.RequestConversation";

    public static final String CONVERSATION_ID = "conversationId";

    @Override
    protected void toJson(final JSONObject request) throws JSONException {

    }

    @Override
    public String getMessageType() {
        return REQUEST_CONVERSATION_TYPE;
    }

    public static class Response extends AbstractResponse<Response.Body> {

        /**
         * Resolves to ".ams.cm.types.RequestConversation$Response".
         */
        public static final String REQUEST_CONVERSATION_RESPONSE_TYPE = REQUEST_CONVERSATION_TYPE + "$Response";

        Body body = new Body();

        public Response(final JSONObject response) throws JSONException {
            super(response);
            // getJSONObject and getString throw JSONException when body or conversationId is
            // missing, so a reply without an id fails during construction instead of leaving a
            // null id.
            this.body.conversationId = response.getJSONObject("body").getString(CONVERSATION_ID);
        }

        @Override
        public Body getBody() {
            return this.body;
        }

        public static class Body {
            public String conversationId;
        }
    }

}
