/*
 * Plain data holder for one conversation, read and written through public fields; the
 * Conversation(ConversationData) constructor copies a subset of them. Its natural ordering puts
 * the item with the latest startTs first.
 */
package com.evdedex.messaging.model;

import com.evdedex.api.ams.aam.Participants;
import com.evdedex.api.ams.cm.types.CSAT;
import com.evdedex.api.ams.cm.types.CloseReason;
import com.evdedex.api.ams.cm.types.ConversationState;
import com.evdedex.api.ams.types.TTRType;

public class ConversationData implements Comparable {
    public String conversationId;
    public String brandId;
    public String targetId;
    public String consumerId;
    public ConversationState state;
    public Participants participants;
    public String[] allAgents;
    public TTRType conversationTTRType;
    public TTRType delayType;
    public long effectiveTTR;
    public long endTs;
    public long delayTillWhen;
    public long requestId;
    public long startTs;
    public int lastServerSequence;
    public int unreadMessages;
    public String assignedAgentServerId;
    public CloseReason closeReason;
    public CSAT csat;

    // Orders by start time, newest first
    @Override
    public int compareTo(Object another) {
        // A later start time on the other item gives a negative difference and returns 1, so with
        // startTs 100 against 200 this item sorts after the other.
        long timeDiff =  this.startTs - ((ConversationData) another).startTs;
        if (timeDiff < 0){
            return 1;
        } else if (timeDiff > 0){
            return -1;
        } else {
            return 0;
        }
    }
}
