package com.evdedex.messaging.model;

import com.evdedex.api.ams.cm.types.ConversationState;

/**
 * Callback for conversation state changes.
 *
 */
public interface ConversationStateCallbacks {

    /**
     * Called when the state of the conversation changes.
     *
     * @param state - conversation state.
     * @param ts - timestamp.
     *
     */
    void onStateChanged(final ConversationState state, long ts);
}
