package com.evdedex.api.ams.cm.types;

/**
 * Five conversation state constants: close, locked, open, pending and queued.
 */
public enum ConversationState {

    CLOSE, LOCKED, OPEN, PENDING, QUEUED,

}
