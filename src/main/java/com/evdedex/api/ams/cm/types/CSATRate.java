/*
 * Conversation field that carries an integer satisfaction rate along with the field name it
 * inherits.
 */
package com.evdedex.api.ams.cm.types;

public class CSATRate extends ConversationField {

    public int csatRate;
    
}
