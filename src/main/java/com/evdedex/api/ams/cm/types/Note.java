/*
 * Conversation field carrying a free-text note.
 */
package com.evdedex.api.ams.cm.types;

public class Note extends ConversationField {

    public String note;

}
