/*
 * Stand-in for the messaging SDK (com.evdedex): the local broadcasts that EvdeDex sends for its
 * events, and the readers of their extras. The stand-in sends conversation started and resolved
 * and connection changed; no agent, survey, error or offline-hours event occurs without a server.
 */
package com.evdedex.api;

import android.content.Intent;
import android.content.IntentFilter;

import com.evdedex.api.sdk.LPConversationData;
import com.evdedex.messaging.TaskType;
import com.evdedex.messaging.model.AgentData;

public class EvdeDexIntents {

    public static final String EVDEDEX_ON_CONVERSATION_STARTED_INTENT_ACTION = "LP_ON_CONVERSATION_STARTED_INTENT_ACTION";
    public static final String EVDEDEX_ON_AGENT_TYPING_INTENT_ACTION = "LP_ON_AGENT_TYPING_INTENT_ACTION";
    public static final String EVDEDEX_ON_AGENT_DETAILS_CHANGED_INTENT_ACTION = "LP_ON_AGENT_DETAILS_CHANGED_INTENT_ACTION";
    public static final String EVDEDEX_ON_CONVERSATION_RESOLVED_INTENT_ACTION = "LP_ON_CONVERSATION_RESOLVED_INTENT_ACTION";
    public static final String EVDEDEX_ON_CSAT_SUBMITTED_INTENT_ACTION = "LP_ON_CSAT_SUBMITTED_INTENT_ACTION";
    public static final String EVDEDEX_ON_CSAT_DISMISSED_INTENT_ACTION = "LP_ON_CSAT_DISMISSED_INTENT_ACTION";
    public static final String EVDEDEX_ON_ERROR_INTENT_ACTION = "LP_ON_ERROR_INTENT_ACTION";
    public static final String EVDEDEX_ON_CONNECTION_CHANGED_INTENT_ACTION = "LP_ON_CONNECTION_CHANGED_INTENT_ACTION";
    public static final String EVDEDEX_ON_OFFLINE_HOURS_CHANGES_INTENT_ACTION = "LP_ON_OFFLINE_HOURS_CHANGES_INTENT_ACTION";
    public static final String EVDEDEX_ON_AGENT_AVATAR_TAPPED_INTENT_ACTION = "LP_ON_AGENT_AVATAR_TAPPED_INTENT_ACTION";
    public static final String EVDEDEX_ON_CONVERSATION_MARKED_AS_URGENT_INTENT_ACTION = "LP_ON_CONVERSATION_MARKED_AS_URGENT_INTENT_ACTION";
    public static final String EVDEDEX_ON_CONVERSATION_MARKED_AS_NORMAL_INTENT_ACTION = "LP_ON_CONVERSATION_MARKED_AS_NORMAL_INTENT_ACTION";
    public static final String EVDEDEX_ON_TOKEN_EXPIRED_INTENT_ACTION = "LP_ON_TOKEN_EXPIRED_INTENT_ACTION";

    public static final String EVDEDEX_CONVERSATION_DATA_INTENT_EXTRA = "LP_CONVERSATION_DATA_INTENT_EXTRA";
    public static final String EVDEDEX_AGENT_TYPING_INTENT_EXTRA = "LP_AGENT_TYPING_INTENT_EXTRA";
    public static final String EVDEDEX_AGENT_DETAILS_INTENT_EXTRA = "LP_AGENT_DETAILS_INTENT_EXTRA";
    public static final String EVDEDEX_CONVERSATION_ID_INTENT_EXTRA = "LP_CONVERSATION_ID_INTENT_EXTRA";
    public static final String EVDEDEX_ON_ERROR_TASK_TYPE_INTENT_EXTRA = "LP_ON_ERROR_TASK_TYPE_INTENT_EXTRA";
    public static final String EVDEDEX_ON_ERROR_MESSAGE_INTENT_EXTRA = "LP_ON_ERROR_MESSAGE_INTENT_EXTRA";
    public static final String EVDEDEX_IS_CONNECTED_INTENT_EXTRA = "LP_IS_CONNECTED_INTENT_EXTRA";
    public static final String EVDEDEX_OFFLINE_HOURS_ON_INTENT_EXTRA = "LP_OFFLINE_HOURS_ON_INTENT_EXTRA";

    /** Every action above, for one receiver of all events. */
    public static IntentFilter getIntentFilterForAllEvents() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(EVDEDEX_ON_CONVERSATION_STARTED_INTENT_ACTION);
        filter.addAction(EVDEDEX_ON_AGENT_TYPING_INTENT_ACTION);
        filter.addAction(EVDEDEX_ON_AGENT_DETAILS_CHANGED_INTENT_ACTION);
        filter.addAction(EVDEDEX_ON_CONVERSATION_RESOLVED_INTENT_ACTION);
        filter.addAction(EVDEDEX_ON_CSAT_SUBMITTED_INTENT_ACTION);
        filter.addAction(EVDEDEX_ON_CSAT_DISMISSED_INTENT_ACTION);
        filter.addAction(EVDEDEX_ON_ERROR_INTENT_ACTION);
        filter.addAction(EVDEDEX_ON_CONNECTION_CHANGED_INTENT_ACTION);
        filter.addAction(EVDEDEX_ON_OFFLINE_HOURS_CHANGES_INTENT_ACTION);
        filter.addAction(EVDEDEX_ON_AGENT_AVATAR_TAPPED_INTENT_ACTION);
        filter.addAction(EVDEDEX_ON_CONVERSATION_MARKED_AS_URGENT_INTENT_ACTION);
        filter.addAction(EVDEDEX_ON_CONVERSATION_MARKED_AS_NORMAL_INTENT_ACTION);
        filter.addAction(EVDEDEX_ON_TOKEN_EXPIRED_INTENT_ACTION);
        return filter;
    }

    public static LPConversationData getLPConversationData(Intent intent) {
        return (LPConversationData) intent.getSerializableExtra(EVDEDEX_CONVERSATION_DATA_INTENT_EXTRA);
    }

    public static boolean getAgentTypingValue(Intent intent) {
        return intent.getBooleanExtra(EVDEDEX_AGENT_TYPING_INTENT_EXTRA, false);
    }

    public static AgentData getAgentData(Intent intent) {
        return (AgentData) intent.getSerializableExtra(EVDEDEX_AGENT_DETAILS_INTENT_EXTRA);
    }

    public static String getConversationID(Intent intent) {
        return intent.getStringExtra(EVDEDEX_CONVERSATION_ID_INTENT_EXTRA);
    }

    public static TaskType getOnErrorTaskType(Intent intent) {
        return (TaskType) intent.getSerializableExtra(EVDEDEX_ON_ERROR_TASK_TYPE_INTENT_EXTRA);
    }

    public static String getOnErrorMessage(Intent intent) {
        return intent.getStringExtra(EVDEDEX_ON_ERROR_MESSAGE_INTENT_EXTRA);
    }

    public static boolean getConnectedValue(Intent intent) {
        return intent.getBooleanExtra(EVDEDEX_IS_CONNECTED_INTENT_EXTRA, false);
    }

    public static boolean getOfflineHoursOn(Intent intent) {
        return intent.getBooleanExtra(EVDEDEX_OFFLINE_HOURS_ON_INTENT_EXTRA, false);
    }
}
