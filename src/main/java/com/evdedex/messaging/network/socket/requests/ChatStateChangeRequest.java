/*
 * Publishes the given ChatState for one conversation as a ChatStateEvent. getData builds a
 * PublishEvent from the conversation id, the fixed event type and the state. The server's
 * PublishEvent response is parsed and accepted without further action.
 */
package com.evdedex.messaging.network.socket.requests;

import com.evdedex.api.ams.ms.PublishEvent;
import com.evdedex.infra.model.types.ChatState;
import com.evdedex.infra.network.socket.BaseResponseHandler;
import com.evdedex.messaging.network.socket.BaseAMSSocketRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ChatStateChangeRequest - request to change the chat state
 */
public class ChatStateChangeRequest extends BaseAMSSocketRequest<PublishEvent.Response, ChatStateChangeRequest> {

    private static final String TAG = ChatStateChangeRequest.class.getSimpleName();

    private String mConversationId;
    private ChatState mState;
    /**
     * Assigned only here, so every instance publishes a chat-state event and never an
     * accept-status one.
     */
    private PublishEvent.Type mType = PublishEvent.Type.ChatStateEvent;

    public ChatStateChangeRequest(String connectionUrl, String conversationId, ChatState state) {
        super(connectionUrl);
        mConversationId = conversationId;
        mState = state;
    }

    @Override
    protected String getData() {
        // The PublishEvent is rebuilt on each getData call, so it always carries the current
        // request id.
        PublishEvent publishEvent = new PublishEvent(mConversationId, mType, mState);
        return publishEvent.toJsonString(getRequestId());
    }

    @Override
    protected String getRequestName() {
        return TAG;
    }

    @Override
    protected BaseResponseHandler<PublishEvent.Response, ChatStateChangeRequest> getResponseHandler() {
        return new BaseResponseHandler<PublishEvent.Response, ChatStateChangeRequest>() {

            @Override
            public String getAPIResponseType() {
                return ".ams.ms.PublishEvent$Response";
            }

            @Override
            protected boolean handle(PublishEvent.Response response) {
                // The acknowledgment carries nothing used here; returning true only marks it
                // handled.
                return true;
            }

            @Override
            protected PublishEvent.Response parse(JSONObject r) throws JSONException {
                return new PublishEvent.Response(r);
            }
        };

    }
}
