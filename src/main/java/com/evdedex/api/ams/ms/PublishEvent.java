/*
 * Builds the request that publishes one event to a dialog. The event is one of three kinds: a
 * content message, a chat state, or an accept status for a list of sequences. Each constructor
 * fills only the fields its kind needs, and toJson reads just those fields according to type, so
 * the type passed in must match the constructor used. The nested Response reads back the sequence
 * number carried in the reply.
 */
package com.evdedex.api.ams.ms;

import androidx.annotation.Nullable;

import com.evdedex.api.AbstractRequest;
import com.evdedex.api.AbstractResponse;
import com.evdedex.api.ams.ms.types.ContentType;
import com.evdedex.api.ams.ms.types.events.PublishMessage;
import com.evdedex.infra.model.types.ChatState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishEvent extends AbstractRequest
{
    public static final String PUBLISH_EVENT_TYPE = ".ams.ms.PublishEvent";

    /**
     * toJson writes name() verbatim as the event's type value, so renaming a constant changes what
     * is sent.
     */
    public enum Type
    {
        ContentEvent, ChatStateEvent, AcceptStatusEvent
    }

    public static final String SUBSCRIPTION_ID = "subscriptionId";
    public static final String SEQUENCE = "sequence";
    public static final String STATUS = "status";
    public static final String DIALOG_ID = "dialogId";
    public static final String EVENT = "event";
    private static final String ACTION_ID = "actionId";
    private static final String CONTENT_TYPE = "contentType";
    public static final String TYPE = "type";
    public static final String CHAT_TYPE = "chatState";
    private static final String EVENT_ID = "eventId";
    private static final String CONTENT_ID = "contentId";
    private static final String INFO = "info";
    public static final String METADATA = "metadata";
    public static final String MESSAGE = "message";
    public static final String SEQUENCE_LIST = "sequenceList";

    String dialogId;
    private ContentType contentType;
    PublishMessage message;
    private String eventId;
    ChatState chatState;
    String status;
    int[] sequenceList;
    private DeliveryStatusUpdateInfo info;
    private Type type;

    /**
     * For ContentEvent: toJson dereferences contentType and message, so both must be non-null;
     * eventId is written onto the body.
     */
    public PublishEvent(String dialogId, PublishMessage message, Type type, ContentType contentType, String eventId)
    {
        this.message = message;
        this.dialogId = dialogId;
        this.contentType = contentType;
        this.type = type;
        this.eventId = eventId;
    }

    /**
     * For ChatStateEvent: chatState must be non-null because toJson writes its name().
     */
    public PublishEvent(String dialogId, Type type, ChatState chatState)
    {
        this.dialogId = dialogId;
        this.type = type;
        this.chatState = chatState;
    }

    /**
     * For AcceptStatusEvent: sequenceList must be non-null, while info may be null, in which case
     * no metadata is sent.
     */
    public PublishEvent(String dialogId, Type type, String status, int[] sequenceList, @Nullable DeliveryStatusUpdateInfo info)
    {
        this.dialogId = dialogId;
        this.type = type;
        this.status = status;
        this.sequenceList = sequenceList;
        this.info = info;
    }

    @Override
    public String getMessageType()
    {
        return PUBLISH_EVENT_TYPE;
    }

    @Override
    protected void toJson(JSONObject request) throws JSONException
    {
        JSONObject body = new JSONObject();
        body.put(DIALOG_ID, dialogId);
        JSONObject event = new JSONObject();
        event.put(TYPE, type.name());
        switch(type)
        {
            case ContentEvent:
                event.put(CONTENT_TYPE, contentType.getText());
                event.put(MESSAGE, message.getMessage());
                // eventId sits on the body beside dialogId, not inside the event object.
                body.put(EVENT_ID, eventId);
                break;
            case AcceptStatusEvent:
                event.put(STATUS, status);
                JSONArray sequenceListJson = new JSONArray();
                // Copies each sequence in order, so {3, 4} becomes [3,4]; an empty array yields an
                // empty list.
                for (int i = 0; i < sequenceList.length; i++)
                    sequenceListJson.put(sequenceList[i]);
                event.put(SEQUENCE_LIST, sequenceListJson);
                if (info != null)
                    request.put(METADATA, info.getMetadata());
                break;
            case ChatStateEvent:
                event.put(CHAT_TYPE, chatState.name());
                break;
        }
        body.put(EVENT, event);

        request.put("body", body);
    }

    public static class Response extends AbstractResponse<Response.Body>
    {

        /**
         * Equals ".ams.ms.PublishEvent$Response".
         */
        public static final String PUBLISH_EVENT_RESPONSE_TYPE = PUBLISH_EVENT_TYPE + "$Response";

        Body body;

        public Response(JSONObject response) throws JSONException
        {
            super(response);
            body = new Body();
            // This local shadows the field; this.body below is the parsed result, and
            // getJSONObject throws if the reply has no body.
            JSONObject body = response.getJSONObject("body");
            if (body != null)
            {
                // sequence stays -1 when the reply body has no numeric sequence.
                this.body.sequence = body.optInt(SEQUENCE, -1);
            }
        }

        public static class Body
        {
            public int sequence;
        }

        @Override
        public Body getBody()
        {
            return body;
        }

    }
}
