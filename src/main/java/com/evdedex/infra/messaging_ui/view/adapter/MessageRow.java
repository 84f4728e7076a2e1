/*
 * Holds the data for one conversation row and turns the integer ordinals it is given for message
 * type and state into MessagingChatMessage enum constants.
 */
package com.evdedex.infra.messaging_ui.view.adapter;

import com.evdedex.messaging.model.MessagingChatMessage;

/**
 * This holds one row of conversation data
 */
public class MessageRow {
    private static final String TAG = MessageRow.class.getSimpleName();

    /**
     * The event id and agent avatar URL start as null and are only filled in through their
     * setters.
     */
    private String mMessage, mEventId, mAgentAvatarUrl;
    private long mTimestamp;
    private MessagingChatMessage.MessageType mMessageType;
    private MessagingChatMessage.MessageState mMessageState;

    /**
     * Holds one row for conversation view
     * @param message the body
     * @param time the timestamp
     * @param type the ordinal of the message type
     */
    public MessageRow(String message, long time, int type) {
        mMessage = message;
        mTimestamp = time;
        // The type is looked up by position in the enum's declaration order, so 0 gives the first
        // declared constant; a negative or too-large value throws ArrayIndexOutOfBoundsException.
        mMessageType = MessagingChatMessage.MessageType.values()[type];
    }

    public String getAgentAvatarUrl() {
        return mAgentAvatarUrl;
    }

    public void setAgentAvatarUrl(String agentAvatarUrl) {
        mAgentAvatarUrl = agentAvatarUrl;
    }

    public String getEventId() {
        return mEventId;
    }

    public void setEventId(String eventId) {
        mEventId = eventId;
    }

    public String getMessage() {
        return mMessage;
    }

    public MessagingChatMessage.MessageState getMessageState() {
        return mMessageState;
    }

    public MessagingChatMessage.MessageType getMessageType() {
        return mMessageType;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    /**
     * The state stays null until this is called; the int is mapped by ordinal in the same way as
     * the type in the constructor, with the same bounds rule.
     */
    public void setMessageState(int state) {
        mMessageState = MessagingChatMessage.MessageState.values()[state];
    }
}
