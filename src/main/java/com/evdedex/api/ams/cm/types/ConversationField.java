package com.evdedex.api.ams.cm.types;

/**
 * Common base for the conversation field types, holding the field name string that every subclass
 * inherits.
 */
public abstract class ConversationField {

    public String field;
    
}
