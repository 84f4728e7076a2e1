/*
 * Stand-in for the messaging SDK (com.evdedex): the conversation an event is about, as handed to
 * the callbacks and put in the event broadcasts.
 */
package com.evdedex.api.sdk;

import com.evdedex.api.ams.cm.types.CloseReason;

import java.io.Serializable;

public class LPConversationData implements Serializable {

    public final String conversationId;
    public CloseReason closeReason;

    public LPConversationData(String conversationId) {
        this.conversationId = conversationId;
    }
}
