package com.evdedex.api.ams.cm.types;

/**
 * Conversation field whose value is a conversation state held as a plain string, not as the enum.
 */
public class ConversationStateField extends ConversationField {
    
    public String conversationState;
    
}
