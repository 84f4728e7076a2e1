/*
 * Conversation field carrying a single long time value.
 */
package com.evdedex.api.ams.cm.types;

public class ManualETTR extends ConversationField {

    public long time;

}
