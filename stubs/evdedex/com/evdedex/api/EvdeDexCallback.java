/*
 * Stand-in for the messaging SDK (com.evdedex): the events EvdeDex reports to the app's callback,
 * besides the local broadcasts of EvdeDexIntents.
 */
package com.evdedex.api;

import com.evdedex.api.ams.cm.types.CloseReason;
import com.evdedex.api.sdk.LPConversationData;
import com.evdedex.messaging.TaskType;
import com.evdedex.messaging.model.AgentData;

public interface EvdeDexCallback {

    void onError(TaskType type, String message);

    void onTokenExpired();

    void onConversationStarted(LPConversationData convData);

    void onConversationResolved(LPConversationData convData);

    void onConversationResolved(CloseReason reason);

    void onConnectionChanged(boolean isConnected);

    void onAgentTyping(boolean isTyping);

    void onAgentDetailsChanged(AgentData agentData);

    void onCsatDismissed();

    void onCsatSubmitted(String conversationId);

    void onConversationMarkedAsUrgent();

    void onConversationMarkedAsNormal();

    void onOfflineHoursChanges(boolean isOfflineHoursOn);

    void onAgentAvatarTapped(AgentData agentData);
}
